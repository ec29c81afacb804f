/*
 * LRU cache of ReaderAdViewProcessor objects keyed by a string id, kept in step with the event
 * bus. putItem ties an AdViewThemeListener to each processor it stores. Any removal, whether by
 * eviction, replacement, remove or clearing, unregisters the old processor.
 */
package reader.repository;

import android.util.LruCache;

import novel.ui.NovelUtils;
import eventbus.EventBusHolder;
import app.novel.reader.EmptyHolder;
import app.novel.tasks.Logger;
import app.novel.readerad.ReaderAdViewProcessor;

public class AdViewCache extends LruCache<String, ReaderAdViewProcessor> {

    public AdViewCache(int maxSize) {
        super(maxSize);
    }

    @Override
    public void entryRemoved(boolean evicted, String key, ReaderAdViewProcessor oldValue, ReaderAdViewProcessor newValue) {
        Logger.log("adinside", "ADViewLRUCache entryRemoved key = " + key);
        // Without this, a processor pushed out of the cache would stay registered and keep getting
        // bus events.
        EventBusHolder.getInstance().unregister(oldValue);
        super.entryRemoved(evicted, key, oldValue, newValue);
    }

    public ReaderAdViewProcessor putItem(String key, ReaderAdViewProcessor viewProcessor) {
        Logger.log("adinside", "ADViewLRUCache putItem key = " + key);
        NovelUtils.registerEvent(viewProcessor, EmptyHolder.class, new AdViewThemeListener(this, key));
        return super.put(key, viewProcessor);
    }

    public void clearCache() {
        evictAll();
    }
}
