package textmodel;

import androidx.collection.LruCache;
import shelf.ShelfInfoCallback;

public class CompositionCache {
    public static final CompositionCache instance = new CompositionCache();
    public final LruCache<String, ShelfInfoCallback> cache = new LruCache<>(20);

    public ShelfInfoCallback get(String cacheKey) {
        if (cacheKey == null) {
            return null;
        }
        return this.cache.get(cacheKey);
    }

    public void put(String cacheKey, ShelfInfoCallback animationComposition) {
        if (cacheKey == null) {
            return;
        }
        this.cache.put(cacheKey, animationComposition);
    }
}
