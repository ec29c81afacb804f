/*
 * Fetches the cloud bookshelf and converts the reply into BookShelfData. getParams posts a data
 * JSON with the preset flag, the last server sync time kept in the NOVEL_SP_BOOK_SHELF preferences
 * and an optional fromaction. parse reads two places: the novel.shelfget node of the request's
 * JSON (pay pop-up settings, sync time, total count, preset books, deleted gids) and the per-book
 * entries in response.items. The synctime stored by parse is what the next getParams sends as
 * lastsynctime unless skipSyncTime is set, so a successful parse moves the sync point forward.
 */
package app.novel.task;

import android.text.TextUtils;
import android.util.LongSparseArray;

import java.util.ArrayList;
import java.util.List;

import app.novel.BookShelfData;
import app.novel.OnlineBookInfo;
import app.novel.tasks.Logger;

import app.novel.reader.NovelPrefs;
import account.NovelUtils;
import novel.util.BaseTask;
import novel.util.NameValuePair;
import novel.util.NovelAdConfig;
import novel.util.TaskParser;
import novel.util.TaskRequest;
import novel.util.TaskResponse;
import prefs.PrefsHelper;
import app.novel.home.BookShelfManager;
import text.StringUtils;
import app.novel.shelf.model.EconomicData;

import org.json.JSONArray;
import org.json.JSONObject;

public class NovelShelfGetTask extends BaseTask<BookShelfData> implements TaskParser {

    /**
     * When true, getParams sends need_preset as 1; otherwise it sends 0.
     */
    public boolean needPreset = false;
    /**
     * When true, getParams sends an empty lastsynctime instead of the stored one.
     */
    public final boolean skipSyncTime;
    /**
     * Sent as fromaction only when non-empty.
     */
    public String fromAction = "";

    public NovelShelfGetTask(boolean needPreset, String fromAction, boolean skipSyncTime) {
        super("shelfget", NovelAdConfig.SHELF_GET);
        this.needPreset = needPreset;
        this.skipSyncTime = skipSyncTime;
        this.fromAction = fromAction;
    }

    @Override
    public TaskParser<BookShelfData> createParser() {
        return this;
    }

    @Override
    public Object parse(TaskRequest request, TaskResponse response) {
        // Both are needed: the shelfget node comes from the request's data and the books come from
        // the response's items.
        if (request == null || response == null) {
            return null;
        }
        BookShelfData result = new BookShelfData();
        List<OnlineBookInfo> presetList = new ArrayList<OnlineBookInfo>();
        JSONObject root = request.data;
        if (root != null) {
            JSONObject jsonObject = root.optJSONObject("novel");
            if (jsonObject != null) {
                JSONObject getNode = jsonObject.optJSONObject("shelfget");
                if (getNode != null) {

                    final EconomicData createEconomicDataObj = new EconomicData();
                    // A missing isVip reads as -1, so vip is true only for an explicit 1.
                    final int isVip = getNode.optInt("isVip", -1);
                    createEconomicDataObj.vip = isVip == 1;
                    final JSONObject payPopUpConf = getNode.optJSONObject("payPopUpConf");

                    if (payPopUpConf != null) {
                        final String isCleanY = payPopUpConf.optString("isCleanY", "");
                        // An empty value or "0" turns clean off and "1" turns it on; any other
                        // text leaves clean as the EconomicData constructor set it.
                        if (TextUtils.isEmpty(isCleanY) || "0".equalsIgnoreCase(isCleanY)) {
                            createEconomicDataObj.clean = false;
                        } else if ("1".equalsIgnoreCase(isCleanY)) {
                            createEconomicDataObj.clean = true;
                        }

                        final String x = payPopUpConf.optString("x", "");
                        final String y = payPopUpConf.optString("y", "");
                        // x and y are parsed and written to preferences whenever payPopUpConf is
                        // present, even if payPopUp is absent and this EconomicData object is then
                        // discarded.
                        final int xParsed = NovelUtils.parseIntOrDefault(x);
                        final int yParsed = NovelUtils.parseIntOrDefault(y);
                        PrefsHelper prefsHelper = PrefsHelper.get("NOVEL_SP_BOOK_SHELF");
                        if (prefsHelper != null) {
                            prefsHelper.putInt(novel.stats.NovelUtils.economicXKey(), xParsed);
                            prefsHelper.putInt(novel.stats.NovelUtils.economicYKey(), yParsed);
                        }

                        // A clean flag resets the stored shelf dialog counter to 0.
                        if(createEconomicDataObj.clean && prefsHelper!=null){
                            prefsHelper.putInt(novel.stats.NovelUtils.shelfDialogTimesKey(), 0);
                        }

                    }

                    final JSONObject payPopUp = getNode.optJSONObject("payPopUp");

                    // Only a payPopUp object makes result.recommend non-null; the vip and clean
                    // values computed above reach the caller only through this branch.
                    if (payPopUp != null) {

                        createEconomicDataObj.btnText = payPopUp.optString("btnText", "");
                        createEconomicDataObj.content = payPopUp.optString("content", "");
                        createEconomicDataObj.title = payPopUp.optString("title", "");
                        createEconomicDataObj.count = payPopUp.optInt("count", 0);
                        // vipCmd keeps its prior value unless the reply carries a non-empty one.
                        final String vipCmd = payPopUp.optString("vipCmd");
                        if (!TextUtils.isEmpty(vipCmd)) {
                            createEconomicDataObj.vipCmd = vipCmd;
                        }

                        JSONArray books = payPopUp.optJSONArray("books");
                        if (books != null) {
                            // Only the first three books are read, and their cover URLs go to
                            // cover1, cover2 and cover3 by position; the loop breaks at index 3. A
                            // non-object entry throws ClassCastException inside the try, which is
                            // logged, and that cover stays unset.
                            for (int i = 0; i < books.length(); i++) {
                                try {
                                    if (i <= 2) {
                                        final Object entry = books.get(i);
                                        if (entry != null) {
                                            final JSONObject book = (JSONObject) entry;
                                            if (book != null) {
                                                if (i == 0) {
                                                    createEconomicDataObj.cover1 = book.optString("cover_url");
                                                } else if (i == 1) {
                                                    createEconomicDataObj.cover2 = book.optString("cover_url");
                                                } else if (i == 2) {
                                                    createEconomicDataObj.cover3 = book.optString("cover_url");
                                                } else {
                                                    continue;
                                                }

                                                book.optString("gid");

                                            }
                                        }
                                    } else {
                                        break;
                                    }
                                } catch (Exception e) {
                                    Logger.logException(e);
                                }
                            }
                        }

                        result.recommend = createEconomicDataObj;
                    } else {
                        result.recommend = null;
                    }

                    // The server timestamp is stored as text under the shelf server time key,
                    // which getParams reads back as lastsynctime.
                    String synctime = getNode.optString("synctime");
                    if (!TextUtils.isEmpty(synctime)) {
                        // save the server timestamp
                        PrefsHelper prefsHelper = PrefsHelper.get("NOVEL_SP_BOOK_SHELF");
                        prefsHelper.putString(novel.stats.NovelUtils.shelfServerTimeStampKey(), synctime);
                    }
                    // cursor takes totalCount as a string, which is empty when the key is missing.
                    result.cursor = getNode.optString("totalCount");

                    JSONArray presetArray = getNode.optJSONArray("preset");
                    if (presetArray != null) {
                        // parseBookInfoWithCache fills these two gid-keyed maps while parsing, and
                        // both are saved once after the loop. An entry that fails to parse is
                        // logged and skipped, so historyBooks can be shorter than preset.
                        LongSparseArray<String> bookTypes = new LongSparseArray<String>();
                        LongSparseArray<Long> tempFreeDeadlines = new LongSparseArray<Long>();
                        int len = presetArray.length();
                        for (int i = 0; i < len; i++) {
                            try {
                                presetList.add(novel.ui.NovelUtils.parseBookInfoWithCache((JSONObject) presetArray.get(i), tempFreeDeadlines, bookTypes));
                            } catch (Exception e) {
                                Logger.logException(e);
                            }
                        }
                        BookShelfManager.getInstance().saveTempFreeTimes(tempFreeDeadlines);
                        NovelPrefs.saveBookTypes(bookTypes);

                        result.historyBooks = presetList;
                    }

                    // Each delete_gids entry must be a string; it is parsed as a long and turned
                    // back into text, so "0123" becomes "123". A non-string entry throws
                    // ClassCastException, which is logged, and the entry is dropped.
                    JSONArray tagsArray = getNode.optJSONArray("delete_gids");
                    if (tagsArray != null) {
                        List<String> tags = new ArrayList<String>();
                        int len = tagsArray.length();
                        for (int i = 0; i < len; i++) {
                            try {
                                tags.add(String.valueOf(account.NovelUtils.parseLongOrDefault((String) tagsArray.get(i))));
                            } catch (Exception e) {
                                Logger.logException(e);
                            }
                        }
                        result.tags = tags;
                    }
                }
            }
        }
        // Without response.items the method returns null, and everything parsed from shelfget
        // above is discarded, although its preference writes have already happened.
        if (response.items != null) {
            List<OnlineBookInfo> list = new ArrayList<OnlineBookInfo>();
            OnlineBookInfo bInfo = null;
            LongSparseArray<String> bookTypes = new LongSparseArray<String>();
            LongSparseArray<Long> tempFreeDeadlines = new LongSparseArray<Long>();
            // The device cuid is read once and passed into every OnlineBookInfo built below.
            String cuid = NovelUtils.getCuid();
            for (JSONObject item : response.items) {
                // A null item resets bInfo, so nothing is added for it.
                if (item == null) {
                    bInfo = null;
                } else {
                    try {
                        long gid = account.NovelUtils.parseLongOrDefault(item.optString("gid"));
                        String author = item.optString("author");
                        String book_new_chapter_name = item.optString("book_new_chapter_name");
                        long book_update_time = NovelUtils.parseLongOrDefault(item.optString("book_update_time"));
                        String bookname = item.optString("bookname");
                        String book_status = item.optString("status");
                        String chapter_count = item.optString("chapter_count");
                        String last_chapter_index = item.optString("last_chapter_index");
                        // some response data error
                        int content_type = 1;
                        try {
                            content_type = NovelUtils.parseIntOrDefault(item.optString("content_type"));
                        } catch (Exception e2){}

                        String cover_url = item.optString("cover_url");
                        String last_read_chapter_id = item.optString("last_read_chapter_id");
                        String last_read_chapter_name = item.optString("last_read_chapter_name");
                        long last_read_time = NovelUtils.parseLongOrDefault(item.optString("last_read_time"));
                        // The progress stays -1 only if parsing throws; should_show_new follows
                        // the same pattern with 0.
                        float follow_chapter_progress = -1;
                        try {
                            follow_chapter_progress = NovelUtils.parseFloatOrDefault(item.optString("chapter_progress"));
                        } catch (Exception e2){}
                        int should_show_new = 0;
                        try {
                            should_show_new = NovelUtils.parseIntOrDefault(item.optString("should_show_new"));
                        } catch (Exception e2){}

                        String operateStatus = item.optString("operate_status");
                        long operateTime = item.optLong("operate_time");
                        long tempFreeDeadline = item.optLong("temp_free_deadline");
                        // The deadline arrives in seconds and is kept in milliseconds, so 1500
                        // becomes 1500000; 0 or a missing key becomes -1.
                        if (tempFreeDeadline != 0) {
                            tempFreeDeadline *= 1000L;
                        } else {
                            tempFreeDeadline = -1L;
                        }
                        long last_read_chapter_index = item.optLong("last_read_chapter_index");
                        String web_params = item.optString("web_params", "");
                        String last_read_chapter_progress = BookShelfSync.buildRpsKey(last_read_chapter_index);
                        // Both maps are keyed by gid, so a later item with the same gid replaces
                        // the earlier entry.
                        tempFreeDeadlines.put(gid, tempFreeDeadline);
                        String hijackType = item.optString("book_type");
                        bookTypes.put(gid, hijackType);
                        // public_status defaults to 1 when missing and goes into the book status
                        // JSON as text, together with status, chapter count and last chapter
                        // index.
                        int publicStatus = item.optInt("public_status", 1);

                        // last_read_time and operate_time are multiplied by 1000, treating the
                        // server values as seconds.
                        bInfo = new OnlineBookInfo(gid, author, book_new_chapter_name, book_update_time, bookname,
                                content_type, cover_url, last_read_time * 1000L, should_show_new, cuid,
                                operateStatus, operateTime * 1000L, last_read_chapter_id, follow_chapter_progress, last_read_chapter_progress, novel.adauth.NovelAdUtils.buildBookStatusJson(String.valueOf(publicStatus), book_status, chapter_count, last_chapter_index));
                        // With web_params, currentChapter becomes that JSON plus
                        // hijack_current_chapter_title and, when known, hijack_chapter_id;
                        // web_params that is not valid JSON falls back to the plain chapter name.
                        // Without web_params, a hijack book gets no currentChapter and any other
                        // type gets the name.
                        if (!TextUtils.isEmpty(web_params)) {
                            try {
                                JSONObject chapterJson = new JSONObject(web_params);
                                chapterJson.put("hijack_current_chapter_title", last_read_chapter_name);
                                if (!TextUtils.isEmpty(last_read_chapter_id)) {
                                    chapterJson.put("hijack_chapter_id", last_read_chapter_id);
                                }
                                bInfo.currentChapter = chapterJson.toString();
                            } catch (Exception e) {
                                bInfo.currentChapter = last_read_chapter_name;
                            }
                        } else if (!"hijack".equals(hijackType)) {
                            bInfo.currentChapter = last_read_chapter_name;
                        }
                        // Hijack books also keep the last read chapter id in lastCid.
                        if ("hijack".equals(hijackType) && !TextUtils.isEmpty(last_read_chapter_id)) {
                            bInfo.lastCid = last_read_chapter_id;
                        }
                    } catch (Exception e) {
                        bInfo = null;
                        Logger.logError("NovelCloudSyncTask", StringUtils.newBuilder("parse get data error").append(e.getMessage()).toString());
                    }
                }
                if (bInfo != null) {
                    // Each kept book records the request's timestamp as its response time.
                    bInfo.responseTime = request.timestamp;
                    list.add(bInfo);
                }
            }
            // These maps hold only the response items' values; the preset branch above saved its
            // own maps through the same two calls.
            BookShelfManager.getInstance().saveTempFreeTimes(tempFreeDeadlines);
            NovelPrefs.saveBookTypes(bookTypes);
            result.books = list;
            return result;
        }
        return null;
    }

    @Override
    public List<NameValuePair<?>> getParams() {
        // content stays empty if building or serializing the JSON fails, and the empty data value
        // is still posted.
        String content = "";
        List<NameValuePair<?>> paramList = new ArrayList<NameValuePair<?>>(1);
        JSONObject json = new JSONObject();
        try {
            // need_preset is sent as the integer 0 or 1.
            int need_preset = 0;
            if (needPreset) {
                need_preset = 1;
            }
            json.put("need_preset", need_preset);

            String lastCloudTime = "";
            // With skipSyncTime the request carries an empty lastsynctime; otherwise it carries
            // the value stored by an earlier parse, or an empty string if there is none.
            if (!skipSyncTime) {
                PrefsHelper prefsHelper = PrefsHelper.get("NOVEL_SP_BOOK_SHELF");
                lastCloudTime = prefsHelper.getString(novel.stats.NovelUtils.shelfServerTimeStampKey(), "");
            }
            json.put("lastsynctime", lastCloudTime);
            if (!TextUtils.isEmpty(fromAction)) {
                json.put("fromaction", fromAction);
            }

            novel.ui.NovelUtils.isFeatureDisabled();

            try {
                content = json.toString();
            } catch (OutOfMemoryError e) {
                System.gc();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        paramList.add(new NameValuePair<String>("data", content));
        return paramList;
    }

}
