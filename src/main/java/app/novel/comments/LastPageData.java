/*
 * Parses the whole last-page response into three sections: the update prompt header, the
 * recommendation list and the comment section.
 */
package app.novel.comments;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 尾页界面数据
 *
 * 思路：每个模块具为独立的功能
 */
public class LastPageData extends ParseResult {
    public PromptHeader header;
    public RecData recommend;
    public CommentSection comment;

    public CommentSection getComment() {
        return comment;
    }

    /**
     *
     * @param object  接口返回数据
     */
    public boolean parse(JSONObject object) {
        if(object == null){
            success = false;
            return success;
        }
        try {
            // A missing errno counts as "0". Any other value fails the parse before any section is
            // read.
            String errNo = object.optString("errno", "0");
            if (!TextUtils.equals(errNo, "0")) {
                success = false;
                return success;
            }

            // Each section object is required. getJSONObject throws when one is absent, which sets
            // success false, and sections assigned before that point keep their values. The
            // sections' own success flags do not affect this result.
            JSONObject headerObject = object.getJSONObject("head");
            header = new PromptHeader();
            header.parse(headerObject);

            JSONObject recommendObject = object.getJSONObject("rec");
            recommend = new RecData();
            recommend.parse(recommendObject);

            JSONObject commentObject = object.getJSONObject("comment");
            comment = new CommentSection();
            comment.parse(commentObject);

            success = true;
        } catch (JSONException e) {
            e.printStackTrace();
            success = false;
        }
        return success;
    }

}
