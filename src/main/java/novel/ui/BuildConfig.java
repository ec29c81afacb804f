package novel.ui;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The SDK's build switches, and the host's overrides of its configured values (such as
 * "NOVEL_FE_HOST").
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final boolean BETA = false;

    /** Set from the SDK manager's debug flag at start. */
    public static boolean debug;
    /** Set from the union SDK config at start. */
    public static boolean unionEnabled;

    /** Values the host puts in place of the defaults. */
    public static final Map<String, String> overrides = new ConcurrentHashMap<>();

    private BuildConfig() {
    }

    public static String get(String key, String defaultValue) {
        String value = overrides.get(key);
        return value != null ? value : defaultValue;
    }
}
