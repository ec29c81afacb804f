/*
 * Holds the text, button label, button command, status flag and remaining membership time of a
 * banner, all read from a JSON object in the constructor.
 */
package app.novel;

import app.novel.tasks.Logger;

import org.json.JSONObject;

public class BannerStatus {

    /**
     * banner文案
     */
    public String bannerText;
    /**
     * banner按钮文案
     */
    public String bannerBtn;
    /**
     * banner按钮cmd
     */
    public String cmd;
    /**
     * 状态位
     */
    public int status;
    /**
     * 会员剩余时间
     */
    public long remainTime;


    /**
     * A null object leaves the strings null and the numbers 0. Missing keys give "" for the
     * strings and 0 for status and remainTime, because optString, optInt and optLong fall back to
     * those values.
     */
    public BannerStatus(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                bannerText = jsonObject.optString("banner_text");
                bannerBtn = jsonObject.optString("banner_btn");
                status = jsonObject.optInt("status");
                cmd = jsonObject.optString("cmd");
                jsonObject.optLong("vip_end_time");
                remainTime = jsonObject.optLong("remainTime");
            } catch (Exception e) {
                Logger.logError(e);
            }
        }
    }
}
