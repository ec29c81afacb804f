/*
 * Pushes a pending list of shelf items to the shelf sync after clearing the server timestamp. If
 * syncItems returns false, the items are added to the local shelf cache instead.
 */
package app.novel.store;

import java.util.List;

import app.shelf.ShelfCacheHolder;
import app.novel.task.BookShelfSync;

public class BatchNotifyTask implements Task {
    /**
     * When false, run does nothing, as it also does for a null or empty list.
     */
    private final boolean enabled;
    private final List pendingList;

    public BatchNotifyTask(BookDataStore helper, boolean enabled, List pendingList) {
        this.enabled = enabled;
        this.pendingList = pendingList;
    }

    @Override
    public void run() {
        if (enabled && pendingList != null && !pendingList.isEmpty()) {
            List items = pendingList;
            if (items != null && !items.isEmpty()) {
                BookShelfSync.clearServerTimeStamp();
                if (!BookShelfSync.syncItems(items,
                        BookShelfSync.createCallback(items, false),
                        "")) {
                    ShelfCacheHolder.shelfCache.addAllToShelf(items);
                }
            }
        }
    }
}
