package tts.player;

import android.content.Context;

import org.geometerplus.zlibrary.core.sqliteconfig.ZLSQLiteConfig;

/**
 * Sets up the reader's option store (ZLSQLiteConfig) for the application when the SDK starts, so
 * the reader and the voice player read their options from it.
 */
public class ConfigInitializer {
    public final Context context;

    public ConfigInitializer(Context context) {
        this.context = context;
    }

    public static ConfigInitializer create(Context context) {
        return new ConfigInitializer(context);
    }

    /** Does nothing without a context; a store already set up is kept. */
    public void init() {
        if (context != null) {
            ZLSQLiteConfig.init(context);
        }
    }
}
