/*
 * Title and URL pair whose toString serializes it as a JSON object.
 */
package app.novel;

import org.json.JSONException;
import org.json.JSONObject;

public class TitledUrl {
    public String title;
    public String url;

    @Override
    public String toString() {
        // JSONObject.put with a null value removes the key, so a null title or url is left out of
        // the output. A JSONException yields an empty string.
        try {
            JSONObject json = new JSONObject();
            json.put("title", title);
            json.put("url", url);
            return json.toString();
        } catch (JSONException e) {
            return "";
        }
    }
}
