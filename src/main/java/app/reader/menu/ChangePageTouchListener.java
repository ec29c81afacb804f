/*
 * Handles touch-up on a page-change menu control by scheduling delayedHide two seconds later. When
 * the static sSuppressed flag is set, it first cancels pendingHide, performs the left-button
 * action and consumes the event. The flag is shared by all instances and is reset on every
 * touch-up.
 */
package app.reader.menu;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.searchbox.reader.view.ChangePageMenuView;

public class ChangePageTouchListener implements View.OnTouchListener {
    public final ChangePageMenuView menuView;
    public final Runnable pendingHide;
    public final Runnable delayedHide;

    public ChangePageTouchListener(ChangePageMenuView menuView, Runnable pendingAction, Runnable delayedAction) {
        this.menuView = menuView;
        this.pendingHide = pendingAction;
        this.delayedHide = delayedAction;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // In the suppressed case the hide is re-timed: the pending one is removed before
            // onLeftButtonUp and a fresh two-second one is posted.
            if (ChangePageMenuView.sSuppressed) {
                menuView.getHandler().removeCallbacks(pendingHide);
                this.menuView.onLeftButtonUp();
                menuView.getHandler().postDelayed(delayedHide, 2000L);
                ChangePageMenuView.sSuppressed = false;
                return true;
            } else {
                ChangePageMenuView.sSuppressed = false;
                menuView.getHandler().postDelayed(delayedHide, 2000L);
            }
        }
        // Returning false for every other event and for the unsuppressed touch-up lets the view's
        // normal touch handling continue.
        return false;
    }
}
