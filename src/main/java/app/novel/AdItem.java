/*
 * Describes one ad entry in the novel feed. Gson fills the annotated fields from the ad JSON by
 * their key names. The nested VideoInfo maps the video banner keys, and AppStats reads app
 * statistics from a JSONObject. NovelAdData hands an item out as the result of the first ad
 * material's getValidEncourage.
 */
package app.novel;

import android.text.TextUtils;

import ad.app.AppInfo;

import app.novel.tasks.Logger;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

/**
 * SerializedName names map JSON keys to fields; stats, position, viewType, pinned and extra carry no
 * mapping.
 */
public class AdItem {
    @SerializedName("name")
    public String appName;

    @SerializedName("title")
    public String title;

    @SerializedName("user_img")
    public String userImg;

    @SerializedName("app_info")
    public AppInfo appInfo;

    @SerializedName("download_url")
    public String downloadUrl;

    @SerializedName("deeplink_cmd")
    public String deeplinkCmd;

    @SerializedName("doc_id")
    public String docId;

    @SerializedName("apk_name")
    public String apkName;

    @SerializedName("operate")
    public OperateAction operate;

    @SerializedName("style")
    public String style;

    @SerializedName("videoInfo")
    public VideoInfo videoInfo;

    @SerializedName("video_cmd")
    public String videoCmd;

    public AppStats stats;

    public int position;

    public int viewType;

    public boolean pinned;

    public String extra;

    /**
     * App statistics that can be built empty or from a JSON object holding downloads, comments and
     * score keys.
     */
    public static class AppStats {
        public AppStats() {
        }

        public AppStats(JSONObject json) {
            // A null object leaves the instance at its defaults without touching the logger.
            if (json == null) {
                return;
            }
            // Any exception while reading the keys, such as a score string that Float.valueOf
            // cannot parse, goes to Logger.logError instead of escaping the constructor.
            try {
                int downloads = json.optInt("downloads");
                int comments = json.optInt("comments");
                float score;
                String scoreStr = json.optString("score");
                if (!TextUtils.isEmpty(scoreStr) && !scoreStr.toLowerCase().equals("null")) {
                    score = Float.valueOf(json.optString("score"));
                } else {
                    score = json.optInt("score");
                }
            } catch (Exception e) {
                Logger.logError(e);
            }
        }
    }

    /**
     * Video ad details. Its SerializedName keys match the field names exactly, in camel case,
     * unlike the snake_case keys of the outer item.
     */
    public static class VideoInfo {
        @SerializedName("videoUrl")
        public String videoUrl;

        @SerializedName("posterImage")
        public String posterImage;

        @SerializedName("bannerIcon")
        public String bannerIcon;

        @SerializedName("bannerTitle")
        public String bannerTitle;

        @SerializedName("bannerBrandName")
        public String bannerBrandName;

        @SerializedName("bannerButtonScheme")
        public String bannerButtonScheme;

    }

    public static class OperateAction {
    }
}
