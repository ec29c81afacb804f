package app.reader.prefs;

import option.pref.BooleanOption;
import option.pref.StringOption;

/**
 * The stored settings of the page footer: its font and whether it shows the battery, the clock
 * and the reading progress.
 */
public final class PageTurnState {
    /**
     * These keys share the "Options" group with TapState, so names must not collide.
     */
    public final StringOption fontFamily = new StringOption("Options", "FooterFont", "sans-serif");
    public final BooleanOption showBattery = new BooleanOption("Options", "ShowBattery", true);
    public final BooleanOption showClock = new BooleanOption("Options", "ShowClock", true);
    public final BooleanOption showProgress = new BooleanOption("Options", "ShowProgress", true);
}
