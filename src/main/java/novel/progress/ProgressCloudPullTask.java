/*
 * Fetches a book's cloud-saved reading progress and parses it into a CloudProgress. run stamps
 * lastFetchTime before the base task runs. getParams sends the book id, plus a trace key when one
 * exists, as a JSON string under "data". parse acts as this task's own parser and rejects results
 * when more than 5 seconds have passed since that stamp. parseProgress reads
 * novel.progresscloudpull and returns null when either level is missing.
 */
package novel.progress;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import novel.core.lib.cloud.sync.progress.CloudProgress;
import account.NovelUtils;
import app.reader.ReadProgress;
import novel.util.BaseTask;
import novel.util.NameValuePair;
import novel.util.NovelAdConfig;
import novel.util.TaskParser;
import novel.util.TaskRequest;
import novel.util.TaskResponse;

public class ProgressCloudPullTask extends BaseTask<CloudProgress> implements TaskParser {
    public ReadProgress bookInfo;
    public long lastFetchTime;

    public ProgressCloudPullTask(ReadProgress progress) {
        super("progresscloudpull", NovelAdConfig.PROGRESS_CLOUD_PULL);
        this.bookInfo = progress;
    }

    @Override
    public List<NameValuePair<?>> getParams() {
        List<NameValuePair<?>> pairs = new ArrayList<>();
        // Stays empty when bookInfo is null or building the JSON fails, so the "data" pair is
        // always sent.
        String data = "";
        if (this.bookInfo != null) {
            try {
                JSONObject object = new JSONObject();
                object.put("gid", this.bookInfo.id);
                // trace_log is added only when the key is non-empty.
                if (!TextUtils.isEmpty(NovelUtils.getBookKey())) {
                    object.put("trace_log", NovelUtils.getBookKey());
                }
                data = object.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        pairs.add(new NameValuePair<>("data", data));
        return pairs;
    }

    @Override
    public TaskParser createParser() {
        return this;
    }

    @Override
    public Object parse(TaskRequest request, TaskResponse response) {
        CloudProgress progress = null;
        // 只接受请求发出后5秒内的结果
        if (!(request == null || request.data == null || System.currentTimeMillis() - this.lastFetchTime > 5000)) {
            try {
                // optJSONObject returns null when "novel" is absent, and parseProgress turns that
                // into a null result.
                progress = parseProgress(request.data.optJSONObject("novel"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return progress;
    }

    public final CloudProgress parseProgress(JSONObject json) {
        if (json == null) {
            return null;
        }
        JSONObject data = json.optJSONObject("progresscloudpull");
        if (data == null) {
            return null;
        }
        CloudProgress progress = new CloudProgress();
        progress.bookId = data.optString("gid");
        // optDouble yields NaN when chapterProgress is missing, so progress becomes NaN rather
        // than 0.
        progress.progress = (float) data.optDouble("chapterProgress");
        progress.chapterTitle = data.optString("lastReadChapterName");
        progress.timestamp = data.optLong("lastReadTime");
        progress.chapterId = data.optString("lastReadChapterId");
        // optInt gives 0 when the field is absent, and chapterNumber copies the same index.
        progress.chapterIndex = data.optInt("lastReadChapterIndex");
        progress.chapterNumber = progress.chapterIndex;
        return progress;
    }

    @Override
    public void run() {
        // Stamped before super.run so that the 5-second window in parse is measured from the start
        // of this run.
        lastFetchTime = System.currentTimeMillis();
        super.run();
    }
}
