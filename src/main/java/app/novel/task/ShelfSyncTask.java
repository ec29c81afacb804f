/*
 * Synchronizes the whole local shelf with the shelf-sync endpoint in one request. The constructor
 * snapshots every shelf book into ShelfSyncItem rows, and getParams serializes them into one JSON
 * "data" parameter with times in seconds. parse turns the reply into BookShelfData, combining
 * optional preset books from the request data with server books converted back to OnlineBookInfo
 * with millisecond times. A successful empty reply instead queues deletion of the local online
 * books and yields null.
 */
package app.novel.task;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.novel.BookShelfData;
import app.novel.OnlineBookInfo;
import app.novel.browser2.NovelAppHelper;
import app.novel.home.BookShelfManager;
import app.novel.reader.NovelPrefs;
import account.NovelUtils;
import app.novel.store.BookDataStore;
import app.novel.store.DeleteOnlineBooksOp;
import app.novel.tasks.Logger;
import novel.util.BaseTask;
import novel.util.NameValuePair;
import novel.util.NovelAdConfig;
import novel.util.TaskParser;
import novel.util.TaskRequest;
import novel.util.TaskResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShelfSyncTask extends BaseTask<BookShelfData> implements TaskParser<BookShelfData> {
    public final List<ShelfSyncItem> shelfItems;
    public boolean needPreset = false;

    public ShelfSyncTask(boolean needPreset) {
        super("shoubaishelfsync", NovelAdConfig.SHELF_SYNC);
        NovelAppHelper.getContext();
        // The book list is read once here, so changes made after construction are not sent by this
        // task.
        final ArrayList<OnlineBookInfo> books = BookDataStore.getInstance().queryShelfBooks();
        List<ShelfSyncItem> items = new ArrayList<>();
        for (OnlineBookInfo book : books) {
            ShelfSyncItem item;
            // Null rows are skipped. Any non-empty currentChapter is copied to webParams first. If
            // it parses as JSON, its hijack_current_chapter_title (or an empty string) becomes the
            // chapter name; otherwise the raw text does.
            if (book == null) {
                item = null;
            } else {
                item = new ShelfSyncItem();
                item.gid = String.valueOf(book.gid);
                item.lastReadChapterId = book.lastCid;
                String jsParam = book.currentChapter;
                if (!TextUtils.isEmpty(jsParam)) {
                    try {
                        item.webParams = jsParam;
                        JSONObject param = new JSONObject(jsParam);
                        String chapterTitle = param.optString("hijack_current_chapter_title", "");
                        if (!TextUtils.isEmpty(chapterTitle)) {
                            item.lastReadChapterName = chapterTitle;
                        } else {
                            item.lastReadChapterName = "";
                        }
                    } catch (JSONException e) {
                        Logger.logWarn("NovelSchemeCloudSyncTask");
                        item.lastReadChapterName = jsParam;
                    }
                } else {
                    item.lastReadChapterName = jsParam;
                }
                item.shouldShowNew = String.valueOf(book.needNew);
                // Millisecond values are divided down to seconds for the server; for example
                // readTime 125000 becomes 125. A rpsKey without a readable index gives -1.
                item.lastReadTime = book.readTime / 1000;
                item.chapterProgress = book.chapterProgress + "";
                item.operateStatus = book.operateStatus;
                item.operateTime = book.operateTime / 1000;
                item.lastReadChapterIndex = BookShelfSync.parseChapterIndex(book.rpsKey);
            }
            if (item != null) {
                items.add(item);
            }
        }
        this.shelfItems = items;
        this.needPreset = needPreset;
    }

    /**
     * Returns null when either the request or the response is missing.
     */
    @Override
    public BookShelfData parse(TaskRequest taskRequest, TaskResponse taskResponse) {
        if (taskRequest == null || taskResponse == null) {
            return null;
        }
        BookShelfData shelfData = new BookShelfData();
        List<OnlineBookInfo> books;

        {
            // Preset books are read from novel.shoubaishelfsync.preset in the request data, and
            // entries that fail to parse are logged and skipped. historyBooks is set whenever the
            // array exists, even when it is empty.
            List<OnlineBookInfo> preset = new ArrayList<>();
            JSONObject root = taskRequest.data;
            if (root != null) {
                JSONObject novelJson = root.optJSONObject("novel");
                if (novelJson != null) {
                    JSONObject shelfJson = novelJson.optJSONObject("shoubaishelfsync");
                    if (shelfJson != null) {
                        JSONArray presetArrayJson = shelfJson.optJSONArray("preset");
                        if (presetArrayJson != null) {
                            int size = presetArrayJson.length();
                            for (int i = 0; i < size; i++) {
                                try {
                                    JSONObject object = (JSONObject) presetArrayJson.get(i);
                                    preset.add(novel.ui.NovelUtils.parseBookInfo(object));
                                } catch (Exception e) {
                                    Logger.logException(e);
                                }
                            }
                            shelfData.historyBooks = preset;
                        }
                    }
                }
            }
        }
        List<JSONObject> shelfItems = taskResponse.items;
        if (shelfItems != null) {
            // errno 0 with zero items means the server shelf is empty. The store then queues
            // DeleteOnlineBooksOp and the method returns null, which drops the preset list as
            // well. A nonzero errno with an empty list takes the else branch and returns shelfData
            // with no books.
            if (taskRequest.errno == 0 && shelfItems.size() == 0) {
                // 云端没任何书信息，需要删除本地
                NovelAppHelper.getContext();
                List<OnlineBookInfo> allBooks = BookDataStore.getInstance().queryShelfBooks();
                BookDataStore dataStore = BookDataStore.getInstance();
                dataStore.changed = true;
                dataStore.runDbTask(new DeleteOnlineBooksOp(dataStore), null);
                if (allBooks.size() > 0) {
                    Set<Long> bookIds = new HashSet<>();
                    for (OnlineBookInfo book : allBooks) {
                        bookIds.add(book.gid);
                    }
                }
            } else {
                books = new ArrayList<>();
                for (JSONObject novel : shelfItems) {
                    Logger.logDebug("NovelCloudSync", new StringBuilder("NovelCloudSyncTask: parse novel from sync").append(novel.toString()).toString());
                    OnlineBookInfo book = new OnlineBookInfo();
                    // All fields are assigned to the book at the end, so an exception before that
                    // leaves it with default values, yet it is still added with responseTime.
                    try {
                        long bookId = NovelUtils.parseLongOrDefault(novel.optString("gid"));
                        String author = novel.optString("author");
                        String newChapterName = novel.optString("book_new_chapter_name");
                        long updateTime = NovelUtils.parseLongOrDefault(novel.optString("book_update_time"));
                        String bookName = novel.optString("bookname");
                        // content_type, chapter_progress and should_show_new fall back to 1, -1
                        // and 0 when missing or not numeric. Missing keys fail this way too,
                        // because optString returns an empty string that parseInt rejects.
                        int contentType;
                        try {
                            String contentTypeString = novel.optString("content_type");
                            contentType = Integer.parseInt(contentTypeString);
                        } catch (Exception e) {
                            contentType = 1;
                            Logger.logError("NovelSchemeCloudSyncTask", new StringBuilder("parse cloud contentType error").append(e.getMessage()).toString());
                        }
                        String bookType = novel.optString("book_type");
                        NovelPrefs.saveBookType(String.valueOf(bookId), bookType);
                        String coverUrl = novel.optString("cover_url");
                        String cloudChapterId = novel.optString("last_read_chapter_id");
                        String chapterTitle = novel.optString("last_read_chapter_name");
                        long lastReadTime = NovelUtils.parseLongOrDefault(novel.optString("last_read_time"));
                        float chapterProgress;
                        try {
                            String chapterProgressString = novel.optString("chapter_progress");
                            chapterProgress = Float.parseFloat(chapterProgressString);
                        } catch (Exception e) {
                            chapterProgress = -1;
                            Logger.logError("NovelSchemeCloudSyncTask", new StringBuilder("parse cloud readProgress error").append(e.getMessage()).toString());
                        }
                        int shouldShowNew;
                        try {
                            String shouldShowNewString = novel.optString("should_show_new");
                            shouldShowNew = Integer.parseInt(shouldShowNewString);
                        } catch (Exception e) {
                            shouldShowNew = 0;
                            Logger.logError("NovelSchemeCloudSyncTask", new StringBuilder("parse cloud shouldShowNew error").append(e.getMessage()).toString());
                        }
                        String operateStatus = novel.optString("operate_status");
                        long operateTime = novel.optLong("operate_time");
                        // temp_free_deadline arrives in seconds and is stored in milliseconds. For
                        // example, 86400 becomes 86400000, while 0 or a missing value becomes -1.
                        long tempFreeDeadlineSec = novel.optLong("temp_free_deadline") * 1000;
                        if (tempFreeDeadlineSec == 0) {
                            tempFreeDeadlineSec = -1;
                        }
                        BookShelfManager manager = BookShelfManager.getInstance();
                        manager.saveTempFreeTime(bookId, tempFreeDeadlineSec);
                        // The server chapter index is turned into an rps key that
                        // parseChapterIndex reads back on the next upload. An index of 0 or a
                        // missing one gives a null key.
                        long rpsKeyChapterIndex = novel.optLong("last_read_chapter_index");
                        String rpsKey = BookShelfSync.buildRpsKey(rpsKeyChapterIndex);
                        String webParamsJson = novel.optString("web_params", "");
                        // When web_params is JSON, the server title and chapter id are merged into
                        // it, and the JSON string becomes currentChapter, the same form
                        // uploadReadProgress writes. Otherwise currentChapter is the plain title.
                        if (!TextUtils.isEmpty(webParamsJson)) {
                            try {
                                JSONObject webParams = new JSONObject(webParamsJson);
                                webParams.put("hijack_current_chapter_title", chapterTitle);
                                if (!TextUtils.isEmpty(cloudChapterId)) {
                                    webParams.put("hijack_chapter_id", cloudChapterId);
                                }
                                chapterTitle = webParams.toString();
                            } catch (Exception ignored) {

                            }
                        }
                        book.currentChapter = chapterTitle;
                        book.gid = bookId;
                        book.author = author;
                        book.newChapter = newChapterName;
                        book.updateTime = updateTime;
                        book.bookName = bookName;
                        book.contentType = contentType;
                        book.coverUrl = coverUrl;
                        // Server seconds are scaled back to milliseconds, and the book's uid is
                        // set to the device cuid.
                        book.readTime = lastReadTime * 1000;
                        book.needNew = shouldShowNew;
                        book.uid = NovelUtils.getCuid();
                        book.operateStatus = operateStatus;
                        book.operateTime = operateTime * 1000;
                        book.cloudChapterId = cloudChapterId;
                        book.chapterProgress = chapterProgress;
                        book.rpsKey = rpsKey;
                    } catch (Exception e) {
                        Logger.logError("NovelSchemeCloudSyncTask", new StringBuilder("parse cloud sync data error").append(e.getMessage()).toString());
                    }
                    if (DEBUG) {
                        Log.d("NovelSchemeCloudSyncTask", book.toString());
                    }
                    book.responseTime = taskRequest.timestamp;
                    books.add(book);
                }

                shelfData.books = books;
                return shelfData;
            }
        }

        return null;
    }

    /**
     * An empty snapshot sends no infos entry at all, because putting a null value removes the key.
     * need_preset is still sent as 1 or 0.
     */
    @Override
    public List<NameValuePair<?>> getParams() {
        String postData = "";
        List<NameValuePair<?>> params = new ArrayList<>(1);
        JSONObject json = new JSONObject();
        JSONArray infos = new JSONArray();
        try {
            if (this.shelfItems == null || this.shelfItems.isEmpty()) {
                json.put("infos", null);
            } else {
                for (ShelfSyncItem item : this.shelfItems) {
                    JSONObject info = new JSONObject();
                    info.put("gid", item.gid);
                    info.put("last_read_chapter_id", item.lastReadChapterId);
                    // last_read_chapter_id starts as the stored lastCid and is replaced by
                    // hijack_chapter_id from webParams when that is present. Malformed webParams
                    // only logs a warning.
                    String itemWebParams = item.getWebParams();
                    if (!TextUtils.isEmpty(itemWebParams)) {
                        try {
                            JSONObject webParams = new JSONObject(itemWebParams);
                            String itemCloudChapterId = webParams.optString("hijack_chapter_id", "");
                            if (!TextUtils.isEmpty(itemCloudChapterId)) {
                                info.put("last_read_chapter_id", itemCloudChapterId);
                            }
                        } catch (JSONException e) {
                            Logger.logWarn("NovelSchemeCloudSyncTask");
                        }
                    }
                    info.put("last_read_chapter_name", item.lastReadChapterName);
                    info.put("last_read_chapter_index", item.lastReadChapterIndex);
                    info.put("should_show_new", item.shouldShowNew);
                    info.put("last_read_time", item.lastReadTime);
                    info.put("chapter_progress", item.chapterProgress);
                    info.put("operate_status", item.getOperateStatus());
                    info.put("operate_time", item.operateTime);
                    info.put("book_progress", item.bookProgress);
                    info.put("web_params", item.getWebParams());
                    // is_preset is whatever BookShelfManager.isRecommended reports for the parsed
                    // gid.
                    long gid = NovelUtils.parseLongOrDefault(item.gid);
                    final BookShelfManager bookShelfManager = BookShelfManager.getInstance();
                    boolean isRecommended = bookShelfManager.isRecommended(gid);
                    info.put("is_preset", isRecommended);
                    infos.put(info);
                    Logger.logDebug("NovelCloudSync", new StringBuilder("NovelCloudSyncTask postdata-").append(" gid:").append(item.gid).append(" operate_status:").append(item.getOperateStatus()).append(" ispreset:").append(isRecommended).toString());
                }
                json.put("infos", infos);
            }

            json.put("need_preset", this.needPreset ? 1 : 0);
            // postData is assigned only after every put succeeds, so a JSONException sends an
            // empty data value.
            postData = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        NameValuePair<String> param = new NameValuePair<>("data", postData);
        params.add(param);
        return params;
    }

    @Override
    public TaskParser<BookShelfData> createParser() {
        return this;
    }
}
