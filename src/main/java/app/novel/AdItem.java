package app.novel;

import android.text.TextUtils;

import adinfo.AppInfo;

import app.novel.tasks.Logger;

import serialization.JsonField;

import org.json.JSONObject;

/**
 * JsonField names map JSON keys to fields; stats, position, viewType, pinned and extra carry no
 * mapping.
 */
public class AdItem {
    @JsonField("name")
    public String appName;

    @JsonField("title")
    public String title;

    @JsonField("user_img")
    public String userImg;

    @JsonField("app_info")
    public AppInfo appInfo;

    @JsonField("download_url")
    public String downloadUrl;

    @JsonField("deeplink_cmd")
    public String deeplinkCmd;

    @JsonField("doc_id")
    public String docId;

    @JsonField("apk_name")
    public String apkName;

    @JsonField("operate")
    public OperateAction operate;

    @JsonField("style")
    public String style;

    @JsonField("videoInfo")
    public VideoInfo videoInfo;

    @JsonField("video_cmd")
    public String videoCmd;

    public AppStats stats;

    public int position;

    public int viewType;

    public boolean pinned;

    public String extra;

    public static class AppStats {
        public AppStats() {
        }

        /**
         * A null object leaves every field unset.
         */
        public AppStats(JSONObject json) {
            if (json == null) {
                return;
            }
            // The parsed downloads, comments and score stay local and are never stored on this
            // object.
            try {
                int downloads = json.optInt("downloads");
                int comments = json.optInt("comments");
                float score;
                String scoreStr = json.optString("score");
                // A score that is empty or the literal "null" in any case falls back to optInt,
                // which gives zero when the value is not numeric.
                if (!TextUtils.isEmpty(scoreStr) && !scoreStr.toLowerCase().equals("null")) {
                    // Float.valueOf throws on text that is not a number; the catch below logs it
                    // instead of failing the parse.
                    score = Float.valueOf(json.optString("score"));
                } else {
                    score = json.optInt("score");
                }
            } catch (Exception e) {
                Logger.logError(e);
            }
        }
    }

    public static class VideoInfo {
        @JsonField("videoUrl")
        public String videoUrl;

        @JsonField("posterImage")
        public String posterImage;

        @JsonField("bannerIcon")
        public String bannerIcon;

        @JsonField("bannerTitle")
        public String bannerTitle;

        @JsonField("bannerBrandName")
        public String bannerBrandName;

        @JsonField("bannerButtonScheme")
        public String bannerButtonScheme;

    }

    public static class OperateAction {
    }
}
