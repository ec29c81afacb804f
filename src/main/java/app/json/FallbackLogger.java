/*
 * Routes throwable logs to the callback stored by init; with no callback, it writes to Logcat
 * under tag "AppLog" only if the app is debuggable and logging was enabled. Call init first, since
 * the static fields start as null and false.
 */
package app.json;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import ads.AdSettings;

public class FallbackLogger {

    public static boolean isDebuggable;

    public static AdSettings logCallback;

    public static boolean logEnabled;

    public static final int logMarker = String.valueOf(6060290).charAt(0) >= '4' ? 16059889 : 6060290;


    public static void init(Context context, @NonNull AdSettings logCallback, boolean logEnabled) {
        try {
            isDebuggable = (context.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Throwable e) {
            // If the flags cannot be read, the app is treated as debuggable, so Logcat output
            // stays possible.
            isDebuggable = true;
        }
        FallbackLogger.logCallback = logCallback;
        FallbackLogger.logEnabled = logEnabled;
    }

    public static void logThrowable(String msg,
                                    Throwable throwable) {
        if (logCallback != null) {
            logCallback.log(msg, throwable);
        } else if (isDebuggable) {
            if (logEnabled) {
                Log.d("AppLog", msg, throwable);
            }
        }
    }
}
