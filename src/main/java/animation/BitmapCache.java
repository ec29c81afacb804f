/*
 * Keeps one shared LRU cache of ActionStub values keyed by string, reached through the static
 * instance. A null key makes get return null and makes put do nothing, so callers may pass keys
 * without checking them first.
 */
package animation;

import com.smart.app.jijia.freenovel.utils.ActionStub;
import androidx.collection.LruCache;

public class BitmapCache {
    public static final BitmapCache instance = new BitmapCache();

    /**
     * Since no sizeOf is overridden, eviction starts only after more than 10,485,760 distinct
     * keys.
     */
    public final LruCache<String, ActionStub> cache;

    public BitmapCache() {
        // Capacity is 10 * 1024 * 1024 = 10,485,760 entries (LruCache counts each entry as 1).
        this.cache = new LruCache<>(10 * 1024 * 1024);
    }

    public ActionStub get(String key) {
        if (key == null) {
            return null;
        }
        return this.cache.get(key);
    }

    public void put(String key, ActionStub action) {
        if (key == null) {
            return;
        }
        this.cache.put(key, action);
    }
}
