/*
 * Static logging facade over android.util.Log whose output is switched on once per process by a
 * marker file. Every public logging method, whatever its name, funnels into the private
 * four-argument log. That method prefixes a fixed tag, joins the caller's tag and message, and
 * passes both to print, where each level is gated again by enabled.
 */
package com.smart.app.jijia.freenovel;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;

public class DebugLogUtil {
    private static boolean enabled;
    private static String TAG = "jjPelneVel";
    private static String VERSION = "1.0.1.x";

    static {
        // isEmpty on this non-empty literal is false, so enabled depends only on whether the
        // marker file exists under external storage when the class loads. Adding or removing the
        // file later takes effect only after the process restarts.
        enabled = TextUtils.isEmpty("Smart_System_Environment_Config/Jijia_JJNovel_Debug")
                || new File(Environment.getExternalStorageDirectory(), "Smart_System_Environment_Config/Jijia_JJNovel_Debug").exists();
    }

    /**
     * print has cases for only the first four levels, so anything logged at VERBOSE, such as
     * through verbose, produces no output.
     */
    private enum LOG_LEVEL {
        ERROR, WARN, INFO, DEBUG, VERBOSE
    }

    public static void debug(String tag, String msg) {
        if (enabled) {
            log(tag, msg, LOG_LEVEL.DEBUG, "");
        }
    }

    /**
     * The format is applied only when enabled, so disabled logging skips the formatting cost. A
     * format string that does not match its arguments throws IllegalFormatException here.
     */
    public static void debugFormat(String tag, String formatMsg, Object... objects) {
        if (enabled) {
            log(tag, String.format(formatMsg, objects), LOG_LEVEL.DEBUG, "");
        }
    }

    public static void error(String tag, String msg) {
        errorWithExtra(tag, msg, "");
    }

    public static void errorWithExtra(String tag, String msg, String extra) {
        log(tag, msg, LOG_LEVEL.ERROR, extra);
    }

    /**
     * For tag "Reader" and msg "opened" this yields "Reader --> opened".
     */
    private static String buildMessage(String tag, String msg) {
        StringBuilder caller = new StringBuilder();
        caller.append(tag).append(" --> ").append(msg);
        return caller.toString();
    }

    private static String buildTagPrefix() {
         StringBuilder tag = new StringBuilder();
         tag.append(TAG).append(" --> ").append(VERSION);
         return tag.toString();
    }

    public static void info(String tag, String msg) {
        log(tag, msg, LOG_LEVEL.INFO, "");
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /** The other names under which callers log: the same debug, debugFormat, warn and isEnabled. */
    public static void log(String tag, String msg) {
        debug(tag, msg);
    }

    public static void logFormat(String tag, String formatMsg, Object... objects) {
        debugFormat(tag, formatMsg, objects);
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        debug(tag, msg);
    }

    public static void logDebugFormat(String tag, String formatMsg, Object... objects) {
        debugFormat(tag, formatMsg, objects);
    }

    public static void w(String tag, String msg) {
        warn(tag, msg);
    }

    public static void verbose(String tag, String msg) {
        log(tag, msg, LOG_LEVEL.VERBOSE, "");
    }

    public static boolean isDebug() {
        return enabled;
    }

    /**
     * Every line goes out under the fixed "jjPelneVel --> 1.0.1.x" tag; the caller's tag is moved
     * into the message.
     */
    private static void log(String tag, String msg, LOG_LEVEL logLevel, String extra) {
        String TAG_PREFIX = buildTagPrefix();
        String message = buildMessage(tag, msg);
        print(TAG_PREFIX, message, logLevel);
    }

    /**
     * Despite its name, this method logs at ERROR level, through error.
     */
    public static void warnAlias(String tag, String msg) {
        error(tag, msg);
    }

    public static void warn(String tag, String msg) {
        log(tag, msg, LOG_LEVEL.WARN, "");
    }

    /**
     * error, warn and info reach here without checking enabled, so these per-case checks are what
     * keep them silent when logging is off.
     */
    private static void print(String tag, String msg, LOG_LEVEL logLevel) {
        switch (logLevel) {
            case ERROR: {
                if (enabled) {
                    Log.e(tag, msg);
                }
                break;
            }
            case WARN: {
                if (enabled) {
                    Log.w(tag, msg);
                }
                break;
            }
            case INFO: {
                if (enabled) {
                    Log.i(tag, msg);
                }
                break;
            }
            case DEBUG: {
                if (enabled) {
                    Log.d(tag, msg);
                }
                break;
            }
        }
    }

}
