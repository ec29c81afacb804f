/*
 * Wraps one SharedPreferences file with typed getters and setters, plus get/put overloads that
 * pick the type from the default or value passed. Each write commits its own edit with apply().
 */
package com.evbeto.appupgrade.sdk.preference;

import android.content.SharedPreferences;

/**
 * Typed access to one SharedPreferences file of the upgrade module.
 */
public abstract class AbstractPreferenceStore {
    private final SharedPreferences prefs;

    protected AbstractPreferenceStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public String getString(String key, String defValue) {
        // Reading a key stored under another type throws ClassCastException, as SharedPreferences
        // does.
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply() updates memory at once and writes to disk in the background without reporting
        // failure.
        prefs.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public String get(String key, String defValue) {
        return getString(key, defValue);
    }

    public int get(String key, int defValue) {
        return getInt(key, defValue);
    }

    public long get(String key, long defValue) {
        return getLong(key, defValue);
    }

    public void put(String key, String value) {
        putString(key, value);
    }

    public void put(String key, int value) {
        putInt(key, value);
    }

    public void put(String key, long value) {
        putLong(key, value);
    }

    /**
     * Removes every key in this file, not only those of one type.
     */
    public void clear() {
        prefs.edit().clear().apply();
    }
}
