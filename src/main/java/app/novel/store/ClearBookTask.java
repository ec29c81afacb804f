/*
 * When enabled and given a book, clears the sync server timestamp and syncs that single book with
 * an upload callback. If syncItem returns false, the book is added to the local shelf cache
 * instead.
 */
package app.novel.store;

import app.novel.OnlineBookInfo;
import app.shelf.ShelfCacheHolder;
import app.novel.task.BookShelfSync;
import app.novel.task.UploadSyncCallback;

public class ClearBookTask implements Task {
    private final OnlineBookInfo book;
    private final boolean enabled;

    public ClearBookTask(BookDataStore helper, boolean enabled, OnlineBookInfo book) {
        this.enabled = enabled;
        this.book = book;
    }

    @Override
    public void run() {
        if (enabled && book != null) {
            BookShelfSync.clearServerTimeStamp();
            if (!BookShelfSync.syncItem(book,
                    new UploadSyncCallback(false, book),
                    "")) {
                ShelfCacheHolder.shelfCache.addToShelf(book);
            }
        }
    }
}
