/*
 * Runs the view's first-layout handling on the first global layout pass, then unregisters itself
 * so later passes don't repeat it.
 */
package pullrefresh.listeners;

import android.view.ViewTreeObserver;

import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.PullToRefreshBase;

public class PullToRefreshLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final PullToRefreshBase base;

    public PullToRefreshLayoutListener(PullToRefreshBase base) {
        this.base = base;
    }

    @Override
    public void onGlobalLayout() {
        PullToRefreshBase.onFirstLayout(base);
        // removeGlobalOnLayoutListener is the older name of removeOnGlobalLayoutListener. Without
        // this call, onFirstLayout would run on every layout pass.
        base.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
