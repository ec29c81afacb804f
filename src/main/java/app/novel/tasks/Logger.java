/*
 * Static log helpers over android.util.Log; the many aliases all end in debug, info, trace, warn
 * or Log.e directly. Debug, info and trace lines are written only while DEBUG is true, and
 * warnings and errors are always written.
 */
package app.novel.tasks;

import android.util.Log;

import app.novel.browser2.NovelAppHelper;

/**
 * The novel code's log calls: messages go to the Android log under "Novel" or the given tag;
 * debug and info lines only while logging is enabled.
 */
public final class Logger {
    public static final String TAG = "Novel";

    /**
     * Copied from NovelAppHelper.enabled when the class loads. Because it is public and not final,
     * it can be switched later, and the next call sees the new value.
     */
    public static boolean DEBUG = NovelAppHelper.enabled;

    private Logger() {
    }

    public static void log(String msg) {
        debug(TAG, msg);
    }

    public static void log(String tag, String msg) {
        debug(tag, msg);
    }

    public static void d(String tag, Throwable e) {
        debug(tag, Log.getStackTraceString(e));
    }

    public static void debug(String msg) {
        debug(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        if (DEBUG) {
            // String.valueOf turns a null message into the text "null", so callers may pass null.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void logDebug(String tag, String msg) {
        debug(tag, msg);
    }

    public static void info(String tag, String msg) {
        if (DEBUG) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void logInfo(String tag, String msg) {
        info(tag, msg);
    }

    public static void trace(String tag) {
        if (DEBUG) {
            // Logs the current call stack at verbose level, taken from a fresh Throwable.
            Log.v(tag, Log.getStackTraceString(new Throwable()));
        }
    }

    public static void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void logWarn(String tag) {
        // The tag is used as both the tag and the message.
        warn(tag, tag);
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(Throwable e) {
        // The message is empty; the throwable's stack trace is what gets logged.
        Log.e(TAG, "", e);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, Throwable e) {
        Log.e(tag, "", e);
    }

    public static void logError(String msg) {
        error(msg);
    }

    public static void logError(String tag, String msg) {
        error(tag, msg);
    }

    public static void logError(Throwable e) {
        Log.e(TAG, "", e);
    }

    public static void logException(Throwable e) {
        Log.e(TAG, "", e);
    }

    public static void logMessage(String msg) {
        info(TAG, msg);
    }
}
