package app.json

import org.json.JSONObject

/**
 * Abstract class that defines JSON conversion for models that are read from and written to
 * [JSONObject] representations.
 */
abstract class JsonModel {

  companion object {
    /**
     * Creates an instance of [clazz] through its no-argument constructor and populates it from [json].
     * @return The populated instance, or null when [json] is null
     */
    fun <T : JsonModel> fromJson(json: JSONObject?, clazz: Class<T>): T? {
      var instance: T? = null

      if (json != null) {
        // Needs a public no-argument constructor on clazz; without one getConstructor throws
        // NoSuchMethodException, and constructor failures propagate rather than yielding null.
        instance = clazz.getConstructor().newInstance()
        instance!!.populate(json)
      }
      return instance
    }
  }

  /**
   * Converts this object into an [JSONObject] object representation.
   * @return The JSON object
   */
  abstract fun toJson(): JSONObject

  /**
   * Populate the instance state from the provided JSON object representation.
   */
  abstract fun populate(json: JSONObject?)

  /**
   * Maps each key of the JSON representation to its value as a string, or null when it has none.
   */
  fun toMap(): Map<String, String?> {
    val map = HashMap<String, String?>()
    val json: JSONObject = toJson()
    val iterator: Iterator<String> = json.keys()
    while (iterator.hasNext()) {
      val key: String = iterator.next()
      // A key mapped to JSONObject.NULL gives the null fallback instead of the string "null";
      // numbers, booleans and nested objects become their string form.
      val value: String? = json.optString(key, null)
      map[key] = value
    }
    return map
  }

  /**
   * Serializes through toJson on every call, so subclasses must build a fresh JSONObject each
   * time.
   */
  override fun toString(): String {
    return this.toJson().toString()
  }
}
