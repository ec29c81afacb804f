/*
 * Parses the update prompt header. "statue", "title" and "num" are required, so a missing one
 * makes getString throw and fail the parse. "sub" is optional.
 */
package app.novel.comments;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 负责更新组件数据的解析
 */
public class PromptHeader extends ParseResult {

    public String getStatus() {
        return status;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String status;
    public String subtitle;

    public String title;
    public String num;

    public boolean parse(JSONObject object) {
        if(object == null){
            success = false;
            return success;
        }
        try {
            status = object.getString("statue");
            title = object.getString("title");
            subtitle = object.optString("sub");
            num = object.getString("num");
            // A count containing non-digit characters is replaced by "0"; for example, "99+"
            // becomes "0". An empty count stays empty.
            if (!TextUtils.isEmpty(num) && !TextUtils.isDigitsOnly(num)) {
                num = "0";
            }
            success = true;
        } catch (JSONException e) {
            e.printStackTrace();
            success = false;
        }
        return success;
    }


}
