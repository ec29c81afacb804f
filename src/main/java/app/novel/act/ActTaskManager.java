/*
 * Keeps the reading-activity task state for the reader's bottom banner and turns it into bar
 * updates. parseResponse clears the previous state and reads the "act2018" and "quabeVel" objects
 * into icons, colours, a reward URL, read-time totals and a task list. It then hands the look to
 * NovelBottomBar and posts a CountdownTextTask to the main thread. That task calls
 * calcCountDownTime to pick the current and next task and the time still to read. While suspended
 * is set, neither parsing nor scheduling does anything.
 */
package app.novel.act;

import android.text.TextUtils;

import app.novel.ReaderActTaskData;
import app.novel.ReaderBottomAnimData;
import app.novel.readflow.ReadFlowDbHelper;
import app.novel.readflow.ReadFlowManager;
import app.novel.tasks.Logger;
import app.reader.data.AdDelegateHolder;
import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

import java.util.ArrayList;
import java.util.List;

import novel.stats.NovelUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description: 阅读中 底部 banner 相关逻辑
 */
public class ActTaskManager {
    /**
     * Lazily created by getTaskManager and dropped by resetManager, so the next call builds a
     * fresh manager.
     */
    public static ActTaskManager instance;
    public JSONObject response; // response
    public String bonusIcon; // bonus icon
    public String bonusIconGray; // gray icon
    public String color;
    public String colorNight;
    public String rewardUrl;
    public long dayReadTime; // day read time
    public long weekReadTime; // week read time
    /**
     * Kept in the order the server sent them; calcCountDownTime stops at the first task not yet
     * reached, so later tasks are only considered after earlier ones.
     */
    public List<ReaderActTaskData> tasks = new ArrayList<>();
    public boolean online; // online
    public ReaderActTaskData currentTask, nextTask;// current and next task
    /**
     * Count of finished but unclaimed tasks; any non-zero value makes CountdownTextTask show the
     * claim text instead of a countdown.
     */
    public int taskUngetCount; // unclaimed task count
    public boolean suspended; // suspend
    /**
     * Count seen on the previous countdown run; only a rise above it lets the bar play its
     * animation.
     */
    public int lastTaskUngetCount = 0;

    /**
     * Clears the manager singleton, the bar's view references and the bar singleton, so both are
     * rebuilt from scratch on next use.
     */
    public static void resetManager() {
        instance = null;
        NovelBottomBar bar = NovelBottomBar.getInstance();
        app.runtime.NightModeUtils.register(bar.nightModeKey);
        bar.firstIcon = null;
        bar.loomingText = null;
        bar.normalText = null;
        bar.secondIcon = null;
        bar.rootView = null;
        NovelBottomBar.instance = null;
    }

    public static ActTaskManager getTaskManager() {
        if (null == instance) {
            synchronized (ActTaskManager.class) {
                if (null == instance) {
                    instance = new ActTaskManager();
                }
            }
        }
        return instance;
    }

    /**
     * Adds this session's reading to the stored day and week totals and walks the tasks. A task
     * crossed during this session becomes current and triggers an upload; the first task still
     * ahead becomes nextTask, and its gap is returned. Example: day history 600, session 120, so
     * current 720. A day task at 300 is skipped, one at 700 is marked current (600 < 700 < 720),
     * and one at 1200 becomes next, returning 480. Strict comparisons mean a task exactly equal to
     * the current total is neither reached nor next.
     */
    public final long calcCountDownTime(
            long mCurrentNewBookReadSum, long weekReadHistory, long dayReadHistory) {
        Logger.debug("NovelNewActUtils", "calCountDownTime totalNewReadSum = "
                + mCurrentNewBookReadSum + ", dayReadHistory = " + dayReadHistory
                + ", weekReadHistory =" + weekReadHistory);
        long currentDayReadTime = dayReadHistory + mCurrentNewBookReadSum;
        long currentWeekReadTime = weekReadHistory + mCurrentNewBookReadSum;
        boolean shouldNotify = false;
        try {
            long countDownTime = -1L;
            for (int i = 0; i < tasks.size(); i++) {
                ReaderActTaskData task = tasks.get(i);
                if (task != null) {
                    // Status 2 marks a task as current whatever its read time; a later task
                    // crossed in this session still replaces it.
                    if (task.getStatus() == 2) {
                        currentTask = task;
                    }
                    long needReadTime = task.getNeedReadTime();
                    if (TextUtils.equals(task.getType(), "day")) {
                        if (dayReadHistory < needReadTime &&
                                needReadTime < currentDayReadTime) {
                            currentTask = task;
                            shouldNotify = true;
                        }
                        if (needReadTime > currentDayReadTime) {
                            nextTask = task;
                            countDownTime = needReadTime - currentDayReadTime;
                            // Ends the walk, so tasks after the first unreached one never affect
                            // current, next or the countdown.
                            break;
                        }
                    } else if (TextUtils.equals(task.getType(), "week")) {
                        if (weekReadHistory < needReadTime &&
                                needReadTime < currentWeekReadTime) {
                            currentTask = task;
                            shouldNotify = true;
                        }
                        if (needReadTime > currentWeekReadTime) {
                            nextTask = task;
                            countDownTime = needReadTime - currentWeekReadTime;
                            break;
                        }
                    }
                }
            }
            // Only when a threshold was crossed in this session is the session's duration written
            // for the current book and the read sum uploaded.
            if (shouldNotify) {
                Logger.debug("NovelNewActUtils", "task reached, upload readflow"
                        + ", currentDayReadTime = " + currentDayReadTime + "week: " + currentWeekReadTime);
                ReadFlowDbHelper.getInstance().updateReadDurationInDb(
                        mCurrentNewBookReadSum,
                        account.NovelUtils.getCurrentBookId());
                ReadFlowDbHelper.getInstance().uploadReadSum(false, 0);
            }
            // Stays -1 when every task is already reached or none has a known type;
            // CountdownTextTask treats -1 as no countdown.
            return countDownTime;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure also returns -1, which looks the same as having no next task.
            return -1;
        }
    }

    /**
     * The countdown text is built on the main thread because it touches bar views.
     */
    public synchronized void scheduleCountdown(long totalNewReadSum) {
        if (suspended) return;
        NovelUtils.postToMainThreadSafe(new CountdownTextTask(this, totalNewReadSum));
    }


    //parse response
    public synchronized void parseResponse(JSONObject obj) {
        if (suspended) return;
        response = null;
        online = false;
        tasks.clear();
        this.bonusIcon = null;
        this.bonusIconGray = null;
        this.rewardUrl = null;
        dayReadTime = 0L;
        weekReadTime = 0L;
        taskUngetCount = 0;
        // If no reader exists, the state is cleared but the bar is left untouched.
        if (!NovelCoreReaderManagerCallbackImpl.readerCreated) return;

        if (null == obj) {
            resetBottom();
            return;
        }
        response = obj;
        JSONObject act2018 = obj.optJSONObject("act2018");
        if (null == act2018) {
            online = false;
            resetBottom();
            return;
        }
        Logger.debug("NovelNewActUtils", "bookfree, response =  " + act2018.toString());
        // Only actStatus 1 counts as online; a missing field reads as 0 and hides the bar.
        online = act2018.optInt("actStatus") == 1;//is online
        Logger.debug("NovelNewActUtils", "bookfree, is2018actOnline =  " + online);

        if (!online) {
            resetBottom();
            return;
        }

        JSONObject quabeVel = act2018.optJSONObject("quabeVel");
        // quabeVel is used without a null check.
        Logger.debug("NovelNewActUtils", "bookfree-act2108-rewardwidget, response =  " +
                quabeVel.toString());
        bonusIcon = quabeVel.optString("bonusIcon");//Bonus icon
        bonusIconGray = quabeVel.optString("bonusIconGray");
        color = quabeVel.optString("color");
        colorNight = quabeVel.optString("colorNight");
        rewardUrl = quabeVel.optString("url");//jump url
        rewardUrl = AdDelegateHolder.convertPluginString(rewardUrl);
        dayReadTime = quabeVel.optLong("dayReadTime");
        weekReadTime = quabeVel.optLong("weekReadTime");
        taskUngetCount = quabeVel.optInt("taskUngetCount");
        JSONArray array = quabeVel.optJSONArray("tasks");
        // Hides the bar when there is nothing to claim and no task to count toward.
        if (taskUngetCount == 0 && (null == array || array.length() == 0)) {
            resetBottom();
            return;
        }
        // The array can be null here when only unclaimed tasks exist; the loop guard then adds no
        // tasks.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject temp = array.optJSONObject(i);
            if (temp != null) {
                String type = temp.optString("type");
                int status = temp.optInt("status");
                long needReadTime = temp.optLong("needReadTime");
                String taskId = temp.optString("taskId");
                tasks.add(
                        new ReaderActTaskData(
                                taskId,
                                status,
                                type,
                                needReadTime));
            }
        }

        ReaderBottomAnimData data = new ReaderBottomAnimData(bonusIcon, bonusIconGray,
                color, colorNight, rewardUrl);
        NovelBottomBar.getInstance().applyBottomData(data);
        // currentTask is not cleared above, so this is the task picked by the previous
        // calcCountDownTime run, or "" if none has been picked yet.
        NovelBottomBar.getInstance().taskId =
                (currentTask != null) ? currentTask.getTaskId() : "";

        // The countdown uses the flow total read right now, so the text reflects reading done
        // since the stored day and week totals.
        scheduleCountdown(ReadFlowManager.getInstance().flowTotal.get());
    }

    /**
     * Step 0 with no animation and empty text returns the bar to its plain state.
     */
    public void resetBottom() {
        NovelBottomBar.getInstance().showStep(
                0, false, "");
    }

    public synchronized void setSuspended(boolean state) {
        suspended = state;
    }
}
