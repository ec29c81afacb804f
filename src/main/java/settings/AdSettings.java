package settings;

import prefs.PrefsHelper;

/**
 * The ad and shelf settings the pages ask for by key, kept in the SDK's "NOVEL_SP_AD" preferences.
 */
public final class AdSettings {
    private AdSettings() {
    }

    /** The stored value of key, or "" when none is stored. */
    public static String get(String key) {
        // A missing key gives "" rather than null.
        return PrefsHelper.get("NOVEL_SP_AD").getString(key, "");
    }
}
