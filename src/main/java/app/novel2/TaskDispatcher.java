/*
 * Process-wide dispatcher that runs directory download tasks on a thread pool and hands story
 * records to a watcher on the browser bridge. getInstance creates the single instance on first
 * call, and the constructor replaces the static queue and executor, so submit must come after
 * getInstance. The pool keeps no core threads, lets idle ones end after 60 seconds and uses an
 * unbounded queue, so tasks wait instead of being rejected.
 */
package app.novel2;

import android.content.ContentValues;
import android.content.Context;

import app.novel.browser2.LightBrowserBridge;
import app.novel.browser2.NovelAppHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.novel.tasks.NovelEventMarker;

import app.novel.reader.DownloadDirectoryTask;
import app.novel.reader.ChapterDiff;

public final class TaskDispatcher {
    public static final String TAG = "\u141d.\u141d.\u037a.\u1d54.y";
    public static final boolean DEBUG = NovelAppHelper.enabled;

    public Context appContext;
    public static TaskDispatcher instance;
    public static ThreadPoolExecutor executor;
    public static BlockingQueue<Runnable> taskQueue;

    public TaskDispatcher(Context context) {
        // Keeps the application context, which outlives any activity passed in.
        appContext = context.getApplicationContext();
        taskQueue = new LinkedBlockingQueue<>();
        executor = new ThreadPoolExecutor(0, 5, 60L, TimeUnit.SECONDS, taskQueue);
    }

    public static TaskDispatcher getInstance(Context context) {
        if (instance == null) {
            Class<TaskDispatcher> clazz = TaskDispatcher.class;
            synchronized (clazz) {
                // Checked again under the class lock so two first callers make only one instance;
                // context arguments on later calls are ignored.
                if (instance == null) {
                    instance = new TaskDispatcher(context);
                }
            }
        }

        return instance;
    }

    public static boolean isDebug() {
        return DEBUG;
    }

    public void submit(ContentValues values) {
        // Each call queues a new DownloadDirectoryTask with the application context and these
        // values.
        executor.execute(new DownloadDirectoryTask(appContext, values));
    }

    public static List<Long> ids = new ArrayList<>();

    static {
        new ArrayList<>();
    }

    public static Object lock = new Object();
    public static HashMap<Long, ChapterDiff> firstMap = new HashMap<>();
    public static HashMap<Long, ChapterDiff> secondMap = new HashMap<>();

    /**
     * Does nothing when the bridge has no watcher; mark is not used. The watcher inserts the record.
     */
    public void insertStory(String text, String text2, String mark, ContentValues item) {
        LightBrowserBridge bridge = NovelAppHelper.createBridge();
        Context appContext = NovelAppHelper.getContext();
        NovelEventMarker stateWatcher = bridge.bridge;
        if (stateWatcher != null) {
            stateWatcher.onInsertRecord(appContext, item, text, "", "", text2, "text/plain-story", 0L);
        }
    }
}
