package com.evbeto.appupgrade.sdk.utils;

/**
 * The upgrade module's log, under one "AppUpgrade" tag with the caller's tag in the message.
 */
public final class Log {
    private static final String TAG = "AppUpgrade";

    private Log() {
    }

    public static void d(String tag, String msg) {
        // E.g. d("Check", "ok") logs "Check --> ok" under AppUpgrade, so one tag filter shows
        // every line of the module.
        android.util.Log.d(TAG, tag + " --> " + msg);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(TAG, tag + " --> " + msg);
    }

    public static void e(String tag, Throwable t) {
        android.util.Log.e(TAG, tag + " --> " + t, t);
    }
}
