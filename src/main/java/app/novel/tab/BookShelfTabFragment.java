/*
 * Wraps a NovelBookShelfTab and wires four event handlers to it when the tab is built. Two
 * handlers are registered under the fragment itself and two under string keys, and onDestroy
 * unregisters those same keys.
 */
package app.novel.tab;

import android.content.Context;

import bookshelf.ShelfEvent;
import app.bookshelf.ShelfSyncEvent;
import eventbus.EventBusHolder;
import app.novel.shelf.events.ReadFlowEvent;
import app.novel.shelf.events.ReadFlowHandler;
import app.novel.shelf.events.ShelfEventHandler;
import app.novel.shelf.events.ShelfSyncHandler;
import app.novel.shelf.events.SyncCompleteEvent;
import app.novel.shelf.events.SyncCompleteHandler;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import com.baidu.searchbox.discovery.novel.tab.NovelTab;

import novel.stats.NovelUtils;

public class BookShelfTabFragment extends BaseTabFragment {

    /**
     * Same object as tab, but still held after super.onDestroy clears tab.
     */
    public NovelBookShelfTab bookShelfTab;

    @Override
    public NovelTab createTab(Context context, TabConfig config) {

        bookShelfTab = new NovelBookShelfTab(context);

        NovelUtils.register(this, ShelfEvent.class, new ShelfEventHandler(bookShelfTab));
        NovelUtils.register(this, ShelfSyncEvent.class, new ShelfSyncHandler(bookShelfTab));
        NovelUtils.register("upload_readflow_event", ReadFlowEvent.class, new ReadFlowHandler(bookShelfTab));
        NovelUtils.register("sync_complete_event", SyncCompleteEvent.class, new SyncCompleteHandler(bookShelfTab));

        return bookShelfTab;
    }

    @Override
    public void onDestroy() {
        // The tab is destroyed by super.onDestroy before its handlers are unregistered.
        super.onDestroy();
        EventBusHolder.getInstance().unregister("upload_readflow_event");
        EventBusHolder.getInstance().unregister("sync_complete_event");
        EventBusHolder.getInstance().unregister(this);
        EventBusHolder.getInstance().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs after super.onResume has resumed the tab and pushed night mode, so the shelf is
        // reselected on each resume.
        bookShelfTab.onTabSelected();
    }
}
