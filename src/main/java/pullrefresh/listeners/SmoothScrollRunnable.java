/*
 * Puts the header into its refreshing state, scrolls the view to show it, then posts an optional
 * end action. Scrolling takes 300 ms when animate is true and 0 otherwise.
 */
package pullrefresh.listeners;

import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.PullToRefreshBase;

public class SmoothScrollRunnable implements Runnable {
    public final PullToRefreshBase base;
    public final boolean animate;
    public final Runnable endAction;


    public SmoothScrollRunnable(PullToRefreshBase base, boolean animate, Runnable endAction) {
        this.base = base;
        this.animate = animate;
        this.endAction = endAction;
    }

    @Override
    public void run() {
        // The target is the negated refreshing height; for example, a height of 120 scrolls to
        // -120.
        int val = -PullToRefreshBase.getHeaderLayout(base).getRefreshingHeight();
        int duration = animate ? 300 : 0;
        base.startHeaderRefreshing();
        PullToRefreshBase.smoothScrollTo(base, val, duration);

        // The end action is posted rather than run inline, so it runs in a later message after the
        // scroll has been started.
        if (endAction != null) {
            base.post(endAction);
        }
    }
}
