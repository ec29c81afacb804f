/*
 * Asks the reader callback for information about the current book and hands it to the listener.
 * The task gets the TaskDispatcher from AdDelegateHolder, takes its reader gate and checks that
 * the book has a novel id. It then passes a ReadProgress built from the book to onBookChanged and
 * waits on the gate. It reports code 0 with the returned ReadProgress, or code 1 on any missing
 * piece or failed result.
 */
package app.reader.task2;

import android.content.Context;
import android.text.TextUtils;

import app.reader.ReadProgress;

import app.reader.menu.ReaderCallback;

import org.geometerplus.fbreader.book.Book;

import app.reader.task.CacheTask;
import app.reader.task.CompletionGate;
import app.reader.task.Listener;

import app.reader.data.AdDelegateHolder;

/**
 * 获取书籍信息Task
 */
public class BookInfoTask extends CacheTask {

    public Book book;

    public BookInfoTask(Context context, String taskKey, Book book, Listener finishListener) {
        super(context, taskKey, finishListener);
        this.book = book;
    }

    @Override
    public void execute() {
        final TaskDispatcher dispatcher = AdDelegateHolder.getTaskDispatcher(this.appContext);
        if (dispatcher == null) {
            this.notifyListener(1);
            return;
        }

        CompletionGate readTaskManager = dispatcher.reader;
        if (readTaskManager == null) {
            this.notifyListener(1);
            return;
        }

        if (this.book == null || TextUtils.isEmpty(this.book.getNovelId())) {
            this.notifyListener(1);
            return;
        }

        // The ReadProgress sent out is a fresh one built from the book, not the object reported
        // back; the reported one comes from results[0].
        ReadProgress bookInfo = this.book.createBookInfo();
        ReaderCallback callback = readTaskManager.listener;
        if (callback != null) {
            // The id from begin() goes with the request, and awaitPending runs before resultCode
            // and results are read. With no listener, no request is made and whatever values the
            // gate already holds are read.
            callback.onBookChanged(readTaskManager.begin(), bookInfo);
            readTaskManager.awaitPending();
        }

        // A success with no ReadProgress in the results is reported as code 1.
        if (readTaskManager.resultCode == 0) {
            Object[] results = readTaskManager.results;
            if (results != null && results.length > 0 && results[0] instanceof ReadProgress) {
                ReadProgress info = (ReadProgress) results[0];
                this.notifyListener(0, info);
            } else {
                this.notifyListener(1);
            }
        } else {
            this.notifyListener(1);
        }
    }
}
