/*
 * Collects the display and tracking data for one video ad, filled through Gson by field name
 * except app_info, which maps to appInfo. applyContent lets an AdContent's monitor entries replace
 * the show and click URL lists.
 */
package ad.model;

import android.text.TextUtils;

import ad.app.AppInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;
public class AdVideoParams implements Serializable {
    public String title;
    public String description;
    public String iconUrl;
    public String downloadUrl;
    public String packageName;
    public String jumpUrl;
    public int status;
    public String clickUrl;
    public float rating;
    public int adType;
    public String brandName;
    public String brandUrl;
    public String flagText;
    public String flagName;
    public String landingUrl;

    public String landingChargeUrl;

    public String appName;
    public String adId;
    public String materialId;
    public String extInfo;
    public String extraParam;
    public String extraId;
    public String extraType;
    public String extraValue;
    public String extraReport;
    public String reportUrl;
    public String trackId;
    public String defaultTrackId;
    public String subTitle;
    public String iconTitle;
    public String imageUrl;
    public String videoUrl;
    public String coverUrl;
    public String linkUrl;
    public String scheme;
    public String androidCmd;
    public String cmdType;
    public String buttonText;
    public String source;
    public int commentCount;
    public int actionType;
    public int duration;
    public int durationMs;
    public int loadTimeout;
    public int width;
    public int height;

    public AdContainer.VideoInfo video;

    @SerializedName("app_info")
    public AppInfo appInfo;

    /**
     * Both URL lists start empty, so a fresh instance can be added to at once.
     */
    public List<String> clickUrls = new ArrayList<>();

    public List<String> showUrls = new ArrayList<>();

    /**
     * 以 AdContent 里的监测链接为准
     */
    public void applyContent(AdContainer.AdContent content){
        // content must not be null, since its monitorUrls is read directly; null lists are first
        // replaced with empty ones so the adds below cannot fail.
        if (showUrls == null){
            showUrls = new ArrayList<>();
        }
        if (clickUrls == null){
            clickUrls = new ArrayList<>();
        }
        // Replacement happens only when content has at least one monitor entry; otherwise both
        // lists keep what they held. Empty URLs are skipped, so {show a, click ""} and {show b,
        // click c} give showUrls [a, b] and clickUrls [c].
        if (content.monitorUrls != null && content.monitorUrls.size() > 0){
            clickUrls.clear();
            showUrls.clear();
            for (AdContainer.MonitorUrl monitor : content.monitorUrls){
                if (!TextUtils.isEmpty(monitor.showUrl)) {
                    showUrls.add(monitor.showUrl);
                }
                if (!TextUtils.isEmpty(monitor.clickUrl)) {
                    clickUrls.add(monitor.clickUrl);
                }
            }
        }
    }
}
