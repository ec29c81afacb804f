/*
 * Runnable that, when run, reapplies the theme of the given ReadSettingsMenuView by calling
 * applyThemeOf with true.
 */
package app.reader.menu;

import reader.settings.menu.ReadSettingsMenuView;

public class RefreshRunnable implements Runnable {
    public final ReadSettingsMenuView controller;

    public RefreshRunnable(ReadSettingsMenuView readSettingsMenuView) {
        this.controller = readSettingsMenuView;
    }

    @Override
    public void run() {
        ReadSettingsMenuView.applyThemeOf(this.controller, true);
    }
}
