/*
 * Runs the auto-flip menu choice. It starts AutoScroll with true, clears the controller's
 * skipNextHide flag and hides the menu. It then reports a click event with item code "9" and two
 * UBC toolbar events, and asks the danmu guide to schedule its open guide with false. The
 * controller is read through the click listener passed in.
 */
package app.reader.menu;

import app.reader.data.AdDelegateHolder;
import app.reader.misc.DanmuGuide;
import app.reader.api.ReaderEvents;
import reader.view.AutoScroll;

public class AutoFlipRunnable implements Runnable {
    public final ReaderMenuClickListener host;

    public AutoFlipRunnable(ReaderMenuClickListener menuController) {
        this.host = menuController;
    }

    @Override
    public void run() {
        AutoScroll.start(true);
        MenuViewController menuController = this.host.controller;
        menuController.skipNextHide = false;
        menuController.hideMenu();
        MenuViewController.reportEvent(this.host.controller, ReaderEvents.EVENT_CLICK_MENU_ITEM, new String[]{"9", null});
        AdDelegateHolder.reportUbc(ReaderEvents.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader_setting", "auto_flip");
        AdDelegateHolder.reportUbc(ReaderEvents.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader", "autostart");
        DanmuGuide.getInstance().scheduleOpenGuide(false);
    }
}
