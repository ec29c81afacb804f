/*
 * For each SyncCompleteEvent, this job calls NovelBookShelfTab.updateShelfView with the tab it was
 * built with, the same refresh the other shelf handlers run.
 */
package app.novel.shelf.events;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

import handler.TypedJob;

/**
 * Reloads the shelf tab when a sync completes.
 */
public class SyncCompleteHandler implements TypedJob<SyncCompleteEvent> {
    public final NovelBookShelfTab tab;

    public SyncCompleteHandler(NovelBookShelfTab tab) {
        this.tab = tab;
    }

    @Override
    public void handle(SyncCompleteEvent event) {
        NovelBookShelfTab.updateShelfView(tab);
    }
}
