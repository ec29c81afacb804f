/*
 * Drives a linear Scroller by posting itself to the host on each frame. Each frame reports the
 * previous and current positions, and the final frame calls onScrollFinished.
 */
package scroll;

import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

public class ScrollAnimator implements Runnable {

    private Scroller scroller;
    private int duration = 250;//millis
    private ScrollHost host;


    private int lastX, lastY;


    public ScrollAnimator(ScrollHost host) {
        this.host = host;
        this.scroller = new Scroller(host.getContext(), new LinearInterpolator());
    }

    public boolean isScrolling() {
        return !scroller.isFinished();
    }

    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        this.duration = duration;
        this.scroller.startScroll(startX, startY, dx, dy, duration);
        // Dropping any pending post keeps only one frame chain running when a scroll restarts
        // mid-flight.
        host.removeCallbacks(this);
        host.post(this);
        this.lastX = startX;
        this.lastY = startY;
    }

    @Override
    public void run() {
        if (scroller.computeScrollOffset()) {
            int x = scroller.getCurrX(), y = scroller.getCurrY();
            // With startScroll(0, 0, 100, 0, 250), a frame at about 125 ms reports the last
            // position and then x = 50, since the interpolator is linear.
            host.onScrollChanged(lastX, lastY, x, y);
            host.post(this);
            this.lastX = x;
            this.lastY = y;
        } else {
            host.removeCallbacks(this);
            host.onScrollFinished();
        }
    }

}
