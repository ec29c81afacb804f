/*
 * Runnable that hides the controller's speech menu, but only when the controller and its
 * speechMenu exist and the menu is VISIBLE; otherwise running it does nothing.
 */
package app.reader.menu;

import android.view.View;
import android.widget.RelativeLayout;

public final class HideMenuRunnable implements Runnable {
    public final MenuViewController reader;

    public HideMenuRunnable(MenuViewController reader) {
        this.reader = reader;
    }

    @Override
    public void run() {
        if (this.reader != null) {
            RelativeLayout speechMenu = this.reader.speechMenu;
            if (speechMenu != null && speechMenu.getVisibility() == View.VISIBLE) {
                this.reader.speechMenu.hideMenu();
            }
        }
    }
}
