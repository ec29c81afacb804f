package z1;

import android.content.Context;

import com.smart.app.jijia.freenovel.reader.ReadSettings;

/**
 * Colours of the reader's secondary screens for the day and night themes.
 */
public class ThemeUtils {
    /**
     * Read on every call, so the colours follow a theme change at once. The context argument isn't
     * read.
     */
    private static boolean night() {
        return ReadSettings.getInstance().isNightTheme();
    }

    public static int getBackgroundColor(Context context) {
        return night() ? 0xFF121212 : 0xFFFFFFFF;
    }

    public static int getPrimaryColor(Context context) {
        return night() ? 0xFF212121 : 0xFFF5F5F5;
    }

    public static int getIndicatorColor(Context context) {
        return night() ? 0xFFFFB74D : 0xFFFF8F00;
    }

    /** The text colour of the list rows. */
    public static int getTextColor(Context context) {
        return night() ? 0xFFDDDDDD : 0xFF333333;
    }
}
