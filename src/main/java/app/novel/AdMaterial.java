/*
 * Parses one ad material from JSON, reading only the first "info" entry into flat fields. App info
 * and the operate config are mapped with Gson, "content" is kept raw and also wrapped in an
 * AdContent, and parseEncourage maps the same entry onto an AdItem stored in encourage. Any
 * exception is logged and stops the rest of the parsing, so later fields keep their defaults.
 * getValidEncourage then hands out encourage only when it carries a video url.
 */
package app.novel;

import com.google.gson.Gson;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.novel.tasks.Logger;
import com.google.gson.annotations.SerializedName;
import ad.model.AdContainer.AdContent;
import ad.app.AppInfo;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdMaterial {

    public String style;
    public String landingUrl;
    public String title;
    public JSONArray monitorUrls;
    public String name; //广告名称(app 应用名)
    public String userImage;
    public String jumpUrl; //落地页或下载安装地址
    public String downloadUrl;
    public String apkName;
    public String templateName; //样式模板标识
    public AppInfo appInfo; //广告应用信息
    @SerializedName("operate")
    public OperateConfig operate; //动作按钮配置
    /**
     * Filled from the "images" array of the first info entry.
     */
    public List<String> images = new ArrayList<>();
    public String chargeUrl;
    public int prefetchUpload;
    public boolean force;
    public AdContent adContent;
    public int priority;
    public JSONObject content;
    public AdItem encourage;
    public int noAds;
    public String deeplinkCmd;
    /** The code the ad's show is reported under (a reward ad's show code). */
    public String code;
    /** What the ad's download page is told besides the url and app name. */
    public String downloadExtra;
    /** The id of the ad this material belongs to (the ad's "id", set by whoever parses the ad). */
    public String adId;
    /** The material's "ext_info": what the ad's show and click reports carry back. */
    public String extInfo;

    public static class OperateConfig {
    }


    public AdMaterial() {
    }

    //构造函数传JSONObject，解析的时候，还是写在这
    public AdMaterial(JSONObject jsonObject) {
        if (jsonObject == null) return;

        try {
            // Only an "isForce" of 1 gives true; a missing key reads as 0 and gives false.
            force = jsonObject.optInt("isForce") == 1;
            //TODO 数组遍历，暂时只解析info第一个
            JSONArray info = jsonObject.optJSONArray("info");

            if (info != null && info.length() > 0) {
                JSONObject materialObject = info.optJSONObject(0);
                style = materialObject.optString("style");
                prefetchUpload = materialObject.optInt("prefetch_upload");
                landingUrl = materialObject.optString("lp_real_url");//广告点击后的跳转地址
                title = materialObject.optString("title");
                String desc = materialObject.optString("desc");

                name = materialObject.optString("name");
                userImage = materialObject.optString("user_img");
                jumpUrl = materialObject.optString("jumpurl");
                downloadUrl = materialObject.optString("download_url");
                String appName = materialObject.optString("app_name");//广告app的应用名
                apkName = materialObject.optString("apk_name");
                templateName = materialObject.optString("tpl_name");

                JSONObject appInfoObject = materialObject.optJSONObject("app_info");
                // appInfo is still null in a new object, so this only checks that "app_info" is
                // present.
                if (appInfo == null && appInfoObject != null) {
                    Gson jsonParser = new Gson();
                    AppInfo app = null;
                    if (!TextUtils.isEmpty(appInfoObject.toString())) {
                        try {
                            // A Gson failure is swallowed, which leaves appInfo null.
                            app = jsonParser.fromJson(appInfoObject.toString(), AppInfo.class);
                        } catch (Exception e) {
                        }
                    }
                    appInfo = app;
                }
                // optString gives an empty string when "operate" is missing, and Gson returns null
                // for empty input, so operate is then null.
                operate = new Gson().fromJson(materialObject.optString("operate"), OperateConfig.class);

                JSONArray materialItem = materialObject.optJSONArray("images");
                if (materialItem != null && materialItem.length() > 0) {
                    for (int j = 0; j < materialItem.length(); j++) {
                        // The cast throws when an element is not a string; the outer catch then
                        // skips everything after the images.
                        String item = (String) materialItem.get(j);
                        images.add(item);
                    }
                }
                chargeUrl = materialObject.optString("charge_url");
                monitorUrls = materialObject.optJSONArray("monitor_url");

                JSONObject extraJson = materialObject.optJSONObject("content");
                // The raw object is kept, and adContent below holds its parsed form.
                content = extraJson;
                //转换
                if (extraJson != null) {
                    adContent = new AdContent(extraJson);
                }
                deeplinkCmd = materialObject.optString("deeplink_cmd");
                extInfo = materialObject.optString("ext_info");
                // Passes the isForce flag so the reward item can be pinned.
                parseEncourage(materialObject, force);
            }
            // Read even when "info" is missing or empty, with 0 as the default.
            noAds = jsonObject.optInt("isNoAds", 0);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public AdContent getAdContent() {
        return adContent;
    }


    /**
     * Maps the whole info entry onto an AdItem with Gson, then overwrites position with
     * "prefetch_upload" and extra with "lp_real_url", and attaches stats from "encourage_info"
     * when present. The result always replaces encourage, and it is null when materialObject is
     * null or the Gson mapping fails.
     */
    public final void parseEncourage(JSONObject materialObject, boolean force) {
        AdItem videoInfo = null;
        if (materialObject != null) {
            String materialJson = null;
            JSONObject jsonObject;
            try {
                materialJson = materialObject.toString();
                jsonObject = materialObject.optJSONObject("encourage_info");
            } catch (OutOfMemoryError error) {
                // Leaves materialJson null when toString runs out of memory, so nothing is parsed
                // and encourage becomes null.
                jsonObject = null;
            }
            if (!TextUtils.isEmpty(materialJson)) {
                Gson jsonParser = new Gson();
                try {
                    videoInfo = jsonParser.fromJson(materialJson, AdItem.class);
                    videoInfo.position = materialObject.optInt("prefetch_upload");
                    videoInfo.extra = materialObject.optString("lp_real_url");
                    if (jsonObject != null) {
                        AdItem.AppStats appStats = new AdItem.AppStats(jsonObject);
                        videoInfo.stats = appStats;
                    }
                } catch (Exception e) {
                    // If fromJson succeeded, videoInfo stays set even when a later step throws,
                    // and keeps whatever was filled in before it.
                    e.printStackTrace();

                }
            }
        }
        this.encourage = videoInfo;
        if (videoInfo != null) {
            // For example, isForce 1 gives a pinned reward item.
            videoInfo.pinned = force;
        }
    }

    /**
     * Returns encourage only when it has videoInfo with a non-empty videoUrl; otherwise returns
     * null.
     */
    public AdItem getValidEncourage() {
        if (encourage != null && encourage.videoInfo != null && !TextUtils.isEmpty(encourage.videoInfo.videoUrl)) {
            return encourage;
        }
        return null;
    }
}
