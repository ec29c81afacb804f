/*
 * Shows the given menu, then hides the auto-scroll menu of whichever menu controller is current.
 */
package reader.view;

import com.baidu.searchbox.reader.view.AutoScrollMenuView;

import app.reader.menu.MenuViewController;
import app.reader.menu.ReaderUtility;

public final class ShowMenuRunnable implements Runnable {

    public final MenuViewController menu;

    public ShowMenuRunnable(MenuViewController fBReaderMenuController) {
        this.menu = fBReaderMenuController;
    }

    @Override
    public void run() {
        // A null menu skips everything, including hiding the auto-scroll menu.
        if (menu == null)
            return;

        menu.showMenu();
        // The controller is looked up again here, so it need not be the same object as menu.
        MenuViewController fBReaderMenuController = ReaderUtility.getMenuController();
        if (fBReaderMenuController != null) {
            AutoScrollMenuView autoScrollMenu = fBReaderMenuController.autoScrollMenu;
            if (autoScrollMenu != null) {
                autoScrollMenu.hideMenu();
            }
        }
    }
}
