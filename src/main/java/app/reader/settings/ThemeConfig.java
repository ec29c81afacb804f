package app.reader.settings;

import java.util.HashMap;

import option.pref.ColorOption;
import option.pref.StringOption;
import v4.ColorValue;

/**
 * A colour profile of the reader ("simple", "defaultDark", ...): its stored background, text and
 * link colours and its wallpaper (empty for none). Profiles are built once and kept in cache by
 * name.
 */
public final class ThemeConfig {
    public static final HashMap<String, ThemeConfig> cache = new HashMap<>();

    public final String name;
    public final ColorOption backgroundColorOption;
    public final ColorOption textColorOption;
    public final ColorOption linkColorOption;
    public final ColorOption visitedLinkColorOption;
    public final StringOption wallpaperOption;
    /** Colours of the page header (info line and title) and of the footer (battery and text). */
    public final ColorOption headerInfoStyle;
    public final ColorOption headerTextStyle;
    public final ColorOption batteryStyle;
    public final ColorOption footerTextStyle;

    public ThemeConfig(String name) {
        this.name = name;
        // Only the exact name "defaultDark" gets the dark defaults. Every other profile, "simple"
        // included, starts light.
        boolean dark = "defaultDark".equals(name);
        // Each key is prefixed with the profile name under group "Colors", so two profiles never
        // share a stored value.
        backgroundColorOption = new ColorOption("Colors", name + ":Background",
                dark ? new ColorValue(0, 0, 0, 255) : new ColorValue(255, 255, 255, 255));
        textColorOption = new ColorOption("Colors", name + ":Text",
                dark ? new ColorValue(192, 192, 192, 255) : new ColorValue(0, 0, 0, 255));
        linkColorOption = new ColorOption("Colors", name + ":Hyperlink",
                dark ? new ColorValue(96, 160, 255, 255) : new ColorValue(0, 80, 200, 255));
        visitedLinkColorOption = new ColorOption("Colors", name + ":HyperlinkVisited",
                dark ? new ColorValue(176, 128, 255, 255) : new ColorValue(110, 40, 170, 255));
        // The empty default means the profile has no wallpaper.
        wallpaperOption = new StringOption("Colors", name + ":Wallpaper", "");
        // Header and footer colours default to the page's text colour, so they match it until
        // changed.
        ColorValue pageText = dark ? new ColorValue(192, 192, 192, 255) : new ColorValue(0, 0, 0, 255);
        headerInfoStyle = new ColorOption("Colors", name + ":HeaderInfo", pageText);
        headerTextStyle = new ColorOption("Colors", name + ":HeaderText", pageText);
        batteryStyle = new ColorOption("Colors", name + ":Battery", pageText);
        footerTextStyle = new ColorOption("Colors", name + ":FooterText", pageText);
    }
}
