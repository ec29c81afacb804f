package app.novel.task;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.purchase.MultiDownloadBuyInfo;
import novel.util.BaseTask;
import novel.util.NameValuePair;
import novel.util.NovelAdConfig;
import novel.util.TaskParser;
import novel.util.TaskRequest;
import novel.util.TaskResponse;
import text.StringUtils;

/**
 * The download list's request to the "buy" endpoint for several chapters at once (their ids joined
 * with '|'): with a chapter count of 0 it only asks their price, otherwise it buys that many. The
 * reply's novel.buy.data is parsed into a MultiDownloadBuyInfo, with the key names BuyInfoTask
 * reads.
 */
public class ChapterBuyTask extends BaseTask<MultiDownloadBuyInfo> implements TaskParser {
    public long bookId;
    public String chapterIds;
    public String source;
    public int autoBuy;
    public int chapterCount;

    public ChapterBuyTask(long bookId, String chapterIds, String from, int autoBuy, int chapterCount) {
        super("buy", NovelAdConfig.BUY);
        this.bookId = bookId;
        this.chapterIds = chapterIds;
        this.source = from;
        this.autoBuy = autoBuy;
        this.chapterCount = chapterCount;
        // Appends tojsondata=1 to the url set by the base constructor, as BuyInfoTask does.
        this.url = StringUtils.appendUrl(new StringBuilder(), url, "&tojsondata=1");
    }

    @Override
    public Object parse(TaskRequest taskRequest, TaskResponse taskResponse) {
        if (taskRequest == null || taskRequest.data == null) {
            return null;
        }
        JSONObject novel = taskRequest.data.optJSONObject("novel");
        JSONObject buy = novel != null ? novel.optJSONObject("buy") : null;
        JSONObject data = buy != null ? buy.optJSONObject("data") : null;
        if (data == null) {
            return null;
        }
        MultiDownloadBuyInfo info = new MultiDownloadBuyInfo();
        String detail = data.optString("chapter_detail");
        // chapter_detail holds the chosen chapters' price and status as a JSON string.
        info.chapterDetail = detail.isEmpty() ? null : new MultiDownloadBuyInfo.ChapterBuyDetail(detail);
        info.maxPayChapterCount = data.optInt("max_pay_chapter_count");
        info.remainChapterCount = data.optInt("remain_chapter_count");
        info.beanBalance = data.optInt("bean_balance");
        info.chargeBeans = data.optInt("charge_beans");
        info.needPayText = data.optString("need_pay_text");
        info.cashBackText = data.optString("cashback_icon_doc");
        return info;
    }

    @Override
    public List<NameValuePair<?>> getParams() {
        List<NameValuePair<?>> list = new ArrayList<>(1);
        JSONObject object = new JSONObject();
        try {
            object.put("gid", bookId);
            object.put("cid", chapterIds);
            object.put("autobuy", autoBuy);
            object.put("source", source);
            object.put("fromaction", "novel");
            object.put("format", "android_json");
            object.put("chapter_info", chapterCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        list.add(new NameValuePair<>("data", object.toString()));
        return list;
    }

    @Override
    public TaskParser<MultiDownloadBuyInfo> createParser() {
        return this;
    }
}
