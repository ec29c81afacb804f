/*
 * Asks the offline endpoint how much space a book's download needs and returns a Session.
 * getParams sends subType "size" with the book id and chapter id. parse reads the first response
 * item, with defaults filled in for any missing fields.
 */
package app.novel.task;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.novel.Session;
import novel.util.BaseTask;
import novel.util.NameValuePair;
import novel.util.NovelAdConfig;
import novel.util.TaskParser;
import novel.util.TaskRequest;
import novel.util.TaskResponse;
import text.StringUtils;

public class OfflineSizeTask extends BaseTask<Session> implements TaskParser{
    public final long bookId;
    /**
     * Defaults to "", so "cid" is always sent unless the caller sets this to null.
     */
    public String chapterId="";

    @Override
    public Object parse(TaskRequest taskRequest, TaskResponse taskResponse) {
        if (taskRequest != null && taskResponse != null) {
            List<JSONObject> list = taskResponse.items;
            if (list != null && list.size() > 0) {
                JSONObject json = list.get(0);
                if (BaseTask.DEBUG) {
                    Log.v("NovelOfflineSizeTask", "NovelOfflineSizeTask parseData json:" + json);
                }

                if (json != null) {
                    // Defaults: status 100, both sizes 0, and free when "free" is absent. For
                    // example, {"status_code":0,"totalsize":500,"size":120,"free":"0"} gives
                    // Session(500, 120, 0, false).
                    int statusCode = json.optInt("status_code", 100) ;
                    long remainSize = json.optLong("totalsize", 0);
                    long neededSize = json.optLong("size", 0);
                    boolean isFree = TextUtils.equals(json.optString("free", "1"), "1");
                    return new Session(remainSize, neededSize, statusCode, isFree);
                }
            }
        }
        return null;
    }

    @Override
    public List<NameValuePair<?>> getParams() {
        List<NameValuePair<?>> list = new ArrayList<>(1);
        JSONObject object = new JSONObject();
        try {
            object.put("subType", "size");
            object.put("gid", bookId);
            object.put("cid",chapterId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (BaseTask.DEBUG) {
            StringUtils.logPostData(object, StringUtils.startBuilder("post data: "), "NovelOfflineSizeTask");
        }
        String json = object.toString();
        list.add(new NameValuePair<>("data", json));
        return list;
    }


    public OfflineSizeTask(long bookId) {
        super("offline", NovelAdConfig.OFFLINE);
        this.bookId=bookId;
    }

    @Override
    public TaskParser<Session> createParser() {
        return this;
    }

}
