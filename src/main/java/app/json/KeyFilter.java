package app.json;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Decides which map keys pass: keys is the allowed set, invalid maps a key to the values it may
 * not take.
 */
public abstract class KeyFilter {
    public final HashSet<String> keys;
    public final HashMap<String, HashSet<String>> invalid;

    public KeyFilter(HashSet<String> keys, HashMap<String, HashSet<String>> invalid) {
        // The sets are kept as given, not copied, so later changes to them show through here.
        this.keys = keys;
        this.invalid = invalid;
    }

    public abstract boolean isAllowed(String mapKey);

    public abstract boolean isAllowedIn(HashSet<String> set, String mapKey);
}
