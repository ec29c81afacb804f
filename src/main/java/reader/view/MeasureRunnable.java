/*
 * When run, reads the list view's measured height, stores it as the settings count, and passes it
 * with the swipe scale to handleSwipeEnd.
 */
package reader.view;

import app.view.scroll.ScrollListView;

public class MeasureRunnable implements Runnable{
    public final ScrollListView owner;
    public final float scale;

    public MeasureRunnable(ScrollListView animation, float swipeScale) {
        owner = animation;
        scale = swipeScale;
    }

    @Override
    public void run() {
        int height = ShiftPageViewController.getListView(owner.host).getMeasuredHeight();
        ShiftPageViewController.getSettings(owner.host).count = height;
        ShiftPageViewController.handleSwipeEnd(owner.host, scale, height);
    }
}
