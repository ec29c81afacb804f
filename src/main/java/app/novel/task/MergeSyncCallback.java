/*
 * Handles the response to a shelf merge sync. Failure decrements the pending counter and logs.
 * Success also clears the no-login cache, then trims the cached shelf map. Each sent ShelfEntry
 * whose update time matches its cached copy is removed, the remaining map is saved, and the next
 * sync run starts with the stored arguments. Cached entries that were not sent, or whose update
 * time differs, stay cached.
 */
package app.novel.task;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.novel.BaseModel;
import app.shelf.ShelfCache;
import app.shelf.ShelfCacheHolder;
import app.shelf.ShelfEntry;
import app.novel.tasks.Logger;
import novel.util.ResultCallback;

public final class MergeSyncCallback implements ResultCallback {

    public final List items;
    public final ResultCallback callback;
    public final boolean force;
    public final String source;
    public final boolean notify;

    public MergeSyncCallback(List items, ResultCallback callback, boolean force,
            String source, boolean notify) {
        this.items = items;
        this.callback = callback;
        this.force = force;
        this.source = source;
        this.notify = notify;
    }

    @Override
    public void onFailure() {
        BookShelfSync.decrementPending();
        String tag = "NovelCloudSync";
        String msg = "Network error!";
        Logger.warn(tag, msg);
    }

    @Override
    public void onSuccess(Object object) {
        BookShelfSync.decrementPending();
        String tag = "NovelCloudSync";
        String msg = "handle Response";
        Logger.debug(tag, msg);

        ShelfCache shelfCache = ShelfCacheHolder.shelfCache;

        shelfCache.clearNoLoginCache();
        if (!shelfCache.isListEmpty(items)) {
            List<ShelfEntry> tempData = new ArrayList<ShelfEntry>();
            Iterator iterator = items.iterator();
            while (iterator.hasNext()) {
                // Each item is cast to BaseModel, so every item must be one. Models that are not
                // ShelfEntry are skipped.
                BaseModel model = (BaseModel)iterator.next();
                if (model instanceof ShelfEntry) {
                    tempData.add((ShelfEntry)model);
                }
            }
            String cacheKey = novel.stats.NovelUtils.shelfCacheKey();
            Map<Long, ShelfEntry> shelfMap = shelfCache.readCache(cacheKey);
            // The cache is only rewritten when it held entries; an empty or missing map leaves it
            // as it was.
            if (!shelfCache.isMapEmpty(shelfMap)) {
                Iterator iterator1 = tempData.iterator();
                while (iterator1.hasNext()) {
                    ShelfEntry data = (ShelfEntry)iterator1.next();
                    if (data == null) {
                        continue;
                    }
                    Long gid = data.gid;
                    // Example: the cache holds gid 5 with update time 100. A sent entry 5 with
                    // time 100 removes it; a cached time of 120 keeps it.
                    ShelfEntry inner = (ShelfEntry)shelfMap.get(gid.longValue());
                    // drop entries whose update time did not change
                    if (inner != null && inner.updateTime == data.updateTime) {
                        shelfMap.remove(gid);
                    }
                }
                // When every cached entry was removed, an empty string is saved instead of an
                // empty JSON object.
                String json = "";
                if (!shelfCache.isMapEmpty(shelfMap)) {
                    json = shelfCache.getGson().toJson(shelfMap);
                }
                shelfCache.saveShelfCache(json);
            }
        }
        // The next sync run starts whether or not items was empty.
        BookShelfSync.runSyncTask(callback, force, source, notify);

    }

}
