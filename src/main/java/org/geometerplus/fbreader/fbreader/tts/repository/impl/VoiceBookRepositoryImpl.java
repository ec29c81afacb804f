/*
 * Turns book and chapter selections into load tasks on the TaskDispatcher obtained from
 * AdDelegateHolder, and reports the outcome through a ResultCallback. Selection by key chooses an
 * offline whole-book load or an online directory load from the read type's ordinal. Selection by
 * index loads a single chapter online. Both online paths cancel the dispatcher's current work
 * before dispatching, and the task listeners turn task events into onSuccess or onFailure codes.
 */
package org.geometerplus.fbreader.fbreader.tts.repository.impl;

import android.content.Context;
import android.text.TextUtils;

import book.BookModel;

import callback.ChapterLoadListener;
import callback.OnlineBookLoadListener;

import app.reader.settings.LoadMode;

import app.listener.BookActionListener;
import app.listener.ResultCallback;

import app.reader.task2.BookModelLoadTask;
import app.reader.task2.LoadDirectoryTask;
import app.reader.task2.OnlineChapterLoadTask;
import app.reader.task2.TaskDispatcher;

import reader.text.model.BookIdentity;
import reader.text.model.ReadSource;

import org.geometerplus.fbreader.book.Book;

import app.reader.task.CacheTask;
import app.reader.task.Listener;

import app.reader.data.AdDelegateHolder;

/**
 * Routes a book selection to a load task on the dispatcher returned by
 * AdDelegateHolder.getTaskDispatcher. Results reach the caller through the ResultCallback passed in.
 */
public class VoiceBookRepositoryImpl implements BookActionListener {
    /**
     * Used by both onBookSelected methods; when it is null, onBookSelected returns silently while
     * onBookSelectedByKey reports onFailure(0).
     */
    public Context context;
    public VoiceBookRepositoryImpl(Context context) {
        this.context = context;
    }

    public final void startOnlineDownload(final Context context, String bookId, Book book, BookModel bookModel, final ResultCallback callback) {
        TaskDispatcher dispatcher = AdDelegateHolder.getTaskDispatcher(context);
        // With no dispatcher the online path reports onFailure(0) at once, whereas
        // startOfflineDownload returns without calling the callback.
        if (dispatcher == null) {
            if (callback != null)
                callback.onFailure(0);
            return;
        }
        // The dispatcher's current work is cancelled before the new directory load is dispatched.
        dispatcher.cancel();
        LoadDirectoryTask loadTask = new LoadDirectoryTask(context, CacheTask.buildFileKey(bookId,
                book.getReadType(), 3, true), book, bookModel, new OnlineBookLoadListener(this, callback));
        dispatcher.dispatch(1, bookId, LoadMode.ONLINEIMMEDIATELY, loadTask, false);
    }


    public final void startOfflineDownload(Context context, String bookId, Book book, BookModel bookModel,
                                      final ResultCallback callback) {
        TaskDispatcher dispatcher = AdDelegateHolder.getTaskDispatcher(context);
        if (dispatcher == null)
            return;
        // A bookId of "-1" marks a local book and is passed to the task as its isLocal flag.
        boolean isLocal = TextUtils.equals(bookId, "-1");
        BookModelLoadTask loadTask = new BookModelLoadTask(context, CacheTask.buildFileKey(bookId,
                book.getReadType(), 2, true), book, bookModel, isLocal,
                new OfflineLoadListener(context, book, bookModel, callback));
        dispatcher.dispatch(1, bookId, LoadMode.OFFLINEIMMEDIATELY, loadTask, false);
    }

    @Override
    public void onBookSelected(int index, BookModel bookModel, Book book, final ResultCallback callback) {
        if (context == null)
            return;
        TaskDispatcher player = AdDelegateHolder.getTaskDispatcher(context);
        if (player == null)
            return;
        if (book == null || bookModel == null)
            return;
        // PLAIN_OFFLINE books get onFailure(0) and no task; every other read type loads the
        // chapter at index online.
        if (book.getReadType() == BookIdentity.PLAIN_OFFLINE) {
            if (callback != null) {
                callback.onFailure(0);
            }
        } else {
            player.cancel();
            // The chapter at index is recorded in bookModel as PREPARING before its load task is
            // dispatched.
            bookModel.addRange(index, 1, ReadSource.PREPARING);
            OnlineChapterLoadTask task = new OnlineChapterLoadTask(context, CacheTask.buildKey(
                    book.getNovelId(), index, book.getReadType(),
                    3), book, index, 2, bookModel, new ChapterLoadListener(this, callback));
            player.dispatch(0, book.getNovelId(), LoadMode.ONLINEIMMEDIATELY, task, false);
        }
    }

    @Override
    public void onBookSelectedByKey(String bkey, Book book, BookModel bookModel, ResultCallback callback) {
        if (context == null) {
            if (callback != null) {
                callback.onFailure(0);
            }
            return;
        }
        // A missing key, book, read type or model ends the call without touching the callback.
        if (TextUtils.isEmpty(bkey) || book == null || book.getReadType() == null || bookModel == null)
            return;
        // Ordinal 1 goes to the offline book load, ordinals 0 and 2 to 4 go to the online
        // directory load, and any other ordinal does nothing.
        switch (book.getReadType().ordinal()) {
            case 1:
                startOfflineDownload(context, bkey, book, bookModel, callback);
                break;
            case 0:
            case 2:
            case 3:
            case 4:
                startOnlineDownload(context, bkey, book, bookModel, callback);
                break;
        }
    }


    /**
     * Maps offline load events to the callback: event 0 calls onSuccess, event 6 becomes
     * onFailure(1), event 5 becomes onFailure(2), and any other event becomes onFailure(0).
     */
    private class OfflineLoadListener implements Listener {
        public OfflineLoadListener(Context mContext, Book mBook, BookModel mBookModel, ResultCallback callback) {
            this.callback = callback;
        }

        public ResultCallback callback;

        @Override
        public void onEvent(int what, Object... obj) {
            if (what == 0) {
                if (callback != null) {
                    callback.onSuccess();
                }
            } else {
                if (callback != null) {
                    callback.onFailure(what == 6 ? 1 :
                            (what == 5 ? 2 : 0));
                }
            }
        }
    }
}
