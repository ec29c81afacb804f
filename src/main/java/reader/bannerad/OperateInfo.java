/*
 * Holds the package name, button command and app details of an ad's operate block.
 */
package reader.bannerad;

import com.google.gson.annotations.SerializedName;
import com.google.gson.Gson;
import info.AppInfo;

import org.json.JSONObject;

public class OperateInfo {

    public String packageName;
    public String cmd;

    /**
     * Maps the app_info JSON name to this field when Gson reads or writes an OperateInfo.
     */
    @SerializedName("app_info")
    public AppInfo appInfo;

    /**
     * Null input gives null. Otherwise an instance always returns: missing keys give empty text,
     * and a missing button or app_info leaves cmd or appInfo null.
     */
    public static OperateInfo parseOperate(JSONObject operateOb) {
        if (operateOb == null) {
            return null;
        }
        OperateInfo info = new OperateInfo();
        String type = operateOb.optString("type");
        info.packageName = operateOb.optString("package_name");
        JSONObject buttonOb = operateOb.optJSONObject("button");
        if (buttonOb != null) {
            String text = buttonOb.optString("text");
            info.cmd = buttonOb.optString("cmd");
        }
        JSONObject appInfoObj = operateOb.optJSONObject("app_info");
        if (appInfoObj != null) {
            info.appInfo = new Gson().fromJson(appInfoObj.toString(), AppInfo.class);
        }
        return info;
    }
}
