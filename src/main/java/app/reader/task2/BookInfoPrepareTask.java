/*
 * Runs the same guard checks as the book info load and reports code 1 when the dispatcher, its
 * CompletionGate, the book or its novel id is missing. Once the checks pass, it only builds the
 * book's ReadProgress and reports nothing to the listener.
 */
package app.reader.task2;

import android.content.Context;
import android.text.TextUtils;

import app.reader.data.AdDelegateHolder;
import app.reader.task.CacheTask;
import app.reader.task.CompletionGate;
import app.reader.task.Listener;

import org.geometerplus.fbreader.book.Book;

public class BookInfoPrepareTask extends CacheTask {
    public Book book;

    public BookInfoPrepareTask(Context context, String id, Book book, Listener listener) {
        super(context, id, listener);
        this.book = book;
    }

    @Override
    public void execute() {
        TaskDispatcher statManager = AdDelegateHolder.getTaskDispatcher(appContext);
        if (statManager == null) {
            notifyListener(1);
            return;
        }
        CompletionGate service = statManager.reader;
        if (service == null) {
            notifyListener(1);
            return;
        }
        if (book == null || TextUtils.isEmpty(book.getNovelId())) {
            notifyListener(1);
            return;
        }
        book.createBookInfo();
    }
}
