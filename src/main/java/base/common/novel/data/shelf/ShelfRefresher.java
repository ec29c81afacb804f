package base.common.novel.data.shelf;

import android.content.Context;

import app.novel.store.BookDataStore;

/**
 * Marks the shelf for a reload when new shelf data arrived from the server: the next
 * BookShelfManager.loadItems builds its items from the store again instead of the cached list.
 */
public class ShelfRefresher {
    /**
     * Built eagerly, so getInstance needs no locking and every caller gets the same refresher.
     */
    private static final ShelfRefresher INSTANCE = new ShelfRefresher();

    /** One refresher for the whole app; the context is not needed to reach the store. */
    public static ShelfRefresher getInstance(Context context) {
        return INSTANCE;
    }

    public void refresh() {
        // Only raises the store's flag; the rebuild itself waits for the next loadItems.
        BookDataStore.getInstance().changed = true;
    }
}
