package app.novel.video;

import org.json.JSONObject;

/**
 * The reward a watched video grants (the ad config's "reward_info"): type "time" with value in
 * seconds, or "chapter" with a chapter count; url is the reward page. expireTime is when a
 * granted reward runs out (0 when none is given). The video's retries (AdSettings) are counted on
 * it while its click handler loads the video.
 */
public class RewardInfo extends vendor.vendor.sdk.purchase.model.AdSettings implements java.io.Serializable {
    public String type;
    public String value;
    public String url;
    /**
     * The reward ad's line shown in the chapter-tail jili text view.
     */
    public String text;
    /**
     * Gson maps the "expire_time" key here. The other fields match their JSON keys by name.
     */
    @com.google.gson.annotations.SerializedName("expire_time")
    public long expireTime;

    public RewardInfo() {
    }

    /**
     * optString gives "" and optLong gives 0 for missing keys. A null json leaves strings null and
     * expireTime 0.
     */
    public RewardInfo(JSONObject json) {
        if (json != null) {
            type = json.optString("type");
            value = json.optString("value");
            url = json.optString("url");
            text = json.optString("text");
            expireTime = json.optLong("expire_time");
        }
    }
}
