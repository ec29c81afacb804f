/*
 * List view for shift-page (scrolling) mode; it reads and writes its gesture state through static
 * accessors on the host controller. All touches are ignored while voice mode is active or the host
 * has no list view. On touch-down it records the Y position; on lift it hides the menu and sets
 * scroll friction from the type of the last visible item. It then sorts the gesture by vertical
 * travel beyond 20 px: a pull down at the top turns back a chapter, a push up at the end turns
 * forward and checks for the end of the book, and a smaller move is handled as a tap through the
 * host's counter. Events that are not ignored still reach the base list view.
 */
package app.view.scroll;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import reader2.ReaderHost;

import reader.util.CounterHolder;
import reader.view.MeasureRunnable;
import reader.view.ShiftPageViewController;

import org.geometerplus.zlibrary.ui.android.view.ShiftPageListView;

import app.reader.controller.ReaderController;

public class ScrollListView extends ShiftPageListView {

    public final int index;
    public final boolean vertical;
    public final int margin;
    /**
     * Backing host controller.  The reference is required to
     * delegate state and behaviour that originates in the host class.
     */
    public final ShiftPageViewController host;

    public ScrollListView(ShiftPageViewController host, Context context, int i, boolean vertical, int margin) {
        super(context);
        this.host = host;
        index = i;
        this.vertical = vertical;
        this.margin = margin;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // Deactivate the view completely if voice mode is currently active.
        ReaderController controller = (ReaderController) ReaderHost.instance;
        if (controller != null && controller.isVoiceActive()) {
            return false;
        }
        if (ShiftPageViewController.getListView(host) == null)
            return false;
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // The drag start Y is compared at lift-off to classify the gesture.
                ShiftPageViewController.setDragStart(host, event.getY());
                ShiftPageViewController.getListView(host).setScrollState(OnScrollListener.SCROLL_STATE_IDLE);
                break;

            case MotionEvent.ACTION_UP:
                if (ShiftPageViewController.isMenuShowing(host)) {
                    ShiftPageViewController.hideMenu(host);
                }


                int viewType = ShiftPageViewController
                        .getAdapter(host).getItemViewType(ShiftPageViewController.getListView(host).getLastVisiblePosition());
                if (host.isAdViewType(viewType)) {
                    // Friction of 20x over an ad item and 4x otherwise makes flings stop sooner
                    // when an ad is the last visible item.
                    ShiftPageViewController.getListView(host).setFriction(ViewConfiguration.getScrollFriction() * 20);
                } else {
                    ShiftPageViewController.getListView(host).setFriction(ViewConfiguration.getScrollFriction() * 4);
                }
                float y = event.getY();
                // The finger moved down more than 20 px, which pulls content from earlier. This
                // turns back only from the first item and only after chapter 0.
                if (y - ShiftPageViewController.getDragStart(host) > 20) {
                    ShiftPageViewController.getListView(host).setScrollState(OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
                    if (ShiftPageViewController.getListView(host).getFirstVisiblePosition() == 0) {
                        if (host.getCurrentChapterIndex() > 0) {
                            host.turnPage(false);
                        }
                    }
                } else {
                    // The finger moved up more than 20 px; the page turns forward only when the
                    // host reports the list is at its end.
                    if (ShiftPageViewController.getDragStart(host) - y > 20) {
                        ShiftPageViewController.getListView(host).setScrollState(OnScrollListener.SCROLL_STATE_FLING);
                        if (host.isAtEnd(ShiftPageViewController.getListView(host))) {
                            host.turnPage(true);
                            host.checkEndOfBook();
                        }
                    } else {
                        // The counter holder is created on first use.
                        if (ShiftPageViewController.getSettings(host) == null) {
                            ShiftPageViewController.setSettings(host, new CounterHolder());
                        }
                        final float touch = y;
                        if (ShiftPageViewController.getSettings(host).count == 0) {
                            // When the count is still 0, a MeasureRunnable is posted to the list
                            // with the touch Y; otherwise the swipe end is handled at once with
                            // the stored count.
                            ShiftPageViewController.getListView(host).post(new MeasureRunnable(this, touch));
                        } else if (ShiftPageViewController.getSettings(host).count != 0) {
                            ShiftPageViewController.handleSwipeEnd(host, touch, ShiftPageViewController.getSettings(host).count);
                        }
                    }
                }
                break;
            default:
                break;
        }

        // Returning the base result keeps native list scrolling and flinging working.
        return super.onTouchEvent(event);
    }

}
