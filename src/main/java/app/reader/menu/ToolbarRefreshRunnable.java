/*
 * Refreshes the main menu's VIP item and voice reading when run. It stops at the first missing
 * piece: no controller, no main menu, or no ReaderHost instance. Only a MainMenuView gets
 * addVipItem; other BMenuView types skip that step but still reach the voice manager's
 * refreshReading.
 */
package app.reader.menu;

import com.baidu.searchbox.reader.view.BMenuView;
import com.baidu.searchbox.reader.view.MainMenuView;

import app.reader.controller.ReaderController;
import reader2.ReaderHost;
import org.geometerplus.fbreader.fbreader.VoicePlayManager;

public final class ToolbarRefreshRunnable implements Runnable {
    public final MenuViewController reader;

    public ToolbarRefreshRunnable(MenuViewController menuController) {
        this.reader = menuController;
    }

    @Override
    public void run() {
        MenuViewController controller = this.reader;
        if (controller == null) {
            return;
        }
        BMenuView menuView = controller.mainMenu;
        if (menuView == null) {
            return;
        }
        if (menuView instanceof MainMenuView) {
            ((MainMenuView) menuView).addVipItem();
        }
        // ReaderHost.instance is cast to ReaderController, so when it is set it must be one.
        ReaderController readerController = (ReaderController) ReaderHost.instance;
        if (readerController == null) {
            return;
        }
        VoicePlayManager voicePlayManager = readerController.voicePlayManager;
        if (voicePlayManager != null) {
            voicePlayManager.refreshReading();
        }
    }
}
