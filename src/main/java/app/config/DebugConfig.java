package app.config;

/**
 * Debug switch of the scheme dispatchers, taken from the build.
 */
public final class DebugConfig {
    /**
     * This is fixed when the app is built, so debug output follows the build type.
     */
    public static final boolean DEBUG = novel.ui.BuildConfig.DEBUG;

    private DebugConfig() {
    }
}
