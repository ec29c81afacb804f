/*
 * Asks the "buy" endpoint only for discount data on a chapter purchase, without buying, and maps
 * the reply into a BuyInfo. The body matches BuyInfoTask's except for "only_need_discount":1 and
 * an integer chapter_info taken from the constructor's type argument. parse walks novel.buy.data
 * in the request's data. It returns null when a level is missing or when building the BuyInfo
 * throws.
 */
package app.novel.task;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.purchase.BuyInfo;
import novel.util.BaseTask;
import novel.util.NameValuePair;
import novel.util.NovelAdConfig;
import novel.util.TaskParser;
import novel.util.TaskRequest;
import novel.util.TaskResponse;
import text.StringUtils;

public class BuyDiscountTask extends BaseTask<BuyInfo> implements TaskParser {
    public long bookId;
    public String chapterId;
    public String source;
    public int autoBuy;
    public int chapterInfo;

    @Override
    public Object parse(TaskRequest taskRequest, TaskResponse taskResponse) {
        if (taskRequest != null && taskRequest.data != null) {
            JSONObject jsonObject = taskRequest.data.optJSONObject("novel");
            if (jsonObject != null) {
                JSONObject object = jsonObject.optJSONObject("buy");
                if (object != null) {
                    JSONObject data = object.optJSONObject("data");
                    if (data != null) {
                        // Any exception from the parse helpers is printed and turns into a null
                        // result, not a partly filled BuyInfo.
                        try {
                            BuyInfo buyInfo = new BuyInfo();
                            // optInt returns 0 for a missing or non-numeric key, so every absent
                            // count below reads as zero.
                            buyInfo.chargeBeans = data.optInt("chapter_info");
                            buyInfo.discount = BuyInfo.parseDiscount(data.optString("discount"));
                            buyInfo.tagInfo = BuyInfo.parseTagInfo(data.optString("tag_info"));

                            buyInfo.needPayText = data.optString("save_money_text");
                            buyInfo.cashBackText = data.optString("buy_btn_text");

                            buyInfo.price = data.optInt("bean_count");
                            buyInfo.remainChapterCount = data.optInt("need_pay_charge_beans");
                            buyInfo.maxPayChapterCount = data.optInt("affordable");
                            buyInfo.beanBalance = data.optInt("short_of_beans");
                            return buyInfo;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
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
            object.put("cid", chapterId);
            object.put("autobuy", autoBuy);
            object.put("source", source);
            object.put("fromaction", "novel");
            object.put("format", "android_json");
            // This flag is what separates this body from BuyInfoTask's on the same endpoint.
            object.put("only_need_discount", 1);
            object.put("chapter_info", chapterInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = object.toString();
        list.add(new NameValuePair<>("data", json));
        return list;
    }

    public BuyDiscountTask(long bookId, String chapterId, String from, int autoBuy, int type) {
        super("buy", NovelAdConfig.BUY);
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.source = from;
        this.autoBuy = autoBuy;
        this.chapterInfo = type;
        // This must run after super has set url. The suffix "&tojsondata=1" is appended to
        // whatever URL the base class chose for NovelAdConfig.BUY.
        this.url = StringUtils.appendUrl(new StringBuilder(), url, "&tojsondata=1");
    }



    @Override
    public TaskParser<BuyInfo> createParser() {
        return this;
    }
}
