package app.reader.menu;

import com.baidu.searchbox.reader.view.MainMenuView;

/**
 * Restores the menu header from the dimmed state set by MenuHideRunnable.
 */
public class MenuShowRunnable implements Runnable {
    public final MainMenuView menuView;

    public MenuShowRunnable(MainMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void run() {
        if (MainMenuView.getHeaderView2(this.menuView) != null) {
            MainMenuView.getHeaderView2(this.menuView).setAlpha(1.0f);
            MainMenuView.getBackButton(this.menuView).setEnabled(true);
        }
        // Runs even without a header, so the menu state is always refreshed.
        MainMenuView.refreshMenuState(this.menuView);
    }
}
