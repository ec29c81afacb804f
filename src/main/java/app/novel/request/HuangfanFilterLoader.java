/*
 * Fetches a switch configuration with the request {"act":"hijackswitch"} and stores it in the
 * "NOVEL_SP_READER" preferences. parse always saves the "expire" value, then writes the version
 * and three flags only when the response carries a non-empty version different from the stored
 * one. It returns the first response item as received, or null when there is none.
 */
package app.novel.request;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.novel.tasks.Logger;
import novel.util.BaseTask;
import novel.util.NameValuePair;
import novel.util.NovelAdConfig;
import novel.util.TaskParser;
import novel.util.TaskRequest;
import novel.util.TaskResponse;
import prefs.PrefsHelper;

import org.json.JSONObject;

public class HuangfanFilterLoader extends BaseTask<JSONObject> implements TaskParser{

    public String body;

    public HuangfanFilterLoader() {
        super("act", NovelAdConfig.CODE_1512);
        // Starting from "" means a failure while building leaves an empty body rather than null.
        String jsonString = "";
        try {
            JSONObject json = new JSONObject();
            json.put("act", "hijackswitch");
            jsonString = json.toString();
        } catch(Exception e) {
            Logger.error(e.toString());
        }

        this.body = jsonString;
    }

    @Override
    public Object parse(TaskRequest request, TaskResponse response) {

        if (request == null || response == null) {
            return null;
        }

        List<JSONObject> items = response.items;
        if (items == null || items.size() <= 0) {
            return null;
        }

        JSONObject obj = items.get(0);

        if (obj == null) {
            return obj;
        }

        // 版本号变化时才更新开关配置
        long expire = obj.optLong("expire");

        PrefsHelper.getPrefs("NOVEL_SP_READER").putLong("key_novel_hijack_switch_expire", expire);
        SharedPreferences readerPrefs = PrefsHelper.getPrefs("NOVEL_SP_READER").preferences;
        // With no stored preferences the local version counts as "", so any non-empty response
        // version triggers the update.
        String localResponseVersion = readerPrefs != null ? readerPrefs.getString("key_novel_hijack_switch_version", "") : "";
        String responseVersion = obj.optString("version");

        if(!TextUtils.isEmpty(responseVersion) && !responseVersion.equals(localResponseVersion)) {
            // Each flag is true only when its field is exactly 1; a missing field reads as 0 and
            // stores false.
            boolean isShow = obj.optInt("isShow") == 1;
            boolean isOpen = obj.optInt("isOpen") == 1;
            boolean isNeedAlert = obj.optInt("hijackAddShelfAlert") == 1;
            PrefsHelper.getPrefs("NOVEL_SP_READER").putString("key_novel_hijack_switch_version", responseVersion);
            PrefsHelper.getPrefs("NOVEL_SP_READER").putBoolean("key_novel_hijack_switch_is_show", isShow);
            PrefsHelper.getPrefs("NOVEL_SP_READER").putBoolean("key_novel_hijack_switch_is_open", isOpen);
            PrefsHelper.getPrefs("NOVEL_SP_READER").putBoolean("key_novel_hijack_add_shelf_alert", isNeedAlert);
        }

        return obj;
    }

    @Override
    public List<NameValuePair<?>> getParams() {
        List<NameValuePair<?>> params = new ArrayList<>(1);
        params.add(new NameValuePair<String>("data", this.body));
        return params;
    }

    @Override
    public TaskParser<JSONObject> createParser() {
        return this;
    }
}
