/*
 * Clears the main menu's locked flag, but only while the menu is still shown; otherwise the run
 * does nothing.
 */
package app.reader.menu;

import com.baidu.searchbox.reader.view.MainMenuView;

public class MainMenuHideTask implements Runnable {
    public final MainMenuView menuView;

    public MainMenuHideTask(MainMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void run() {
        if (menuView.isMenuShown()) {
            MainMenuView.setMenuLocked(menuView, false);
        }
    }
}
