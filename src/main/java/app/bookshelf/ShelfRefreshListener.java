package app.bookshelf;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

import handler.TypedJob;
import stubs.RefreshEvent;

/**
 * Listener for refresh events to request latest shelf data.
 * <p>
 * 刷新事件监听器，用于请求最新的书架数据。
 */
public class ShelfRefreshListener implements TypedJob {
    public final NovelBookShelfTab tab;

    public ShelfRefreshListener(NovelBookShelfTab tab) {
        this.tab = tab;
    }

    @Override
    public void onEvent(Object object) {
        RefreshEvent event = (RefreshEvent) object;
        // Every refresh event reloads the shelf with the flag false, -1 and 0; the event itself is
        // not read.
        NovelBookShelfTab.refreshBook(tab, false, -1L, 0);
    }
}
