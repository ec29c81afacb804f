package readerui;

import reader.settings.menu.ReadSettingsMenuView;

/**
 * Posted by ReadSettingsMenuView.onLayoutChanged shortly after the screen turned landscape: lays the
 * settings menu out for it.
 */
public class LandscapeLayoutRunnable implements Runnable {
    public final ReadSettingsMenuView menuView;

    public LandscapeLayoutRunnable(ReadSettingsMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void run() {
        // true asks for the landscape layout; PortraitLayoutRunnable passes false.
        menuView.layoutForOrientation(true);
    }
}
