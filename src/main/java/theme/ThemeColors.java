package theme;

import android.content.Context;

import com.smart.app.jijia.freenovel.reader.ReadSettings;

/**
 * Colours of the reader's bars and icons for the day and night themes.
 */
public class ThemeColors {
    /**
     * The context is not read; both colours follow only the night theme setting.
     */
    public static int getStatusBarColor(Context context) {
        return ReadSettings.getInstance().isNightTheme() ? 0xFF212121 : 0xFFF5F5F5;
    }

    public static int getIconColor(Context context) {
        return ReadSettings.getInstance().isNightTheme() ? 0xFFBDBDBD : 0xFF424242;
    }
}
