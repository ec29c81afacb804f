package app.config;

/**
 * Switch for the host's service-store path provider (novel.app.NovelEnv): off unless the host
 * turns it on, and then the books folder comes from the app's own external files.
 */
public final class ServerFlags {
    /**
     * This is false until the host sets it.
     */
    public static boolean enabled;

    private ServerFlags() {
    }
}
