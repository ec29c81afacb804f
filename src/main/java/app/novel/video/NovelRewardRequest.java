/*
 * Builds a signed reward-claim request and also acts as its own response parser. The constructor
 * puts reward, req_time, book_id, chapter_id and an MD5 sign into a JSON payload. getParams then
 * sends that payload as the single "data" parameter. createParser returns this, so the task and
 * its parser are the same instance.
 */
package app.novel.video;

import com.google.gson.Gson;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import novel.util.BaseTask;
import novel.util.NameValuePair;
import novel.util.NovelActivityUtils;
import novel.util.NovelAdConfig;
import novel.util.TaskParser;
import novel.util.TaskRequest;
import novel.util.TaskResponse;


public class NovelRewardRequest extends BaseTask<RewardInfo> implements TaskParser<RewardInfo> {
    /**
     * Left null when bookId or chapterId is empty, because the constructor then builds no JSON.
     */
    public String payload;

    public NovelRewardRequest(int reward,
                              long reqTime,
                              String bookId,
                              String chapterId) {
        super("evareward", NovelAdConfig.REWARD);
        if (!TextUtils.isEmpty(bookId)
                && !TextUtils.isEmpty(chapterId)) {
            // The parts are joined with no separators. For example, bookId "12", chapterId "3" and
            // reward 5 append "1235" to the leading constant before hashing.
            String sign = NovelActivityUtils.md5Hex(("SIGN_SALT_PLACEHOLDER" + bookId + chapterId + reward).getBytes(), false);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("reward", reward);
                jsonObject.put("sign", sign);
                jsonObject.put("req_time", reqTime);
                jsonObject.put("book_id", bookId);
                jsonObject.put("chapter_id", chapterId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            this.payload = jsonObject.toString();
        }
    }

    @Override
    public List<NameValuePair<?>> getParams() {
        List<NameValuePair<?>> params = new ArrayList<>(1);
        params.add(new NameValuePair<CharSequence>("data", payload));
        return params;
    }

    @Override
    public TaskParser<RewardInfo> createParser() {
        return this;
    }

    @Override
    public RewardInfo parse(TaskRequest req, TaskResponse resp) {
        if (req != null) {
            // The JSON text is taken from the request's data, not from resp.
            String jsonStr = req.data.toString();
            if (TextUtils.isEmpty(jsonStr)) {

            } else {
                Gson parser = new Gson();
                try {
                    // The parsed result is discarded; callers always receive null.
                    RewardInfo object =  parser.fromJson(jsonStr, RewardInfo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}
