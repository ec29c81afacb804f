/*
 * Refreshes the offline button of the controller's current main menu.
 */
package app.reader.menu;

import com.baidu.searchbox.reader.view.BMenuView;
import com.baidu.searchbox.reader.view.MainMenuView;

public final class MainMenuRefreshTask implements Runnable {
    public final MenuViewController reader;

    public MainMenuRefreshTask(MenuViewController reader) {
        this.reader = reader;
    }

    @Override
    public void run() {
        // The update is skipped when there is no controller or menu, or when the current menu is a
        // BMenuView that is not a MainMenuView.
        if (reader != null && reader.mainMenu != null) {
            BMenuView currentMenuView = reader.mainMenu;
            if (currentMenuView instanceof MainMenuView) {
                ((MainMenuView) currentMenuView).updateOfflineButton();
            }
        }
    }
}
