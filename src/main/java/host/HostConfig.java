package host;

/**
 * How the novel SDK is hosted.
 */
public final class HostConfig {
    /** The SDK runs inside this app, so the host's application context is the SDK's context. */
    public static boolean embedded = true;

    private HostConfig() {
    }

    /** The configured value of this key: the host's override, else the given default. */
    public static String getConfig(String key, String defaultValue) {
        return novel.ui.BuildConfig.get(key, defaultValue);
    }
}
