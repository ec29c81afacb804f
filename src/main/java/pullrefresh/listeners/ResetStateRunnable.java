/*
 * Re-enables touch and returns the header layout to RESET. It reaches the view through the
 * DelayedResetRunnable that posts it once the header's smooth reset has had time to finish.
 */
package pullrefresh.listeners;

import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.PullToRefreshBase;

import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.RefreshState;

public class ResetStateRunnable implements Runnable {
    public final DelayedResetRunnable owner;

    public ResetStateRunnable(DelayedResetRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        PullToRefreshBase.setTouchEnabled(owner.base, true);
        PullToRefreshBase.getHeaderLayout(owner.base).setState(RefreshState.RESET);
    }
}
