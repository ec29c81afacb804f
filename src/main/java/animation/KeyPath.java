/*
 * Matches a list of name keys against a tree of elements, one depth at a time. "*" stands for any
 * single key, "**" stands for any run of keys, and "__container" matches at every depth. The
 * addKey and withResolvedElement methods return new paths, so a partial path can be extended on
 * each branch without touching the caller's copy.
 */
package animation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class KeyPath {
    public final List<String> keys;
    public KeyPathElement resolvedElement;

    public KeyPath(KeyPath keyPath) {
        // Copies the keys into an ArrayList so addKey can append to them. The list from the
        // varargs constructor is fixed-size, and the source path stays unchanged.
        this.keys = new ArrayList(keyPath.keys);
        this.resolvedElement = keyPath.resolvedElement;
    }

    public KeyPath(String... keys) {
        this.keys = Arrays.asList(keys);
    }

    public KeyPath addKey(String key) {
        KeyPath newKeyPath = new KeyPath(this);
        newKeyPath.keys.add(key);
        return newKeyPath;
    }

    public KeyPath withResolvedElement(KeyPathElement resolvedElement) {
        KeyPath keyPath = new KeyPath(this);
        keyPath.resolvedElement = resolvedElement;
        return keyPath;
    }

    /**
     * Checks a single level only. For example, keys ["a", "*"] match "x" at depth 1 but nothing at
     * depth 2.
     */
    public boolean matches(String key, int depth) {
        if (key.equals("__container")) {
            return true;
        }
        if (depth >= this.keys.size()) {
            return false;
        }
        return this.keys.get(depth).equals(key) || this.keys.get(depth).equals("**") || this.keys.get(depth).equals("*");
    }

    /**
     * Whether children at the next depth are worth visiting. This is false at the last key unless
     * that key is "**", which can go on consuming keys.
     */
    public boolean shouldPropagate(String key, int depth) {
        if (key.equals("__container")) {
            return true;
        }
        if (depth >= this.keys.size() - 1 && !this.keys.get(depth).equals("**")) {
            return false;
        }
        return true;
    }

    /**
     * Tells how far the depth advances after this key. A plain or "*" key gives 1. With "**"
     * followed by the current key it gives 2, skipping both. Otherwise "**" stays put and gives 0.
     * Example with ["a", "**", "c"]: "a" at depth 0 gives 1, "c" at depth 1 gives 2, and "b" at
     * depth 1 gives 0.
     */
    public int countConsumed(String key, int depth) {
        if (key.equals("__container")) {
            return 0;
        }
        if (!this.keys.get(depth).equals("**")) {
            return 1;
        }
        if (depth == this.keys.size() - 1) {
            return 0;
        }
        if (this.keys.get(depth + 1).equals(key)) {
            return 2;
        }
        return 0;
    }

    /** Whether this key path ends at the given key at the given depth. */
    public boolean isMatch(String currentKey, int depth) {
        if (depth >= this.keys.size()) {
            return false;
        }
        boolean isLastKey = depth == this.keys.size() - 1;
        String key = this.keys.get(depth);
        if (!key.equals("**")) {
            boolean isMatch = key.equals(currentKey) || key.equals("*");

            // A trailing "**" may match zero keys, so the second-to-last key also counts as an
            // end. With ["a", "**"], "a" at depth 0 returns true.
            if (isLastKey || ((depth == this.keys.size() - 2 && this.keys.get(this.keys.size() - 1).equals("**")))) {
                return isMatch;
            }
            return false;
        } else if (!isLastKey && this.keys.get(depth + 1).equals(currentKey)) {
            // With ["**", "c"], "c" at depth 0 is consumed by the key after "**" and ends the
            // path, so this returns true.
            if (depth >= this.keys.size() - 2 || (depth == this.keys.size() - 3 && this.keys.get(this.keys.size() - 1).equals("**"))) {
                return true;
            }
            return false;
        } else if (isLastKey) {
            return true;
        } else {
            if (depth + 1 < this.keys.size() - 1) {
                return false;
            }
            return this.keys.get(depth + 1).equals(currentKey);
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("KeyPath{");
        sb.append("keys=");
        sb.append(this.keys);
        sb.append(",resolved=");
        sb.append(this.resolvedElement != null);
        sb.append('}');
        return sb.toString();
    }
}
