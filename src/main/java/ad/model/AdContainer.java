/*
 * Models an ad response and its nested parts, which can be built in two ways. AdContainer.parse
 * maps a whole JSONObject through Gson, matching keys to field names or @SerializedName values,
 * while the nested JSONObject constructors read the same keys by hand with optString, optInt and
 * optJSONObject. On the hand-read path a missing string key gives an empty string, a missing
 * number gives 0, and a null JSONObject leaves every field at its Java default. AdContent joins
 * the parts: common assets, monitor URLs, promotion info, video info, reward extra, video extras
 * and icon data.
 */
package ad.model;

import android.text.TextUtils;

import ad.app.AppInfo;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdContainer implements Serializable {

    public BaseAd ad;
    public JSONObject json;
    public vendor.vendor.novel.ad.base.data.BookTable t;
    public novel.sdk.core.ui.reader.ad.AdVideoRequest videoRequest;

    /**
     * Keeps the raw JSON only; ad, t and videoRequest stay null here.
     */
    public AdContainer(JSONObject json) {
        this.json = json;
    }

    /**
     * Returns null when item is null, when its text is empty, or when Gson throws while mapping
     * it; the exception is only printed, so callers must check the result for null.
     */
    public static AdContainer parse(final JSONObject item) {
        AdContainer adContainer = null;
        if (item == null)
            return adContainer;

        final String s = item.toString();
        if (TextUtils.isEmpty(s))
            return adContainer;

        Gson jsonParser = new Gson();
        try {
            adContainer = jsonParser.fromJson(s, AdContainer.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return adContainer;

    }

    /**
     * 检测广告的有效性
     */
    public boolean isValid() {
        return false;
   }

    public static class AdAssets implements Serializable {
        public String title;
        @SerializedName("jump_url")
        public String jumpUrl;
        @SerializedName("brand_url")
        public String brandUrl;
        @SerializedName("brand_name")
        public String brandName;
        @SerializedName("flag_name")
        public String flagName;
        @SerializedName("landing_charge_url")
        public String landingChargeUrl;
        @SerializedName("desc")
        public String description;
        @SerializedName("icon_url")
        public String iconUrl;
        @SerializedName("image_url")
        public String imageUrl;
        @SerializedName("video_url")
        public String videoUrl;
        @SerializedName("ad_id")
        public String adId;

        /**
         * A missing key gives an empty string rather than null, because optString falls back to
         * ""; a null argument leaves every field null.
         */
        public AdAssets(JSONObject json){
            if (json == null)
                return;
            title = json.optString("title");
            jumpUrl = json.optString("jump_url");
            brandUrl = json.optString("brand_url");
            brandName = json.optString("brand_name");
            flagName = json.optString("flag_name");
            landingChargeUrl = json.optString("landing_charge_url");
            description = json.optString("desc");
            iconUrl = json.optString("icon_url");
            imageUrl = json.optString("image_url");
            videoUrl = json.optString("video_url");
            adId = json.optString("ad_id");
        }
    }

    /**
     * Groups all parts of one ad; any part whose key is absent stays null, so readers must
     * null-check each field.
     */
    public static class AdContent implements Serializable {

        @SerializedName("ad_common")
        public AdAssets adCommon;

        @SerializedName("ad_monitor_url")
        public List<MonitorUrl> monitorUrls;

        public OperateInfo operate;

        public VideoInfo video;

        @SerializedName("encourage_info")
        public AdExtra encourageInfo;

        @SerializedName("video_extra")
        public VideoExtra videoExtra;

        @SerializedName("icon")
        public novel.base.business.shelf.ad.IconExtraData iconExtraData;

        public AdContent(){}

        public AdContent(JSONObject json){
            if (json == null)
                return;

            JSONObject adCommon = json.optJSONObject("ad_common");
            if (adCommon != null){
                this.adCommon = new AdAssets(adCommon);
            }
            // Only a non-empty array creates the list, so monitorUrls is null, never empty, when
            // the key is absent or the array has no items. A non-object element makes
            // getJSONObject throw, the catch ends the loop and earlier URLs are kept: for [obj, 5,
            // obj] only the first is added.
            JSONArray array = json.optJSONArray("ad_monitor_url");
            if (array != null &&array.length() > 0){
                monitorUrls = new ArrayList<>();
                try {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        if (object != null)
                            monitorUrls.add(new MonitorUrl(object));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            JSONObject operate = json.optJSONObject("operate");
            if (operate != null){
                this.operate = new OperateInfo(operate);
            }
            JSONObject video = json.optJSONObject("video");
            if (video != null){
                this.video = new VideoInfo(video);
            }
            JSONObject encourageInfo = json.optJSONObject("encourage_info");
            if (encourageInfo != null){
                this.encourageInfo = new AdExtra(encourageInfo);
            }
            JSONObject videoExtra = json.optJSONObject("video_extra");
            if (videoExtra != null){
                this.videoExtra = new VideoExtra(videoExtra);
            }
            JSONObject icon = json.optJSONObject("icon");
            if (icon != null){
                this.iconExtraData = new novel.base.business.shelf.ad.IconExtraData(icon);
            }
        }
    }

    /** How a reward video plays (its "video_extra" object): length in seconds, size, source and click action. */
    public static class VideoExtra implements Serializable {
        public int duration;
        public int width;
        public int height;
        public String source;
        @SerializedName("action_type")
        public int actionType;

        /**
         * Missing numeric keys read as 0 and a missing source as an empty string.
         */
        public VideoExtra(JSONObject json){
            if (json == null)
                return;
            duration = json.optInt("duration");
            width = json.optInt("width");
            height = json.optInt("height");
            source = json.optString("source");
            actionType = json.optInt("action_type");
        }
    }

    /**
     * Billing URLs of one monitor entry; AdVideoParams.applyContent copies the non-empty ones into
     * its show and click lists.
     */
    public static class MonitorUrl implements Serializable {
        /**展示计费url*/
        @SerializedName("show_url")
        public String showUrl;

        /**点击计费url*/
        @SerializedName("click_url")
        public String clickUrl;

        public MonitorUrl(JSONObject json){
            if (json == null)
                return;
            showUrl = json.optString("show_url");
            clickUrl = json.optString("click_url");
        }
    }

    public static class OperateInfo implements Serializable {
        /**推广类型*/
        public String type;
        /**推广描述文字*/
        public String desc;
        /**推广链接*/
        public String url;
        /**包名*/
        @SerializedName("package_name")
        public String packageName;
        /**应用信息*/
        @SerializedName("app_info")
        public AppInfo appInfo;

        /**
         * appInfo is filled by Gson, unlike the other fields, which are read directly with
         * optString.
         */
        public OperateInfo(JSONObject json){
            if (json == null)
                return;

            type = json.optString("type");
            desc = json.optString("desc");
            url = json.optString("url");
            packageName = json.optString("package_name");

            // An absent or non-object app_info leaves appInfo null; a Gson mapping error is not
            // caught here and propagates out of the constructor.
            JSONObject info = json.optJSONObject("app_info");
            if (info != null){
                Gson parser = new Gson();
                appInfo = parser.fromJson(info.toString(), AppInfo.class);
            }
        }
    }

    public static class VideoInfo implements Serializable{
        /**视频url*/
        public String url;
        /**视频封面*/
        public String coverUrl;
        /**视频时长*/
        public String duration;

        /**视频类型*/
        @SerializedName("video_type")
        public int videoType;

        /** 1 horizontal, 2 vertical (the player switches its display mode for 2). */
        public int direction;

        public VideoInfo(JSONObject json){
            if (json == null)
                return;
            url = json.optString("url");
            coverUrl = json.optString("cover");
            duration = json.optString("duration");
            videoType = json.optInt("video_type");
            direction = json.optInt("direction");

        }
    }

    /** One item of a feed ad card: its title and image. */
    public static class Item implements Serializable {
        public String title;
        public String imageUrl;
    }
}
