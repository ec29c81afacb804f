package app.novel.tasks;

import app.novel.OnlineBookInfo;
import app.novel.store.BookDataStore;
import app.novel2.NovelBookInfo2;

import com.baidu.searchbox.discovery.novel.NovelCardReceiver;

/**
 * Runs off the main thread when the reader's follow-update broadcast arrives: the book's read
 * record for gid is stamped now, and with addToShelf the book is put on the shelf first (a book
 * already there is left as it is).
 */
public class ShelfItemSyncRunnable implements Runnable {
    public final NovelCardReceiver receiver;
    public final boolean addToShelf;
    public final NovelBookInfo2 book;
    public final long gid;

    public ShelfItemSyncRunnable(NovelCardReceiver receiver, boolean addToShelf, NovelBookInfo2 book, long gid) {
        this.receiver = receiver;
        this.addToShelf = addToShelf;
        this.book = book;
        this.gid = gid;
    }

    @Override
    public void run() {
        BookDataStore store = BookDataStore.getInstance();
        // The add is skipped for a missing book or one whose gid is not above 0, but the times
        // below are still updated.
        if (addToShelf && book != null) {
            OnlineBookInfo info = new OnlineBookInfo(book);
            if (info.gid > 0) {
                store.addBook(info);
            }
        }
        // Uses the constructor's gid, not the book's, so the read record is stamped even when no
        // book was given.
        store.updateAccessTime(System.currentTimeMillis(), gid);
        store.updateReadTime(gid);
    }
}
