/*
 * Asks the redirect endpoint about a book gid. getParams sends {"gid": gid} as the single "data"
 * parameter, and parse maps the first response item into a ReadRecord. The task returns itself as
 * its parser, so both halves live in one object.
 */
package app.novel.task;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.novel.ReadRecord;
import novel.util.BaseTask;
import novel.util.NameValuePair;
import novel.util.NovelAdConfig;
import novel.util.TaskParser;
import novel.util.TaskRequest;
import novel.util.TaskResponse;

public class RedirectTask extends BaseTask<ReadRecord> implements TaskParser{
    public long gid;
    public RedirectTask(long gid) {
        super("redirect", NovelAdConfig.REDIRECT);
        this.gid = gid;
    }

    @Override
    public Object parse(TaskRequest request, TaskResponse response) {
        // The result is null when the request, response, items or first item is missing.
        ReadRecord ret = null;
        if(request == null || response == null) {
            return ret;
        }
        List<JSONObject> list = response.items;
        if(list != null && list.size() > 0) {
            JSONObject object = list.get(0);
            if(object != null) {
                // The "type" string is stored in bookId, the numeric "gid" in timestamp and the
                // "url" string in chapterId. Absent keys give "" or 0 through optString and
                // optLong rather than failing.
                ret = new ReadRecord();
                ret.bookId = object.optString("type");
                ret.timestamp = object.optLong("gid");
                ret.chapterId = object.optString("url");
            }

        }
        return ret;
    }

    @Override
    public List<NameValuePair<?>> getParams() {
        List<NameValuePair<?>> arrayList = new ArrayList<NameValuePair<?>>(1);
        JSONObject  postData = new JSONObject();
        try {
            postData.put("gid", gid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request body is logged only when BaseTask.DEBUG is on.
        if (BaseTask.DEBUG) {
            StringBuilder stringBuilder = new StringBuilder("post data: ");
            stringBuilder.append(postData.toString());
            Log.d("NovelRedirectTask", stringBuilder.toString());
        }
        arrayList.add(new NameValuePair<String>("data", postData.toString()));

        return arrayList;
    }

    /**
     * Returning this makes parse above handle the response.
     */
    @Override
    public TaskParser<ReadRecord> createParser() {
        return this;
    }
}
