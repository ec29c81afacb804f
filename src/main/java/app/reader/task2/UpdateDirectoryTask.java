/*
 * Asks the reader callback for catalog updates and merges them into the model's current catalog.
 * The current catalog's info, with its last chapter's extraInfo as lastCid, is sent through
 * loadOrganizedCatalogTask before the task waits on the gate. Returned items replace entries with
 * the same chapterId and are appended otherwise. The listener gets 0, true and the old chapter
 * count when the catalog grew, and 0 with false in every other case after the precondition checks.
 * Those checks pause the model and report code 1.
 */
package app.reader.task2;

import android.content.Context;
import android.text.TextUtils;

import app.reader.ReadProgress;

import book.BookModel;
import app.book.ChapterInfo;
import app.book.BookCatalog;

import reader.model.CatalogInfo;
import reader.model.CatalogItem;
import app.reader.menu.ReaderCallback;

import org.geometerplus.fbreader.book.Book;

import app.reader.task.CacheTask;
import app.reader.task.CompletionGate;
import app.reader.task.Listener;

import app.reader.data.AdDelegateHolder;

/**
 * 更新目录Task
 */
public class UpdateDirectoryTask extends CacheTask {

    public Book book;
    public BookModel model;

    public UpdateDirectoryTask(Context context, String taskKey, Book book, BookModel model, Listener finishListener) {
        super(context, taskKey, finishListener);
        this.book = book;
        this.model = model;
    }

    @Override
    public void execute() {
        CacheTask.ensureDirectories();

        TaskDispatcher dispatcher = AdDelegateHolder.getTaskDispatcher(this.appContext);
        if (dispatcher == null) {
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
        BookCatalog oldDirectory = this.model.bookDirectory;

        CatalogInfo old = null;
        if (oldDirectory != null) {
            old = new CatalogInfo(oldDirectory.bookId, oldDirectory.isLoaded, oldDirectory.extraInfo);
            // lastCid is the last entry's extraInfo, or "" when getChapter returns null.
            ChapterInfo last = oldDirectory.getChapter(oldDirectory.chapters.size() - 1);
            old.lastCid = last != null ? last.extraInfo : "";
        }
        ReadProgress bookInfo = this.book.createBookInfo();

        // With no listener, no request is made and the gate's current result is used below.
        if (readTaskManager.listener != null) {
            long processId = readTaskManager.begin();
            ReaderCallback callback = readTaskManager.listener;
            if (callback != null) {
                callback.loadOrganizedCatalogTask(processId, bookInfo, old);
            }
            readTaskManager.awaitPending();
        }

        boolean res = false;

        if (readTaskManager.resultCode == 0) {
            Object[] results = readTaskManager.results;
            if (results != null && results.length > 0 && results[0] instanceof CatalogInfo) {
                res = true;
                CatalogInfo info = (CatalogInfo) results[0];

                // The directory is read again after the wait, because it may have been replaced
                // meanwhile. A null directory here is reported as nothing added.
                oldDirectory = this.model.bookDirectory;

                boolean add = true;
                // chapterNum keeps the count before the merge, so the listener learns where new
                // chapters begin: 100 chapters plus 3 appended gives true and 100.
                int chapterNum = 0;
                if (info == null || info.getItemCount() == 0 || oldDirectory == null) {
                    add = false;
                } else {
                    chapterNum = oldDirectory.chapters.size();
                    // 更新原来的chapterList
                    updateChapter(info, oldDirectory);

                    // Only growth counts as an update; replacing existing entries alone reports
                    // false.
                    if (oldDirectory.chapters.size() > chapterNum) {
                        add = true;
                    } else {
                        add = false;
                    }
                }

                if (add) {
                    oldDirectory.isLoaded = true;
                    model.paused = false;
                    this.model.setBookDirectory(oldDirectory);
                    this.notifyListener(0, true, chapterNum);
                } else {
                    this.notifyListener(0, false);
                }
            }
        }

        // A non-zero result or a result that is not a CatalogInfo is reported as code 0 with
        // false, not as a failure code.
        if (!res) {
            this.notifyListener(0, false);
        }
    }

    /**
     * Each item with a non-empty chapterId is matched by a linear scan over the current entries:
     * the first match is replaced, otherwise the item is appended. Appended items are scanned for
     * later items too, so a repeated id within info replaces the entry just appended rather than
     * adding a second one.
     */
    private void updateChapter(CatalogInfo info, BookCatalog chapterList) {
        //更新原来的chapterList
        if (info == null || info.getItemCount() == 0) {
            return;
        }

        for (int i = 0; i < info.getItemCount(); i++) {
            CatalogItem chap = info.getItem(i);
            if (chap != null && !TextUtils.isEmpty(chap.chapterId)) {
                String newId = chap.chapterId;
                if (newId != null && !TextUtils.isEmpty(newId)) {
                    //更新章节
                    int position = -1;
                    for (int j = 0; j < chapterList.chapters.size(); j++) {
                        ChapterInfo info1 = chapterList.getChapter(j);
                        String oldId = info1.chapterId;
                        if (oldId != null && oldId.equals(newId)) {
                            position = j;
                            break;
                        }
                    }
                    if (position != -1) {
                        //替换已有章节
                        chapterList.replaceChapterAt(position, chap, book.getReadType());
                    } else {
                        //追加新章节
                        chapterList.appendItem(chap, book.getReadType());
                    }
                }
            }
        }
    }
}
