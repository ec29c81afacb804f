/*
 * Matches a list of keys against keys met one depth at a time, where "*" stands for any single key
 * and "**" for any run of keys. matchesKeyAt tests one key, matchesFrom tells whether it completes
 * the path, getMatchDepth gives how far to advance, and canContinueAt whether deeper keys may
 * still match. "__container" always matches and adds no depth. addKey and withResolver return
 * copies and leave the original unchanged.
 */
package textmodel;

import text.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class KeyPath {
    public final List<String> keys;
    public KeyPathResolver resolver;

    /**
     * True only when the key at depth finishes the path. For example, with keys [a, **, c] at
     * depth 1 and key c, the next key matches and depth is size-2, so the result is true.
     */
    public boolean matchesFrom(String key, int depth) {
        if (depth >= this.keys.size()) {
            return false;
        }
        boolean last = depth == this.keys.size() - 1;
        String currentKey = this.keys.get(depth);
        boolean allowMatch = currentKey.equals("**");
        if (allowMatch) {
            boolean unRemapped = !last && this.keys.get(depth + 1).equals(key);
            if (unRemapped) {
                return last || depth == this.keys.size() + (-2) || (depth == this.keys.size() + (-3) && this.keys.get(this.keys.size() - 1).equals("**"));
            } else if (last) {
                return true;
            } else {
                int nextIndex = depth + 1;
                if (nextIndex < this.keys.size() - 1) {
                    return false;
                }
                return this.keys.get(nextIndex).equals(key);
            }
        }
        boolean matches = currentKey.equals(key) || currentKey.equals("*");
        // A plain key counts only at the last index, or second-to-last before a trailing "**";
        // with keys [a, b], key a at depth 0 gives false.
        if (!last && (depth != this.keys.size() - 2 || !this.keys.get(this.keys.size() - 1).equals("**"))) {
            return false;
        }
        return matches;
    }

    /**
     * With keys [**, c], key c at depth 0 gives 2, stepping past both keys; a plain key gives 1.
     * depth must be a valid index.
     */
    public int getMatchDepth(String key, int depth) {
        if ("__container".equals(key)) {
            return 0;
        }
        String currentKey = this.keys.get(depth);
        if (!currentKey.equals("**")) {
            return 1;
        }
        if (depth == this.keys.size() - 1) {
            return 0;
        }
        return this.keys.get(depth + 1).equals(key) ? 2 : 0;
    }

    public boolean matchesKeyAt(String key, int depth) {
        if ("__container".equals(key)) {
            return true;
        }
        if (depth >= this.keys.size()) {
            return false;
        }
        return this.keys.get(depth).equals(key) || this.keys.get(depth).equals("**") || this.keys.get(depth).equals("*");
    }

    public boolean canContinueAt(String key, int depth) {
        // depth must be a valid index unless the key is "__container".
        return "__container".equals(key) || depth < this.keys.size() - 1 || this.keys.get(depth).equals("**");
    }

    public KeyPath(String... keys) {
        // Arrays.asList gives a fixed-size list; addKey still works because it copies into an
        // ArrayList first.
        this.keys = Arrays.asList(keys);
    }

    public KeyPath(KeyPath keyPath) {
        this.keys = new ArrayList<>(keyPath.keys);
        this.resolver = keyPath.resolver;
    }

    public KeyPath addKey(String key) {
        KeyPath newKeyPath = new KeyPath(this);
        newKeyPath.keys.add(key);
        return newKeyPath;
    }

    public KeyPath withResolver(KeyPathResolver keyPathResolver) {
        KeyPath keyPath = new KeyPath(this);
        keyPath.resolver = keyPathResolver;
        return keyPath;
    }

    @Override
    public String toString() {
        return StringUtils.newBuilder("KeyPath{keys=").append(this.keys).append(",resolved=").append(this.resolver != null).append('}').toString();
    }
}
