/*
 * Overlay view that turns touches into auto-scroll input and keeps redrawing pages while
 * auto-scroll runs. Touch-down stores Y as the drag start and X in the drag-end slot; each move
 * sends the previous Y, kept as the scroll offset, and the current Y to AutoScroll; lift-off
 * passes the down point and the up point to handleTap. Touches are ignored while voice mode is
 * active.
 */
package app.view.scroll;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import reader2.ReaderHost;

import reader.view.AutoScroll;
import reader.view.ShiftPageViewController;

import app.reader.controller.ReaderController;

public class ScrollOverlayView extends View {

    /**
     * Backing host controller.  The reference is required to
     * delegate state and behaviour that originates in the host class.
     */
    public final ShiftPageViewController host;

    public ScrollOverlayView(ShiftPageViewController host, Context context) {
        super(context);
        this.host = host;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // Deactivate the view completely if voice mode is currently active.
        ReaderController controller = (ReaderController) ReaderHost.instance;
        if (controller != null && controller.isVoiceActive()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                ShiftPageViewController.setDragStart(host, event.getY());
                // The down X is kept in the drag-end slot and read back at lift-off.
                ShiftPageViewController.setDragEnd(host, event.getX());
                break;
            case MotionEvent.ACTION_MOVE:
                // The scroll offset holds the Y of the previous down or move event.
                AutoScroll.updateDragDelta((int) ShiftPageViewController.getScrollOffset(host), (int) event.getY());
                break;
            case MotionEvent.ACTION_UP:
                AutoScroll.handleTap(
                        (int) ShiftPageViewController.getDragEnd(host),
                        (int) ShiftPageViewController.getDragStart(host),
                        (int) event.getX(),
                        (int) event.getY()
                );
                // Lift-off and other actions return before the offset is updated, so only down and
                // move events update it.
                return true;
            default:
                return true;
        }
        ShiftPageViewController.setScrollOffset(host, event.getY());
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (AutoScroll.running) {
            ShiftPageViewController.drawPages(host, canvas);
            // Invalidating inside onDraw schedules another draw, so pages are redrawn every frame
            // until AutoScroll.running turns false.
            invalidate();
        }

    }
}
