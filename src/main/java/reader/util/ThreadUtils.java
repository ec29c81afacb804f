/*
 * Holds lazily created shared objects for running work: a reader engine taken from the app's
 * ReaderManager, a scheduled thread pool and a Handler on the main looper. Delayed reader tasks go
 * through NovelUtils' priority posting when an engine exists and to the pool otherwise, while UI
 * work goes to the main handler or runs inline. Each lazy getter is synchronized on the class and
 * each field is volatile, so all threads see one instance once it exists.
 */
package reader.util;

import android.os.Handler;
import android.os.Looper;

import app.reader.controller.ReaderApp;
import app.reader.ReaderManager;
import app.reader.misc.ReaderLog;
import reader.repository.ReaderEngine;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import novel.ui.NovelUtils;

import org.geometerplus.zlibrary.core.library.ZLibrary;

/**
 * Util for managing threads executions.
 */
public abstract class ThreadUtils {

    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Clamps CPU_COUNT-1 into 2..4: 1 or 2 CPUs give 2, 4 CPUs give 3, 8 CPUs give 4.
     */
    public static final int POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    public static volatile ScheduledExecutorService scheduler;
    public static volatile Handler mainHandler;

    public static volatile ReaderEngine readerEngine;

    /**
     * Stays null while the ZLibrary instance or its context is missing and is retried on the next
     * call; once set, it is kept for good.
     */
    public static synchronized ReaderEngine getReader() {
        if (readerEngine == null) {
            ReaderApp myapp = (ReaderApp) ZLibrary.Instance();
            if (myapp != null && myapp.getContext() != null)  {
                readerEngine = (ReaderEngine) ReaderManager.getInstance(myapp.getContext()).readerCore;
            }
        }
        return readerEngine;
    }

    /**
     * With an engine present, the task is posted under a fixed key at priority 1; without one, it
     * runs on the pool after delay milliseconds.
     */
    public static void postDelayedElastic(final Runnable task, long delay) {
        ReaderEngine sessionInfo = ThreadUtils.getReader();
        if (sessionInfo != null) {
            ReaderLog.logDebugWithTag("ThreadUtils",
                    "delayPostOnElastic:" + delay);
            String key = "default_reader_task";
            NovelUtils.postTaskWithPriority(task, key, 1, delay);
        } else {
            getScheduler().schedule(task, delay, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Use to post a task on ui thread; runs it at once when already on the ui thread.
     */
    public static void runOnUiThread(Runnable task) {
        // On the main thread the task runs synchronously before this method returns; elsewhere it
        // is queued and runs later.
        if (!isMainThread()) {
            getMainHandler().post(task);
        } else {
            task.run();
        }
    }

    public static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /**
     * Use to post a task on ui thread after the given delay; when the delay is less than or equal
     * to zero, it goes through {@link #runOnUiThread(Runnable)}.
     */
    public static void postDelayedOnUiThread(final Runnable task, long delay) {
        // Handler delays are in milliseconds; zero or negative delays skip the queue when already
        // on the main thread.
        if (delay > 0) {
            getMainHandler().postDelayed(task, delay);
        } else {
            runOnUiThread(task);
        }
    }

    /**
     * The pool is created once with POOL_SIZE core threads and reused by every later caller.
     */
    public static synchronized ScheduledExecutorService getScheduler() {
        if (scheduler == null) {
            scheduler = Executors.newScheduledThreadPool(POOL_SIZE);
        }
        return scheduler;
    }

    public static boolean isMainThread() {
        // Compares the main looper's thread with the calling thread by identity.
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}
