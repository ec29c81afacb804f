/*
 * Starts the header's smooth reset and, in the same run, schedules ResetStateRunnable after the
 * smooth-scroll duration. That way touch is re-enabled and the header state reset only after the
 * scroll time has passed.
 */
package pullrefresh.listeners;

import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.PullToRefreshBase;

public class DelayedResetRunnable implements Runnable {
    public final PullToRefreshBase base;

    public DelayedResetRunnable(PullToRefreshBase base) {
        this.base = base;
    }

    @Override
    public void run() {
        // Posted just before the scroll starts with the same duration, so the reset lands as the
        // scroll finishes.
        base.postDelayed(new ResetStateRunnable(this), base.getSmoothScrollDuration());
        base.smoothResetHeader();
    }
}
