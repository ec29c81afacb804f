package app.novel.tasks;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelCommentActivity;
import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.PullToRefreshListView;

/**
 * A task that tells PullToRefreshListView that the refresh is over.
 */
public class RefreshCompleteTask implements Runnable {
    /**
     * Reference to the listView, to stop refresh.
     */
    public final PullToRefreshListView listView;

    /**
     * The constructor.
     * @param activity The DiscoveryNovelCommentActivity object.
     * @param listView Reference to the listView.
     */
    public RefreshCompleteTask(DiscoveryNovelCommentActivity activity,
            PullToRefreshListView listView) {
        // The activity argument is not kept; only the list view is held.
        this.listView = listView;
    }

    /**
     * Ends the pull-to-refresh state; meant to run on the main thread.
     */
    @Override
    public void run() {
        // Tell PullToRefreshListView that the refresh is over.
        this.listView.onRefreshComplete();
    }
}
