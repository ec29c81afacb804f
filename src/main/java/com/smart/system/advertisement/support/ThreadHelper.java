/*
 * Runs a task at once when called on the main thread; otherwise it posts the task to the main
 * looper's queue to run later.
 */
package com.smart.system.advertisement.support;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public final class ThreadHelper {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ThreadHelper() {}

    public static void runOnUiThread(Runnable runnable) {
        // On the main thread the task runs synchronously, before this call returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
