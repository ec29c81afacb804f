/*
 * Places a chapter purchase from the reader on the "buy" endpoint and returns the reply as a
 * BuyOrder. It works like BuyChapterTask, but adds "fromaction":"novel", takes chapter_info as an
 * int and type as type3, and sends no membership_goods. getParams builds the body from the fields
 * on each call, and parse passes the request's data to BuyOrder.fromJson.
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

public class BuyTask extends BaseTask<BuyOrder> implements TaskParser {
    public long bookId;
    public String chapterId;
    public String source;
    public String type3;
    public int autoBuy;
    public int chapterInfo;

    @Override
    public Object parse(TaskRequest taskRequest, TaskResponse taskResponse) {
        if (taskRequest != null) {
            return BuyOrder.fromJson(taskRequest.data);
        }
        return null;
    }

    @Override
    public List<NameValuePair<?>> getParams() {
        List<NameValuePair<?>> list = new ArrayList<>(1);

        // The body is rebuilt on each call, so fields changed after construction go out with the
        // next request.
        JSONObject object = new JSONObject();
        try {
            object.put("gid", bookId);
            object.put("cid", chapterId);
            object.put("autobuy", autoBuy);
            object.put("source", source);
            object.put("fromaction", "novel");
            object.put("isajax", 1);
            object.put("type", type3);
            object.put("chapter_info", chapterInfo);
            object.put("format", "json");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = object.toString();
        list.add(new NameValuePair<String>("data", json));
        return list;
    }

    /**
     * The argument order differs from the field order: chapterInfo comes before autoBuy here.
     */
    public BuyTask(long bookId, String chapterId, String from, String type3, int chapterInfo, int autoBuy) {
        super("buy", NovelAdConfig.BUY);
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.source = from;
        this.type3 = type3;
        this.chapterInfo = chapterInfo;
        this.autoBuy = autoBuy;
    }


    @Override
    public TaskParser<BuyOrder> createParser() {
        return this;
    }
}
