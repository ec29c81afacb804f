/*
 * Data holder for a new-user task reply, filled by parse from a JSON object. It carries the
 * top-level status fields, display texts from the nested activity_content object, the raw JSON
 * itself and share info.
 */
package novel.newuser;

import android.util.Log;

import org.json.JSONObject;

import vendor.vendor.lib.guide.model.share.ShareInfo;

public class NewUserTaskInfo {

    /**
     * Integer flag from is_new_user, which is 0 when the key is missing.
     */
    public int isNewUser;

    public String taskType;

    public int adopted;

    public String adoptedDesc;

    public String oldUserLink;


    public String title;

    public String bonusDescription;

    public String bonusImgDay;

    public String bonusImgNight;

    public String nextTaskDescription;

    public String leftBtnDescription;

    public String rightBtnDescription;

    public String leftBtnCmd;

    public JSONObject rawJson;

    public ShareInfo shareInfo;

    /**
     * Always returns a non-null object. If activity_content is absent, optJSONObject returns null
     * and the next call throws. The catch logs the error and leaves title, the later fields,
     * rawJson and shareInfo at their defaults. A null json fails at the first read, leaving every
     * field at its default.
     */
    public static NewUserTaskInfo parse(JSONObject json) {
        NewUserTaskInfo taskInfo = new NewUserTaskInfo();
        try {
            taskInfo.isNewUser = json.optInt("is_new_user");
            taskInfo.taskType = json.optString("task_type");
            taskInfo.adopted = json.optInt("adopted");
            taskInfo.adoptedDesc = json.optString("adopted_desc");
            taskInfo.oldUserLink = json.optString("old_user_link");

            JSONObject activityContent = json.optJSONObject("activity_content");
            taskInfo.title = activityContent.optString("title");
            taskInfo.bonusDescription = activityContent.optString("bonus_description");
            taskInfo.bonusImgDay = activityContent.optString("bonus_img_day");
            taskInfo.bonusImgNight = activityContent.optString("bonus_img_night");
            taskInfo.nextTaskDescription = activityContent.optString("next_task_description");
            taskInfo.leftBtnDescription = activityContent.optString("left_btn_description");
            taskInfo.rightBtnDescription = activityContent.optString("right_btn_description");
            taskInfo.leftBtnCmd = activityContent.optString("left_btn_cmd");

            taskInfo.rawJson = json;
            taskInfo.shareInfo = ShareInfo.fromJson(json.optJSONObject("share_info"));
        } catch (Exception e) {
            Log.e("parse newusertask error", e.getMessage());
        }

        return taskInfo;
    }
}
