/*
 * Loads a book's catalog for the pirated-reading path and acts on JSON messages from the web side.
 * Both catalog methods follow the same order. A negative or missing id goes to onError. A
 * catalogCache entry with chapters answers at once. Anything else becomes a task on the
 * prioritized executor. handlePiratedMessage picks its branch by the message's type and either
 * asks PiratedWebBridge for a request or has ReaderCache preload chapters.
 */
package reader.repository;

import android.text.TextUtils;

import app.novel.Catalog;

import account.NovelUtils;
import app.novel.pirated.PiratedWebBridge;
import app.novel.tasks.Logger;
import app.reader.ReadProgress;

import reader.model.CatalogInfo;

import reader2.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class BookStatusFetcher {

    /**
     * Static and null-tolerant about callback. Even on a cache hit the result is null, so this
     * method never hands a catalog to its caller. A cached catalog with zero chapters counts as a
     * miss.
     */
    public static void preloadPiratedCatalog(long bookId, ResultCallback<CatalogInfo> callback) {

        if (bookId < 0) {
            Logger.log("ReaderDataService", "loadPiratedCatalog: bookid is invalid");
            if (callback != null) {
                callback.onError(2, "bookid is invalid");
            }
            return;
        }

        ReaderDataRepository repo = RepositoryHolder.repository;

        Catalog catalog = null;
        if (repo.catalogCache != null && repo.catalogCache.size() > 0) {
            catalog = repo.catalogCache.get(bookId);
        }
        if (catalog != null && catalog.getChapters().size() > 0) {
            if (callback != null) {
                callback.onResult(null);
            }
            return;
        }
        novel.stats.NovelUtils.executeWithPriority(new CatalogLoadTask(bookId, callback), "preloadPiratedCatalog", 1);
    }

    public void handlePiratedMessage(String msg) {
        try {
            JSONObject eventInfo = new JSONObject(msg);
            String action = eventInfo.optString("type");
            JSONObject data = eventInfo.optJSONObject("data");

            // Repeats the request for the current chapter, with ReaderCache's chapterId as the URL
            // and justRequest=true in params. Nothing is sent while there is no current chapter.
            if ("pirated_just_request".equals(action)) {
                String url = ReaderCache.getInstance().chapterId;
                String bid = ReaderCache.getInstance().bookId;
                if (TextUtils.isEmpty(url)) return;
                JSONObject params = new JSONObject();
                try {
                    params.put("justRequest", true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                PiratedWebBridge.getInstance().scheduleRequest(url, bid, params.toString());
            } else if ("pirated_preload_chapter".equals(action)) {
                // optJSONObject gives null when the message has no data object; the
                // NullPointerException here then lands in the outer catch.
                String fdUrl = data.optString("url");
                ReaderCache.getInstance().preloadAdjacentChapters(fdUrl);
            } else if ("pirated_reader_map_url_to_menu".equals(action)) {
                String url = data.optString("url");
                if (!TextUtils.isEmpty(url)) {
                    PiratedWebBridge.getInstance().scheduleRequest("mapUrlToMenu", url, null);
                }
            }
        } catch (Exception e) {
            // Parse errors and branch failures are only printed, so the sender gets no signal.
            e.printStackTrace();
        }
    }

    public void loadPiratedCatalog(ReadProgress bookInfo, boolean useLocalCache, final ResultCallback<CatalogInfo> callback) {
        if (bookInfo == null || TextUtils.isEmpty(bookInfo.id)) {
            Logger.log("ReaderDataService", "loadPiratedCatalog: bookid is empty");
            callback.onError(2, "bookid is empty");
            return;
        }

        long bookId = NovelUtils.parseLongOrDefault(bookInfo.id);
        if (bookId < 0) {
            Logger.log("ReaderDataService", "loadPiratedCatalog: bookid is invalid");
            callback.onError(2, " bookid is invalid");
            return;
        }

        // With pirateReadExp set, the catalog comes from local storage alone. The cache and server
        // task are skipped, repo.bookInfo is left unchanged, and callback must be non-null.
        if (bookInfo.pirateReadExp) {
            Catalog catalog = RepositoryHolder.repository.getCatalogFromLocal(bookId);
            callback.onResult(NovelUtils.toFileCatalogInfo(catalog));
            return;
        }

        ReaderDataRepository repo = RepositoryHolder.repository;
        repo.bookInfo = bookInfo;

        Catalog catalog = null;
        if (repo.catalogCache != null && repo.catalogCache.size() > 0) {
            catalog = repo.catalogCache.get(bookId);
        }
        if (catalog != null && catalog.getChapters().size() > 0) {
            CatalogInfo catalogInfo = NovelUtils.toFileCatalogInfo(catalog);
            // If the conversion gives null or callback is null, the method does not return and
            // still schedules PiratedCatalogTask.
            if (catalogInfo != null && callback != null) {
                callback.onResult(catalogInfo);
                return;
            }
        }
        novel.stats.NovelUtils.executeWithPriority(new PiratedCatalogTask(this, useLocalCache, bookInfo, callback, bookId), "loadPiratedCatalog", 1);
    }

}
