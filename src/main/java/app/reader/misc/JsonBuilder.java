/*
 * Builds a JSONObject through chained put calls; getJson returns the same object the builder
 * writes into.
 */
package app.reader.misc;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonBuilder {

    public final JSONObject json = new JSONObject();

    public static JsonBuilder create() {
        return new JsonBuilder();
    }

    public JsonBuilder put(String key, Object value) {
        // Null or empty keys are dropped without notice; a JSONException, such as for a NaN or
        // infinite number, is printed and the chain goes on.
        if (!TextUtils.isEmpty(key)) {
            try {
                json.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return this;
    }

    public JSONObject getJson() {
        return json;
    }
}
