package action;

import android.content.Context;

import com.smart.app.jijia.freenovel.reader.view.ReadBookActivity;
import com.smart.app.jijia.novel.entity.BookInfoBean;

import app.stats2.BookEventTracker;

/**
 * What a tap on a book or a book coming on screen does in the shelf and the book city: the
 * event is counted for the book's place ("bookshelf", "bookstore", ...), and a tap opens the
 * book in the reader.
 */
public class BookActionManager {
    /** The open type of a plain tap on a book. */
    public static final int DEFAULT_OPEN_TYPE = 1;

    /**
     * One shared instance; the manager keeps no state of its own.
     */
    private static final BookActionManager INSTANCE = new BookActionManager();

    public static BookActionManager getInstance() {
        return INSTANCE;
    }

    /**
     * The click is reported before the reader opens; openType is not read here.
     */
    public void openBook(Context context, BookInfoBean book, String from, int openType) {
        BookEventTracker.getInstance().reportClick(book, from);
        ReadBookActivity.start(context, book, from);
    }

    public void reportBookShow(BookInfoBean book, String from) {
        BookEventTracker.getInstance().reportExposure(book, from);
    }
}
