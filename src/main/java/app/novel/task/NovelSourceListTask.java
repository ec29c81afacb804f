/*
 * Asks the server for other sources of a book (the changesrc task) and turns the reply into
 * ChapterSourceInfo objects. getParams posts the book's gid, title and ctsrc as JSON. parse takes
 * the first response item, keeps its complexlink in a field and reads its sourceslist array.
 * complexLink is set as a side effect of parse, so it holds a value only after a parse.
 */
package app.novel.task;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import app.novel.ChapterSourceInfo;

import novel.util.BaseTask;
import novel.util.NameValuePair;
import novel.util.NovelAdConfig;
import novel.util.TaskParser;
import novel.util.TaskRequest;
import novel.util.TaskResponse;

import text.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NovelSourceListTask extends BaseTask<List<ChapterSourceInfo>> implements TaskParser {
    public final long sourceGid;
    public final String ctSrc;
    /**
     * Filled by parse from the first response item; it is an empty string when the key is missing.
     */
    public String complexLink;
    public final String title;

    public NovelSourceListTask(long sourceGid, String title, String ctSrc) {
        super("changesrc", NovelAdConfig.CHANGE_SRC);
        this.sourceGid = sourceGid;
        this.title = title;
        this.ctSrc = ctSrc;
    }

    @Override
    public TaskParser<List<ChapterSourceInfo>> createParser() {
        return this;
    }

    @Override
    public Object parse(TaskRequest request, TaskResponse response) {
        if (request == null || response == null) {
            return null;
        }

        //result is jsonobject list
        List<JSONObject> jsonSourceList = response.items;
        // Only the first response item is read, so response.items must be non-null and non-empty
        // at this point.
        JSONObject jsonSource = jsonSourceList.get(0);
        complexLink = jsonSource.optString("complexlink");

        JSONArray array = jsonSource.optJSONArray("sourceslist");
        if (array != null) {
            List<JSONObject> tmpList = new ArrayList<JSONObject>();
            int len = array.length();
            for (int i = 0; i < len; i++) {
                // Entries that are not JSON objects are skipped.
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    tmpList.add(item);
                }
            }
            jsonSourceList = tmpList;
        } else {
            // A missing sourceslist makes parse return null rather than an empty list.
            jsonSourceList = null;
        }
        //final convert to source info
        if (jsonSourceList != null) {
            List<ChapterSourceInfo> sourceList = new ArrayList<ChapterSourceInfo>();
            for (JSONObject json : jsonSourceList) {
                ChapterSourceInfo info = null;
                if (json != null) {
                    try {
                        // gid, title and ctsrc are required: if any is missing or of the wrong
                        // type, getLong or getString throws, the trace is printed and the entry is
                        // left out. bookname is optional and may be null.
                        info = new ChapterSourceInfo(json.getLong("gid"), json.getString("title"), json.getString("ctsrc"));
                        info.setSourceName(json.optString("bookname", null));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (info != null) {
                    if (DEBUG) {
                        Log.d("NovelSourceListTask", info.toString());
                    }
                    sourceList.add(info);
                }
            }
            return sourceList;
        }

        return null;
    }

    @Override
    public List<NameValuePair<?>> getParams() {
        List<NameValuePair<?>> paramList = new ArrayList<NameValuePair<?>>(1);
        JSONObject obj = new JSONObject();
        try {
            obj.put("gid", sourceGid);
            obj.put("title", title);
            obj.put("ctsrc", ctSrc);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (DEBUG) {
            StringUtils.logJson(obj, StringUtils.newBuilder("post data: "), "NovelSourceListTask");
        }
        String content = obj.toString();
        paramList.add(new NameValuePair<String>("data", content));
        return paramList;
    }

}
