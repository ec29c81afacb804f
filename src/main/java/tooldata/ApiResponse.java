package tooldata;

import org.json.JSONObject;

/**
 * One tool of a page's toolbar as the page describes it in its "toolids" list: its id, whether it
 * is visible and enabled ("1"/"0"), the event it sends, whether it animates, and its data.
 */
public class ApiResponse {
    public String id;
    public String visible;
    public String enable;
    public String eventName;
    public String animate;
    public ToolItemData data;

    /** Reads the keys that ToolBarPresenter.toJson writes. */
    public static ApiResponse fromJson(JSONObject json) {
        // json must not be null; unlike ToolItemData.fromJson, this method has no null check.
        ApiResponse tool = new ApiResponse();
        // optString gives the empty string for a missing key, so absent fields read as "" and not
        // null.
        tool.id = json.optString("id");
        tool.visible = json.optString("visible");
        tool.enable = json.optString("enable");
        tool.eventName = json.optString("eventName");
        tool.animate = json.optString("animate");
        // data stays null when the key is missing or is not an object.
        tool.data = ToolItemData.fromJson(json.optJSONObject("data"));
        return tool;
    }
}
