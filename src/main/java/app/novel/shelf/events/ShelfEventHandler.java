/*
 * A bus job that answers every ShelfEvent by calling NovelBookShelfTab.updateShelfView on the tab
 * it was built with; the event's content is never read.
 */
package app.novel.shelf.events;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

import bookshelf.ShelfEvent;
import handler.TypedJob;

/**
 * Reloads the shelf tab when a shelf event arrives.
 */
public class ShelfEventHandler implements TypedJob<ShelfEvent> {
    public final NovelBookShelfTab tab;

    public ShelfEventHandler(NovelBookShelfTab tab) {
        this.tab = tab;
    }

    @Override
    public void handle(ShelfEvent event) {
        NovelBookShelfTab.updateShelfView(tab);
    }
}
