/*
 * Static in-memory pool of loaded partner ads, one list per partnerPosId, shared by every loader.
 * Lists grow by appending, so they run from oldest to newest. putCachedAd trims the oldest entries
 * so a list never exceeds maxCahceCount, and getCachedAd hands out the newest fresh entry. Both
 * reads also purge every entry aged cacheValid milliseconds or more and call its destroy.
 */
package com.smart.system.advertisement;

import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.debug.AdLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdCache {

    private static final String TAG = "a";

    private static HashMap<String, List<CacheEntry>> cachePools = new HashMap<>();

    /**
     * loadTime is a System.currentTimeMillis value; an entry stays fresh while the current time
     * minus loadTime is below cacheValid.
     */
    public static class CacheEntry<T> {
        private T ad;
        private String posId;
        private long loadTime = 0;

        public CacheEntry(T ad, String posId, long loadTime) {
            this.ad = ad;
            this.posId = posId;
            this.loadTime = loadTime;
        }

        public T getAd() {
            return ad;
        }

        /**
         * Called on every entry the pool evicts; here it does nothing.
         */
        public void destroy() {}
    }

    /**
     * Scans back from the newest entry for a fresh one with a matching posId, then purges stale
     * entries. It then removes the chosen entry, so each entry is handed out only once. With
     * cacheValid 60000 and ages 70000, 30000 and 10000, it returns the 10000 entry and leaves only
     * the 30000 one. Returns null when no list exists or nothing fresh is found.
     */
    public static CacheEntry getCachedAd(AdConfigData config) {

        List<CacheEntry> outOfTimeOwners = new ArrayList<>();
        CacheEntry getableEntry = null;

        List<CacheEntry> owners = cachePools.get(config.partnerPosId);
        AdLogger.logDebug(TAG, "getCacheAd..正在从缓存池里获取一个广告" + owners + "adId=" + config.partnerPosId);
        if (owners == null) {
            return null;
        }

        for (int i = owners.size() - 1; i >=0; i--) {
            CacheEntry owneAd = owners.get(i);
            AdLogger.logDebug(TAG, "getCacheAd..从缓存池里获取一个缓存广告" + owneAd.posId);
            if (config.partnerPosId.equals(owneAd.posId) && (System.currentTimeMillis() - owneAd.loadTime) < config.cacheValid) {
                getableEntry = owneAd;
                AdLogger.logDebug(TAG, "getCacheAd..获取到一个缓存广告");
                break;
            }

        }

        for (CacheEntry owneAd : owners) {
            if (System.currentTimeMillis() - owneAd.loadTime >= config.cacheValid) {
                AdLogger.logDebug(TAG, "getCacheAd..获取缓存池里广告时移除超时广告" + System.currentTimeMillis() + "owneAd.mloadTime" + owneAd.loadTime);
                outOfTimeOwners.add(owneAd);
            }
        }

        // Removal waits until the scan has finished, because removing from a list while a for-each
        // loop walks it throws ConcurrentModificationException.
        for (CacheEntry owneAd : outOfTimeOwners) {
            owners.remove(owneAd);
            owneAd.destroy();
        }

        if (getableEntry != null) {
            owners.remove(getableEntry);
        }

        return getableEntry;
    }

    /**
     * Counting has a side effect: stale entries are removed and destroyed first, and only the
     * entries left are counted.
     */
    public static int getCachedAdCount(AdConfigData config) {

        List<CacheEntry> outOfTimeOwners = new ArrayList<>();

        List<CacheEntry> owners = cachePools.get(config.partnerPosId);
        if (owners == null) {
            AdLogger.logDebug(TAG, config.partnerPosId+"的缓存池中没有广告");
            return 0;
        }
        for (CacheEntry owneAd : owners) {
            if (System.currentTimeMillis() - owneAd.loadTime >= config.cacheValid) {
                AdLogger.logDebug(TAG,"getCachedAdCount..获取缓存池里广告时移除超时广告" + System.currentTimeMillis() + "owneAd.mloadTime" + owneAd.loadTime);
                outOfTimeOwners.add(owneAd);
            }
        }

        for (CacheEntry owneAd : outOfTimeOwners) {
            owners.remove(owneAd);
            owneAd.destroy();
        }
        AdLogger.logDebug(TAG,config.partnerPosId+"的缓存池中有效广告数量"+owners.size());
        return owners.size();
    }

    /**
     * Does nothing when the cache switch is off or the limit is 0 or less. The entry's freshness
     * and posId are not checked here. With a limit of 1, every existing entry is dropped before
     * the add.
     */
    public static void putCachedAd(CacheEntry cacheEntry, AdConfigData adConfig) {
        if (!adConfig.cacheSwitch || adConfig.maxCahceCount <= 0) {
            return;
        };
        List<CacheEntry> owners = cachePools.get(adConfig.partnerPosId);
        AdLogger.logDebug(TAG, "setCacheAd.放入缓存池一个广告");
        if (owners != null) {
            AdLogger.logDebug(TAG, "setCacheAd.缓存一个已经存在缓存池的广告");
            List<CacheEntry> outOfTimeOwners = new ArrayList<>();
            // Keeps only the newest maxCahceCount - 1 entries, so the pool holds at most maxCahceCount
            // after the add. Example: a limit of 3 with 5 entries drops indices 0, 1 and 2,
            // leaving 2, and the append brings it to 3.
            for (int i = 0; i < owners.size() - (adConfig.maxCahceCount - 1); i++) {
                AdLogger.logDebug(TAG, "setCacheAd.在放入缓存池广告前，移除老的缓存池里的广告");
                outOfTimeOwners.add(owners.get(i));
            }
            for (CacheEntry owneAd : outOfTimeOwners) {
                owners.remove(owneAd);
                owneAd.destroy();
            }

            owners.add(cacheEntry);
        } else {
            AdLogger.logDebug(TAG, "setCacheAd.放入一个没有缓存池的广告");
            owners = new ArrayList<>();
            owners.add(cacheEntry);
            cachePools.put(adConfig.partnerPosId, owners);
        }

    }

}
