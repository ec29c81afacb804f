package readerui;

import reader.settings.menu.ReadSettingsMenuView;

/**
 * Posted by ReadSettingsMenuView.onLayoutChanged shortly after the screen turned portrait: lays the
 * settings menu out for it.
 */
public class PortraitLayoutRunnable implements Runnable {
    public final ReadSettingsMenuView menuView;

    public PortraitLayoutRunnable(ReadSettingsMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void run() {
        // false asks for the portrait layout; LandscapeLayoutRunnable passes true.
        menuView.layoutForOrientation(false);
    }
}
