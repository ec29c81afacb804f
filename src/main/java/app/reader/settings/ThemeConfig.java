package app.reader.settings;

import java.util.HashMap;

import option.pref.ColorOption;
import v4.ColorValue;

/**
 * A colour profile of the reader ("simple", "defaultDark", ...): its stored background and text
 * colours. Profiles are built once and kept in cache by name.
 */
public final class ThemeConfig {
    public static final HashMap<String, ThemeConfig> cache = new HashMap<>();

    public final String name;
    public final ColorOption backgroundColorOption;
    public final ColorOption textColorOption;

    public ThemeConfig(String name) {
        this.name = name;
        boolean dark = "defaultDark".equals(name);
        backgroundColorOption = new ColorOption("Colors", name + ":Background",
                dark ? new ColorValue(0, 0, 0, 255) : new ColorValue(255, 255, 255, 255));
        textColorOption = new ColorOption("Colors", name + ":Text",
                dark ? new ColorValue(192, 192, 192, 255) : new ColorValue(0, 0, 0, 255));
    }
}
