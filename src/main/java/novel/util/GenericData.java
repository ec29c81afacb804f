package novel.util;

import app.json.key.JsonKey;

/**
 * Envelope for JSON whose payload sits under the "data" key.
 */
public class GenericData<T> {
  @JsonKey("data")
  public T data;
}
