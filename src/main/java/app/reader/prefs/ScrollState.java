package app.reader.prefs;

import app.reader.controller.touch.TouchMode;
import app.reader.settings.ReadMode;
import option.pref.BooleanOption;
import option.pref.EnumOption;
import option.pref.IntRangeOption;
import option.pref.StringOption;

/**
 * The stored page-turning settings: how pages turn, the turning direction ("all_screen" or
 * "right_to_left"), whether pages move horizontally, the animation speed, and whether pages turn
 * by tap, by flick or both.
 */
public final class ScrollState {
    /**
     * curl is the default read mode.
     */
    public final EnumOption<ReadMode> readModeOption =
            new EnumOption<>("Scrolling", "ReadMode", ReadMode.curl);
    public final StringOption directionOption = new StringOption("Scrolling", "Direction", "");
    /**
     * Stored under "Horizontal". It is true by default, so pages move horizontally until changed.
     */
    public final BooleanOption rightToLeftOption = new BooleanOption("Scrolling", "Horizontal", true);
    /**
     * The speed ranges from 1 to 10 and defaults to 7.
     */
    public final IntRangeOption animationSpeedOption =
            new IntRangeOption("Scrolling", "AnimationSpeed", 1, 10, 7);
    public final EnumOption<TouchMode> touchModeOption =
            new EnumOption<>("Scrolling", "TouchMode", TouchMode.byTapAndFlick);
}
