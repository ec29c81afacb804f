/*
 * Loads a book's chapter catalog and turns the first response item into a Catalog. The book id and
 * content source are fixed at construction. The update time, chapter id and fromAction are
 * optional fields the caller may set before the request. getParams sends only the optional keys
 * that have a value, along with the current trace key.
 */
package app.novel.task;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.novel.Catalog;
import account.NovelUtils;
import novel.util.BaseTask;
import novel.util.NameValuePair;
import novel.util.NovelAdConfig;
import novel.util.TaskParser;
import novel.util.TaskRequest;
import novel.util.TaskResponse;
import text.StringUtils;

public class NovelCatalogTask extends BaseTask<Catalog> implements TaskParser {
    public final long bookId;
    public final String cpSource;
    /**
     * Left null unless the caller sets it. In that case the update_time key is dropped from the
     * body.
     */
    public String updateTime;
    public String chapterId;
    public String fromAction = null;

    @Override
    public Object parse(TaskRequest taskRequest, TaskResponse taskResponse) {
        if (taskRequest != null && taskResponse != null) {
            List<JSONObject> list = taskResponse.items;
            if (list != null && list.size() > 0) {
                JSONObject json = list.get(0);
                return Catalog.fromJson(json);
            }
        }
        return null;
    }

    @Override
    public List<NameValuePair<?>> getParams() {
        List<NameValuePair<?>> list = new ArrayList<>(1);
        JSONObject object = new JSONObject();
        try {
            object.put("gid", bookId);
            object.put("cpsrc", cpSource);
            // org.json removes the key when put gets a null value, so a null cpSource or
            // updateTime leaves its key out instead of sending null.
            object.put("update_time", updateTime);
            if (!TextUtils.isEmpty(chapterId)) {
                object.put("cid", chapterId);
            }
            if (!TextUtils.isEmpty(fromAction)) {
                object.put("fromaction", fromAction);
            }
            // The trace key is read live from NovelUtils on every call, not stored on the task.
            if (!TextUtils.isEmpty(NovelUtils.getBookKey())) {
                object.put("trace_log", NovelUtils.getBookKey());
            }
            if (DEBUG) {
                String payload2 = "";
                if (!TextUtils.isEmpty(payload2)) {
                    object.put("abc", payload2);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Logs the full body only in debug builds.
        if (DEBUG) {
            StringUtils.logPostData(object, StringUtils.startBuilder("post data: "), "NovelCatalogTask");
        }
        String json = object.toString();
        list.add(new NameValuePair<>("data", json));
        return list;
    }

    public NovelCatalogTask(long bookId, String cpSource) {
        super("chapter", NovelAdConfig.CHAPTER);
        this.bookId = bookId;
        this.cpSource = cpSource;
    }

    @Override
    public TaskParser<Catalog> createParser() {
        return this;
    }

}
