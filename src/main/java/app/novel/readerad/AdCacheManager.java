/*
 * Holds a single, lazily created, process-wide concurrent map from string keys to ad data. The
 * null check is repeated inside the class lock, so only the first caller creates the instance.
 */
package app.novel.readerad;

import app.novel.NovelAdData;

import java.util.concurrent.ConcurrentHashMap;

public class AdCacheManager {
    public static AdCacheManager instance;
    public ConcurrentHashMap<String, NovelAdData> entries = new ConcurrentHashMap<>();

    public static AdCacheManager getInstance() {
        if (instance == null) {
            synchronized (AdCacheManager.class) {
                if (instance == null) {
                    instance = new AdCacheManager();
                }
            }
        }
        return instance;
    }
}
