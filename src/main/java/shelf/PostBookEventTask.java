package shelf;

import android.text.TextUtils;

import app.novel.OnlineBookInfo;
import app.novel.task.BookShelfSync;
import app.novel.task.UploadSyncCallback;
import app.shelf.ShelfCacheHolder;

/**
 * Uploads a book just put on the shelf to the cloud shelf, with the action that put it there
 * (sent as "fromaction", e.g. "chapter_pay"). Without a signed-in account only the stored server
 * timestamps are cleared; when the upload can't start, the book is queued for the next sync.
 */
public class PostBookEventTask implements Runnable {
    public final OnlineBookInfo book;
    public final String fromAction;

    public PostBookEventTask(OnlineBookInfo book, String fromAction) {
        this.book = book;
        this.fromAction = fromAction;
    }

    @Override
    public void run() {
        if (book == null) {
            // A null book does nothing, not even the timestamp clear.
            return;
        }
        if (TextUtils.isEmpty(account.NovelUtils.getAccountUid())) {
            // Without an account the book is neither uploaded nor queued.
            BookShelfSync.clearServerTimeStamp();
            return;
        }
        // false means the upload did not start; a failure after it starts is left to the callback.
        if (!BookShelfSync.syncItem(book, new UploadSyncCallback(true, book), fromAction)) {
            // Queued in the shelf cache for the next sync.
            ShelfCacheHolder.shelfCache.addToShelf(book);
        }
    }
}
