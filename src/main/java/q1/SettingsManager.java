package q1;

import androidx.appcompat.app.AppCompatDelegate;

import com.smart.app.jijia.freenovel.reader.ReadSettings;

/**
 * Theme settings of the reader's secondary screens, read from the reading settings.
 */
public class SettingsManager {
    private static final SettingsManager INSTANCE = new SettingsManager();

    public static SettingsManager getInstance() {
        return INSTANCE;
    }

    public boolean isNightMode() {
        return ReadSettings.getInstance().isNightTheme();
    }

    /** AppCompat night mode that matches the reader's night theme. */
    public int getThemeMode() {
        return isNightMode() ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO;
    }
}
