/*
 * Runs one layout pass for a BubbleTip, reading and writing its state through BubbleTip's static
 * accessors. Direction 0 removes the bubble and any flagged overlays from the container and stops
 * there. Any other direction picks one arrow view as the arrow holder and hides the other, then
 * places the bubble at the point locate returns. It then lays the touch overlay over the anchor,
 * sets the showing flag and queues delayed message 0 on the host's handler.
 */
package app.reader.menu;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.reader.view.ArrowView;
import app.reader.data.AdDelegateHolder;

public class ArrowLayoutTask implements Runnable {
    public final BubbleTip host;

    public ArrowLayoutTask(BubbleTip host) {
        this.host = host;
    }

    @Override // java.lang.Runnable
    public void run() {
        // The direction picks the path: 0 tears the tip down, 1 uses the down arrow, and any other
        // value uses the up arrow.
        int direction = BubbleTip.getArrowDirection(this.host);
        int i = 2;
        if (direction == 0) {
            // The bubble is removed first, and each overlay only when its flag is set and its view
            // exists. This path returns without setting showing or queuing a handler message.
            BubbleTip.getContainer(this.host).removeView(BubbleTip.getBubbleView(this.host));
            if (BubbleTip.hasOverlay(this.host) && BubbleTip.getOverlay(this.host) != null) {
                BubbleTip.getContainer(this.host).removeView(BubbleTip.getOverlay(this.host));
            }
            if (BubbleTip.hasTouchOverlay(this.host) && BubbleTip.getTouchOverlay(this.host) != null) {
                BubbleTip.getContainer(this.host).removeView(BubbleTip.getTouchOverlay(this.host));
                return;
            }
            return;
        }
        // This value is 4 for direction 1 and 2 otherwise, and is passed to the down arrow's
        // setDirection.
        int offset = direction == 1 ? 4 : 2;
        if (direction == 1) {
            BubbleTip.setArrowHolder(this.host, BubbleTip.getArrowDown(this.host));
            if (BubbleTip.getArrowDown(this.host) instanceof ArrowView) {
                ((ArrowView) BubbleTip.getArrowDown(this.host)).setDirection(offset);
            }
            BubbleTip.getArrowUp(this.host).setVisibility(View.GONE);
        } else {
            BubbleTip.setArrowHolder(this.host, BubbleTip.getArrowUp(this.host));
            if (BubbleTip.getArrowDown(this.host) instanceof ArrowView) {
                ((ArrowView) BubbleTip.getArrowUp(this.host)).setDirection(i);
            }
            BubbleTip.getArrowDown(this.host).setVisibility(View.GONE);
        }
        // The holder is first made visible and then hidden again when the tip is
        // touch-dismissable, so such tips show no arrow.
        BubbleTip.getArrowHolder(this.host).setVisibility(View.VISIBLE);
        if (BubbleTip.isTouchDismissable(this.host)) {
            BubbleTip.getArrowHolder(this.host).setVisibility(View.GONE);
        }
        // locate returns the bubble's x at index 0 and y at index 1, in the coordinates setX and
        // setY use.
        int[] location = BubbleTip.locate(this.host, direction);
        BubbleTip.getBubbleView(this.host).setX(location[0]);
        BubbleTip.getBubbleView(this.host).setY((float) location[1]);
        BubbleTip.getBubbleView(this.host).setVisibility(View.VISIBLE);
        if (BubbleTip.isPersistent(this.host)) {
            // A persistent tip slides in from 11 dp plus the host's extra dp, converted by dpToPx.
            // It starts below the target for direction 1 and above it otherwise. If that converts
            // to 40 px and location[1] is 300, direction 1 animates from 340 to 300 and the others
            // from 260.
            int offsetPx = AdDelegateHolder.dpToPx(null, ((float) 0) + 11.0f + BubbleTip.getOffsetDp(this.host));
            BubbleTip.animateIn(this.host, BubbleTip.getBubbleView(this.host), direction == 1 ? location[1] + offsetPx : location[1] - offsetPx, location[1]);
        }
        if (BubbleTip.hasTouchOverlay(this.host) && BubbleTip.getTouchOverlay(this.host) != null) {
            ViewGroup.LayoutParams lps = BubbleTip.getTouchOverlay(this.host).getLayoutParams();
            // The overlay takes the anchor's measured size, so the anchor must already have been
            // measured.
            lps.width = BubbleTip.getAnchor(this.host).getMeasuredWidth();
            lps.height = BubbleTip.getAnchor(this.host).getMeasuredHeight();
            BubbleTip.getTouchOverlay(this.host).setLayoutParams(lps);
            int[] anchorLocation = new int[2];
            BubbleTip.getAnchor(this.host).getLocationOnScreen(anchorLocation);
            int[] containerLocation = new int[2];
            BubbleTip.getContainer(this.host).getLocationOnScreen(containerLocation);
            // Subtracting the container's screen position from the anchor's gives the overlay a
            // position relative to the container. An anchor at (120, 500) in a container at (0,
            // 80) puts the overlay at (120, 420).
            BubbleTip.getTouchOverlay(this.host).setX(anchorLocation[0] - containerLocation[0]);
            BubbleTip.getTouchOverlay(this.host).setY(anchorLocation[1] - containerLocation[1]);
        }
        // showing is set before message 0 is queued to arrive after getDuration milliseconds.
        BubbleTip.setShowing(this.host, true);
        BubbleTip.getHandler(this.host).sendEmptyMessageDelayed(0, BubbleTip.getDuration(this.host));
    }
}
