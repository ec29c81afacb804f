package novel.sdk.core.purchase.model;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * The banner under the pay preview ("bottom_banner_info" of the buy info): its text, link, day and
 * night icons and its type (monthly, checkin, bonus, membershipplus_discount, membershipplus_free).
 * Missing or unreadable JSON leaves every field null.
 */
public class BottomBannerInfo {
    public String link;
    public String text;
    public String dayIcon;
    public String nightIcon;
    public String type;

    public BottomBannerInfo(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        // Only the JSONObject constructor can throw here, so either every field is read or none
        // is.
        try {
            JSONObject object = new JSONObject(json);
            // With null as the fallback, a missing key gives null rather than "".
            link = object.optString("link", null);
            text = object.optString("text", null);
            dayIcon = object.optString("day_icon", null);
            nightIcon = object.optString("night_icon", null);
            type = object.optString("type", null);
        } catch (Exception ignored) {
            // not JSON: no banner
        }
    }
}
