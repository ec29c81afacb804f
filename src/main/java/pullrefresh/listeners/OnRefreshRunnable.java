/*
 * Calls onPullDownToRefresh on the view's refresh listener, passing the view itself, so the
 * callback can be posted to run later.
 */
package pullrefresh.listeners;

import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.PullToRefreshBase;

public class OnRefreshRunnable implements Runnable {
    public final PullToRefreshBase base;

    public OnRefreshRunnable(PullToRefreshBase base) {

        this.base = base;
    }

    @Override
    public void run() {
        PullToRefreshBase.getRefreshListener(base).onPullDownToRefresh(base);
    }
}
