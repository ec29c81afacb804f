/*
 * Builds the request for one chapter's bullet-screen and comment data and parses its reply. The
 * constructor turns the group id, chapter id, two preference flags and the page ranges into a JSON
 * string kept in body. getParams sends that string as the only "data" parameter. createParser
 * returns the task itself, so parse reads the same ids and page list that were given at
 * construction. parse reads only the first response item, fills the bullet-screen and
 * chapter-comment parts of a CommentListResult, and stores it in the shared static
 * GidParser.resultCache under the chapter id.
 */
package app.novel.request;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.novel.tasks.Logger;
import bulletscreen.BulletInputBtnData;
import bulletscreen.BulletItem;
import bulletscreen.BulletScreenInfo;
import bulletscreen.InitData;
import bulletscreen.OperateData;
import bulletscreen.UserData;
import chaptercomment.ChapterCommentInfo;
import commentcache.GidParser;
import commentmodel.CommentListResult;
import commentmodel.PageInfo;
import novel.util.BaseTask;
import novel.util.NameValuePair;
import novel.util.NovelAdConfig;
import novel.util.TaskParser;
import novel.util.TaskRequest;
import novel.util.TaskResponse;
import prefs.PrefsHelper;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommentListRequest extends BaseTask<CommentListResult> implements TaskParser {
    
    public String groupId;

    public String chapterId;

    public List<PageInfo> pageInfos;
    
    public String body;

    public CommentListRequest(String groupId, String chapterId, List<PageInfo> pageInfos) {
        super("variouscommentslist", NovelAdConfig.CODE_1306);

        this.groupId = groupId;

        this.chapterId = chapterId;

        this.pageInfos = pageInfos;

        // jsonString starts as null. If any JSON step throws, the error is only logged, body stays
        // null, and getParams then sends a null "data" value.
        String jsonString = null;
        try {
            JSONObject json = new JSONObject();
            json.put("gid", groupId);
            json.put("cid", chapterId);

            JSONObject needType = new JSONObject();

            // The bulletscreen entry is requested only when "KEY_DANMU_ONLINE" is true in the
            // "NOVEL_SP_HUDONG" preferences. A missing preferences object or a missing key counts
            // as false.
            SharedPreferences danmuPrefs = PrefsHelper.getPrefs("NOVEL_SP_HUDONG").preferences;
            if (danmuPrefs != null && danmuPrefs.getBoolean("KEY_DANMU_ONLINE", false)) {
                JSONObject bulletscreenJs = new JSONObject();
                bulletscreenJs.put("need", "1");

                needType.put("bulletscreen", bulletscreenJs);
            }

            // The chapter comment flag is read from the same preferences file. With both flags
            // off, needType is still sent, as an empty object.
            SharedPreferences commentPrefs = PrefsHelper.getPrefs("NOVEL_SP_HUDONG").preferences;
            if (commentPrefs != null && commentPrefs.getBoolean("KEY_COMMENT_ONLINE", false)) {
                JSONObject chaptercommentJs = new JSONObject();
                chaptercommentJs.put("need", "1");

                needType.put("chaptercomment", chaptercommentJs);
            }

            json.put("needType", needType);

            JSONObject posInfo = new JSONObject();

            // buildPageIndexArray returns null for a null or empty list. Android's JSONObject.put
            // removes the key for a null value, so posInfo is then sent as {} with no
            // appPageIndex.
            JSONArray appPageIndex = buildPageIndexArray(pageInfos);
            posInfo.put("appPageIndex", appPageIndex);


            json.put("posInfo", posInfo);

            jsonString = json.toString();
        } catch(Exception e) {
            Logger.error(e.toString());
        }

        this.body = jsonString;
    }

    /**
     * Each page becomes an object with keys "pn", "si" and "ei", and every value is written as a
     * string by concatenating with "". For example, a page with index 2, start 100 and end 350
     * gives {"pn":"2","si":"100","ei":"350"}. Null entries are skipped, so a list of only nulls
     * yields an empty array rather than null.
     */
    public static JSONArray buildPageIndexArray(List<PageInfo> pageInfos) {

        if (pageInfos == null || pageInfos.isEmpty()) {
            return null;
        }

        JSONArray array = new JSONArray();

        for (PageInfo pageInfo : pageInfos) {
            if (pageInfo == null) {
                continue;
            }

            // A failed put drops only that page's object; the loop goes on with the next page.
            try {
                JSONObject object = new JSONObject();

                object.put("pn", pageInfo.pageIndex + "");
                object.put("si", pageInfo.startIndex + "");
                object.put("ei", pageInfo.endIndex + "");

                array.put(object);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return array;
    }

    @Override
    public Object parse(TaskRequest request, TaskResponse response) {

        // A missing request or response, or a response with no items, returns null without
        // building a result or touching the cache.
        if (request == null || response == null) {
            return null;
        }

        List<JSONObject> items = response.items;
        if (items == null || items.size() <= 0) {
            return null;
        }

        // Items after the first are ignored. result.pageInfos refers to the same list that was
        // passed to the constructor.
        JSONObject obj = items.get(0);
        CommentListResult result = new CommentListResult();
        result.pageInfos = pageInfos;

        if (obj != null) {
            JSONObject bulletScreenJs = obj.optJSONObject("bulletScreen");
            if (bulletScreenJs != null) {
                BulletScreenInfo bulletScreenInfo;
                // Bullet-screen data is built only when both ids are non-empty and pages exist,
                // since the user data is looked up per page. Otherwise result.bulletScreenInfo is
                // set to null, even though the reply contained the block.
                if (!TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(chapterId)
                        && pageInfos != null && !pageInfos.isEmpty()) {
                    // texts is created only when the first entry arrives, so it stays null when
                    // "inputBtnData" is missing or empty. Any non-string entry is converted by
                    // optString.
                    BulletInputBtnData inputBtnData = new BulletInputBtnData();
                    JSONArray inputBtnArray = bulletScreenJs.optJSONArray("inputBtnData");
                    if (inputBtnArray != null && inputBtnArray.length() > 0) {
                        for (int i = 0; i < inputBtnArray.length(); i++) {
                            String text = inputBtnArray.optString(i);
                            if (inputBtnData.texts == null) {
                                inputBtnData.texts = new ArrayList<>();
                            }
                            inputBtnData.texts.add(text);
                        }
                    }

                    // Init entries are tagged type 3. Array entries that are not JSON objects are
                    // skipped, and items stays null when none qualify.
                    InitData initData = new InitData();
                    JSONArray initArray = bulletScreenJs.optJSONArray("initData");
                    if (initArray != null && initArray.length() > 0) {
                        for (int i = 0; i < initArray.length(); i++) {
                            JSONObject itemJs = initArray.optJSONObject(i);
                            if (itemJs != null) {
                                BulletItem item = new BulletItem();
                                item.type = 3;
                                item.text = itemJs.optString("text");
                                item.speed = itemJs.optInt("speed");
                                if (initData.items == null) {
                                    initData.items = new ArrayList<>();
                                }
                                initData.items.add(item);
                            }
                        }
                    }

                    // Every operate entry overwrites strategy, so the last valid entry's value
                    // wins. Each entry's item is tagged type 4.
                    OperateData operateData = new OperateData();
                    JSONArray operateArray = bulletScreenJs.optJSONArray("operateData");
                    if (operateArray != null && operateArray.length() > 0) {
                        for (int i = 0; i < operateArray.length(); i++) {
                            JSONObject itemJs = operateArray.optJSONObject(i);
                            if (itemJs != null) {
                                operateData.strategy = itemJs.optInt("strategy");
                                BulletItem item = new BulletItem();
                                item.type = 4;
                                item.text = itemJs.optString("text");
                                item.speed = itemJs.optInt("speed");
                                if (operateData.items == null) {
                                    operateData.items = new ArrayList<>();
                                }
                                operateData.items.add(item);
                            }
                        }
                    }

                    // userData in the reply is an object keyed by each page's getPageKey(). Only
                    // pages with a non-empty key that appears there contribute items. Within a
                    // page, dataList entries with empty or missing text are skipped.
                    UserData userData = new UserData();
                    JSONObject userDataJs = bulletScreenJs.optJSONObject("userData");
                    if (userDataJs != null) {
                        for (PageInfo pageInfo : pageInfos) {
                            if (pageInfo != null && !TextUtils.isEmpty(pageInfo.getPageKey())) {
                                JSONObject pageJs = userDataJs.optJSONObject(pageInfo.getPageKey());
                                if (pageJs != null) {
                                    JSONArray dataList = pageJs.optJSONArray("dataList");
                                    if (dataList != null && dataList.length() > 0) {
                                        for (int i = 0; i < dataList.length(); i++) {
                                            JSONObject itemJs = dataList.optJSONObject(i);
                                            if (itemJs != null && !TextUtils.isEmpty(itemJs.optString("text"))) {
                                                BulletItem item = new BulletItem();
                                                item.text = itemJs.optString("text");
                                                item.speed = itemJs.optInt("speed");
                                                BulletItem shownItem = item.setShowType(itemJs.optString("showType"));
                                                // self is true only when the "self" field is exactly
                                                // the string "1".
                                                item.self = "1".equals(itemJs.optString("self"));
                                                // The object returned by setShowType is the one that
                                                // gets the tid, rid, time and uid setters and is
                                                // added for this page.
                                                userData.addItem(pageInfo,
                                                        shownItem.setTid(itemJs.optString("tId"))
                                                                .setRid(itemJs.optString("rId"))
                                                                .setTime(itemJs.optString("time"))
                                                                .setUid(itemJs.optString("uid")), false);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    bulletScreenInfo = new BulletScreenInfo();
                    bulletScreenInfo.inputBtnData = inputBtnData;
                    bulletScreenInfo.initData = initData;
                    bulletScreenInfo.operateData = operateData;
                    bulletScreenInfo.userData = userData;
                } else {
                    bulletScreenInfo = null;
                }
                result.bulletScreenInfo = bulletScreenInfo;
            }

            JSONObject chapterCommentJs = obj.optJSONObject("chapterComment");
            if (chapterCommentJs != null) {
                ChapterCommentInfo chapterCommentInfo;
                // The chapter comment needs only the two ids, not page data. Missing fields
                // default to 0 for the count and "" for text and list_url.
                if (!TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(chapterId)) {
                    chapterCommentInfo = new ChapterCommentInfo();
                    chapterCommentInfo.commentCount = chapterCommentJs.optInt("comment_count");
                    chapterCommentInfo.text = chapterCommentJs.optString("text");
                    chapterCommentInfo.listUrl = chapterCommentJs.optString("list_url");
                } else {
                    chapterCommentInfo = null;
                }
                result.chapterCommentInfo = chapterCommentInfo;
            }
        }

        // 按章节缓存解析结果
        if (GidParser.resultCache == null) {
            // The map is static and created on first use. Each successful parse overwrites the
            // entry for this chapterId, so the latest reply for a chapter replaces earlier ones,
            // and a null chapterId is accepted as a HashMap key.
            GidParser.resultCache = new HashMap<>();
        }
        GidParser.resultCache.put(chapterId, result);

        return result;
    }

    @Override
    public List<NameValuePair<?>> getParams() {
        // The whole request travels as the JSON string built in the constructor.
        List<NameValuePair<?>> params = new ArrayList<>(1);
        params.add(new NameValuePair<String>("data", this.body));
        return params;
    }

    @Override
    public TaskParser<CommentListResult> createParser() {
        // Returning this is what lets parse use the groupId, chapterId and pageInfos set at
        // construction.
        return this;
    }
}
