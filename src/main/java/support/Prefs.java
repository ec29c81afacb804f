/*
 * Typed reads and writes on a private preferences file named "prefs", apart from the "app_prefs"
 * file of AppPrefs. The same key in each file holds two independent values. Every write uses
 * apply, so reads see it at once and the disk write comes later.
 */
package support;

import android.content.Context;
import android.content.SharedPreferences;

import com.smart.app.jijia.freenovel.MyApplication;

/**
 * Flags of the reading side (such as "add_shelf_have_read"), kept in their own preferences file.
 */
public final class Prefs {

    private Prefs() {
    }

    private static SharedPreferences prefs() {
        return MyApplication.getAppContext().getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    public static String getString2(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void putString2(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /**
     * Reading a key through a type other than its stored one throws ClassCastException.
     */
    public static long getLong2(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public static void putLong2(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static boolean getBoolean2(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void putBoolean2(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
