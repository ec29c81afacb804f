/*
 * Tracks reading time in sessions and syncs it with a server. startFlow opens a session. endFlow
 * closes it, adds its capped duration to flowTotal and writes it to the database. requestFlow
 * sends a read time through ReadTimeSyncRequest, and its callback stores the reply and zeroes the
 * total. The static requesting flag and lastRequestTime allow only one request in flight and keep
 * requests at least five seconds apart.
 */
package app.novel.readflow;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import com.example.novelaarmerge.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;

import app.novel.account.AccountInfo;
import app.novel.act.ActTaskManager;
import app.novel.browser2.NovelAppHelper;
import app.context.AppContext;
import app.novel.home.BookShelfManager;
import novel.newuser.NewUserTaskManager;
import app.novel.observer.ReadFlowObserver;
import app.novel.reader.NovelPrefs;
import app.novel.tasks.Logger;
import novel.stats.NovelUtils;
import novel.util.BaseTask;
import novel.util.NovelActivityUtils;
import app.novel.ui.toast.ToastBuilder;

public class ReadFlowManager {

    // Singleton instance
    public static volatile ReadFlowManager instance;

    // Application context
    public Context context;

    public ShelfMenuHandler flowResult;
    public ReadTimeSyncData pendingTimeSync;
    /**
     * Duration that endFlow writes to the database when its endTime is not positive; startFlow
     * clears it, and so does each write.
     */
    public long pendingFlowTime;

    /**
     * Static, so it is shared by all instances. requestFlow sets it; the callback clears it on
     * failure, on a non-"1" status, or through resetRequestState.
     */
    public static boolean requesting;
    public static boolean guideShowing;

    public long startTime;
    public AtomicLong flowTotal;
    /**
     * While this is true, endFlow ignores an endTime of -1 and leaves the session open; a duration
     * over maxFlowSeconds clears it.
     */
    public boolean fullFlow;
    public int flowCounter;
    public long lastRequestTime;
    public Map<Integer, Integer> errorCounts;

    public SimpleDateFormat timeFormat;

    /**
     * flowActive marks an open session. flowStarted is false when the last startFlow came from
     * source "4" or "5", and endFlow then closes the session without counting it.
     */
    public boolean flowStarted;
    public boolean flowActive;
    public String userKey;
    public boolean couponActive;
    public boolean dirty;

    public boolean readTaskDone;
    public String lastUpdateTime;

    public static long minFlowSeconds;
    public static long maxFlowSeconds;

    public static boolean resetReminderShown;

    public void onReadPaused(boolean boolVal) {
    }

    /**
     * Saves the new-user read task as done and shows it as completed; readTaskDone stops repeats.
     * With an empty userKey nothing is saved and readTaskDone stays false, so a later call tries
     * again. Failures are only logged.
     */
    public void completeReadTask() {
        NovelPrefs.ensureInit();
        dirty = true;
        if (!readTaskDone) {
            try {
                JSONObject taskJson = NovelPrefs.getTaskJson("pref_new_user", "read");
                if (taskJson == null) {
                    taskJson = new JSONObject();
                }
                if (!TextUtils.isEmpty(userKey)) {
                    taskJson.put("pref_json_read_task_done", true);
                    taskJson.put("pref_json_read_task_sync", false);
                    NovelPrefs.saveTaskInfo("pref_new_user", "read", taskJson, dirty);
                    readTaskDone = true;
                    NewUserTaskManager.getInstance().showCompletedTask("read");
                }
            } catch (Exception e) {
                Log.e("ReadFlowManager", e.getMessage());
            }
        }
    }

    public synchronized void addReadFlow(long errorCode, long duration) {
        NovelUtils.executeTask(new ReadFlowAddTask(this, errorCode, duration), "addReadFlow");
    }

    public synchronized void requestFlow(long readTime) {
        // Returns when the last request started less than 5000 ms ago or one is still in flight: a
        // call at 14000 ms after one at 10000 ms sees 4000 and returns. The time is stamped before
        // sending, so a failed request still blocks the next five seconds.
        if (System.currentTimeMillis() - lastRequestTime < 5000L || requesting) {
            return;
        }
        requesting = true;
        lastRequestTime = System.currentTimeMillis();
        BaseTask task = new ReadTimeSyncRequest(readTime, userKey);
        task.callback = new ReadFlowGuideCallback(this);
        task.executeAsync();
    }

    public synchronized void endFlow(long endTime, boolean isPause) {
        // pendingFlowTime is read before any check, as the fallback duration for a non-positive
        // endTime.
        long pauseTime = pendingFlowTime;
        if (!flowActive) {
            return;
        }
        if (fullFlow && endTime == -1L) {
            return;
        }
        // The session is closed before the flowStarted check, so an uncounted session from source
        // "4" or "5" still ends here.
        flowActive = false;

        if (!flowStarted) {
            Logger.debug("ReadFlowManager", "endReadFlowmarked invalid in start flow\uff0creturn\uff01");
            return;
        }

        // Durations above the maximum are capped and end the full-flow mode
        long duration = maxFlowSeconds;
        if (endTime > duration) {
            fullFlow = false;
        } else {
            duration = endTime;
        }
        // For example, endTime 2000 gives 1800 and clears fullFlow, while endTime 600 gives 600; a
        // negative endTime adds 0.
        flowTotal.addAndGet(duration > 0L ? duration : 0L);

        // A positive endTime replaces the fallback with the capped duration. Otherwise
        // pendingFlowTime as read on entry is written, if positive, under this session's
        // startTime.
        if (endTime > 0L) {
            pauseTime = duration;
        }

        if (pauseTime > 0L) {
            Logger.info("ReadFlowManager", "endFlow\u65b0\u589e\u65f6\u957f\u5199\u5165\u6570\u636e\u5e93\uff1a" + pauseTime);
            ReadFlowDbHelper.getInstance().updateReadDurationInDb(pauseTime, startTime);
            pendingFlowTime = 0L;
        }

        onFlowEnd();
        ActTaskManager.getTaskManager().scheduleCountdown(flowTotal.longValue());
    }

    public synchronized void startFlow(long timestamp, boolean isFullFlow, String source) {
        // Requires the reader to be ready. startTime and pendingFlowTime are reset even when the
        // method returns early below, including when a session is already active.
        if (!NovelCoreReaderManagerCallbackImpl.readerReady) {
            return;
        }
        startTime = timestamp;
        pendingFlowTime = 0L;

        // Sources "4" and "5" mark the session uncounted without opening one; an already active
        // session is then closed uncounted by endFlow.
        if (TextUtils.equals(source, "5") || TextUtils.equals(source, "4")) {
            flowStarted = false;
            return;
        }

        if (!NovelCoreReaderManagerCallbackImpl.readerReady) {
            return;
        }

        if (flowActive) {
            return;
        }

        new AccountInfo();
        new AccountInfo();
        // userKey is cleared here, and the saved task status is read only when it is non-empty; a
        // missing task JSON is first saved with both flags false.
        userKey = null;
        NovelPrefs.ensureInit();
        dirty = true;

        if (!TextUtils.isEmpty(userKey)) {
            JSONObject taskJson = NovelPrefs.getTaskJson("pref_new_user", "read");
            try {
                if (taskJson == null) {
                    taskJson = new JSONObject();
                    taskJson.put("pref_json_read_task_done", false);
                    taskJson.put("pref_json_read_task_sync", false);
                    NovelPrefs.saveTaskInfo("pref_new_user", "read", taskJson, dirty);
                }
                readTaskDone = taskJson.optBoolean("pref_json_read_task_done", false);
            } catch (Exception e) {
                Log.e("ReadFlowManager", "get read task status error:" + e.getMessage());
            }
        }

        System.currentTimeMillis();
        flowStarted = true;
        flowActive = true;
        fullFlow = isFullFlow;
        AppContext.refresh();
    }

    public final void onFlowEnd() {
    }

    /**
     * Returns null when userKey is null. Otherwise observe mode means couponActive on a day that
     * getDayOfWeek reports as 1, and a parse or lookup failure counts as not observing. In observe
     * mode the coupon reset toast is shown once per process.
     */
    public ShelfMenuHandler loadFlowResult() {
        boolean isObserveMode;
        new AccountInfo();

        if (userKey == null) {
            return null;
        }

        try {
            Date now = timeFormat.parse(NovelActivityUtils.getFormattedTimestamp());
            int dayOfWeek = NovelActivityUtils.getDayOfWeek(now);
            boolean isSunday = dayOfWeek == 1;

            isObserveMode = couponActive && isSunday;
        } catch (Exception e) {
            Log.e("ReadFlowManager", e.getMessage());
            isObserveMode = false;
        }

        new AccountInfo();
        new AccountInfo();
        if (!TextUtils.equals(userKey, null) || isObserveMode) {
            AppContext.refresh();
            if (isObserveMode && !resetReminderShown) {
                ToastBuilder.makeText(context, R.string.coupon_reset_reminder).show(false);
                resetReminderShown = true;
            }
        }
        return flowResult;
    }

    /**
     * Returns the stored sync reply only while userKey is null; with any userKey it clears the
     * reply and returns null.
     */
    public ReadTimeSyncData getPendingTimeSync() {
        new AccountInfo();
        new AccountInfo();
        if (!TextUtils.equals(userKey, null)) {
            pendingTimeSync = null;
        }
        return pendingTimeSync;
    }

    /**
     * These static accessors give other classes, such as ReadFlowGuideCallback, access to fields;
     * each setter returns the value it stored.
     */
    public static boolean isFullFlow(ReadFlowManager manager) {
        return manager.fullFlow;
    }

    public static long setPendingFlowTime(ReadFlowManager manager, long pendingFlowTime) {
        manager.pendingFlowTime = pendingFlowTime;
        return pendingFlowTime;
    }

    public static ShelfMenuHandler getFlowResult(ReadFlowManager manager) {
        return manager.flowResult;
    }

    public static ReadTimeSyncData setPendingTimeSync(ReadFlowManager manager, ReadTimeSyncData pendingTimeSync) {
        manager.pendingTimeSync = pendingTimeSync;
        return pendingTimeSync;
    }

    public static String setLastUpdateTime(ReadFlowManager manager, String lastUpdateTime) {
        manager.lastUpdateTime = lastUpdateTime;
        return lastUpdateTime;
    }

    public static long getPendingFlowTime(ReadFlowManager manager) {
        return manager.pendingFlowTime;
    }

    public static long setStartTime(ReadFlowManager manager, long startTime) {
        manager.startTime = startTime;
        return startTime;
    }

    /**
     * Lazy singleton with double-checked locking; because instance is volatile, threads that skip
     * the lock see a fully constructed manager.
     */
    public static ReadFlowManager getInstance() {
        if (instance == null) {
            synchronized (ReadFlowManager.class) {
                if (instance == null) {
                    instance = new ReadFlowManager();
                }
            }
        }
        return instance;
    }

    public static AtomicLong getFlowTotal(ReadFlowManager manager) {
        return manager.flowTotal;
    }

    public static void notifyFlowEnd(ReadFlowManager manager) {
        manager.onFlowEnd();
    }

    public static String getUserKey(ReadFlowManager manager) {
        return manager.userKey;
    }

    public static boolean isReadTaskDone(ReadFlowManager manager) {
        return manager.readTaskDone;
    }

    public static Context getContext(ReadFlowManager manager) {
        return manager.context;
    }

    public static boolean isFlowActive(ReadFlowManager manager) {
        return manager.flowActive;
    }

    public static boolean isFlowStarted(ReadFlowManager manager) {
        return manager.flowStarted;
    }

    public ReadFlowManager() {
        this.pendingFlowTime = 0L;
        this.flowTotal = new AtomicLong(0L);
        this.fullFlow = false;
        this.flowCounter = 0;
        this.lastRequestTime = 0L;
        this.errorCounts = new HashMap<>();
        this.timeFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault());
        this.couponActive = false;
        this.dirty = true;
        this.readTaskDone = false;
        // "0" is what ReadTimeSyncRequest sends as last_update_time until a successful sync stores
        // the server's value.
        this.lastUpdateTime = "0";
        this.context = NovelAppHelper.getContext();
    }

    public static void initTaskCallback() {
        runtime.NovelRuntime.postEvent(new ReadFlowObserver());
    }

    /** Closes the session when the reader goes away: no flow stays active. */
    public synchronized void release() {
        // Unlike endFlow, nothing is added to flowTotal or written to the database, so the open
        // session's time is dropped.
        flowActive = false;
    }

    public void resetFlowTotal() {
        flowTotal.set(0L);
    }

    public void resetRequestState() {
        // Clearing requesting lets the next requestFlow through once five seconds have passed
        // since the last one; the current book is also refreshed on the shelf.
        requesting = false;
        BookShelfManager.getInstance().refreshBook(NovelAppHelper.getContext(), account.NovelUtils.getCurrentBookId(), false);
    }

    static {
        boolean enabled = NovelAppHelper.enabled;
        guideShowing = false;
        minFlowSeconds = 30L;
        maxFlowSeconds = 1800L;
        resetReminderShown = false;
    }
}
