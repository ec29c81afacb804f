/*
 * Loads typefaces from the app's assets by asset path and keeps up to ten of them in one shared
 * least-recently-used cache keyed by that path. loadTypeface reads the cache without locking
 * first. Only on a miss with a non-null context does it take the class lock, look again and load
 * from assets.
 */
package app.novel.font;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.LruCache;

public abstract class TypefaceCache {
    /**
     * Capacity is ten entries, counted per entry because sizeOf is not overridden; the least
     * recently used typeface is evicted first.
     */
    public static final LruCache<String, Typeface> typefaceCache = new LruCache<>(10);

    public static Typeface loadTypeface(Context context, String path) {
        boolean empty = TextUtils.isEmpty(path);
        Typeface typeface = null;
        Typeface result;
        if (!empty) {
            LruCache<String, Typeface> cache = TypefaceCache.typefaceCache;
            Typeface cached = cache.get(path);
            // An empty path returns null at once. A cache hit is returned without locking. On a
            // miss with a null context nothing is loaded and null is returned.
            if (cached == null && context != null) {
                // check the cache again under the lock before loading from assets
                synchronized (TypefaceCache.class) {
                    result = cache.get(path);
                    if (result == null) {
                        try {
                            typeface = Typeface.createFromAsset(context.getResources().getAssets(), path);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A failed load is not cached, so the next call with the same path tries
                        // the assets again.
                        if (typeface != null) {
                            TypefaceCache.typefaceCache.put(path, typeface);
                        }
                        result = typeface;
                    }
                    return result;
                }
            }
            typeface = cached;
        }
        result = typeface;
        return result;
    }
}
