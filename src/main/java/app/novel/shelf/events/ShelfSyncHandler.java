/*
 * A bus job for ShelfSyncEvent that ignores the event's fields. It passes its stored tab to the
 * static NovelBookShelfTab.updateShelfView, the same refresh ShelfEventHandler runs.
 */
package app.novel.shelf.events;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

import app.bookshelf.ShelfSyncEvent;
import handler.TypedJob;

/**
 * Reloads the shelf tab after a cloud shelf sync.
 */
public class ShelfSyncHandler implements TypedJob<ShelfSyncEvent> {
    public final NovelBookShelfTab tab;

    public ShelfSyncHandler(NovelBookShelfTab tab) {
        this.tab = tab;
    }

    @Override
    public void handle(ShelfSyncEvent event) {
        NovelBookShelfTab.updateShelfView(tab);
    }
}
