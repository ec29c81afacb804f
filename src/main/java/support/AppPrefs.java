/*
 * Typed reads and writes on one private preferences file named "app_prefs", looked up again
 * through the application context on each call. Writes go through apply, so later reads see them
 * at once while the disk write happens in the background. Only commitLong waits for the write to
 * finish.
 */
package support;

import android.content.Context;
import android.content.SharedPreferences;

import com.smart.app.jijia.freenovel.MyApplication;

/**
 * The app's key-value store. The numbered forms (getString3, getBoolean3, ...) read and write the
 * same preferences as the plain ones: callers read one key under both names.
 */
public final class AppPrefs {

    private AppPrefs() {
    }

    /**
     * Nothing is cached here, so the class holds no state between calls.
     */
    private static SharedPreferences prefs() {
        return MyApplication.getAppContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static String getString3(String key, String defValue) {
        return getString(key, defValue);
    }

    public static void putString3(String key, String value) {
        putString(key, value);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static boolean getBoolean3(String key, boolean defValue) {
        return getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void putBoolean3(String key, boolean value) {
        putBoolean(key, value);
    }

    /**
     * A key must be read with the type it was stored as. SharedPreferences throws
     * ClassCastException when, say, a long stored by putLong3 is read back through getInt2.
     */
    public static int getInt2(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static void putInt2(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static long getLong3(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public static void putLong3(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    /** Writes at once, before returning (for callers off the main thread). */
    public static void commitLong(String key, long value) {
        // commit blocks until the file is written and returns whether that worked; the result is
        // dropped here.
        prefs().edit().putLong(key, value).commit();
    }
}
