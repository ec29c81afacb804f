/*
 * LRU cache of BraveLiaHost chapter-end ad views keyed by a string id, managed like AdViewCache.
 * putItem registers an AdCacheThemeListener whose EmptyHolder event evicts every entry. Each
 * removal unregisters the old host from the event bus.
 */
package reader.repository;

import android.util.LruCache;

import novel.ui.NovelUtils;
import eventbus.EventBusHolder;
import app.novel.reader.EmptyHolder;
import app.novel.tasks.Logger;
import bravelia.BraveLiaHost;

public class ChapterEndAdCache extends LruCache<String, BraveLiaHost> {

    public ChapterEndAdCache(int maxSize) {
        super(maxSize);
    }

    @Override
    public void entryRemoved(boolean evicted, String key, BraveLiaHost oldValue, BraveLiaHost newValue) {
        Logger.log("adinside", "ADViewLRUCache entryRemoved key = " + key);
        EventBusHolder.getInstance().unregister(oldValue);
        super.entryRemoved(evicted, key, oldValue, newValue);
    }

    public BraveLiaHost putItem(String key, BraveLiaHost viewProcessor) {
        Logger.log("adinside", "ADViewLRUCache putItem key = " + key);
        NovelUtils.registerEvent(viewProcessor, EmptyHolder.class, new AdCacheThemeListener(this, key));
        // put returns the host stored earlier under key, or null.
        return super.put(key, viewProcessor);
    }

}
