/*
 * Envelope for Gson that keeps only the JSON "data" member, typed as T.
 */
package novel.util;

import com.google.gson.annotations.SerializedName;
public class GenericData<T> {
  @SerializedName("data")
  public T data;
}
