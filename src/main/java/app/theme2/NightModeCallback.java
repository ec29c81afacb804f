/*
 * Contract for binding objects to night-mode theming, optionally with a change listener, and for
 * switching the theme.
 */
package app.theme2;

import app.nightmode.NightModeListener;

public interface NightModeCallback {
    void attach(Object target);

    void attachWithObserver(Object target, NightModeListener listener);

    void applyTheme(boolean nightMode, boolean force);

    boolean isNightMode();
}
