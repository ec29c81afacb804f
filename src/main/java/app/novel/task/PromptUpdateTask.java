/*
 * Sends a "press" request for one book with its gid and a fixed subType, and returns the "num"
 * string from the first response item. The task parses its own response.
 */
package app.novel.task;

import java.util.ArrayList;
import java.util.List;

import novel.util.BaseTask;
import novel.util.NameValuePair;
import novel.util.NovelAdConfig;
import novel.util.TaskParser;
import novel.util.TaskRequest;
import novel.util.TaskResponse;
import text.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 催更任务
 *
 */
public class PromptUpdateTask extends BaseTask<String> implements TaskParser{
    public final long gid;

    public PromptUpdateTask(long gid) {
        super("press", NovelAdConfig.PRESS);
        this.gid = gid;
    }

    @Override
    public TaskParser<String> createParser() {
        return this;
    }

    @Override
    public List<NameValuePair<?>> getParams() {
        List<NameValuePair<?>> params = new ArrayList<NameValuePair<?>>(1);
        JSONObject object = new JSONObject();
        try {
            object.put("gid", gid);
            // subType is sent as the string "2", not as a number.
            object.put("subType", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (BaseTask.DEBUG) {
            StringBuilder sb = new StringBuilder("post data: ");
            StringUtils.appendAndLog(object, sb, "NovelPromptUpdateTask");
        }

        params.add(new NameValuePair<String>("data", object.toString()));
        return params;
    }

    @Override
    public Object parse(TaskRequest request, TaskResponse response) {
        // A null request or response, or no items, yields null.
        if (request == null || response == null || response.items == null || response.items.size() <= 0) {
            return null;
        }

        JSONObject object = response.items.get(0);
        String num = null;
        try {
            // getString throws when num is missing or null, which is printed and makes parse
            // return null. A numeric num is returned in string form, e.g. 15 becomes "15".
            num = object.getString("num");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return num;
    }

}
