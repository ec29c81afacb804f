/*
 * Reads an app ad's download count, comment count, score and extra text fields from a JSONObject;
 * missing text keys become empty strings and counts default to 0.
 */
package ad.model;

import android.text.TextUtils;

import app.novel.tasks.Logger;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 下载量、评论数和评分
 */
public class AdExtra implements Serializable {

    public int downloads = 0;
    public int comments = 0;
    public float score = 0;
    public String appName;
    public String packageName;
    public String extraId;
    public String subTitle;
    public String extraType;
    public String extraUrl;
    public String extraReport;

    public AdExtra(JSONObject json) {
        if (json == null) {
            return;
        }
        JSONObject item = json;
        appName = item.optString("app_name");
        packageName = item.optString("package_name");
        extraId = item.optString("extra_id");
        subTitle = item.optString("sub_title");
        extraType = item.optString("extra_type");
        extraUrl = item.optString("extra_url");
        extraReport = item.optString("extra_report");
        try {
            this.downloads = item.optInt("downloads");
            this.comments = item.optInt("comments");
            final String str_score = item.optString("score");
            // An empty score or the text "null" falls back to optInt, giving 0; otherwise the text
            // is parsed, so "4.5" gives 4.5. Unparsable text throws, is logged, and leaves score
            // at 0 while downloads and comments keep their values.
            if (TextUtils.isEmpty(str_score) || str_score.toLowerCase().equals("null")) {
                score = item.optInt("score");
            } else {
                score = Float.valueOf(item.optString("score"));
            }
        } catch (Exception e) {
            Logger.logException(e);
        }

    }
}
