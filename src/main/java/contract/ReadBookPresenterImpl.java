/*
 * Gives the reader screen its book and chapter list when it attaches, then passes events along
 * until exit. attachView must run first, because the other methods use the view it stores.
 * Read-aloud status and progress, and media-button events, reach the screen through listeners
 * registered there. onExit clears both listeners before it finishes the screen.
 */
package contract;

import android.app.Activity;
import android.content.Intent;

import com.smart.app.jijia.freenovel.dao.BookChapterBeanDao;
import com.smart.app.jijia.freenovel.entity.BookChapterBean;
import com.smart.app.jijia.freenovel.reader.service.ReadAloudService;
import com.smart.app.jijia.freenovel.utils.DatabaseHolder;
import com.smart.app.jijia.novel.entity.BookInfoBean;

import java.util.ArrayList;
import java.util.List;

import event.EventDispatcher;
import model.entity.Bookmark;

/**
 * Takes the book and chapter list from the reader's intent, forwards read-aloud status to the
 * screen and keeps the bookmarks of this reading session.
 */
public class ReadBookPresenterImpl implements ReadBookPresenter {
    private ReadBookView view;
    private BookInfoBean bookInfo;
    private List<BookChapterBean> chapters = new ArrayList<>();
    /**
     * Kept in memory only, in the order of their last save.
     */
    private final List<Bookmark> bookmarks = new ArrayList<>();
    /** The media keys go to the reader opened last, as the read-aloud status does. */
    private static EventDispatcher.Listener mediaButtonReader;
    /** Media keys posted by the media-button receiver while the reader is open. */
    private final EventDispatcher.Listener mediaButtonListener = value -> {
        if (view != null) view.onMediaButton(String.valueOf(value));
    };

    /**
     * The chapter list comes from the first source that has one: the intent's "chapterList", then
     * the book's own list, then the chapters stored under the book's id.
     */
    @Override
    public void attachView(ReadBookView view) {
        this.view = view;
        // The view must be the reader Activity, since its intent carries the book.
        Intent intent = ((Activity) view).getIntent();
        bookInfo = intent.getParcelableExtra("bookInfo");
        if (bookInfo == null) {
            bookInfo = new BookInfoBean();
        }
        int chapterIndex = intent.getIntExtra("chapterIndex", -1);
        // A chapterIndex of 5, for example, opens chapter 5 at its first page; the default of -1
        // keeps the book's saved position.
        if (chapterIndex >= 0) {
            bookInfo.setCurChapterIndex(chapterIndex);
            bookInfo.setCurChapterPage(0);
        }
        List<BookChapterBean> list = intent.getParcelableArrayListExtra("chapterList");
        if (list == null) {
            list = bookInfo.getBookChapterBeans();
        }
        if (list == null && bookInfo.getBookId() != null) {
            // Chapters stored for this book, in reading order.
            list = DatabaseHolder.getDaoSession().getBookChapterBeanDao().queryBuilder()
                    .where(BookChapterBeanDao.Properties.BookId.eq(bookInfo.getBookId()))
                    .orderAsc(BookChapterBeanDao.Properties.CurChapterIndex)
                    .list();
        }
        if (list != null) {
            chapters = list;
            // chapter count and first/last names, which the menu's chapter buttons follow
            bookInfo.setBookChapterBeans(list);
        }
        ReadAloudService.setStatusListener(new ReadAloudService.StatusListener() {
            @Override
            public void onStatus(ReadAloudService.Status status) {
                ReadBookPresenterImpl.this.view.onReadAloudStatusChanged(status);
            }

            @Override
            public void onProgress(int progress) {
                ReadBookPresenterImpl.this.view.onReadAloudProgress(progress);
            }
        });
        // The previous reader's media-key listener is dropped, so only the reader opened last
        // receives media keys.
        EventDispatcher.getInstance().unsubscribe("media_button", mediaButtonReader);
        mediaButtonReader = mediaButtonListener;
        EventDispatcher.getInstance().subscribe("media_button", mediaButtonListener);
        view.initPage();
    }

    @Override
    public void refreshView() {
        if (view != null) view.refreshMenu();
    }

    @Override
    public BookInfoBean getBookInfo() {
        return bookInfo;
    }

    @Override
    public List<BookChapterBean> getChapters() {
        return chapters;
    }

    @Override
    public void setChapters(List<BookChapterBean> chapters) {
        this.chapters = chapters;
    }

    @Override
    public void onStoragePermission(Activity activity) {
        refreshView();
    }

    @Override
    public void saveBookmark(Bookmark bookmark) {
        // Removing first keeps one copy of an equal bookmark and moves it to the end.
        bookmarks.remove(bookmark);
        bookmarks.add(bookmark);
    }

    @Override
    public void removeBookmark(Bookmark bookmark) {
        bookmarks.remove(bookmark);
    }

    @Override
    public void discardBookmark(Bookmark bookmark) {
        if (bookmark != null) removeBookmark(bookmark);
        // Runs even when bookmark is null.
        view.setAddToShelf(true);
    }

    @Override
    public void onExit() {
        view.setAddToShelf(true);
        // Both listeners are cleared before finish, so no status or media key reaches a closed
        // screen.
        ReadAloudService.setStatusListener(null);
        EventDispatcher.getInstance().unsubscribe("media_button", mediaButtonListener);
        view.finish();
    }
}
