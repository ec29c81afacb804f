/*
 * Declares the calls the reader screen makes on its presenter: binding the screen, reading and
 * replacing the book and its chapters, changing bookmarks, and leaving the reader.
 */
package contract;

import android.app.Activity;

import com.smart.app.jijia.freenovel.entity.BookChapterBean;
import com.smart.app.jijia.novel.entity.BookInfoBean;

import java.util.List;

import model.entity.Bookmark;

/**
 * The reader's presenter: the open book, its chapter list and bookmarks.
 */
public interface ReadBookPresenter {
    void attachView(ReadBookView view);

    void refreshView();

    BookInfoBean getBookInfo();

    List<BookChapterBean> getChapters();

    void setChapters(List<BookChapterBean> chapters);

    void onStoragePermission(Activity activity);

    void saveBookmark(Bookmark bookmark);

    void removeBookmark(Bookmark bookmark);

    void discardBookmark(Bookmark bookmark);

    void onExit();
}
