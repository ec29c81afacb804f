/*
 * Static helpers for opening a book whose chapters come from an external website. startHijackBook
 * reads a JSON parameter string and builds a ReadProgress and a first Chapter from it. It asks the
 * shared reader repository to load the catalog, makes the book the repository's current book, and
 * queues it for download. setSource keeps a query-string fragment in a static field shared by
 * every caller. getExtra reads one key from the JSON held in a book's currentChapter field.
 */
package app.novel.pirated;

import android.text.TextUtils;

import app.novel.Chapter;
import app.novel.OnlineBookInfo;
import app.novel.browser2.NovelAppHelper;
import app.novel.detail.NovelJavaScriptInterface;
import app.novel.tasks.Logger;
import app.pay.PayStatistics;
import app.reader.ReadProgress;
import app.reader.ReaderManager;

import app.novel.reader.NovelDownloadManager;

import reader.repository.ReaderDataRepository;
import reader.repository.RepositoryHolder;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class NovelPiratedUtils {
    public static String TAG = "NovelPiratedUtility";
    /**
     * Holds the fragment last chosen by setSource; it is null until setSource is first called with
     * 0 or 1.
     */
    public static String sourceParam;

    public static void setSource(int type) {
        // Any type other than 0 or 1 leaves sourceParam unchanged.
        switch (type) {
            case 0:
                sourceParam = "&source=shelf";
                break;
            case 1:
                sourceParam = "&source=hijack";
                break;
        }
    }

    public static void startHijackBook(long aid, String name, String script, String params, String source) {
        // Both script and params are required; if either is null or empty, the method only logs
        // and changes nothing.
        if (TextUtils.isEmpty(script) || TextUtils.isEmpty(params)) {
            Logger.error("startHijackBookFromShelf execute error");
            return;
        }

        ReaderDataRepository manager = RepositoryHolder.repository;
        ReadProgress readedBookInfo = manager.bookInfo;
        // If the repository's current book has a non-empty id that differs from aid, the bridge
        // state is cleared and the reader is told to finish before the new book is set up. For
        // example, aid 42 against the id "42" matches and skips this step, as does having no
        // current book.
        if ((readedBookInfo != null)
                && (!TextUtils.isEmpty(readedBookInfo.id)) &&
                (!readedBookInfo.id.equals(aid + ""))) {
            PiratedWebBridge.getInstance().clearState();
            PiratedWebBridge.getInstance().setCurrentData(null);
            ReaderManager readerManager = ReaderManager.getInstance(NovelAppHelper.getContext());
            readerManager.setOption("finish_bdreader", null);
        }

        NovelJavaScriptInterface.initTime = 0;
        try {
            // A malformed params string throws JSONException here. That is caught below, so no
            // book is loaded or enqueued, although initTime and any bridge reset above have
            // already happened.
            JSONObject json = new JSONObject(params);
            // Missing keys fall back to empty strings; chapterId then serves as the chapter's url,
            // source and cid alike.
            String chapterId = json.optString("hijack_chapter_id", "");
            String title = json.optString("hijack_current_chapter_title", "");
            PayStatistics.setSourceTag("shelf");
            // This yields {"slog":{"page":<PayStatistics.getFrom()>}}, passed as a string in the
            // last ReadProgress argument.
            JSONObject slog = new JSONObject();
            JSONObject slog_value = new JSONObject();
            slog_value.put("page", PayStatistics.getFrom());
            slog.put("slog", slog_value);

            ReadProgress book = new ReadProgress(aid + "",
                    name, 2, "1", chapterId, -1,
                    null, source, script,
                    "", json.optString("hijack_website_url", ""), "",
                    json.optString("hijack_jsparam", ""), slog.toString());

            Chapter chapter = new Chapter();
            chapter.setFree("1");
            chapter.setUrl(chapterId);
            chapter.setTitle(title);
            chapter.setSource(chapterId);
            chapter.setCid(chapterId);
            chapter.setCachePath("");
            chapter.setLocalPath("");
            chapter.setCoverUrl("");
            chapter.setExtraInfo("");

            manager.loadCatalogFromPiratedWebSite(account.NovelUtils.parseLongOrDefault(book.id), book, chapter);
            // Resets the shared fragment to the shelf value after the catalog load is requested.
            NovelPiratedUtils.setSource(0);

            // The next startHijackBook call compares its aid against this book's id.
            manager.bookInfo = book;

            // chapterOffset is filled in before enqueue so the download manager receives it with
            // the book.
            book.chapterOffset = account.NovelUtils.getFileNameSuffix(aid);
            NovelDownloadManager.getInstance().enqueue(NovelAppHelper.getContext(), book, false);

        } catch (JSONException e) {
            Logger.warn(TAG);
        }
    }

    public static String getExtra(OnlineBookInfo book, String key) {
        // Returns "" rather than null for a null book, an empty key, empty or malformed JSON, or
        // an absent key.
        if (book == null || TextUtils.isEmpty(key)) {
            return "";
        }
        String extra = book.currentChapter;
        if (TextUtils.isEmpty(extra)) {
            return "";
        }
        try {
            JSONObject extraJson = new JSONObject(extra);
            return extraJson.optString(key, "");
        } catch (JSONException e) {
            Logger.warn(NovelPiratedUtils.TAG);
        }
        return "";
    }
}
