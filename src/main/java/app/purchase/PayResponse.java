package app.purchase;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "buy more" offer that comes with a chapter's buy info, read from its JSON text. extra keeps
 * that text, so the offer can be handed on in an intent and read again.
 */
public class PayResponse {
    public int status;
    public String title;
    public String desc;
    public String ruleDesc;
    public String buyDesc;
    public String buyMoreText;
    /** End of the offer, in seconds. */
    public long endTime;
    public String extra;

    public PayResponse(String json) {
        // extra is set first, so it holds exactly the given text even when that text is empty or
        // malformed.
        this.extra = json;
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            // Malformed text throws here, before any field is read, so every field keeps its
            // default of 0 or null.
            JSONObject object = new JSONObject(json);
            this.status = object.optInt("status");
            this.title = object.optString("title");
            this.desc = object.optString("desc");
            this.ruleDesc = object.optString("rule_desc");
            this.buyDesc = object.optString("buy_desc");
            this.buyMoreText = object.optString("buy_more_text");
            // A missing end_time reads as 0.
            this.endTime = object.optLong("end_time");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
