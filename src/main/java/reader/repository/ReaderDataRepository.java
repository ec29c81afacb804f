/*
 * Central data source for the reader. It keeps in-memory caches of catalogs and chapter extras
 * keyed by book id, and of chapters keyed by chapter id, and issues the server requests that fill
 * them. Each request posts a JSON body through NovelAdUtils.postDataWithLogin with a success and
 * an error handler from this package. Those handlers write results back through cacheChapter or
 * cacheCatalog before calling the caller's callback. Runnables in this package reach the single
 * instance through RepositoryHolder, and catalogs fall back from memory to the catalog file on
 * disk.
 */
package reader.repository;

import android.text.TextUtils;

import app.novel.Catalog;
import reader2.ReaderTextListener;
import reader2.ResultCallback;
import app.novel.detail.NovelJavaScriptInterface;
import app.novel.pirated.NovelSourceInfo;
import app.novel.pirated.PiratedWebBridge;
import account.NovelUtils;
import app.novel.tasks.Logger;
import app.purchase.ChapterContent;
import app.reader.ReadProgress;
import holders.ConfigProvider;
import holders.ItemFactory;
import holders.SessionProvider;
import reader.model.CatalogInfo;
import reader.model.Chapter;
import reader.model.ChapterExtra;
import novel.adauth.NovelAdUtils;
import novel.util.NovelActivityUtils;
import novel.util.NovelAdConfig;
import state.ChapterExtraState;
import text.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取阅读数据相关类
 *
 */
public class ReaderDataRepository {
    /**
     * Filled by getCatalogFromLocal on a file hit and by cacheCatalog; an entry stays until
     * replaced under the same id.
     */
    public ConcurrentHashMap<Long, Catalog> catalogCache; // 目录缓存
    /**
     * Read by loadChapterExtraFromLocal, keyed by the parsed book id.
     */
    public ConcurrentHashMap<Long, ChapterExtra> extraCache; // 章节额外信息缓存
    /**
     * Keyed by chapterId; cacheChapter fills it and getChapterByIndex scans it linearly.
     */
    public ConcurrentHashMap<String, Chapter> chapterCache; // 章节信息缓存
    
    /**
     * Read by getCurrentChapterExtra, loadChapterExtraFromServer and
     * ReaderCache.preloadAdjacentChapters; each of them handles null.
     */
    public ReadProgress bookInfo; // 书籍信息
    
    public Chapter currentChapter; // 当前章节信息
    
    public boolean preloading = false; // 是否正在预加载
    /**
     * Replaced on every requestChapterPreload call, so only the latest request is kept.
     */
    public ChapterRequest pendingRequest; // 待处理的请求

    public boolean cancelled = false; // 是否已取消
    public int pageSize = 1;

    /**
     * 构造函数
     */
    public ReaderDataRepository(ChapterListLoadSuccess model) {
        this.catalogCache = new ConcurrentHashMap<>();
        this.extraCache = new ConcurrentHashMap<>();
        this.chapterCache = new ConcurrentHashMap<>();
    }

    /**
     * 获取目录信息
     */
    public CatalogInfo getCatalogInfo(ReadProgress readProgress) {
        // Ids for which parseLongOrDefault gives 0 or less return null without touching the cache
        // or disk.
        long bookId = NovelUtils.parseLongOrDefault(readProgress.id);
        if (bookId > 0) {
            return NovelUtils.toFileCatalogInfo(getCatalogFromLocal(bookId));
        }
        return null;
    }

    public Chapter getChapterByIndex(int chapterIndex) {
        if (chapterIndex < 0) {
            return null;
        }

        Chapter result = null;
        if (chapterIndex < 0 || chapterCache.size() == 0) {
            return result;
        }

        // Returns the first chapter whose chapterIndex matches. If several share an index, which
        // one is returned depends on the map's iteration order.
        for (Map.Entry<String, Chapter> entry : chapterCache.entrySet()) {
            Chapter chapter = entry.getValue();
            if (chapter != null && chapter.chapterIndex == chapterIndex) {
                result = chapter;
                break;
            }
        }

        if (result != null) {
            Logger.info("ReaderDataRepository", "getChapterFromMemoryCache success by chapterIndex" + chapterIndex);
        }
        return result;
    }

    /** 
     * 缓存章节 
     */
    public void cacheChapter(Chapter chapter) {
        // Chapters without an id are ignored, and a chapter with an existing id replaces the old
        // entry.
        if (chapter == null || TextUtils.isEmpty(chapter.chapterId)) {
            return;
        }
        chapterCache.put(chapter.chapterId, chapter);
    }

    /** 
     * 请求章节预加载 
     */
    public void requestChapterPreload(Chapter chapter, final int index, ResultCallback<Chapter> callback) {
        // 创建预加载请求
        pendingRequest = new ChapterRequest(this, chapter, callback);
        // Stores the request as pendingRequest and resets preloading. The callback is not called
        // here.
        preloading = false;

        // Before the script interface is initialised, only the chapter id is saved in
        // NovelJavaScriptInterface.cachedToken and no request is sent.
        if (!NovelJavaScriptInterface.initialized) {
            if (chapter != null && !TextUtils.isEmpty(chapter.chapterId)) {
                // 保存下要加载的章节id
                NovelJavaScriptInterface.cachedToken = chapter.chapterId;
            }
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("preloadChapter", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // chapter must be non-null on this path because its id is read directly. The false flag
        // separates this foreground load from ReaderCache's background preloads.
        PiratedWebBridge.getInstance().scheduleRequest("getContent", chapter.chapterId, json.toString());
    }

    /**
     * 加载劫持GID（网络请求）
     */
    public void loadHijackGid(String bookName, String cpName, String author, String category, String coverImg, ReaderTextListener callback) {
        JSONObject json = new JSONObject();
        try {
            // One timestamp feeds both req_time and the sign, so the two always match.
            long currentTimeMillis = System.currentTimeMillis();
            json.put("book_name", bookName);
            json.put("cp_name", cpName);
            json.put("author", author);
            json.put("category", category);
            json.put("cover_image", coverImg);
            json.put("req_time", currentTimeMillis);
            json.put("hijackSlog", ReaderCache.getInstance().hijackSlog);
            // The sign is the MD5 hex of a fixed prefix followed by the same request time.
            json.put("sign", NovelActivityUtils.md5Hex(("YOUR_SIGN_SALT_" + currentTimeMillis).getBytes(), false));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The outcome goes to the listener through HijackGidLoadSuccess or HijackGidLoadError.
        NovelAdUtils.postDataWithLogin("hijackgid", NovelAdConfig.HIJACK_GID, json, NovelSourceInfo.class, new HijackGidLoadSuccess(this, callback), new HijackGidLoadError(this, callback));
    }

    /**
     * 加载盗版章节（网络请求）
     */
    public void loadPiratedChapter(ReadProgress readProgress, Chapter chapter, ResultCallback<Chapter> callback) {
        long bookId = NovelUtils.parseLongOrDefault(readProgress.id);
        // The cid sent is chapter.range.cid, not chapterId. With no range, null is put, and
        // JSONObject.put with null removes the key, so the body carries only gid.
        String chapterId = chapter.range != null ? chapter.range.cid : null;
        JSONObject json = new JSONObject();
        try {
            json.put("gid", bookId);
            json.put("cid", chapterId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.info("ReaderDataRepository", "NovelHttpManagerKt.request");
        NovelAdUtils.postDataWithLogin("piratedcontent", NovelAdConfig.PIRATED_CONTENT, json, SessionProvider.class,
                new ChapterFromServerSuccess(this, callback, chapterId, chapter),
                new ChapterFromServerError(this, callback));
    }

    /** 
     * 从本地加载章节额外信息 
     */
    public ChapterExtra loadChapterExtraFromLocal(ReadProgress readProgress) {
        long bookId = NovelUtils.parseLongOrDefault(readProgress.id);
        // Only ids below zero return early; an id of 0 is still looked up.
        if (bookId < 0) return null;
        ChapterExtra chapterInfo = extraCache.get(bookId);
        if (chapterInfo != null) {
            Logger.info("ReaderDataRepository", "loadChapterExtraInfoFromLocal success");
        }
        return chapterInfo;
    }

    /** 
     * 从服务器加载章节额外信息 
     */
    public void loadChapterExtraFromServer(long bookId, final ResultCallback<ChapterExtra> callback) {
        // Sends gid and the requested info kinds. When bookInfo marks a pirate-read book, gid is
        // blanked and author, title as query, the hijack action and hijackSlog identify the book
        // instead.
        JSONObject json = new JSONObject();
        try {
            json.put("gid", bookId);
            json.put("infos", "adbanner|popup|ttsad");
            if (bookInfo != null && bookInfo.pirateReadExp) {
                json.put("gid", "");
                json.put("author", bookInfo.author);
                json.put("query", bookInfo.displayName);
                json.put("fromaction", "hijack");
                json.put("hijackSlog", ReaderCache.getInstance().hijackSlog);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The success handler runs createItem on the response when present; it and
        // ChapterExtraError both clear the ChapterExtraState loading flag before reporting.
        NovelAdUtils.postDataWithLogin("piratedcontentextra", NovelAdConfig.PIRATED_CONTENT_EXTRA, json, ItemFactory.class, new app.novel.ads.ResultCallback() {
            @Override
            public void onResult(Object arg) {
                ItemFactory provider = (ItemFactory) arg;
                if (provider != null) {
                    provider.createItem();
                }
                ChapterExtraState.getInstance().setLoading(false);
                callback.onError(2, "server return chapterExtraApiResult is null");
            }
        },new ChapterExtraError(this, callback));
    }

    /** 
     * 从服务器加载章节内容 
     */
    public static String loadChapterContentFromServer(ReaderDataRepository repo, ChapterContent chapterContent) {
        // Static entry used by the success handlers; it delegates to requestChapterContent on the
        // given repository.
        return repo.requestChapterContent(chapterContent);
    }

    /** 
     * 从本地加载目录 
     */
    public Catalog getCatalogFromLocal(long bookId) {
        // Memory first, then the catalog file through NovelUtils.loadCatalog. A file hit is cached
        // so later calls skip the disk, while a miss caches nothing and the file is read again
        // next time.
        Catalog catalog = catalogCache.get(bookId);
        if (catalog == null) {
            catalog = NovelUtils.loadCatalog(String.valueOf(bookId));
            Logger.info("ReaderDataRepository", "getCatalogFromLocalCatalogFile");
            if (catalog != null) {
                catalogCache.put(bookId, catalog);
            }
        }
        return catalog;
    }

    /** 
     * 从内存缓存中获取章节 
     */
    public Chapter getChapterFromMemoryCache(String chapterId) {
        // Empty ids return null without querying the map.
        if (TextUtils.isEmpty(chapterId)) {
            return null;
        }
        Chapter chapter = chapterCache.get(chapterId);
        if (chapter != null) {
            Logger.info("ReaderDataRepository", "getChapterFromMemoryCache success: by chapterId" + chapterId);
        }
        return chapter;
    }

    /**
     * 获取当前章节的额外信息
     *
     * @return ChapterExtra 章节信息，如果 bookInfo 为 null 则返回 null
     */
    public ChapterExtra getCurrentChapterExtra() {
        // Without bookInfo there is no book id to look up, so null is returned.
        if (bookInfo == null) {
            return null;
        }
        return loadChapterExtraFromLocal(bookInfo);
    }

    /**
     * 请求章节内容（网络请求）
     *
     * @param chapterContent 章节内容对象
     * @return 章节内容字符串
     */
    public final String requestChapterContent(ChapterContent chapterContent) {
        // Logs cid and title, then fetches the text from the chapter's content URL with its token
        // and returns it. The success handlers call this when a response arrived without content.
        StringBuilder sb = StringUtils.builder("loadChapterContentFromServer");
        sb.append(chapterContent.getCid());
        sb.append("-");
        sb.append(chapterContent.getTitle());
        Logger.info("ReaderDataRepository", sb.toString());
        String token = chapterContent.getToken();
        chapterContent.getCid();
        String contentUrl = chapterContent.getContentUrl();
        return NovelAdUtils.requestRangeText(contentUrl, token);
    }

    /**
     * 加载目录
     */
    public void loadCatalogFromServer(long bookId, ResultCallback<CatalogInfo> callback) {
        // Posts only the gid. ChapterListLoadSuccess merges, caches and saves the result, while
        // ChapterListLoadError reports failures.
        Logger.info("ReaderDataRepository", "loadCatalogFromServer");
        JSONObject json = new JSONObject();
        try {
            json.put("gid", bookId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 发起网络请求
        NovelAdUtils.postDataWithLogin("piratedchapter", NovelAdConfig.PIRATED_CHAPTER_LIST, json,
                ConfigProvider.class,
                new ChapterListLoadSuccess(this, callback, bookId),
                new ChapterListLoadError(this, callback));
    }

    /**
     * 从服务器根据章节ID加载章节
     *
     * @param bookId 书籍ID
     * @param chapterId 章节ID
     * @param callback 加载结果的回调，成功时返回 Chapter 对象
     */
    public void loadChapterFromServer(long bookId, String chapterId, ResultCallback<Chapter> callback) {
        // Empty chapter ids and negative book ids return without any request or callback.
        if (TextUtils.isEmpty(chapterId) || bookId < 0) {
            return;
        }

        JSONObject json = new JSONObject();
        try {
            json.put("gid", bookId);
            json.put("cid", chapterId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 发起网络请求获取章节内容
        Logger.info("ReaderDataRepository", "NovelHttpManagerKt.request");
        // ChapterByIdSuccess builds a new Chapter from the response, unlike loadPiratedChapter,
        // which merges into a given one.
        NovelAdUtils.postDataWithLogin("piratedcontent", NovelAdConfig.PIRATED_CONTENT, json, SessionProvider.class,
                new ChapterByIdSuccess(this, callback, chapterId),
                new ChapterByIdError(this, callback));
    }

    /**
     * 构建以给定章节为中心的盗版章节目录并缓存
     */
    public void loadCatalogFromPiratedWebSite(long bookId, ReadProgress readProgress, app.novel.Chapter chapter) {
        Logger.info("ReaderDataRepository", "loadCatalogFromPiratedWebSite");

        JSONObject json = new JSONObject();
        try {
            json.put("gid", bookId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Builds 1001 entries: 500 blank free chapters, the given chapter, then 500 more blank
        // free ones.
        List<app.novel.Chapter> chapters = new ArrayList<>();
        for (int i = 0; i < 500; i++) {
            app.novel.Chapter chapterTemp = new app.novel.Chapter();
            chapterTemp.setFree("1");
            chapters.add(chapterTemp);
        }
        // The real chapter sits at index 500, the middle of the list.
        chapters.add(chapter);
        for (int i = 0; i < 500; i++) {
            app.novel.Chapter chapterTemp = new app.novel.Chapter();
            chapterTemp.setFree("1");
            chapters.add(chapterTemp);
        }

        // The placeholder catalog is marked optimized and cached under bookId in memory only;
        // nothing is written to disk here.
        Catalog catalog = new Catalog();
        catalog.setOptimized(true);
        catalog.setChapters(chapters);
        catalog.setBookId(String.valueOf(bookId));
        cacheCatalog(catalog);
    }

    /**
     * 设置取消标志
     */
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    /**
     * 检查目录有效性
     */
    public final boolean isCatalogValid(Catalog catalog) {
        // Writes the catalog to storage under its own book id and returns saveCatalogWithLock's
        // result.
        return NovelUtils.saveCatalogWithLock(catalog, catalog.getBookId());
    }

    /**
     * 根据章节ID从缓存获取章节
     *
     * @param chapterId 章节ID
     * @return 章节对象，如果不存在返回null
     */
    public Chapter getChapterFromCache(String chapterId) {
        if (TextUtils.isEmpty(chapterId)) {
            return null;
        }
        // Repeats the empty check, then delegates to getChapterFromMemoryCache.
        return getChapterFromMemoryCache(chapterId);
    }

    /**
     * 缓存目录
     */
    public void cacheCatalog(Catalog catalog) {
        // Keys by the parsed book id, so a catalog whose id parses below zero is not cached. A
        // later catalog for the same id replaces the earlier one.
        long bookId = NovelUtils.parseLongOrDefault(catalog.getBookId());
        if (bookId >= 0) {
            catalogCache.put(bookId, catalog);
        }
    }
}
