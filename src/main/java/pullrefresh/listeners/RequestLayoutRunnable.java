/*
 * Wraps requestLayout in a Runnable so a layout pass can be posted to run later instead of being
 * requested inline.
 */
package pullrefresh.listeners;

import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.PullToRefreshBase;

public class RequestLayoutRunnable implements Runnable {
    public final PullToRefreshBase base;

    public RequestLayoutRunnable(PullToRefreshBase base) {
        this.base = base;
    }

    @Override
    public void run() {
        base.requestLayout();
    }
}
