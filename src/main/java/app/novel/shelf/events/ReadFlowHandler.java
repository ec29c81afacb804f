package app.novel.shelf.events;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

import handler.TypedJob;

/**
 * Reloads the shelf tab after the read flow was uploaded (read times changed).
 */
public class ReadFlowHandler implements TypedJob<ReadFlowEvent> {
    public final NovelBookShelfTab tab;

    public ReadFlowHandler(NovelBookShelfTab tab) {
        this.tab = tab;
    }

    @Override
    public void handle(ReadFlowEvent event) {
        // Reloads the whole shelf view; the event's content is not read.
        NovelBookShelfTab.updateShelfView(tab);
    }
}
