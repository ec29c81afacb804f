/*
 * A static logging layer over Logcat. Every public method ends in log, which builds one shared tag
 * from the app name and version, puts the caller's tag in front of the message, and passes both to
 * printLog with a level. Output at every level depends on one flag that is read once when the
 * class loads, so nothing reaches Logcat unless debugging is enabled.
 */
package com.smart.app.jijia.novel;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;

// self-defined log component 自定义日志组件
public class DebugLogUtil {
    private static String appTag = "jjPelneVel";
    private static String version = "1.0.0.e";
    /**
     * This is computed once, when the class initializes, from whether the marker file exists under
     * the external storage root. Creating or deleting the file takes effect only after the process
     * restarts.
     */
    private static boolean debugEnabled = TextUtils.isEmpty("Smart_System_Environment_Config/Jijia_JJNovel_Debug") || new File(Environment.getExternalStorageDirectory(), "Smart_System_Environment_Config/Jijia_JJNovel_Debug").exists();

    public static void debug(String tag, String msg) {
        if (debugEnabled) {
            log(tag, msg, LOG_LEVEL.DEBUG, "");
        }
    }

    /**
     * String.format runs only when debugging is on, so a format string that doesn't match its
     * arguments throws only in that case.
     */
    public static void debugFormat(String tag, String format, Object... objs) {
        if (debugEnabled) {
            log(tag, String.format(format, objs), LOG_LEVEL.DEBUG, "");
        }
    }

    public static void error(String tag, String msg) {
        errorDetailed(tag, msg, "");
    }

    public static void errorDetailed(String tag, String msg, String errMsg) {
        log(tag, msg, LOG_LEVEL.ERROR, errMsg);
    }

    /**
     * For example, tag "Reader" and msg "opened" give "Reader --> opened".
     */
    private static String formatMessage(String tag, String msg) {
        StringBuilder logMsg = new StringBuilder(tag);
        logMsg.append(" --> ").append(msg);
        return logMsg.toString();
    }

    /**
     * Every line shares one Logcat tag, "jjPelneVel --> 1.0.0.e"; the caller's tag moves into the
     * message.
     */
    private static String getTag() {
        return appTag + " --> " + version;
    }

    public static void info(String tag, String msg) {
        log(tag, msg, LOG_LEVEL.INFO, "");
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    private static void log(String tag, String msg, LOG_LEVEL level, String detailedMsg) {
        String logTag = getTag();
        String logMsg = formatMessage(tag, msg);
        printLog(logTag, logMsg, level);
    }

    public static void reportError(String tag, String msg) {
        error(tag, msg);
    }

    public static void warn(String tag, String msg) {
        log(tag, msg, LOG_LEVEL.WARN, "");
    }

    /**
     * When debugging is off, this drops even ERROR lines, and it never prints VERBOSE at any time.
     */
    private static void printLog(String tag, String message, LOG_LEVEL level) {
        switch (level) {
            case ERROR:
                if(debugEnabled)
                    Log.e(tag, message);
                break;
            case WARN:
                if(debugEnabled)
                    Log.w(tag, message);
                break;
            case INFO:
                if(debugEnabled)
                    Log.i(tag, message);
                break;
            case DEBUG:
                if(debugEnabled)
                    Log.d(tag, message);
                break;
            case VERBOSE:
                break;
            default:
                break;
        }
    }

    private enum LOG_LEVEL {
        ERROR, WARN, INFO, DEBUG, VERBOSE
    }
}
