/*
 * Counts down a reading allowance in milliseconds, firing a CacheFlushTask each time the remaining
 * time drops to the next threshold. For example, with remaining 10000 and thresholds {8000, 5000,
 * 0}, it schedules after 2000 ms with 8000 left, then 3000 ms with 5000 left, then 5000 ms with 0
 * left. Thresholds are scanned in array order and the first one below remaining is used, so they
 * are expected from largest to smallest.
 */
package app.novel.act;

import app.novel.home.FreeResultHolder;

import java.util.Timer;

public class ReadTimeTracker {

    public static ReadTimeTracker instance;
    public long remaining;// MS
    public long[] thresholds; // MS
    public Timer timer;

    /**
     * Double-checked singleton; the arguments only take effect on the first call, and later calls
     * return the existing tracker unchanged.
     */
    public static ReadTimeTracker getReadTimeTracker(long remaining, long[] thresholds) {
        if (instance == null) {
            synchronized (ReadTimeTracker.class) {
                if (instance == null) {
                    instance = new ReadTimeTracker(remaining, thresholds);
                }
            }
        }
        return instance;
    }

    public FreeResultHolder callback;
    /**
     * Set when a task is scheduled and cleared by cancel; it is shared by all trackers because it
     * is static.
     */
    public static boolean scheduled = false;

    public ReadTimeTracker(long remaining, long[] thresholds) {
        this.thresholds = thresholds;
        this.remaining = remaining;
        timer = new Timer();
    }

    public void scheduleNext() {
        if (remaining <= 0) {
            return;
        }
        long next = -1L;
        // If no threshold lies below remaining, next stays -1 and the tracker cancels itself.
        if (remaining > 0 || thresholds.length > 0) {
            for (long th : thresholds) {
                if (remaining > th) {
                    next = remaining - th;
                    break;
                }
            }
        }
        if (next <= 0 || timer == null) {
            cancel();
        } else {
            scheduled = true;
            try {
                timer.schedule(new CacheFlushTask(this), next);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Remaining now equals the threshold that will be reached when the scheduled task
            // fires.
            remaining -= next;
        }
    }

    /**
     * A cancelled Timer cannot schedule again, so it is dropped; any later scheduleNext finds it
     * null and cancels instead of scheduling.
     */
    public void cancel() {
        scheduled = false;
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
    }
}
