/*
 * Holds one process-wide cache that maps reader pages to ad views and is created on first access;
 * the LruCache keeps at most three entries and evicts the least recently used one.
 */
package ad.chaptertail;

import android.util.LruCache;
import android.view.View;

import reader.text.view.PageItem;

public class AdViewCache {
    public static AdViewCache instance = null;
    public LruCache<PageItem, View> views = new LruCache<>(3);

    public static AdViewCache getInstance() {
        if (instance == null) {
            synchronized (AdViewCache.class) {
                if (instance == null) {
                    instance = new AdViewCache();
                }
            }
        }
        return instance;
    }
}
