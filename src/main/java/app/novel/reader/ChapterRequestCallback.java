/*
 * Handles the catalog returned for a chapter request. It first reports the time elapsed since
 * startTime. Then, only when the catalog is a full update with chapters, it turns each chapter
 * into a CatalogItem. If at least one item was made, the catalog is stored, the reader is told the
 * book is ready, and the shared current catalog is reloaded when it belongs to this book. Failures
 * are ignored.
 */
package app.novel.reader;

import android.content.Context;

import reader.model.CatalogInfo;
import reader.model.CatalogItem;

import com.baidu.searchbox.story.DataServiceCallbackImpl;

import java.util.List;

import app.novel.Catalog;
import app.novel.Chapter;
import app.novel.tasks.ReaderPerformanceUbc;
import novel.util.ResultCallback;
import app.reader.ReadProgress;
import app.reader.ReaderManager;

public final class ChapterRequestCallback implements ResultCallback {
    public final Context context;
    public final ReadProgress book;
    public final String bookId;
    public final boolean isFree;
    public final String extraInfo;
    public final long startTime;

    public ChapterRequestCallback(
            long startTime,
            ReadProgress readProgress,
            String bookId,
            boolean isFree,
            String extraInfo,
            Context context) {
        this.startTime = startTime;
        this.book = readProgress;
        this.bookId = bookId;
        this.isFree = isFree;
        this.extraInfo = extraInfo;
        this.context = context;
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onSuccess(Object obj) {
        Catalog catalog = (Catalog) obj;
        long currentTimeMillis = System.currentTimeMillis();
        // The elapsed milliseconds are sent as a string: a request started at 1000 and answered at
        // 1450 reports 450. This report is sent even when the catalog turns out to be null.
        ReaderPerformanceUbc.reportReaderVelocity("request_return", "chapter", "" + (currentTimeMillis - this.startTime), this.book.id, "");
        if (catalog != null) {
            List<Chapter> chapters = catalog.getChapters();
            if (catalog.isUpdateAll() && chapters != null && chapters.size() > 0) {
                CatalogInfo catalogInfo = new CatalogInfo(bookId, catalog.isOptimized(), null);
                for (Chapter chapter : chapters) {
                    if (chapter != null) {
                        // Each item carries a small JSON object with the chapter's cid and source
                        // url. Null chapters are skipped and add no item.
                        String buildJsonFromArrays = account.NovelUtils.buildJsonFromArrays(new String[]{"cid", "url"}, new String[]{chapter.getCid(), chapter.getSource()});
                        CatalogItem catalogItem = new CatalogItem(chapter.getSource(), chapter.getTitle(), buildJsonFromArrays, 1);
                        catalogItem.free = chapter.getFree();
                        catalogItem.publicStatus = chapter.getPublicStatus();
                        catalogInfo.addItem(catalogItem);
                    }
                }
                if (catalogInfo.getItemCount() > 0) {
                    // The storage mode passed on is 2 for free books and 0 otherwise.
                    int i = this.isFree ? 2 : 0;
                    account.NovelUtils.updateCatalog(book.id, "", this.extraInfo, catalog, i, true, catalog.isOptimized());
                    ReaderManager.getInstance(this.context).onBookReady(this.book, catalogInfo);
                    String str = book.id;
                    // String.valueOf keeps a null book id from failing the comparison. The cached
                    // catalog is replaced only when its bookId matches, and it is reloaded through
                    // loadCatalog after the update above.
                    if (DataServiceCallbackImpl.currentCatalog != null && String.valueOf(str).equals(DataServiceCallbackImpl.currentCatalog.bookId)) {
                        DataServiceCallbackImpl.currentCatalog = account.NovelUtils.toFileCatalogInfo(account.NovelUtils.loadCatalog(str));
                    }
                }
            }
        }
    }
}
