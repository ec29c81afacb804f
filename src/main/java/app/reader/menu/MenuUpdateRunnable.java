/*
 * Runnable that dismisses the DanmuGuide singleton's guides; the MainMenuView passed in is not
 * stored.
 */
package app.reader.menu;

import com.baidu.searchbox.reader.view.MainMenuView;

import app.reader.misc.DanmuGuide;

public class MenuUpdateRunnable implements Runnable {
    public MenuUpdateRunnable(MainMenuView mainMenuView) {
    }

    @Override
    public void run() {
        DanmuGuide.getInstance().dismissGuides();
    }
}
