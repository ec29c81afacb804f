/*
 * Places an order for a chapter through the "buy" endpoint and turns the reply into a BuyOrder.
 * The caller sets the book, chapter, source, type, chapter info, auto-buy flag and, optionally,
 * membership goods. getParams serializes them into one JSON body under "data", and parse hands the
 * request's data to BuyOrder.fromJson.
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

public class BuyChapterTask extends BaseTask<BuyOrder> implements TaskParser {
    public long bookId;
    public String chapterId;
    public String chapterInfo;
    public String source;
    public String type2;
    public int autoBuy;
    public int membershipGoods;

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

        // The body is rebuilt from the public fields on every call, so fields changed after
        // construction go out in the next request.
        JSONObject object = new JSONObject();
        try {
            object.put("gid", bookId);
            object.put("cid", chapterId);
            object.put("source", source);
            object.put("isajax", 1);
            object.put("type", type2);
            object.put("chapter_info", chapterInfo);
            object.put("autobuy", autoBuy);
            object.put("format", "json");
            object.put("membership_goods", membershipGoods);
        } catch (JSONException e) {
            // A put that fails is only printed, and the keys already added are still sent.
            e.printStackTrace();
        }
        String json = object.toString();
        list.add(new NameValuePair<String>("data", json));
        return list;
    }

    public BuyChapterTask(long bookId, String chapterId, String source, String type2, String chapterInfo,int autoBuy ,int membershipGoods) {
        super("buy", NovelAdConfig.BUY);
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.source = source;

        this.type2 = type2;
        this.chapterInfo = chapterInfo;
        this.autoBuy = autoBuy;
        this.membershipGoods = membershipGoods;
    }

    /**
     * Leaves membershipGoods at 0, so the body still carries "membership_goods":0.
     */
    public BuyChapterTask(long bookId, String chapterId, String source, String type2, String chapterInfo,int autoBuy) {
        super("buy", NovelAdConfig.BUY);
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.source = source;
        this.type2 = type2;
        this.chapterInfo = chapterInfo;
        this.autoBuy = autoBuy;
    }



    @Override
    public TaskParser<BuyOrder> createParser() {
        return this;
    }
}
