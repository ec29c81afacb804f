/*
 * Asks the reader callback for a catalog through setReaderGid, waits on the gate, and installs the
 * returned catalog in the model. A CatalogInfo result is turned into a BookCatalog and installed
 * only when no item was dropped and ReaderManager is active. It then reports code 0 with the
 * current chapter's index. There is no local fallback: code 1 covers any failed or unusable
 * result, 3 a finished task and 4 an inactive manager. model.paused is changed only when a catalog
 * is installed.
 */
package app.reader.task2;

import android.content.Context;
import android.text.TextUtils;

import app.reader.ReaderManager;

import book.BookModel;
import app.book.BookCatalog;

import reader.model.CatalogInfo;
import reader.model.CatalogItem;
import app.reader.menu.ReaderCallback;

import app.reader.misc.ReaderLog;

import org.geometerplus.fbreader.book.Book;

import app.reader.task.CacheTask;
import app.reader.task.CompletionGate;
import app.reader.task.Listener;

import app.reader.data.AdDelegateHolder;

/**
 * 保存目录Task
 */
public class SaveDirectoryTask extends CacheTask {

    public Book book;
    public BookModel model;

    public SaveDirectoryTask(Context context, String taskKey, Book book, BookModel model, Listener finishListener) {
        super(context, taskKey, finishListener);
        this.book = book;
        this.model = model;
    }

    @Override
    public void execute() {
        TaskDispatcher dispatcher = AdDelegateHolder.getTaskDispatcher(this.appContext);
        if (dispatcher == null) {
            this.notifyListener(1);
            return;
        }

        CompletionGate readTaskManager = dispatcher.reader;

        if (readTaskManager == null) {
            this.notifyListener(1);
            return;
        }

        // With no listener, no request is made and the gate's current resultCode and results are
        // read below.
        ReaderCallback callback = readTaskManager.listener;
        if (callback != null) {
            callback.setReaderGid(readTaskManager.begin());
            readTaskManager.awaitPending();
        }

        // A finished task reports 3 before anything in the model changes.
        if (this.finished) {
            this.notifyListener(3);
            return;
        }

        if (readTaskManager.resultCode == 0) {
            ReaderLog.logDebugWithTag("ReaderStart", "s2-end2:onSuccessResultCode()");
            boolean res = false;

            long beginTime = System.currentTimeMillis();
            Object[] results = readTaskManager.results;
            if (results != null && results.length > 0 && results[0] instanceof CatalogInfo) {
                res = true;
                CatalogInfo catalog = (CatalogInfo) results[0];
                BookCatalog sc = new BookCatalog(catalog.bookId, this.book.getDisplayName(), -1L, this.book.getReadType(), String.valueOf(catalog.version), catalog.optimized);
                for (int i = 0; i < catalog.getItemCount(); i++) {
                    CatalogItem chap = catalog.getItem(i);
                    // When range exists, only range.cid is checked, even if empty, so an item with
                    // an empty cid and chapterId "c1" is dropped and the count check fails with
                    // code 1.
                    if (chap != null && !TextUtils.isEmpty(chap.range != null ? chap.range.cid : chap.chapterId)) {
                        sc.appendItem(chap, this.book.getReadType());
                    }
                }
                ReaderLog.logDebugWithTag("ReaderStart", new StringBuilder().append("s2 - catalog2ZLModelListDirectory--->").append((System.currentTimeMillis() - beginTime)).toString());
                // Every item must have been kept; a single dropped item sets res false and leads
                // to code 1.
                if (catalog.getItemCount() == sc.chapters.size()) {

                    if (ReaderManager.getInstance(this.appContext).loading) {
                        this.model.resetIfNeeded();
                    }

                    if (ReaderManager.getInstance(this.appContext).active) {
                        long beginTime1 = System.currentTimeMillis();
                        ReaderLog.logDebugWithTag("ReaderStart", new StringBuilder().append("s2 saveToPbFile --->").append(System.currentTimeMillis() - beginTime1).toString());
                        sc.isLoaded = true;
                        this.model.paused = false;
                        this.model.setBookDirectory(sc);

                        // With 20 items and a saved index of 20, gotoLast is set so indexOf
                        // resolves to the last position.
                        if (catalog.getItemCount() <= this.book.getChapterIndex()) {
                            this.book.setGotoLast(true);
                        }
                        this.notifyListener(0, CacheTask.indexOf(sc, this.book.getChapterId(), this.book.getGotoLast()));
                    } else {
                        // The model is left as it is and code 4 is reported; res stays true, so
                        // code 1 does not follow.
                        this.notifyListener(4);
                    }
                } else {
                    res = false;
                }
            }
            if (res) {
                return;
            }
        }
        // Reached when resultCode is non-zero, results[0] is not a CatalogInfo, or items were
        // dropped.
        this.notifyListener(1);
    }
}
