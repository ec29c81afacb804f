/*
 * Sends a chapter error report to the ERROR_REPORT endpoint. The constructor stores the book and
 * chapter, and getParams packs their ids and names into a single JSON "data" parameter. The task
 * is its own parser and treats errno 0 as success.
 */
package app.novel.task;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import reader.model.Chapter;
import app.chapter.ChapterRange;
import app.novel2.NovelBookInfo2;
import novel.util.BaseTask;
import novel.util.NameValuePair;
import novel.util.NovelAdConfig;
import novel.util.TaskParser;
import novel.util.TaskRequest;
import novel.util.TaskResponse;

public class ErrorReportTask extends BaseTask<Boolean> implements TaskParser<Boolean> {
    public final NovelBookInfo2 novel;
    public final Chapter chapterInfo;

    /**
     * Success needs both the request and the response to be present and errno to be 0. The
     * response body is never read.
     */
    @Override
    public Boolean parse(TaskRequest request, TaskResponse response) {
        return request != null && response != null && request.errno == 0;
    }

    @Override
    public List<NameValuePair<?>> getParams() {
        List<NameValuePair<?>> params = new ArrayList<>(1);

        // A JSONException stops the later fields from being added, but the partial JSON is still
        // sent. cid is included only when the chapter has a range.
        JSONObject data = new JSONObject();
        try {
            data.put("gid", novel.id);
            data.put("name", novel.displayName);
            data.put("title", chapterInfo.title);
            data.put("cpsrc", novel.directoryId);
            ChapterRange chapterRange = chapterInfo.range;
            if (chapterRange != null) {
                data.put("cid", chapterRange.cid);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (DEBUG) {
            Log.d("NovelErrorReportTask", new StringBuilder("post data: ").append(data.toString()).toString());
        }
        String postData = data.toString();

        NameValuePair<String> param = new NameValuePair<>("data", postData);
        params.add(param);
        return params;
    }


    public ErrorReportTask(NovelBookInfo2 novelBookInfo, Chapter chapter) {
        super("error" , NovelAdConfig.ERROR_REPORT);
        this.novel = novelBookInfo;
        this.chapterInfo = chapter;

    }

    @Override
    public TaskParser<Boolean> createParser() {
        return this;
    }
}
