package datachannel;

/**
 * Debug logging of the web data channel, on in debug builds.
 */
public final class DebugConfig {
    /**
     * Fixed when the class loads; it cannot be switched at run time.
     */
    public static final boolean enabled = novel.ui.BuildConfig.DEBUG;

    private DebugConfig() {
    }
}
