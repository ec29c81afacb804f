/*
 * Process-wide LRU cache of Lottie compositions keyed by string, shared through the static
 * instance and holding up to 20 entries.
 */
package textmodel;

import androidx.collection.LruCache;
import com.airbnb.lottie.LottieComposition;

public class CompositionCache {
    public static final CompositionCache instance = new CompositionCache();
    public final LruCache<String, LottieComposition> cache = new LruCache<>(20);

    public LottieComposition get(String cacheKey) {
        // Null keys are turned away here because androidx LruCache throws on them; get returns
        // null and put does nothing.
        if (cacheKey == null) {
            return null;
        }
        return this.cache.get(cacheKey);
    }

    public void put(String cacheKey, LottieComposition animationComposition) {
        if (cacheKey == null) {
            return;
        }
        this.cache.put(cacheKey, animationComposition);
    }
}
