package app.ui.hooks;

import app.novel.core.ui.SwipeBackActivity;

/**
 * Posted so the decor view is set up after the window has one.
 */
public class DecorViewInitializer implements Runnable {
    public final SwipeBackActivity host;

    public DecorViewInitializer(SwipeBackActivity swipeBackActivity) {
        this.host = swipeBackActivity;
    }

    @Override
    public void run() {
        SwipeBackActivity.initDecorView(this.host, this.host.getWindow().getDecorView());
    }
}
