/*
 * Handles the result of trying to open a shelf book from a group screen. On success it opens the
 * stored book through BookLauncher. On failure it opens it through the group activity, taking the
 * downloaded-file path or the online path by the model's type.
 */
package app.novel.shelf;

import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupActivity;

import app.novel.BaseModel;
import app.novel.BookInfo;
import app.novel.OnlineBookInfo;
import app.novel.ads.ResultCallback;
import app.novel.home.BookShelfManager;
import app.novel.launch.BookLauncher;
import app.novel.store.BookDataStore;
import app.novel.tasks.NovelBookShelfItemInfo;

public class ShelfGroupRefreshCallback extends ResultCallback {

    public final NovelShelfGroupActivity activity;
    public final NovelBookShelfItemInfo item;

    public ShelfGroupRefreshCallback(NovelShelfGroupActivity activity, NovelBookShelfItemInfo item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onResult(Object obj) {
        // A null result fails on unboxing with NullPointerException, and a non-Boolean result
        // fails the cast.
        Boolean success = (Boolean) obj;
        // Looks the book up by gid as a string; a missing book is ignored.
        BaseModel book = BookDataStore.getInstance().findByGid("" + item.gid);
        if (book == null) {
            return;
        }
        if (success) {
            BookLauncher.openBook(book);
        } else {
            // Before reopening, the gid is made non-negative, so -42 becomes 42 for the title
            // lookup and the open call.
            book.gid = Math.abs(book.gid);
            if (book instanceof BookInfo) {
                book.bookName = BookShelfManager.getInstance().getBookTitle(book.gid);
                NovelShelfGroupActivity.openDownloadedFile(activity, (BookInfo) book);
            } else {
                // Any model that is not a BookInfo is cast to OnlineBookInfo, so another BaseModel
                // subtype would throw ClassCastException here.
                OnlineBookInfo onlineBook = (OnlineBookInfo) book;
                NovelShelfGroupActivity.openOnlineBook(activity, onlineBook);
            }
        }
    }
}
