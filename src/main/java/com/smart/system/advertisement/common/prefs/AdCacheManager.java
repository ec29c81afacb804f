/*
 * Keeps per-ad-unit request counters and last request and exposure times in one SharedPreferences
 * file, each keyed by a prefix plus ad id and slot id, beside one global last-exposure time.
 * getCount, getCacheCount and increaseCount all reach the same request counter, and clearCache
 * wipes every unit while keeping the global time.
 */
package com.smart.system.advertisement.common.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Per ad unit (ad id and partner slot id) counters and times that the group tasks use to weigh
 * and space their ad sources; cleared each day.
 */
public final class AdCacheManager {
    private static final String KEY_LAST_EXPOSURE = "last_exposure_time";
    /**
     * volatile for safe publication through the double-checked creation in getInstance; only the
     * application context of the first caller is kept.
     */
    private static volatile AdCacheManager instance;
    private final SharedPreferences prefs;

    private AdCacheManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("smart_ad_cache", Context.MODE_PRIVATE);
    }

    public static AdCacheManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AdCacheManager.class) {
                if (instance == null) {
                    instance = new AdCacheManager(context);
                }
            }
        }
        return instance;
    }

    /** Whether both moments fall on the same calendar day in the given zone. */
    public static boolean isSameDay(long time1, long time2, TimeZone zone) {
        // Both calendars use the same zone, so 23:30 and 00:30 the next day differ in DAY_OF_YEAR
        // and give false, and comparing YEAR too keeps 1 January of two different years apart.
        Calendar a = Calendar.getInstance(zone);
        a.setTimeInMillis(time1);
        Calendar b = Calendar.getInstance(zone);
        b.setTimeInMillis(time2);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Joins with underscores, e.g. key("count", "a1", "p9") gives "count_a1_p9"; a null id appears
     * as "null".
     */
    private static String key(String prefix, String adId, String posId) {
        return prefix + "_" + adId + "_" + posId;
    }

    /**
     * A unit never counted, or removed, reads 0.
     */
    public int getRequestCount(String adId, String posId) {
        return prefs.getInt(key("count", adId, posId), 0);
    }

    public int getCount(String adId, String posId) {
        return getRequestCount(adId, posId);
    }

    public int getCacheCount(String adId, String posId) {
        return getRequestCount(adId, posId);
    }

    public synchronized void addRequestCount(String adId, String posId) {
        // synchronized so two concurrent increments can't both read the same old value and lose
        // one; apply updates memory at once and disk later.
        prefs.edit().putInt(key("count", adId, posId), getRequestCount(adId, posId) + 1).apply();
    }

    public void increaseCount(String adId, String posId) {
        addRequestCount(adId, posId);
    }

    /**
     * Wall-clock time; getLastRequestTime reads 0 for a unit never requested or after removeCache.
     */
    public void recordRequestTime(String adId, String posId) {
        prefs.edit().putLong(key("request_time", adId, posId), System.currentTimeMillis()).apply();
    }

    public long getLastRequestTime(String adId, String posId) {
        return prefs.getLong(key("request_time", adId, posId), 0L);
    }

    public void recordExposure(String adId, String posId) {
        prefs.edit().putLong(key("exposure_time", adId, posId), System.currentTimeMillis()).apply();
    }

    /** Forgets the counter and times of one ad unit. */
    public void removeCache(String adId, String posId) {
        // All three keys of the unit go in one edit, so no reader sees the counter gone while its
        // times remain.
        prefs.edit()
                .remove(key("count", adId, posId))
                .remove(key("request_time", adId, posId))
                .remove(key("exposure_time", adId, posId))
                .apply();
    }

    public long getLastExposureTime() {
        return prefs.getLong(KEY_LAST_EXPOSURE, 0L);
    }

    public void setLastExposureTime(long time) {
        prefs.edit().putLong(KEY_LAST_EXPOSURE, time).apply();
    }

    /** Clears every ad unit's counters and times; the day mark stays. */
    public void clearCache() {
        long last = getLastExposureTime();
        // Reads the global time first and puts it back in the same edit, because an Editor's clear
        // runs before its puts and would otherwise drop it.
        prefs.edit().clear().putLong(KEY_LAST_EXPOSURE, last).apply();
    }
}
