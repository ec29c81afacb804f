// Stand-in for the Umeng common SDK, which no registry serves: the main-process check that the app calls.
package com.umeng.commonsdk.utils;

import android.app.ActivityManager;
import android.content.Context;

public final class UMUtils {

    private UMUtils() {
    }

    /** True when this process's name is the package name (the app's main process). */
    public static boolean isMainProgress(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid == android.os.Process.myPid()) {
                    return context.getPackageName().equals(info.processName);
                }
            }
        }
        return true;
    }
}
