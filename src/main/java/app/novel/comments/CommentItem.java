/*
 * Fills a comment's fields from one JSON object and records the outcome in success as well as
 * returning it.
 */
package app.novel.comments;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentItem extends ParseResult {
    public String userName;
    public String content;
    public String userIcon;
    public String createTime;
    public String upCount;
    public String replyCount;
    public String command;
    public String defaultValue = "0";

    @Override
    public boolean parseJson(JSONObject json) {
        if (json == null) {
            success = false;
            return false;
        }
        try {
            // uname and content are required: getString throws when either is missing, which lands
            // in the catch and reports failure.
            userName = json.getString("uname");
            content = json.getString("content");
            // The other fields use optString and become empty strings when absent.
            userIcon = json.optString("usericon");
            createTime = json.optString("createtime");
            upCount = json.optString("upnum");
            replyCount = json.optString("replynum");
            command = json.optString("command");

            // A count that is not all digits, such as "1.2k", becomes "0"; an empty count stays
            // empty.
            if(!TextUtils.isEmpty(upCount) && !TextUtils.isDigitsOnly(upCount)) {
                upCount = "0";
            }
            if(!TextUtils.isEmpty(replyCount) && !TextUtils.isDigitsOnly(replyCount)) {
                replyCount = "0";
            }

            success = true;
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        success = false;
        return false;
    }
}
