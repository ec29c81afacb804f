package prefs;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.novel.browser2.NovelAppHelper;

/**
 * The app's default preferences (where the night mode is kept), created once on first use.
 */
public class PrefsManager {
    private static volatile PrefsManager instance;

    public final SharedPreferences mSp;

    private PrefsManager(SharedPreferences sp) {
        this.mSp = sp;
    }

    public static PrefsManager getInstance() {
        if (instance == null) {
            synchronized (PrefsManager.class) {
                if (instance == null) {
                    instance = new PrefsManager(
                            PreferenceManager.getDefaultSharedPreferences(NovelAppHelper.getContext()));
                }
            }
        }
        return instance;
    }
}
