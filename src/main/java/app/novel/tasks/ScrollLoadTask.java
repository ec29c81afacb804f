package app.novel.tasks;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelCommentActivity;
import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.PullToRefreshListView;

/**
 * A task that tells PullToRefreshListView whether we can scroll load
 * data.
 */
public class ScrollLoadTask implements Runnable {
    /**
     * Reference to the listView, to enable/disable scroll load.
     */
    public final PullToRefreshListView listView;

    /**
     * Enablement flag, it is true if scroll load is available.
     */
    public final boolean enabled;

    /**
     * The constructor.
     * @param activity The DiscoveryNovelCommentActivity object.
     * @param listView Reference to the listView.
     * @param enabled Enablement flag, it is true if scroll load is available.
     */
    public ScrollLoadTask(DiscoveryNovelCommentActivity activity,
            PullToRefreshListView listView, boolean enabled) {
        // The activity argument is not kept; only the list view and the flag are held.
        this.listView = listView;
        this.enabled = enabled;
    }

    /**
     * Meant to run on the main thread, since it changes the list view's state.
     */
    @Override
    public void run() {
        // Tell PullToRefreshListView whether we can scroll load data.
        this.listView.setScrollLoadEnabled(this.enabled);
    }
}
