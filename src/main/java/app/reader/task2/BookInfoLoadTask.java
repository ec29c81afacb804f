/*
 * Asks the reader callback for a book's progress and passes it to the listener. If the dispatcher,
 * its CompletionGate or a novel id is missing, or the callback ends with a non-zero result code,
 * the reader state is marked ready and the listener gets code 1. A zero code whose first result is
 * a ReadProgress is passed on with code 0.
 */
package app.reader.task2;

import android.content.Context;
import android.text.TextUtils;

import book.BookModel;

import app.reader.menu.ReaderCallback;

import app.reader.ReadProgress;
import app.reader.data.AdDelegateHolder;
import app.reader.task.CacheTask;
import app.reader.task.CompletionGate;
import app.reader.task.Listener;

import org.geometerplus.fbreader.book.Book;

public class BookInfoLoadTask extends CacheTask {
    public Book book;
    public BookModel readerState;

    public BookInfoLoadTask(Context context, String id, Book book, BookModel readerState, Listener listener) {
        super(context, id, listener);
        this.book = book;
        this.readerState = readerState;
    }

    @Override
    public void execute() {
        TaskDispatcher statManager = AdDelegateHolder.getTaskDispatcher(appContext);
        if (statManager == null) {
            readerState.ready = true;
            notifyListener(1);
            return;
        }
        CompletionGate service = statManager.reader;
        if (service == null) {
            readerState.ready = true;
            notifyListener(1);
            return;
        }
        if (book == null || TextUtils.isEmpty(book.getNovelId())) {
            readerState.ready = true;
            notifyListener(1);
            return;
        }
        ReadProgress bookInfo = book.createBookInfo();
        ReaderCallback listener = service.listener;
        if (listener != null) {
            // begin returns the id the callback must carry. resultCode and results are read only
            // after awaitPending returns, so the order begin, onBookChanged, awaitPending has to
            // be kept.
            long dispatchId = service.begin();
            listener.onBookChanged(dispatchId, bookInfo);
            service.awaitPending();
        }
        // 处理回调返回结果
        if (service.resultCode == 0) {
            Object[] results = service.results;
            if (results != null && results.length > 0 && results[0] instanceof ReadProgress) {
                notifyListener(0, (ReadProgress) results[0]);
            }
        } else {
            readerState.ready = true;
            notifyListener(1);
        }
    }
}
