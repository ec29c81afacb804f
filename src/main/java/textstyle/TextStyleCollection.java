package textstyle;

import option.pref.IntRangeOption;

/**
 * The reader's text style settings, kept in the preferences: the base style's line spacing
 * (percent of the font height: 161 close, 170 middle, 180 loose; older values 8 and 15 are read
 * as close and loose) and the font size level (zero-based; the settings panel shows it plus one).
 */
public final class TextStyleCollection {
    private static TextStyleCollection instance;

    private final BaseStyle baseStyle = new BaseStyle();
    /** The base style's font size level. */
    public final IntRangeOption fontSizeOption = baseStyle.fontSizeOption;

    private TextStyleCollection() {
    }

    public static synchronized TextStyleCollection getInstance() {
        if (instance == null) {
            instance = new TextStyleCollection();
        }
        return instance;
    }

    public BaseStyle getBaseStyle() {
        return baseStyle;
    }

    /** The style that every paragraph starts from. */
    public static final class BaseStyle {
        /**
         * Range 5 to 200, default 170 (middle); the range also admits the older values 8 and 15.
         */
        public final IntRangeOption lineSpaceOption = new IntRangeOption("Style", "Base:lineSpacing", 5, 200, 170);
        /**
         * Levels 0 to 9, default 2, which the settings panel shows as 3.
         */
        public final IntRangeOption fontSizeOption = new IntRangeOption("Style", "Base:fontSizeLevel", 0, 9, 2);

        private BaseStyle() {
        }
    }
}
