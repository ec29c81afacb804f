/*
 * Display settings read from JSON by fromJson. They cover flags for entry and toast exposure
 * logging, rule text, a reminder time, day and night banner images, frequency and show-count
 * limits, and an optional CmsBanner.
 */
package app.novel;

import org.json.JSONObject;

public class ShowConfig {

    /**
     * 是否开启入口曝光打点
     */
    public int showEntry;

    /**
     * 是否开启toast曝光打点
     */
    public int showToast;

    public boolean enabled;

    /**
     * 全部说明页面文案
     */
    public String ruleDoc;

    /**
     * Vip过期提醒
     */
    public int remindTime;

    /**
     * 白天的banner图地址
     */
    public String noAdauthPic;

    /**
     * 夜间的banner图地址
     */
    public String noAdauthPicNight;

    /**
     * 频率控制
     */
    public int showFreq;

    /**
     * 展示次数
     */
    public int showTimes;

    /**
     * CMS banner 配置
     */
    public CmsBanner cmsBanner;

    /**
     * Returns null for a null object. Otherwise missing ints read as 0 and missing strings as "".
     * cmsBanner is null when "cms_banner" is absent, because CmsBanner.fromJson returns null for
     * it.
     */
    public static ShowConfig fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        ShowConfig config = new ShowConfig();
        config.showEntry = json.optInt("show_entry");
        config.showToast = json.optInt("show_toast");
        json.optString("entry_doc");
        json.optString("toast_doc");
        json.optString("buy_doc");
        config.ruleDoc = json.optString("rule_doc");
        config.remindTime = json.optInt("remind_time");
        config.noAdauthPic = json.optString("no_adauth_pic");
        config.noAdauthPicNight = json.optString("no_adauth_pic_night");
        config.showFreq = json.optInt("show_freq");
        config.showTimes = json.optInt("show_times");
        config.cmsBanner = CmsBanner.fromJson(json.optJSONObject("cms_banner"));

        return config;
    }

}
