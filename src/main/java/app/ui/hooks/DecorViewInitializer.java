/*
 * Runnable that passes the host activity and its window's decor view to
 * SlidingActivity.enableDrawDuringWindowAnimOf when it runs.
 */
package app.ui.hooks;

import app.activity3.SlidingActivity;

public class DecorViewInitializer implements Runnable {
    public final SlidingActivity host;

    public DecorViewInitializer(SlidingActivity swipeBackActivity) {
        this.host = swipeBackActivity;
    }

    @Override
    public void run() {
        SlidingActivity.enableDrawDuringWindowAnimOf(this.host, this.host.getWindow().getDecorView());
    }
}
