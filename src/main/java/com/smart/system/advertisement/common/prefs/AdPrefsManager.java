/*
 * Wraps one SharedPreferences file of plain values for the ad layer: first-run time, effective-day
 * counts, update and upload times, and splash date, show time and per-ad show counts. Each setter
 * writes with apply, and several methods are aliases for the same key, such as the three splash
 * count getters and their setters.
 */
package com.smart.system.advertisement.common.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stored state of the ad layer: the new-user protection days, splash show counts and the
 * statistics upload time.
 */
public final class AdPrefsManager {
    /**
     * volatile so the double-checked creation in getInstance hands other threads a fully built
     * manager.
     */
    private static volatile AdPrefsManager instance;
    private final SharedPreferences prefs;

    private AdPrefsManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("smart_ad_prefs", Context.MODE_PRIVATE);
    }

    public static AdPrefsManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AdPrefsManager.class) {
                if (instance == null) {
                    instance = new AdPrefsManager(context);
                }
            }
        }
        return instance;
    }

    /** The time the ad layer first ran; stored on the first call. */
    public synchronized long getInstallTime() {
        // 0 marks "never stored": the first call stores the current time and later calls return
        // that value; synchronized keeps two first callers from storing two different times.
        long time = prefs.getLong("install_time", 0L);
        if (time == 0L) {
            time = System.currentTimeMillis();
            prefs.edit().putLong("install_time", time).apply();
        }
        return time;
    }

    public int getEffectiveDays() {
        // Reads 0 until setEffectiveDays is called.
        return prefs.getInt("effective_days", 0);
    }

    public void setEffectiveDays(int days) {
        prefs.edit().putInt("effective_days", days).apply();
    }

    public int getContinueEffectDays() {
        return prefs.getInt("continue_effect_days", 0);
    }

    public void setContinueEffectDays(int days) {
        prefs.edit().putInt("continue_effect_days", days).apply();
    }

    /**
     * The caller chooses what an unset time reads as, unlike getLastUploadTime and getSplashDate,
     * which read 0.
     */
    public long getLastUpdateTime(long defaultTime) {
        return prefs.getLong("last_update_time", defaultTime);
    }

    public void setLastUpdateTime(long time) {
        prefs.edit().putLong("last_update_time", time).apply();
    }

    public long getLastUploadTime() {
        return prefs.getLong("last_upload_time", 0L);
    }

    public void setLastUploadTime(long time) {
        prefs.edit().putLong("last_upload_time", time).apply();
    }

    public long getSplashDate() {
        return prefs.getLong("splash_date", 0L);
    }

    public void setSplashDate(long time) {
        prefs.edit().putLong("splash_date", time).apply();
    }

    public void setSplashShowTime(long time) {
        prefs.edit().putLong("splash_show_time", time).apply();
    }

    public void setLastShowTime(long time) {
        // Writes the same key as setSplashShowTime.
        setSplashShowTime(time);
    }

    public int getSplashShowedCount(String adId) {
        // One counter per ad id, e.g. ad "s1" is stored under "splash_count_s1"; an ad never shown
        // reads 0.
        return prefs.getInt("splash_count_" + adId, 0);
    }

    public void setSplashShowedCount(int count, String adId) {
        // Stores the given total as is; it does not add to the old value.
        prefs.edit().putInt("splash_count_" + adId, count).apply();
    }

    public int getShowCount(String adId) {
        // getShowCount and getSplashAdShowCount, with their setters, all use the splash_count key
        // of getSplashShowedCount.
        return getSplashShowedCount(adId);
    }

    public void setShowCount(int count, String adId) {
        setSplashShowedCount(count, adId);
    }

    public int getSplashAdShowCount(String adId) {
        return getSplashShowedCount(adId);
    }

    public void setSplashAdShowCount(int count, String adId) {
        setSplashShowedCount(count, adId);
    }
}
