/*
 * A BaseTask for the buy endpoint (code NovelAdConfig.BUY) whose request names one book by id and
 * whose parser is the task itself. getParams builds the single data param, and parse turns the
 * answer into the BuyOrder.
 */
package app.novel.task;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.novel.BuyOrder;
import novel.util.BaseTask;
import novel.util.NameValuePair;
import novel.util.NovelAdConfig;
import novel.util.TaskParser;
import novel.util.TaskRequest;
import novel.util.TaskResponse;

/**
 * Asks the "buy" endpoint to buy a whole book; the answer's novel.buy.data becomes a BuyOrder.
 */
public class BookPurchaseTask extends BaseTask<BuyOrder> implements TaskParser {
    public long bookId;

    public BookPurchaseTask(long bookId) {
        super("buy", NovelAdConfig.BUY);
        this.bookId = bookId;
    }

    @Override
    public Object parse(TaskRequest taskRequest, TaskResponse taskResponse) {
        // Reads taskRequest.data, not taskResponse; a null request gives null.
        return taskRequest == null ? null : BuyOrder.fromJson(taskRequest.data);
    }

    @Override
    public List<NameValuePair<?>> getParams() {
        List<NameValuePair<?>> list = new ArrayList<>(1);
        JSONObject object = new JSONObject();
        // For bookId 42 the data param becomes a JSON object with gid 42, fromaction "novel" and
        // format "android_json". A JSONException only prints its stack trace, and the keys set so
        // far are still sent.
        try {
            object.put("gid", bookId);
            object.put("fromaction", "novel");
            object.put("format", "android_json");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        list.add(new NameValuePair<>("data", object.toString()));
        return list;
    }

    @Override
    public TaskParser<BuyOrder> createParser() {
        return this;
    }
}
