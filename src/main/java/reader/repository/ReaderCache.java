/*
 * Process-wide cache for the reader. It holds chapters keyed by id, per-id times of preload
 * requests, hijack ids, and a value that reportCacheInfo sends to page script. Chapters enter
 * through cacheChapter or updateChapterCache and are read with getCachedChapter.
 * preloadAdjacentChapters looks at cached neighbours and asks PiratedWebBridge for missing ones
 * through preloadChapter, throttled per id by preloadIntervalMs. Its chapter map is separate from
 * ReaderDataRepository's.
 */
package reader.repository;

import android.text.TextUtils;

import app.novel.OnlineBookInfo;
import app.novel.browser2.NovelAppHelper;
import app.novel.pirated.PiratedWebBridge;
import account.NovelUtils;
import app.novel.store.BookDataStore;
import app.novel.tasks.Logger;
import app.purchase.ChapterContent;
import app.reader.ReadProgress;
import com.google.gson.Gson;
import reader.model.Chapter;
import novel.util.NovelActivityUtils;
import text.StringUtils;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 缓存管理
 *
 */
public class ReaderCache {
    /**
     * Created on first use by getInstance.
     */
    public static ReaderCache instance;
    public ConcurrentHashMap<String, Chapter> chapterCache;
    /**
     * Last request time in milliseconds per chapter id; preloadChapter drops repeats that arrive
     * within preloadIntervalMs.
     */
    public ConcurrentHashMap<String, Long> preloadTimes;
    /**
     * With 1000 ms, a second preload of the same id 400 ms after the first is skipped, while one
     * 1200 ms after is sent.
     */
    public long preloadIntervalMs = 1000;

    /**
     * Chooses how reportCacheInfo shapes cacheData: 2 reduces a ChapterContent to cid, content and
     * title, and any negative value suppresses the report.
     */
    public int dataType;
    public Object cacheData;

    /**
     * Sent as hijackSlog in the loadHijackGid and loadChapterExtraFromServer request bodies.
     */
    public String hijackSlog;
    /**
     * Filled by setHijackId, keyed by its first argument.
     */
    public ConcurrentHashMap<String, String> hijackIds;

    public String bookId;

    public String chapterId;

    /**
     * Template chapter for NovelUtils.toChapter in updateChapterCache; resetChapterCache sets it
     * to null.
     */
    public Chapter currentChapter;

    public ReaderCache() {
        chapterCache = new ConcurrentHashMap<>();
        preloadTimes = new ConcurrentHashMap<>();
        hijackIds = new ConcurrentHashMap<>();
    }

    public void cacheChapter(Chapter chapter) {
        // Chapters without an id are dropped so no empty key enters the map. A later chapter with
        // the same id replaces the earlier one.
        if (chapter == null || TextUtils.isEmpty(chapter.chapterId)) {
            return;
        }
        chapterCache.put(chapter.chapterId, chapter);
    }

    public void resetChapterCache(String chapterId) {
        if (TextUtils.isEmpty(chapterId)) {
            return;
        }
        // The entry for chapterId is read before the clear so it can be put back. The map ends
        // with that one chapter, or empty if it was not cached.
        Chapter chapterInfo = chapterCache.get(chapterId);
        currentChapter = null;
        if (chapterCache != null) {
            chapterCache.clear();
        }
        if (chapterInfo != null) {
            chapterCache.put(chapterId, chapterInfo);
        }
    }

    public void setHijackId(String bookId, String hijackId) {
        // The in-memory entry is stored before the persistent update, so it stays even if the
        // steps below fail.
        hijackIds.put(bookId, hijackId);

        try {
            // Parses bookId as a long, adds a hijackid field to the stored book's currentChapter
            // JSON and saves the book. A non-numeric id or invalid JSON is caught and only logged.
            OnlineBookInfo onlineBookInfo = BookDataStore.getInstance().getBookInfo(Long.parseLong(bookId));

            if (onlineBookInfo != null) {
                JSONObject jsonObject = new JSONObject(onlineBookInfo.currentChapter);
                jsonObject.put("hijackid", hijackId);
                onlineBookInfo.currentChapter = jsonObject.toString();
                BookDataStore.getInstance().saveBook(onlineBookInfo);
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public void updateChapterCache(ChapterContent chapterContent) {
        // Runs only when the cid is not cached yet, so existing entries are never overwritten
        // here.
        if (getCachedChapter(chapterContent.getCid()) == null) {
            Chapter chapterInfo = null;
            try {
                // With a current chapter set, the content is merged into it; otherwise a new
                // Chapter is built. An exception leaves chapterInfo null, which cacheChapter
                // ignores.
                if (ReaderCache.getInstance().currentChapter != null) {
                    chapterInfo = NovelUtils.toChapter(ReaderCache.getInstance().currentChapter, chapterContent);
                } else {
                    chapterInfo = NovelUtils.buildChapter("1", chapterContent);
                }
            } catch (Exception e) {
                Logger.warn("updateChapterToMemoryCache", e.toString());
            }
            cacheChapter(chapterInfo);
        }
    }

    public final void preloadChapter(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Ids already in the chapter cache are not requested again.
        if (chapterCache != null && chapterCache.containsKey(url)) {
            return;
        }
        Long lastTime = preloadTimes.get(url);
        if (lastTime != null && (System.currentTimeMillis() - lastTime) < preloadIntervalMs) {
            return;
        }
        // The time is recorded before the connectivity check, so an attempt made while offline
        // still throttles the next one for preloadIntervalMs.
        preloadTimes.put(url, System.currentTimeMillis());

        JSONObject jsonObject = new JSONObject();
        try {
            // The true flag marks this as a background preload; requestChapterPreload sends false
            // for the chapter being opened.
            jsonObject.put("preloadChapter", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NovelAppHelper.getContext();
        boolean networkConnected = NovelActivityUtils.isNetworkConnected();
        if (networkConnected) {
            PiratedWebBridge.getInstance().scheduleRequest("getContent", url, jsonObject.toString());
        }
    }

    public void preloadAdjacentChapters(String chapterId) {
        // An empty id falls back to the chapter id in the repository's bookInfo, when that is set.
        if (TextUtils.isEmpty(chapterId)) {
            ReadProgress read = RepositoryHolder.repository.bookInfo;
            if (read != null) {
                chapterId = read.chapterId;
            }
        }

        // The current chapter must already be cached; otherwise nothing is preloaded.
        if (!TextUtils.isEmpty(chapterId) && getCachedChapter(chapterId) == null) {
            return;
        }

        // Looks at most two chapters ahead and requests only the first missing one. Example:
        // current C1 and next C2 cached, C3 missing gives next2Url = C3; if C2 is missing,
        // next2Url = C2 and C3 is not checked.
        Chapter current = getCachedChapter(chapterId);
        String next2Url = null;
        if (current != null) {
            Chapter next1 = getCachedChapter(current.nextChapterId);
            if (next1 == null) {
                next2Url = current.nextChapterId;
            } else {
                Chapter next2 = getCachedChapter(next1.nextChapterId);
                if (next2 == null) {
                    next2Url = next1.nextChapterId;
                }
            }
        }
        // Holds the previous chapter's id, kept only when that chapter is not cached yet.
        String nextUrl = current != null ? current.previousChapterId : null;
        if (nextUrl != null && getCachedChapter(nextUrl) == null) {
        }
        else {
            nextUrl = null;
        }

        if (!TextUtils.isEmpty(next2Url)) {
            preloadChapter(next2Url);
        }
        if (!TextUtils.isEmpty(nextUrl)) {
            preloadChapter(nextUrl);
        }
    }

    public static ReaderCache getInstance() {
        // Double-checked creation: the lock is taken only while instance is still null.
        if (instance == null) {
            synchronized (ReaderCache.class) {
                if (instance == null) {
                    instance = new ReaderCache();
                }
            }
        }
        return instance;
    }

    public void reportCacheInfo() {
        // A null cacheData returns early, before toString() is called on it.
        if (dataType < 0 || cacheData == null || TextUtils.isEmpty(cacheData.toString())) {
            return;
        }

        // Stays null when dataType is 2 but cacheData is not a ChapterContent, or when building
        // the map throws; the report is still sent with a null cacheData.
        Object finalCacheData = null;
        try {
            if (dataType == 2) {
                if (cacheData instanceof ChapterContent) {
                    ChapterContent readChapter = (ChapterContent) cacheData;
                    finalCacheData = new HashMap<>();
                    ((HashMap<String, Object>) finalCacheData).put("cid", readChapter.getCid());
                    ((HashMap<String, Object>) finalCacheData).put("content", readChapter.getContent());
                    ((HashMap<String, Object>) finalCacheData).put("title", readChapter.getTitle());
                }
            } else {
                finalCacheData = cacheData;
            }
        } catch (Exception e) {
            Logger.logError(e.toString());
        }

        // The payload is serialised with Gson and passed to the page function
        // updatePiratedReaderCacheInfo.
        HashMap<String, Object> info = new HashMap<>();
        info.put("dataType", dataType);
        info.put("cacheData", finalCacheData);
        StringUtils.callJsFunction("updatePiratedReaderCacheInfo", new Gson().toJson(info));
    }

    public Chapter getCachedChapter(String chapterId) {
        // Empty ids return null without querying the map.
        if (TextUtils.isEmpty(chapterId) || chapterCache == null) {
            return null;
        }
        return chapterCache.get(chapterId);
    }
}
