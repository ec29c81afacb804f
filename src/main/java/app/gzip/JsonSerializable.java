package app.gzip;

import android.util.JsonWriter;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Interface for objects that can serialize themselves to JSON.
 */
public interface JsonSerializable {

    /**
     * Creates a JSON representation of this object.
     */
    JSONObject createJson() throws JSONException;

    /**
     * Writes a JSON representation of this object to a JSON writer.
     */
    void serializeJson(JsonWriter jsonWriter) throws IOException;
}
