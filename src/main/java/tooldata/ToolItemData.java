package tooldata;

import org.json.JSONObject;

/** The data of one toolbar tool: its badge number, the comment topic it belongs to and its content. */
public class ToolItemData {
    public String num;
    public String topicId;
    public String parentId;
    public String content;
    public String contentColor;
    public String imageUrl;
    public String commentConf;
    public String source;

    /** Reads the keys that ToolBarPresenter.toJson writes; null for a null object. */
    public static ToolItemData fromJson(JSONObject json) {
        // A tool without a data object gets null, not an empty data object.
        if (json == null) {
            return null;
        }
        ToolItemData data = new ToolItemData();
        data.num = json.optString("num");
        // The JSON keys are snake_case while the fields are camelCase. A missing key reads as the
        // empty string.
        data.topicId = json.optString("topic_id");
        data.parentId = json.optString("parent_id");
        data.content = json.optString("content");
        data.contentColor = json.optString("content_color");
        data.imageUrl = json.optString("image_url");
        data.commentConf = json.optString("comment_conf");
        data.source = json.optString("source");
        return data;
    }
}
