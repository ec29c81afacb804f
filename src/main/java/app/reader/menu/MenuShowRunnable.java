/*
 * Undoes MenuHideRunnable's dimming: when the action bar exists, its alpha returns to 1.0 and the
 * back button is enabled. The menu items are refreshed in every case.
 */
package app.reader.menu;

import com.baidu.searchbox.reader.view.MainMenuView;

public class MenuShowRunnable implements Runnable {
    public final MainMenuView menuView;

    public MenuShowRunnable(MainMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void run() {
        if (this.menuView.actionBar != null) {
            this.menuView.actionBar.setAlpha(1.0f);
            this.menuView.backButton.setEnabled(true);
        }
        this.menuView.refreshMenuItems();
    }
}
