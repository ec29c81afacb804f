/*
 * Keeps the bookshelf in one SharedPreferences file as JSON maps from a Long gid to a ShelfEntry,
 * with one map for the logged-out shelf and one keyed by user id. Writes go through writeCache,
 * which reads the stored map, merges the new entries by gid so the larger updateTime wins, and
 * stores the result. getShelfList reads the user map and the logged-out map and merges them the
 * same way into one list. An empty string stands for no cache: readCache returns null for it, and
 * the writers store it when a map ends up empty. The add and delete methods are synchronized on
 * the instance; the reads are not.
 */
package app.shelf;

import app.novel.BaseModel;

import android.content.SharedPreferences;
import android.text.TextUtils;

import app.novel.reader.NovelPrefs;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import novel.stats.NovelUtils;

import prefs.PrefsHelper;

public class ShelfCache {

    /**
     * Returns null both when the key holds no string and when parsing fails, so the two cases look
     * the same to callers; Gson turns the JSON object's string keys back into Long through the
     * type token.
     */
    public final Map<Long, ShelfEntry> readCache(String cacheKeyName) {
        SharedPreferences sp = PrefsHelper.getInstance("NOVEL_SP_SHELF_CACHE").sharedPreferences;
        String jsonString = "";
        if (sp != null) {
            jsonString = sp.getString(cacheKeyName, "");
        }
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        Map<Long, ShelfEntry> map = null;
        Gson gson = getGson();
        try {
            // The token yields a mutable HashMap, which deleteByIds, writeCache and getShelfList
            // rely on when they put or remove keys.
            map = (Map<Long, ShelfEntry>) gson.fromJson(jsonString, new ShelfMapTypeToken(this).getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Storing "" makes later readCache calls return null for the logged-out shelf.
     */
    public void clearNoLoginCache() {
        PrefsHelper.getInstance("NOVEL_SP_SHELF_CACHE").putString("key_no_login_shelf_cache_data", "");
    }

    /**
     * The single entry is stamped with the current time by toEntry, so in writeCache it replaces a
     * cached entry of the same gid only if that one is older.
     */
    public synchronized void addToShelf(BaseModel baseModel) {
        if (baseModel == null) {
            return;
        }
        List<ShelfEntry> list = new ArrayList<ShelfEntry>();
        list.add(toEntry(baseModel));
        writeCache(list);
    }

    public synchronized void addAllToShelf(List<BaseModel> list) {
        if (isListEmpty(list)) {
            return;
        }
        List<ShelfEntry> tmpList = new ArrayList<ShelfEntry>();
        // Each model is stamped inside the loop, the same steps toEntry performs, so entries of
        // one batch can share a millisecond value.
        for (BaseModel model : list) {
            ShelfEntry entry = new ShelfEntry(model);
            entry.updateTime = System.currentTimeMillis();
            tmpList.add(entry);
        }
        writeCache(tmpList);
    }

    /**
     * Drops the books of the list (by gid) from the logged-out shelf; an empty result stores "".
     */
    public synchronized void deleteByIds(List<BaseModel> list) {
        if (isListEmpty(list)) {
            return;
        }
        String cacheKeyName = "key_no_login_shelf_cache_data";
        // With nothing stored there is nothing to delete, and the method returns without writing.
        Map<Long, ShelfEntry> cacheMap = readCache(cacheKeyName);
        if (isMapEmpty(cacheMap)) {
            return;
        }
        for (BaseModel model : list) {
            if (model != null) {
                cacheMap.remove(model.gid);
            }
        }
        String jsonString = isMapEmpty(cacheMap) ? "" : getGson().toJson(cacheMap);
        PrefsHelper.getInstance("NOVEL_SP_SHELF_CACHE").putString(cacheKeyName, jsonString);
    }

    /**
     * ShelfEntry's constructor does not copy updateTime, so the stamp set here is the value the
     * merges compare.
     */
    public final ShelfEntry toEntry(BaseModel novelModel) {
        ShelfEntry entry = new ShelfEntry(novelModel);
        entry.updateTime = System.currentTimeMillis();
        return entry;
    }

    /**
     * Merges the user shelf with the logged-out shelf by gid: for a gid in both, the user entry is
     * used only when its updateTime is strictly larger, otherwise the local one is. Example: gid 7
     * with user 200 and local 100 gives the user entry; with 100 and 100 the local entry wins the
     * tie. Order follows HashMap iteration, not time.
     */
    public List<BaseModel> getShelfList() {
        Map<Long, ShelfEntry> userCacheMap = readCache(NovelUtils.shelfCacheKey());
        Map<Long, ShelfEntry> localCacheMap = readCache("key_no_login_shelf_cache_data");
        boolean userEmpty = userCacheMap == null || userCacheMap.isEmpty();
        boolean localEmpty = localCacheMap == null || localCacheMap.isEmpty();
        // Both shelves empty gives null rather than an empty list, so callers must handle null.
        if (userEmpty && localEmpty) {
            return null;
        } else if (userEmpty) {
            return toFileList(localCacheMap);
        } else if (localEmpty) {
            return toFileList(userCacheMap);
        }

        List<BaseModel> resultList = new ArrayList<>();
        if (userCacheMap == null || localCacheMap == null) {
            // no action needed
        } else {
            Set<Long> userKeys = userCacheMap.keySet();
            for (Long key : userKeys) {
                ShelfEntry localEntry = localCacheMap.get(key);
                if (localEntry != null) {
                    ShelfEntry userEntry = userCacheMap.get(key);
                    if (userEntry != null && userEntry.updateTime > localEntry.updateTime) {
                        // Removing the key keeps the second loop from adding the older local entry
                        // too; the map was parsed fresh, so the removal is not stored.
                        localCacheMap.remove(key);
                        resultList.add(userEntry);
                    }
                } else {
                    ShelfEntry userEntry = userCacheMap.get(key);
                    if (userEntry != null) {
                        resultList.add(userEntry);
                    }
                }
            }
        }

        // Adds every local entry left: gids only on the local shelf and gids whose local entry was
        // as new as or newer than the user one.
        if (localCacheMap != null) {
            Set<Long> localKeys = localCacheMap.keySet();
            for (Long key : localKeys) {
                ShelfEntry localEntry = localCacheMap.get(key);
                if (localEntry != null) {
                    resultList.add(localEntry);
                }
            }
        }
        return resultList;
    }

    /**
     * Created on the first getGson call and reused afterwards.
     */
    public Gson gson;

    public final Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    /**
     * A null string is stored as "", which readCache then reads as no cache.
     */
    public final void saveShelfCache(String jsonString) {
        String cacheKeyName = "key_shelf_cache_data_" + NovelPrefs.getUid();
        if (jsonString == null) {
            jsonString = "";
        }
        PrefsHelper.getInstance("NOVEL_SP_SHELF_CACHE").putString(cacheKeyName, jsonString);
    }

    /**
     * Reads the map stored under the uid-based key, merges the list into it and writes the result
     * under NovelUtils.shelfCacheKey(). Example: cached gid 5 at 1000 and incoming gid 5 at 1500
     * stores the incoming entry; incoming at 1000 keeps the cached one.
     */
    public final void writeCache(List<ShelfEntry> list) {
        String spKeyName = "key_shelf_cache_data_" + NovelPrefs.getUid();
        Map<Long, ShelfEntry> cacheMap = readCache(spKeyName);
        if (cacheMap == null) {
            cacheMap = new HashMap<Long, ShelfEntry>();
        }
        String jsonString = "";

        // With nothing cached every non-null entry is inserted; if the list repeats a gid, the
        // later entry overwrites the earlier.
        if (isMapEmpty(cacheMap)) {
            if (list != null) {
                for (ShelfEntry entry : list) {
                    if (entry != null) {
                        cacheMap.put(entry.gid, entry);
                    }
                }
            }
            if (!isMapEmpty(cacheMap)) {
                jsonString = getGson().toJson(cacheMap);
            }
        } else {
            for (ShelfEntry entry : list) {
                if (entry == null) {
                    continue;
                }
                ShelfEntry local = cacheMap.get(entry.gid);
                if (local == null) {
                    cacheMap.put(entry.gid, entry);
                } else {
                    // Only a strictly newer entry replaces the cached one, so equal timestamps
                    // keep what was stored.
                    if (local.updateTime < entry.updateTime) {
                        cacheMap.put(entry.gid, entry);
                    }
                }
            }
            if (!isMapEmpty(cacheMap)) {
                jsonString = getGson().toJson(cacheMap);
            }
        }

        // A map left empty is written as "", which readCache turns back into null.
        PrefsHelper.getInstance("NOVEL_SP_SHELF_CACHE").putString(NovelUtils.shelfCacheKey(), jsonString != null ? jsonString : "");
    }

    public final boolean isListEmpty(List list) {
        return list == null || list.isEmpty();
    }

    /**
     * Treats null and a zero size as empty alike.
     */
    public final boolean isMapEmpty(Map map) {
        return map == null || map.size() <= 0;
    }

    /**
     * Returns the map's non-null values in HashMap iteration order, typed as BaseModel; a null map
     * gives null.
     */
    public final List<BaseModel> toFileList(Map<Long, ShelfEntry> cacheMap) {
        if (cacheMap != null) {
            List<BaseModel> list = new ArrayList<BaseModel>();
            Set<Long> userKeys = cacheMap.keySet();
            for (Long key : userKeys) {
                ShelfEntry localEntry = cacheMap.get(key);
                if (localEntry != null) {
                    list.add(localEntry);
                }
            }
            return list;
        }
        return null;
    }
}
