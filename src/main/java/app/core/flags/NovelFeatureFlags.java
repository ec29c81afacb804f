/*
 * Exposes the build's debug flag; loading the class also runs AppContext.init().
 */
package app.core.flags;

import app.context.AppContext;

import novel.ui.BuildConfig;

public abstract class NovelFeatureFlags {
    public static boolean isDebug = BuildConfig.DEBUG;

    static {
        AppContext.init();
    }
}
