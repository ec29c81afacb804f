/*
 * Builds a FeedItem and its nested FeedData from a JSON object. Every key is read with optString,
 * so a missing key yields an empty string instead of throwing, and the top-level fields stay as
 * plain strings with no conversion.
 */
package app.feed;

import org.json.JSONObject;

public class FeedItem {
    public String itemId;
    public String visible;
    public String enable;
    public String eventName;
    public String animate;
    public FeedData data;
    public static FeedItem fromJson(JSONObject js) {

        // A null input yields null, so callers must check the result before using it.
        if (js == null) {
            return null;
        }

        FeedItem feedItem = new FeedItem();

        feedItem.itemId = js.optString("id", "");
        feedItem.visible = js.optString("visible") ;
        feedItem.enable = js.optString("enable") ;
        feedItem.eventName = js.optString("eventName", "");
        feedItem.animate = js.optString("animate");

        // When "data" is absent or not an object, the item's data field stays null.
        JSONObject dataJs = js.optJSONObject("data");
        if (dataJs != null) {
            feedItem.data = new FeedData();
            // Snake_case JSON keys such as "topic_id" map to camelCase fields, and each defaults
            // to an empty string.
            feedItem.data.num = dataJs.optString("num", "");
            feedItem.data.topicId = dataJs.optString("topic_id", "");
            feedItem.data.parentId = dataJs.optString("parent_id", "");
            feedItem.data.content = dataJs.optString("content", "");
            feedItem.data.contentColor = dataJs.optString("content_color", "");
            feedItem.data.imageUrl = dataJs.optString("image_url", "");
            feedItem.data.inputContent = dataJs.optString("input_content", "");
            dataJs.optString("inputScheme", "");
            dataJs.optString("placeholder", "");
            dataJs.optString("rename", "");
            dataJs.optString("logid", "");
            feedItem.data.commentConf = dataJs.optString("comment_conf", "");
            feedItem.data.source = dataJs.optString("source", "");
        }
        return feedItem;
    }
}
