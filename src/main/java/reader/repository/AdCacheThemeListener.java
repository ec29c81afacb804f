/*
 * Event job that ChapterEndAdCache.putItem registers for one stored host: any EmptyHolder event
 * empties the whole cache, not just this key, and then logs the key.
 */
package reader.repository;

import handler.TypedJob;

import app.novel.reader.EmptyHolder;
import app.novel.tasks.Logger;

public class AdCacheThemeListener implements TypedJob {
    public final ChapterEndAdCache cache;
    public final String key;

    public AdCacheThemeListener(final ChapterEndAdCache cache, String key) {
        this.cache = cache;
        this.key = key;
    }

    @Override
    public void onEvent(Object event) {
        EmptyHolder emptyHolder = (EmptyHolder) event;
        cache.evictAll();
        Logger.log("adinside", "ADViewLRUCache ReaderThemeChangeEvent key=" + key);
    }
}
