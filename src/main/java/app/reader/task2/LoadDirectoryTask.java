/*
 * Loads a book's catalog, preferring a fresh one from the reader callback and falling back to a
 * locally stored one. While ReaderManager is active it first reads the model state and a local
 * catalog, whose info is sent with the onLoadOrganizedCatalog request before waiting on the gate.
 * After the wait, the launcher may supply a reading position that is applied to the book. A
 * returned CatalogInfo is then turned into a BookCatalog and installed, otherwise the local
 * catalog is used if one exists. model.paused is set true on every failure and false whenever a
 * catalog is installed. Listener codes: 0 with the current chapter's index, 1 on failure, 3 when
 * finished, and 4 when the manager is no longer active.
 */
package app.reader.task2;

import android.content.Context;
import android.text.TextUtils;

import app.reader.ReadProgress;
import app.reader.ReaderManager;

import book.BookModel;
import app.book.BookCatalog;

import bridge.AdBridge;
import reader.model.CatalogInfo;
import reader.model.CatalogItem;
import app.reader.menu.ReaderCallback;

import reader.text.model.BookIdentity;

import app.reader.misc.ReaderLog;

import org.geometerplus.fbreader.book.Book;

import app.reader.task.CacheTask;
import app.reader.task.CompletionGate;
import app.reader.task.Listener;

import app.reader.data.AdDelegateHolder;

/**
 * 加载目录Task
 */
public class LoadDirectoryTask extends CacheTask {

    public Book book;
    public BookModel model;

    public LoadDirectoryTask(Context context, String taskKey, Book book, BookModel model, Listener finishListener) {
        super(context, taskKey, finishListener);
        this.book = book;
        this.model = model;
    }

    /**
     * 获取目录
     */
    @Override
    public void execute() {
        ReaderLog.logDebugWithTag("ReaderStart", "s2-end1:LoadOnlineDirectoryServiceTask run() ");

        CacheTask.ensureDirectories();

        final TaskDispatcher dispatcher = AdDelegateHolder.getTaskDispatcher(this.appContext);
        if (dispatcher == null) {
            // Each early failure marks the model paused before reporting code 1.
            this.model.paused = true;
            this.notifyListener(1);
            return;
        }

        CompletionGate readTaskManager = dispatcher.reader;

        if (readTaskManager == null) {
            this.model.paused = true;
            this.notifyListener(1);
            return;
        }

        if (this.book == null || TextUtils.isEmpty(this.book.getNovelId())) {
            this.model.paused = true;
            this.notifyListener(1);
            return;
        }

        BookIdentity type = this.book.getReadType();

        BookCatalog oldDirectory = null;
        final ReaderManager manager = ReaderManager.getInstance(this.appContext);
        // A local catalog is only considered while the manager is active, and only if model state
        // can be read, first with loadFromFile and then with load.
        if (manager.active) {
            boolean parsed = this.model.loadFromFile(this.book.getNovelId(), type);
            if (!parsed) {
                parsed = this.model.load(this.book.getNovelId(), type);
            }

            if (parsed) {
                BookCatalog dc = new BookCatalog();
                boolean b = dc.loadFromPbFile(this.book.getNovelId(), type);
                // Without the protobuf cache the legacy stream file is tried.
                if (!b && dc.loadFromFile(this.book.getNovelId(), type)) {
                    b = true;
                }

                // 既没有加载成功也没有存储时，不使用本地目录
                if (!b) {
                    dc = null;
                }
                // oldDirectory stays null when neither the model state nor either catalog file
                // could be read.
                oldDirectory = dc;
            }
        }

        final ReadProgress bookInfo = this.book.createBookInfo();
        // oldCatalogInfo is null without a local catalog, so the callback then receives null as
        // the old catalog.
        CatalogInfo oldCatalogInfo = null;
        if (oldDirectory != null) {
            oldCatalogInfo = new CatalogInfo(oldDirectory.bookId, oldDirectory.isLoaded, oldDirectory.extraInfo);
        }
        // With no listener, no request is made and the gate's current result is used below.
        if (readTaskManager.listener != null) {
            long processId = readTaskManager.begin();
            ReaderCallback callback = readTaskManager.listener;
            if (callback != null) {
                callback.onLoadOrganizedCatalog(processId, bookInfo, oldCatalogInfo);
            }
            readTaskManager.awaitPending();
        }

        // A finished task reports 3 before any position or catalog change is applied.
        if (this.finished) {
            this.model.paused = true;
            this.notifyListener(3);
            return;
        }

        if (this.book != null) {
            final ReaderManager readerManager = ReaderManager.getInstance(this.appContext);
            final AdBridge launcher = readerManager.launcher;
            if (launcher != null) {
                ReadProgress node = launcher.onBookLoaded(this.book.createBookInfo());
                if (node != null) {
                    // The launcher's chapter index and offset are used only when both are valid
                    // and the book lacks either one. A book at index -1, or at index 5 with an
                    // empty offset, takes the launcher's values; a book with both set keeps its
                    // own.
                    if (node.chapterIndex >= 0 && !TextUtils.isEmpty(node.chapterOffset)
                            && (this.book.getChapterIndex() < 0 || TextUtils.isEmpty(this.book.getChapterOffset()))) {
                        this.book.setChapterIndex(node.chapterIndex);
                        this.book.setChapterOffset(node.chapterOffset);
                    }
                    // gotoLast is always copied from the launcher's node. The old position is
                    // copied only when its type is not -1 and its value is non-empty, and
                    // chapterId only when non-empty.
                    this.book.setGotoLast(node.gotoLast);
                    if (node.oldReadPositionType != -1 && !TextUtils.isEmpty(node.oldReadPosition)) {
                        this.book.setOldReadPosition(node.oldReadPositionType, node.oldReadPosition);
                    }
                    if (!TextUtils.isEmpty(node.chapterId)) {
                        this.book.setChapterId(node.chapterId);
                    }
                }
            }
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
                    // An item is kept when its effective id is non-empty: range.cid if range
                    // exists and cid is non-empty, else chapterId. So an empty cid with chapterId
                    // "c1" is kept.
                    if (chap != null && !TextUtils.isEmpty(chap.range != null && !TextUtils.isEmpty(chap.range.cid) ? chap.range.cid : chap.chapterId)) {
                        sc.appendItem(chap, this.book.getReadType());
                    }
                }
                ReaderLog.logDebugWithTag("ReaderStart", new StringBuilder().append("s2 - catalog2ZLModelListDirectory--->").append((System.currentTimeMillis() - beginTime)).toString());
                // The catalog is used only if no item was skipped. Otherwise res becomes false and
                // the local catalog is tried.
                if (catalog.getItemCount() == sc.chapters.size()) {
                    final ReaderManager readerManager = ReaderManager.getInstance(this.appContext);
                    // The model is reset before the new catalog is installed only while the
                    // manager is loading.
                    if (readerManager.loading) {
                        this.model.resetIfNeeded();
                    }

                    // The new directory is applied while the manager is active; otherwise code 4 is
                    // reported and the local directory is not used.
                    if (ReaderManager.getInstance(this.appContext).active) {
                        long beginTime1 = System.currentTimeMillis();
                        ReaderLog.logDebugWithTag("ReaderStart", new StringBuilder().append("s2 saveToPbFile --->").append(System.currentTimeMillis() - beginTime1).toString());
                        sc.isLoaded = true;
                        this.model.paused = false;
                        this.model.setBookDirectory(sc);

                        // A saved index at or past the new chapter count turns on gotoLast: with
                        // 20 items and index 20, indexOf is asked for the last position.
                        if (catalog.getItemCount() <= this.book.getChapterIndex()) {
                            this.book.setGotoLast(true);
                        }
                        this.notifyListener(0, CacheTask.indexOf(sc, this.book.getChapterId(), this.book.getGotoLast()));
                    } else {
                        this.model.paused = true;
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

        // 使用本地已有的目录
        if (oldDirectory != null) {
            oldDirectory.isLoaded = true;
            this.model.paused = false;
            this.model.setBookDirectory(oldDirectory);
            this.notifyListener(0, CacheTask.indexOf(oldDirectory, this.book.getChapterId(), this.book.getGotoLast()));
            return;
        }

        // With neither a fresh nor a local catalog, the model stays paused and code 1 is reported.
        this.model.paused = true;
        this.notifyListener(1);
    }
}
