/*
 * Uploads one book's shelf entry when syncing is requested. It skips recommended books and any
 * bookType other than 2, then reloads the stored record by gid through BookDataStore. With a
 * record found, it either clears the server timestamp or calls BookShelfSync.syncItem, falling
 * back to the shelf cache when that returns false.
 */
package app.novel.store;

import android.text.TextUtils;

import app.novel.BaseModel;
import app.novel.OnlineBookInfo;
import app.novel.home.BookShelfManager;
import account.NovelUtils;
import app.novel.task.BookShelfSync;
import app.novel.task.UploadSyncCallback;
import app.shelf.ShelfCacheHolder;

public class ShelfGroupSyncTask implements Task {

    public final BookDataStore handler;
    public final boolean shouldSync;
    public final OnlineBookInfo bookItem;

    public ShelfGroupSyncTask(BookDataStore handler, OnlineBookInfo bookItem, boolean shouldSync) {
        this.handler = handler;
        this.bookItem = bookItem;
        this.shouldSync = shouldSync;
    }

    @Override
    public void run() {
        BookShelfManager shelfMgr = BookShelfManager.getInstance();
        boolean isRec = shelfMgr.isRecommended(bookItem.gid);

        if (shouldSync && !isRec && bookItem.bookType == 2) {
            BaseModel record = handler.findByGid(String.valueOf(bookItem.gid));
            if (record != null) {
                // With an empty account uid nothing is uploaded; the server timestamp is cleared
                // instead.
                if (TextUtils.isEmpty(NovelUtils.getAccountUid())) {
                    BookShelfSync.clearServerTimeStamp();
                } else {
                    if (!BookShelfSync.syncItem(record, new UploadSyncCallback(true, record), "")) {
                        ShelfCacheHolder.shelfCache.addToShelf(record);
                    }
                }
            }
        }
    }
}
