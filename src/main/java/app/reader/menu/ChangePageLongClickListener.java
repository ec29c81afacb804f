/*
 * On a long press, sets the shared static flag ChangePageMenuView.sSuppressed and posts the hide
 * runnable, consuming the event. MenuTouchListener reads and clears that flag on the following
 * ACTION_UP.
 */
package app.reader.menu;

import android.view.View;

import com.baidu.searchbox.reader.view.ChangePageMenuView;

public class ChangePageLongClickListener implements View.OnLongClickListener {
    public final ChangePageMenuView pageMenu;
    public final Runnable hideRunnable;

    public ChangePageLongClickListener(ChangePageMenuView menuView, Runnable hideRunnable) {
        this.pageMenu = menuView;
        this.hideRunnable = hideRunnable;
    }

    @Override
    public boolean onLongClick(View view) {
        ChangePageMenuView.sSuppressed = true;
        // View.getHandler returns null while the view is detached, so nothing is posted then,
        // though the flag is still set.
        if (this.pageMenu.getHandler() != null) {
            this.pageMenu.getHandler().post(this.hideRunnable);
        }
        return true;
    }
}
