/*
 * Pairs an Intent with a JSON object parsed from a stats row string.
 */
package app.intent;

import android.content.Intent;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class IntentPayload {
    public JSONObject json;
    public Intent intent;

    public IntentPayload(String statsRow, Intent intent) {
        if (!TextUtils.isEmpty(statsRow)) {
            try {
                this.json = new JSONObject(statsRow);
            } catch (JSONException e) {
                // An empty or malformed row leaves json null, so readers must check it before use.
                e.printStackTrace();
            }
        }
        this.intent = intent;
    }
}
