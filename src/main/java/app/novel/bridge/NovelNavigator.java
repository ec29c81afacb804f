/*
 * Static entry points that connect external callers to the novel core. A static initializer
 * installs a provider that copies extra parameters from extInfoService each time ReaderUtility
 * asks for them. Book lists come from recommendations, the shelf or the last-read book, and most
 * list paths reach the caller through notifyBookList on the UI thread. Reader and shelf pages are
 * opened through router links that carry URL-encoded JSON.
 */
package app.novel.bridge;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.database.NovelBookInfo;
import com.baidu.searchbox.novelcoreinterface.IBookInfoUrlService;
import com.baidu.searchbox.novelcoreinterface.NovelCoreAPI;
import com.baidu.searchbox.novelcoreinterface.NovelExternalApi;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.novel.home.BookShelfManager;
import app.reader.menu.ExtraParamsProvider;
import app.reader.menu.ReaderUtility;
import novel.util.BaseTask;
import novel.stats.NovelUtils;
import app.novel.store.BookDataStore;
import reader.util.ThreadUtils;
import app.settings.ParamStore;

import org.json.JSONException;
import org.json.JSONObject;

import app.novel.task.NovelCallbackAdapter;
import app.novel.task.NovelOpenApiUrlTask;
import app.novel.task.RecommendTask;

/**
 * Bridges the novel core to external services: supplies extra parameters,
 * opens books in the reader and delivers book lists and book-info URLs.
 */
public abstract class NovelNavigator {

    /**
     * Read each time extra parameters are requested, so a service set later still takes effect.
     * While it is null, the provider returns an empty map.
     */
    public static NovelExternalApi.IExtInfoService extInfoService;

    static {
        ReaderUtility.extraParamsProvider = new ExtraParamsProvider() {
            @Override
            public Map<String, String> getExtraParams() {
                // A new map is built on every call, so a caller can change the returned map
                // without touching the service's map.
                Map<String, String> result = new HashMap<>();
                NovelExternalApi.IExtInfoService service = extInfoService;
                if (service != null) {
                    Map<String, String> extInfo = service.getExtInfo();
                    // Null or empty ext info leaves the result empty rather than null.
                    if (extInfo != null && !extInfo.isEmpty()) {
                        result.putAll(extInfo);
                    }
                }
                return result;
            }
        };
    }

    public static void loadBookList(int count, NovelExternalApi.IBookInfoListService listService) {
        RecommendTask.loadRecommend(count, new BookListLoadCallback(listService));
    }

    public static void loadShelfBooks(Context context, int maxCount,
                                      NovelExternalApi.IBookInfoListService listService) {
        BookShelfManager.loadShelfBooks(context, new BookListHolder(listService), maxCount);
    }

    public static void openBookInReader(Context context, NovelBookInfo book,
                                        String fromAction, boolean fromBookshelf) {
        // A null book opens nothing, not even the shelf page.
        if (book == null) return;
        // From the bookshelf, the shelf page is routed first, and the reader link below is routed
        // after it.
        if (fromBookshelf) {
            JSONObject shelfParam = new JSONObject();
            try {
                shelfParam.put("novelshelf", "1");
                shelfParam.put("tab", "900");
                shelfParam.put("fromaction", fromAction);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String encoded = shelfParam.toString();
            try {
                // Encoding lets the JSON sit inside the param query value: a text starting
                // {"novelshelf":"1" becomes %7B%22novelshelf%22%3A%221%22. If encoding throws, the
                // raw JSON is used.
                encoded = URLEncoder.encode(encoded, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            NovelCoreAPI.startRouter(context, "baiduboxapp://novel/open?param=" + encoded);
        }
        // String.valueOf makes gid a string in the JSON whatever type getGid returns.
        String gid = String.valueOf(book.getGid());
        String name = book.getName();
        String author = book.getAuthor();
        String coverUrl = book.getCoverUrl();
        JSONObject readerParam = new JSONObject();
        try {
            readerParam.put("gid", gid);
            readerParam.put("name", name);
            readerParam.put("author", author);
            // The free field is always sent as "0" here.
            readerParam.put("free", "0");
            readerParam.put("image", coverUrl);
            JSONObject slog = new JSONObject();
            // The origin appears twice in slog, as page and as fromaction.
            slog.put("page", fromAction);
            slog.put("fromaction", fromAction);
            readerParam.put("slog", slog);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String encoded = readerParam.toString();
        try {
            encoded = URLEncoder.encode(encoded, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        NovelCoreAPI.startRouter(context,
                "baiduboxapp://novel/openReader?action=openReader&partner=novel&param=" + encoded);
        // feedItem is set only after both router calls.
        ReaderUtility.feedItem = fromAction;
    }

    public static void loadBookListForSource(final Context context, final String source,
                                             final NovelExternalApi.IBookInfoListService listService,
                                             final int maxCount) {
        // Without a service there is no one to deliver to, so no work is posted.
        if (listService == null) {
            return;
        }
        // The lookup is posted through ThreadUtils.postDelayedElastic with zero delay rather than
        // run on the caller's thread.
        ThreadUtils.postDelayedElastic(new Runnable() {
            @Override
            public void run() {
                if ("media_history".equals(source)) {
                    // For media_history the last-read book is preferred and is labeled for
                    // resuming as a one-item list. When there is none, a single recommended book
                    // is fetched instead.
                    NovelBookInfo resume = NovelNavigator.getLastReadBook();
                    if (resume != null) {
                        resume.setDisplayText("继续阅读");
                        List<NovelBookInfo> books = new ArrayList<>(1);
                        books.add(resume);
                        NovelNavigator.notifyBookList(books, listService);
                    } else {
                        RecommendTask.loadRecommend(1, new ResumeBookCallback(listService));
                    }
                } else if ("media_bookshelf".equals(source)) {
                    loadShelfBooks(context, maxCount, listService);
                } else if ("media_recommend".equals(source)) {
                    loadBookList(maxCount, listService);
                } else {
                    // An unknown source gets a null list at once, on the posted thread rather than
                    // through notifyBookList.
                    listService.getNovelBookInfoList(null);
                }
            }
        }, 0L);
    }

    public static void fetchBookUrl(String bookId, IBookInfoUrlService urlService) {
        BookInfoUrlHolder urlHolder = new BookInfoUrlHolder(urlService);
        BaseTask task = new NovelOpenApiUrlTask(bookId);
        task.callback = new NovelCallbackAdapter(urlHolder);
        // If the task fails to start, the service is told at once with a null URL.
        if (!task.executeAsync()) {
            urlHolder.requestBookUrl(null);
        }
    }

    public static void recordShelfAction(String itemId, String fromAction) {
        String statsTag;
        // Example: media_bookshelf logs bookshelf and media_recommend logs recommend; read_history
        // and any unmatched value log reading_record.
        if (TextUtils.equals(fromAction, "read_history")) {
            statsTag = "reading_record";
        } else if (TextUtils.equals(fromAction, "media_bookshelf")) {
            statsTag = "bookshelf";
        } else if (TextUtils.equals(fromAction, "media_recommend")) {
            statsTag = "recommend";
        } else {
            statsTag = "reading_record";
        }
        NovelUtils.logDownloadEvent("novel", itemId, statsTag, fromAction, "");
    }

    public static void notifyBookList(final List<NovelBookInfo> books,
                                      final NovelExternalApi.IBookInfoListService listService) {
        // Delivery goes through ThreadUtils.runOnUiThread, and a null service drops the list.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (listService != null) {
                    listService.getNovelBookInfoList(books);
                }
            }
        });
    }

    public static void setAdVisible(boolean visible) {
        // The value is stored as the external night-mode setting in account.NovelUtils, and
        // isAdVisible reads that same setting back.
        account.NovelUtils.setExternalNightMode(visible);
    }

    public static boolean isAdVisible() {
        return account.NovelUtils.isExternalNightMode();
    }

    @Deprecated
    public static NovelBookInfo getLastReadBook() {
        // Reads the last-read book from the BookDataStore singleton. It can be null, a case that
        // loadBookListForSource handles.
        return BookDataStore.getInstance().getLastReadBook();
    }

    public static void reportEvent(String key, String value) {
        // The pair is written both to ParamStore and to ReaderUtility's extra parameters.
        ParamStore.putParam(key, value);
        ReaderUtility.putExtraParam(key, value);
    }
}
