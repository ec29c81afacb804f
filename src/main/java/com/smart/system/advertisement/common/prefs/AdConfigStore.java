/*
 * Persists the raw config JSON from the server with the time it was saved, plus an app version
 * code, in its own SharedPreferences file. load hands the saved JSON to AdDataParser so a config
 * survives restarts, and clear drops all three values together.
 */
package com.smart.system.advertisement.common.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.smart.system.advertisement.config.AdDataParser;
import com.smart.system.advertisement.debug.AdLogger;

/**
 * The last ad config that the server sent, with the time it came and the app version it came for.
 */
public final class AdConfigStore {
    private static final String KEY_CONFIG = "config_json";
    private static final String KEY_REQUEST_TIME = "last_request_time";
    private static final String KEY_APP_VERSION = "app_version_code";
    /**
     * volatile so the double-checked creation in getInstance hands other threads a fully built
     * store.
     */
    private static volatile AdConfigStore instance;
    private final SharedPreferences prefs;

    private AdConfigStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("smart_ad_config", Context.MODE_PRIVATE);
    }

    public static AdConfigStore getInstance(Context context) {
        if (instance == null) {
            synchronized (AdConfigStore.class) {
                if (instance == null) {
                    instance = new AdConfigStore(context);
                }
            }
        }
        return instance;
    }

    /** Parses the stored config into the ad cache, if there is one. */
    public void load() {
        String json = getConfigJson();
        // Nothing saved yet, or a cleared store, reads as "", so there is nothing to parse.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            AdDataParser.parseConfig(json);
        } catch (Exception e) {
            AdLogger.logPlain("AdConfigStore", "load config error: " + e);
        }
    }

    public String getConfigJson() {
        return prefs.getString(KEY_CONFIG, "");
    }

    public void saveConfig(String json) {
        // Text and save time go in one edit, so the time read back belongs to the config now held.
        prefs.edit().putString(KEY_CONFIG, json).putLong(KEY_REQUEST_TIME, System.currentTimeMillis()).apply();
    }

    public long getLastRequestTime() {
        return prefs.getLong(KEY_REQUEST_TIME, 0L);
    }

    public void saveAppInfo(int versionCode) {
        prefs.edit().putInt(KEY_APP_VERSION, versionCode).apply();
    }

    /**
     * Reads 0 until saveAppInfo has run once.
     */
    public int getOldAppVersionCode() {
        return prefs.getInt(KEY_APP_VERSION, 0);
    }

    public void clear() {
        // Removes config, save time and version code, so both getLastRequestTime and
        // getOldAppVersionCode read 0 afterwards.
        prefs.edit().clear().apply();
    }
}
