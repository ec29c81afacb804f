/*
 * Holds a banner's day and night images, its title and content text with their day and night
 * colors, and day and night background colors. fromJson reads these from JSON, and ShowConfig
 * builds one from its "cms_banner" object.
 */
package app.novel;

import org.json.JSONObject;

public class CmsBanner {
    public String dayPic;
    public String nightPic;
    public String title;
    public String titleDayColor;
    public String titleNightColor;
    public String content;
    public String contentDayColor;
    public String contentNightColor;
    public String backDayColor;
    public String backNightColor;

    /**
     * Returns null for a null object, so a config without "cms_banner" gets no banner. Otherwise
     * every key is read with optString, which gives "" when a key is missing.
     */
    public static CmsBanner fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        CmsBanner cmsBanner = new CmsBanner();
        cmsBanner.dayPic = json.optString("day_pic");
        cmsBanner.nightPic = json.optString("night_pic");
        cmsBanner.title = json.optString("title");
        cmsBanner.titleDayColor = json.optString("title_day_color");
        cmsBanner.titleNightColor = json.optString("title_night_color");
        cmsBanner.content = json.optString("content");
        cmsBanner.contentDayColor = json.optString("content_day_color");
        cmsBanner.contentNightColor = json.optString("content_night_color");
        cmsBanner.backDayColor = json.optString("back_day_color");
        cmsBanner.backNightColor = json.optString("back_night_color");

        return cmsBanner;
    }
}
