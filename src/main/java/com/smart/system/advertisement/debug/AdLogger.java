/*
 * Sends the ad layer's log lines to Logcat under tags prefixed "SmartAd-". Debug and info lines,
 * including the log and logSimple aliases, depend on a process-wide switch, while logPlain and
 * logException always write.
 */
package com.smart.system.advertisement.debug;

import android.util.Log;

/**
 * Log output of the ad layer. Debug lines are written only while debugging is enabled.
 */
public final class AdLogger {
    private static final String PREFIX = "SmartAd-";
    /**
     * volatile so a switch flipped on one thread is seen by logging calls on others.
     */
    private static volatile boolean sDebug = false;
    private static String sLogDirectory;

    private AdLogger() {}

    public static void setDebugEnabled(boolean debug) {
        sDebug = debug;
    }

    public static boolean isDebugEnabled() {
        return sDebug;
    }

    public static void setLogDirectory(String directory) {
        sLogDirectory = directory;
    }

    public static String getLogDirectory() {
        return sLogDirectory;
    }

    public static void logDebug(String tag, String msg) {
        if (sDebug) {
            // String.valueOf turns a null message into "null" rather than handing null to Log.
            Log.d(PREFIX + tag, String.valueOf(msg));
        }
    }

    public static void log(String tag, String msg) {
        logDebug(tag, msg);
    }

    public static void logSimple(String tag, String msg) {
        logDebug(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        if (sDebug) {
            Log.i(PREFIX + tag, String.valueOf(msg));
        }
    }

    public static void logFormatted(String tag, String format, Object... args) {
        if (sDebug) {
            // The format runs only while debugging is on, so disabled calls skip its cost; it uses
            // the default locale.
            Log.d(PREFIX + tag, String.format(format, args));
        }
    }

    /** Always written: errors and states that matter outside debugging. */
    public static void logPlain(String tag, String msg) {
        Log.w(PREFIX + tag, String.valueOf(msg));
    }

    public static void logException(String tag, String msg, Throwable e) {
        // The throwable's stack trace is written after the message.
        Log.e(PREFIX + tag, String.valueOf(msg), e);
    }
}
