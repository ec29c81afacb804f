/*
 * Fixed defaults: getDefaultPath returns an empty path and isEnabled always returns true.
 */
package app.scheme;

import java.util.HashMap;

public abstract class SchemeDefaults {
    public SchemeDefaults() {
        super();
    }

    static {
        new HashMap<>();
    }

    public static String getDefaultPath() {
        return "";
    }

    public static boolean isEnabled() {
        return true;
    }
}
