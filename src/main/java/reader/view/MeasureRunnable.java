package reader.view;

import app.reader.ui.view.widget.animation.SwipeState;

/**
 * Runs after layout so the list has a measured height, then saves it and finishes the swipe with
 * that height.
 */
public class MeasureRunnable implements Runnable{
    public final SwipeState owner;
    public final float scale;

    public MeasureRunnable(SwipeState animation, float swipeScale) {
        owner = animation;
        scale = swipeScale;
    }

    @Override
    public void run() {
        int height = ShiftPageViewController.getListView(owner.controller).getMeasuredHeight();
        ShiftPageViewController.getSettings(owner.controller).count = height;
        ShiftPageViewController.handleSwipeEnd(owner.controller, scale, height);
    }
}
