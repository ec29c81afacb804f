/*
 * Event job that AdViewCache.putItem creates for one key: any EmptyHolder event clears the whole
 * AdViewCache through clearCache, which unregisters every cached processor, and then logs the key.
 */
package reader.repository;

import handler.TypedJob;

import app.novel.reader.EmptyHolder;
import app.novel.tasks.Logger;

public class AdViewThemeListener implements TypedJob {
    public final AdViewCache cache;
    public final String key;

    public AdViewThemeListener(final AdViewCache cache, String key) {
        this.cache = cache;
        this.key = key;
    }

    @Override
    public void onEvent(Object event) {
        EmptyHolder emptyHolder = (EmptyHolder) event;
        cache.clearCache();
        Logger.log("adinside", "ADViewLRUCache ReaderThemeChangeEvent key=" + key);
    }
}
