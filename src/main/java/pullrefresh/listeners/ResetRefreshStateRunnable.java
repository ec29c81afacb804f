/*
 * Re-enables touch on the pull-to-refresh view and returns its footer layout to RESET;
 * ResetStateRunnable does the same for the header.
 */
package pullrefresh.listeners;

import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.PullToRefreshBase;

import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.RefreshState;

public class ResetRefreshStateRunnable implements Runnable {
    public final PullToRefreshBase base;

    public ResetRefreshStateRunnable(PullToRefreshBase base) {
        this.base = base;
    }

    @Override
    public void run() {
        PullToRefreshBase.setTouchEnabled(base, true);
        PullToRefreshBase.getFooterLayout(base).setState(RefreshState.RESET);
    }
}
