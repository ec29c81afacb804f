package app.novel.tasks;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelCommentActivity;
import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.PullToRefreshListView;

/**
 * A task that tells PullToRefreshListView whether there are more
 * data to be load.
 */
public class HasMoreDataTask implements Runnable {
    /**
     * Reference to the listView, to mark there are more data available.
     */
    public final PullToRefreshListView listView;

    /**
     * Enablement flag, it is true when there are more data to be loaded.
     */
    public final boolean hasMore;

    /**
     * The constructor.
     * @param activity The DiscoveryNovelCommentActivity object.
     * @param listView Reference to the listView.
     * @param hasMore Enablement flag, it is true when there are more data to be loaded.
     */
    public HasMoreDataTask(DiscoveryNovelCommentActivity activity,
            PullToRefreshListView listView, boolean hasMore) {
        // The activity argument is not kept; only the list view and the flag are held for use on
        // run.
        this.listView = listView;
        this.hasMore = hasMore;
    }

    /**
     * Meant to be posted to the main thread, since it changes the list view's state.
     */
    @Override
    public void run() {
        // Tell PullToRefreshListView whether there are more data to be loaded.
        this.listView.setHasMoreData(this.hasMore);
    }
    
}
