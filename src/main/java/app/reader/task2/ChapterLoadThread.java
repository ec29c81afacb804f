/*
 * A thread that asks the reader callback for the source list of one catalog chapter and hands it
 * to the menu UI. run() finds the ReadTaskManager through AdDelegateHolder.getAudioHelper, builds
 * a Chapter from the catalog entry, sends it to loadChapterFromSourceList on the host gate and
 * waits. On success it stores the ResourceItem entries on the menu controller and posts a
 * ComplexLinkTask with the content on the UI thread. cancel() sets a flag and cancels the same
 * gate; if the flag is set after the wait, the list is cleared and a SourceMenuErrorTask is posted
 * instead. Every other failure ends in clearAndPostUi.
 */
package app.reader.task2;

import android.text.TextUtils;

import app.reader.ReadProgress;

import book.BookModel;
import app.book.ChapterInfo;
import app.book.BookCatalog;

import reader.model.CatalogInfo;
import reader.model.Chapter;
import catalog.ResourceItem;
import app.reader.menu.ReaderCallback;

import app.reader.controller.ReaderApp;

import app.reader.menu.ComplexLinkTask;
import app.reader.menu.SourceMenuErrorTask;
import app.reader.menu.DeferredUiUpdater;
import app.reader.menu.MenuViewController;
import app.reader.menu.ReaderUtility;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.core.library.ZLibrary;

import app.reader.task.CompletionGate;

import app.reader.data.AdDelegateHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开章节的线程
 */
public class ChapterLoadThread extends Thread {
    public final Book book;
    public final BookModel model;
    public final int chapterIndex;
    public final DeferredUiUpdater callback;
    //对外暴露是否取消
    public boolean cancelled;

    public ChapterLoadThread(Book book, BookModel model, int chapterIndex, DeferredUiUpdater callback) {
        this.book = book;
        this.model = model;
        this.chapterIndex = chapterIndex;
        this.callback = callback;
        cancelled = false;
    }

    //取消访问
    public void cancel() {
        cancelled = true;
        final ReaderApp reader = (ReaderApp) ZLibrary.Instance();
        if (reader != null && reader.getAppContext() != null) {
            final ReadTaskManager taskManager = AdDelegateHolder.getAudioHelper(reader.getAppContext());
            if (taskManager != null) {
                CompletionGate runner = taskManager.host;
                if (runner != null) {
                    runner.cancel();
                }
            }
        }
    }

    @Override
    public void run() {
        final ReaderApp reader = (ReaderApp) ZLibrary.Instance();
        if (reader == null || reader.getAppContext() == null) {
            return;
        }
        final ReadTaskManager taskManager = AdDelegateHolder.getAudioHelper(reader.getAppContext());
        if (taskManager == null) {
            // Each precondition failure calls clearAndPostUi when a callback exists; with a null
            // callback run() just returns.
            if (callback != null) {
                callback.clearAndPostUi();
            }
            return;
        }

        CompletionGate readTaskManager = taskManager.host;
        if (readTaskManager == null) {
            if (callback != null) {
                callback.clearAndPostUi();
            }
            return;
        }

        if (this.book == null || TextUtils.isEmpty(this.book.getNovelId())) {
            if (callback != null) {
                callback.clearAndPostUi();
            }
            return;
        }
        if (this.model == null) {
            if (callback != null) {
                callback.clearAndPostUi();
            }
            return;
        }

        BookCatalog bd = this.model.bookDirectory;

        if (bd == null) {
            if (callback != null) {
                callback.clearAndPostUi();
            }
            return;
        }

        if (this.chapterIndex < 0 || this.chapterIndex >= bd.chapters.size()) {
            if (callback != null) {
                callback.clearAndPostUi();
            }
            return;
        }

        ChapterInfo chapter = bd.getChapter(chapterIndex);
        // The fourth Chapter argument here is the entry's extraInfo. The Chapter and the entry are
        // then both given to ReaderUtility.applyChapterRange before sending.
        Chapter ch1 = new Chapter(chapter.chapterId, chapter.chapterName, null, chapter.extraInfo);
        ReaderUtility.applyChapterRange(ch1, chapter);

        ReadProgress info = this.book.createBookInfo();
        CatalogInfo ci = new CatalogInfo(bd.bookId, bd.isLoaded, bd.extraInfo);

        // With no listener, no request is made and no wait happens, so the gate's current
        // resultCode and results are read below.
        if (readTaskManager.listener != null) {
            long processId = readTaskManager.begin();
            ReaderCallback openCallback = readTaskManager.listener;
            if (openCallback != null) {
                openCallback.loadChapterFromSourceList(processId, info, ci, ch1);
            }
            readTaskManager.awaitPending();
        }
        // Cancellation takes precedence over any result: chapters is cleared, and the error task
        // is posted only when fbReader is set.
        if (cancelled) {
            if (callback != null) {
                callback.reader.chapters = null;
                MenuViewController menuCtrl = callback.reader;
                if (menuCtrl.fbReader != null) {
                    menuCtrl.fbReader.getActivity().runOnUiThread(new SourceMenuErrorTask(callback));
                }
            }
            return;
        }

        if (readTaskManager.resultCode == 0) {
            Object[] results = readTaskManager.results;
            // results[0] must be a List and results[1] is read as the String content. Only
            // ResourceItem elements are kept, so a list of an item, a null and a String yields one
            // entry.
            if (results != null && results.length > 0 && results[0] instanceof List) {
                List list = (List) results[0];
                String content = (String) results[1];
                List<ResourceItem> entryList = new ArrayList<ResourceItem>();

                for (int i = 0; i < list.size(); i++) {
                    Object obj = list.get(i);
                    if (obj != null && obj instanceof ResourceItem) {
                        ResourceItem entry = (ResourceItem) obj;
                        entryList.add(entry);
                    }
                }

                if (callback != null) {
                    // The entries are stored on the menu controller before ComplexLinkTask is
                    // posted with the content.
                    callback.reader.chapters = entryList;
                    MenuViewController menuCtrl = callback.reader;
                    if (menuCtrl.fbReader != null) {
                        menuCtrl.fbReader.getActivity().runOnUiThread(new ComplexLinkTask(callback, content));
                    }
                }
                return;
            }
        }

        // Reached when resultCode is non-zero or results[0] is not a List.
        if (callback != null) {
            callback.clearAndPostUi();
        }
    }
}
