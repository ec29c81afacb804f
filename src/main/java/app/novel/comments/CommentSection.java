/*
 * Parses the last-page comment section into header strings, two command strings and a list of
 * CommentItem. Items that fail to parse are skipped. Each kept item is tagged with the section
 * type. Items are stored in reverse JSON order, which CommentCardView's insert-below-title
 * rendering turns back into the original order.
 */
package app.novel.comments;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 负责评论组件数据的解析
 *
 */
public class CommentSection extends ParseResult {
    public List<CommentItem> items = new ArrayList<CommentItem>();
    public String title;
    public String listCommand;
    public String infoCommand;

    public String type;
    /**
     * totalnum – ItemList区域的帖子总数 可能为空
     */
    public String totalNum;
    /**
     * follownum – ItemList区域的关注人数 可能为空
     */
    public String followNum;

    public boolean parse(JSONObject object) {
        if (object == null) {
            success = false;
            return success;
        }
        try {
            title = object.optString("name");
            // The type falls back to "0" when the key is absent.
            type = object.optString("type", "0");
            totalNum = object.optString("totalnum");
            followNum = object.optString("follownum");
            listCommand = object.optString("listcommand");
            infoCommand = object.optString("infocommand");

            // A count string containing anything other than digits becomes "0"; for example,
            // "1.2k" becomes "0". Empty values stay empty.
            if (!TextUtils.isEmpty(totalNum) && !TextUtils.isDigitsOnly(totalNum)) {
                totalNum = "0";
            }
            if (!TextUtils.isEmpty(followNum) && !TextUtils.isDigitsOnly(followNum)) {
                followNum = "0";
            }
            // If "list" is missing, this throws and success becomes false, although the fields
            // above are already set.
            JSONArray ary = object.getJSONArray("list");
            for (int i = 0; i < ary.length(); i++) {
                JSONObject tmp = ary.getJSONObject(i);
                CommentItem item = new CommentItem();
                boolean itemSuccess = item.parseJson(tmp);
                if(itemSuccess){
                    item.defaultValue = type;
                    items.add(0,item);//元素往前放，最后累计出来为原顺序（只是在3条之间倒序不能简单操作）
                }
            }
            success = true;
        } catch (JSONException e) {
            e.printStackTrace();
            success = false;
        }
        return success;
    }

}
