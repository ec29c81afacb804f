/*
 * Requests book recommendations from the "unionsdkrecommend" endpoint. Each constructor builds the
 * request JSON once: one asks for a count-limited list, the other for books related to a gid in a
 * channel under a token. getParams sends that string as the single "data" parameter. The
 * constructors also set a parser field, while the parse override here returns null. loadRecommend
 * attaches a BookListAdapter to a new task and starts it.
 */
package app.novel.task;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.novel.NovelRecommendBookInfo;
import novel.util.BaseTask;
import novel.util.NameValuePair;
import novel.util.TaskParser;
import novel.util.TaskRequest;
import novel.util.TaskResponse;

public class RecommendTask extends BaseTask<List<NovelRecommendBookInfo>> implements TaskParser{
    public final String requestJson;
    
    /**
     * When executeAsync returns false, the listener is given null directly.
     */
    public static void loadRecommend(int count, final BookListListener callback) {
        RecommendTask task = new RecommendTask(count);
        task.callback = new BookListAdapter(callback);
        if (!task.executeAsync() && callback != null) {
            callback.onLoaded(null);
        }
    }

    public RecommendTask(int count) {
        super("unionsdkrecommend", 1523);
        // The count-based request uses NovelListParser; the channel-based one below uses
        // RecommendBookParser.
        parser = new NovelListParser();
        useRawJson = false;
        String body = null;
        try {
            JSONObject data = new JSONObject();
            data.put("limit", count);
            body = data.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // requestJson stays null if building the JSON failed, and that null is what getParams then
        // sends.
        requestJson = body;
    }

    /**
     * Starts a request for the books recommended with the book gid in a channel, under the token
     * of the recommend page; the result is a list of RecommendBook (recommend.RecommendCache).
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public RecommendTask(String channel, String gid, String token) {
        super("unionsdkrecommend", 1523);
        parser = (JsonParser) new RecommendBookParser();
        useRawJson = false;
        String body = null;
        try {
            JSONObject data = new JSONObject();
            data.put("channel", channel);
            data.put("gid", gid);
            data.put("token", token);
            body = data.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // As above, a failed JSON build leaves requestJson null.
        requestJson = body;
    }

    @Override
    public Object parse(TaskRequest request, TaskResponse response) {
        return null;
    }

    @Override
    public List<NameValuePair<?>> getParams() {
        List<NameValuePair<?>> list = new ArrayList<NameValuePair<?>>(1);
        list.add(new NameValuePair<String>("data", requestJson));
        return list;
    }

    @Override
    public TaskParser<List<NovelRecommendBookInfo>> createParser() {
        return this;
    }

}
