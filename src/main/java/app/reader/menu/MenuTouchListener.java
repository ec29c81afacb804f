/*
 * Finishes a long press on the change-page menu. On ACTION_UP with sSuppressed set by
 * ChangePageLongClickListener, it cancels the pending show runnable, reports the right button up,
 * schedules the hide runnable for 2000 ms later, clears the flag and consumes the event. Any other
 * up only clears the flag. All other events are passed on.
 */
package app.reader.menu;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.searchbox.reader.view.ChangePageMenuView;

public class MenuTouchListener implements View.OnTouchListener {
    public final ChangePageMenuView pageMenu;
    public final Runnable showRunnable;
    public final Runnable hideRunnable;

    public MenuTouchListener(ChangePageMenuView menuView, Runnable showRunnable, Runnable hideRunnable) {
        this.pageMenu = menuView;
        this.showRunnable = showRunnable;
        this.hideRunnable = hideRunnable;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            if (ChangePageMenuView.sSuppressed) {
                this.pageMenu.getHandler().removeCallbacks(this.showRunnable);
                this.pageMenu.onRightButtonUp();
                this.pageMenu.getHandler().postDelayed(this.hideRunnable, 2000L);
                ChangePageMenuView.sSuppressed = false;
                return true;
            }
            ChangePageMenuView.sSuppressed = false;
        }
        return false;
    }
}
