/*
 * Turns an online catalog response into a CatalogInfo for the reader. Each non-null chapter
 * becomes a CatalogItem with a cid/url JSON payload and a ChapterRange built from its offsets,
 * data path, url and encryption. If any items result, the catalog is saved through
 * account.NovelUtils.updateCatalog and event 0 carries the CatalogInfo on taskId. A null or empty
 * catalog, or a network failure, reports an error code and sends event 1, and both callbacks
 * report latency since requestTime.
 */
package app.novel.reader;

import android.util.Log;

import com.baidu.searchbox.story.DataServiceCallbackImpl;

import java.util.List;

import novel.util.ResultCallback;
import reader.model.CatalogInfo;
import reader.model.CatalogItem;
import app.chapter.ChapterRange;
import app.novel.Catalog;
import app.novel.Chapter;
import app.reader.ReadProgress;
import app.reader.ReaderManager;
import app.novel.tasks.ReaderPerformanceUbc;
import text.StringUtils;

public class DirectoryCallback implements ResultCallback {

    public final DataServiceCallbackImpl callbackImpl;
    public final long requestTime;
    public final ReadProgress bookInfo;
    public final long taskId;
    public final String bookId;
    public final String sourceId;

    @Override
    public void onSuccess(Object obj) {
        // The cast throws ClassCastException if the result is not a Catalog; a null result passes
        // the cast and is handled below.
        Catalog catalog = (Catalog) obj;
        ReaderPerformanceUbc.reportReaderVelocity("request_return", "chapter", (System.currentTimeMillis()-requestTime)+"", bookInfo.id, "");
        if (catalog != null) {
            List<Chapter> chapterList = catalog.getChapters();
            // A null or empty chapter list skips item building and goes to the -133 error path.
            if (!(chapterList == null || chapterList.size() <= 0)) {
                CatalogInfo localCatalogInfo = new CatalogInfo(bookId, catalog.isOptimized(), null);
                for (Chapter v1CrawlerChapterNode : chapterList) {
                    if (v1CrawlerChapterNode != null) {
                        // The chapter's cid and source are paired with the keys cid and url, in
                        // that order, by buildJsonFromArrays.
                        String cp = account.NovelUtils.buildJsonFromArrays(new String[]{"cid", "url"}, new String[]{v1CrawlerChapterNode.getCid(), v1CrawlerChapterNode.getSource()});
                        CatalogItem catlog = new CatalogItem(v1CrawlerChapterNode.getCid(), v1CrawlerChapterNode.getTitle(), cp, 1);
                        // Offsets are stored as strings, so a chapter spanning 0 to 4096 gets "0"
                        // and "4096".
                        catlog.range = new ChapterRange(v1CrawlerChapterNode.getCid(), String.valueOf(v1CrawlerChapterNode.getStartOffset()), String.valueOf(v1CrawlerChapterNode.getEndOffset()), v1CrawlerChapterNode.getDataPath(), v1CrawlerChapterNode.getUrl(), v1CrawlerChapterNode.getEncrypt(), null);
                        catlog.free = v1CrawlerChapterNode.getFree();//章节免费标识
                        catlog.publicStatus = v1CrawlerChapterNode.getPublicStatus();
                        localCatalogInfo.addItem(catlog);
                    }
                }
                // This holds only if at least one chapter was non-null; a list of only null
                // entries ends in the -133 error path.
                if (localCatalogInfo.getItemCount() > 0) {
                    if (DataServiceCallbackImpl.DEBUG) {
                        Log.d("DataServiceCallbackImpl", StringUtils.
                                newBuilder("onOnlineDirectoryLoading onSuccess directory size: ").
                                append(localCatalogInfo.getItemCount()).
                                toString());
                    }
                    // The catalog is passed to updateCatalog with the book id and sourceId before
                    // event 0 is sent to the reader.
                    account.NovelUtils.
                            updateCatalog(bookInfo.id, "", sourceId, catalog, 2, true, catalog.isOptimized());

                    ReaderManager.getInstance(DataServiceCallbackImpl.getContext(callbackImpl)).sendEvent(taskId, 0, new Object[]{localCatalogInfo});
                    return;
                }
            }
        }
        if (DataServiceCallbackImpl.DEBUG) {
            Log.d("DataServiceCallbackImpl", "onOnlineDirectoryLoading onSuccess failed");
        }
        // -133 is reported with the book id in the slot other reports use for the chapter index.
        ReaderPerformanceUbc.reportReadError("-133", "parse catalog null in chapter", bookInfo.id, "");
        ReaderManager.getInstance(DataServiceCallbackImpl.getContext(callbackImpl)).sendEvent(taskId, 1, new Object[0]);
    }

    @Override
    public void onFailure() {
        ReaderPerformanceUbc.reportReaderVelocity("request_return", "chapter", (System.currentTimeMillis()-requestTime)+"", bookInfo.id, "");
        if (DataServiceCallbackImpl.DEBUG) {
            Log.d("DataServiceCallbackImpl", "onOnlineDirectoryLoading onFail");
        }
        // -131 marks a network failure of the catalog request, followed by event 1.
        ReaderPerformanceUbc.reportReadError("-131", "net exception in chapter", bookInfo.id, "");
        ReaderManager.getInstance(DataServiceCallbackImpl.getContext(callbackImpl)).sendEvent(taskId, 1, new Object[0]);
    }

    public DirectoryCallback(DataServiceCallbackImpl impl, long requestTime, ReadProgress bookInfo, long taskId, String bookId, String sourceId) {
        callbackImpl = impl;
        this.requestTime = requestTime;
        this.bookInfo = bookInfo;
        this.taskId = taskId;
        this.bookId = bookId;
        this.sourceId = sourceId;
    }
}
