/*
 * Fetches what a multi-chapter (download) purchase would cost and builds a DownloadBuyInfo from
 * the "buy" endpoint's reply. The constructor stores the book, chapter, source and auto-buy flag
 * and adds "&tojsondata=1" to the URL. getParams sends them as one JSON body, and parse reads
 * novel.buy.data from the request's data. The chapter list comes from a nested JSON text in
 * "chapter_detail", and the optional membership banner becomes a BannerStatus.
 */
package app.novel.task;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.novel.BannerStatus;
import app.purchase.DownloadBuyInfo;
import novel.util.BaseTask;
import novel.util.NameValuePair;
import novel.util.NovelAdConfig;
import novel.util.TaskParser;
import novel.util.TaskRequest;
import novel.util.TaskResponse;
import text.StringUtils;

public class BuyInfoTask extends BaseTask<DownloadBuyInfo> implements TaskParser {
    public long bookId;
    public String chapterId;
    public String source;
    public int autoBuy;

    @Override
    public Object parse(TaskRequest taskRequest, TaskResponse taskResponse) {
        if (taskRequest != null && taskRequest.data != null) {
            JSONObject jsonObject = taskRequest.data.optJSONObject("novel");
            if (jsonObject != null) {
                JSONObject object = jsonObject.optJSONObject("buy");
                if (object != null) {
                    JSONObject data = object.optJSONObject("data");
                    if (data != null) {
                        try {
                            DownloadBuyInfo buyInfo = new DownloadBuyInfo();
                            ArrayList<DownloadBuyInfo.ChapterBuyInfo> chapterList = null;
                            // chapter_detail is read as text, either a string holding JSON or an
                            // object turned back into text, and is parsed again to reach its
                            // "detail" array.
                            String chapterInfo = data.optString("chapter_detail");
                            if (!TextUtils.isEmpty(chapterInfo)) {
                                try {
                                    JSONObject chapterJson = new JSONObject(chapterInfo);
                                    JSONArray array = chapterJson.optJSONArray("detail");
                                    // A missing or empty "detail" array leaves chapters null
                                    // rather than an empty list.
                                    if (array != null && array.length() > 0) {
                                        chapterList = new ArrayList<>();
                                        int size = array.length();
                                        for (int i = 0; i < size; i++) {
                                            // Elements that are not objects are skipped. Each
                                            // object is handed to ChapterBuyInfo as its JSON text.
                                            JSONObject obj = array.optJSONObject(i);
                                            if (obj != null) {
                                                chapterList.add(new DownloadBuyInfo.ChapterBuyInfo(obj.toString()));
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // Unlike BeanProductTask, a parse error throws away any
                                    // chapters already read, so the result has either the whole
                                    // list or none.
                                    chapterList = null;
                                }
                            }
                            buyInfo.chapters = chapterList;
                            // The remaining scalars default to 0 or "" when absent.
                            buyInfo.remainChapterCount = data.optInt("remain_chapter_count");
                            data.optInt("max_pay_chapter_count");
                            buyInfo.chargeBeans = data.optInt("charge_beans");
                            data.optInt("bean_balance");
                            buyInfo.needPayText = data.optString("need_pay_text");
                            buyInfo.cashBackText = data.optString("cashback_icon_doc");

                            JSONObject payDetailJson = data.optJSONObject("membershipplusbanner");
                            // Without a "membershipplusbanner" object, payDetail stays null.
                            buyInfo.payDetail = payDetailJson != null ? new BannerStatus(payDetailJson) : null;
                            return buyInfo;
                        } catch (Exception e) {
                            // Any exception from the nested constructors makes the whole result
                            // null.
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
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = object.toString();
        list.add(new NameValuePair<>("data", json));
        return list;
    }

    public BuyInfoTask(long bookId, String chapterId, String from, int autoBuy) {
        super("buy", NovelAdConfig.BUY);
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.source = from;
        this.autoBuy = autoBuy;
        // This runs after super, so it extends the URL the base class set for NovelAdConfig.BUY.
        this.url = StringUtils.appendUrl(new StringBuilder(), url, "&tojsondata=1");
    }



    @Override
    public TaskParser<DownloadBuyInfo> createParser() {
        return this;
    }
}
