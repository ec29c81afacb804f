/*
 * A Runnable wrapper that records its state and elapsed-realtime timestamps as it moves from
 * waiting to running to complete. It also notifies an optional PageState monitor before and after
 * the run. Callers call markWaiting, markRunning and markComplete, since run itself never changes
 * state. The time getters share the instance lock with the mark methods, so each read sees state
 * and timestamps that belong together.
 */
package timing;

import android.os.SystemClock;

import base.core.lib.task.state.TaskState;
import page.PageState;

public class TimedTask implements Runnable {
    public String taskName;
    public Runnable runnable;
    public PageState callback;

    public int priority;

    /**
     * Starts as WAITING, but waitStartTime stays 0 until markWaiting is called, and getWaitTime
     * treats 0 as no wait.
     */
    public TaskState state = TaskState.WAITING;

    public long completeTime;
    public long waitStartTime;
    public long runStartTime;

    public TimedTask(Runnable runnable, String taskName, long threadId, int priority) {
        this.runnable = runnable;
        this.taskName = taskName;
        this.priority = priority;
    }

    /**
     * Returns how much of the run overlaps the window from startTime to endTime, using the current
     * time as the end while running. For a run from 100 to 180 and a window from 150 to 300, the
     * result is min(180, 300) minus max(100, 150), which is 30. A window lying wholly outside the
     * run clamps to 0.
     */
    public synchronized long timeInRange(long startTime, long endTime) {
        if (state == TaskState.WAITING) {
            return 0;
        } else {
            long effectiveStart = Math.max(runStartTime, startTime);
            long effectiveEnd = Math.min(state == TaskState.RUNNING ? SystemClock.elapsedRealtime() : completeTime, endTime);
            return Math.max(0, effectiveEnd - effectiveStart);
        }
    }

    public String getName() {
        return this.taskName;
    }

    public void setCallback(PageState callback) {
        this.callback = callback;
    }

    public synchronized long getRunTime() {
        if (state == TaskState.WAITING) {
            return 0;
        } else {
            long endTime;
            if (state == TaskState.RUNNING) {
                endTime = SystemClock.elapsedRealtime();
            } else {
                endTime = completeTime;
            }
            // Clamped at 0, so timestamps that are out of order never yield a negative time.
            return Math.max(0, endTime - runStartTime);
        }
    }

    public synchronized long getWaitTime() {
        if (waitStartTime == 0) {
            return 0;
        } else {
            long endTime;
            if (state == TaskState.WAITING) {
                endTime = SystemClock.elapsedRealtime();
            } else {
                // Once out of WAITING, the wait is taken to end when the run started.
                endTime = runStartTime;
            }
            return Math.max(0, endTime - waitStartTime);
        }
    }

    public synchronized void markComplete() {
        state = TaskState.COMPLETE;
        completeTime = SystemClock.elapsedRealtime();
    }

    public synchronized void markWaiting() {
        state = TaskState.WAITING;
        waitStartTime = SystemClock.elapsedRealtime();
    }

    public synchronized void markRunning() {
        state = TaskState.RUNNING;
        runStartTime = SystemClock.elapsedRealtime();

    }

    public void run() {
        try {
            // Monitor exceptions are swallowed so that a failing callback cannot stop the task.
            if (callback != null) {
                callback.monitor.onStart(callback.target);
            }
        } catch (Exception ignore) {
            // ignore
        }
        // Exceptions from the task itself propagate, and they skip onFinish.
        runnable.run();
        try {
            if (callback != null) {
                callback.monitor.onFinish(callback.target);
            }
        } catch (Exception ignore) {
            // ignore
        }

    }
}
