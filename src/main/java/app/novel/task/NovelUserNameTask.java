/*
 * Submits a user name (the username task) and reports the server's answer as a NamedCount.
 * getParams posts the name as uname, and parse returns the first response item's name with its
 * errcode stored in count.
 */
package app.novel.task;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.novel.NamedCount;
import app.novel.browser2.NovelAppHelper;
import novel.util.BaseTask;
import novel.util.NameValuePair;
import novel.util.NovelAdConfig;
import novel.util.TaskParser;
import novel.util.TaskRequest;
import novel.util.TaskResponse;
import text.StringUtils;

public class NovelUserNameTask extends BaseTask<NamedCount> implements TaskParser {

    /**
     * Gates the debug logging of the posted JSON in getParams.
     */
    public static final boolean DEBUG = NovelAppHelper.enabled;

    /**
     * Set before getParams runs; getParams replaces a null value with an empty string, and that
     * replacement stays in the field.
     */
    public String userName;

    public NovelUserNameTask() {
        super("username", NovelAdConfig.USER_NAME);
    }

    @Override
    public TaskParser<NamedCount> createParser() {
        return this;
    }

    @Override
    public Object parse(TaskRequest request, TaskResponse response) {
        if (request == null || response == null)
            return null;
        List<JSONObject> jsonList = response.items;
        // A null or empty item list, or a null first item, yields null; a missing errcode reads as
        // 0 and a missing name as an empty string.
        if (jsonList != null && jsonList.size() > 0) {
            JSONObject json = jsonList.get(0);
            if (json != null) {
                String name = json.optString("name");
                int errcode = json.optInt("errcode");
                NamedCount nc = new NamedCount();
                nc.name = name;
                nc.count = errcode;
                return nc;
            }
        }
        return null;
    }

    public List<NameValuePair<?>> getParams() {
        List<NameValuePair<?>> paramList = new ArrayList<NameValuePair<?>>(1);
        JSONObject obj = new JSONObject();
        try {
            if (userName == null)
                userName = "";
            obj.put("uname", userName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (DEBUG) {
            StringUtils.logJson(obj, StringUtils.newBuilder("post data: "), "NovelUserNameTask");
        }
        String content = obj.toString();
        paramList.add(new NameValuePair<String>("data", content));

        return paramList;
    }

}
