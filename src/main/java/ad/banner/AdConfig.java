package ad.banner;

import android.os.Handler;
import android.os.Looper;

import novelad.BannerAdController;

/**
 * The banner's countdown scheduler: runs one task on the main thread after the refresh interval
 * the host set (BannerAdController.adInterval, in seconds); a new schedule replaces the pending
 * one, and cancel drops it (the reader does so when it closes).
 */
public class AdConfig {

    public final Handler handler = new Handler(Looper.getMainLooper());
    public Runnable pending;

    public void schedule(Runnable task) {
        // The pending task is dropped first, so at most one task is queued.
        cancel();
        pending = task;
        // A negative interval counts as 0; e.g. adInterval 30 posts the task after 30000 ms.
        long delayMillis = Math.max(0, BannerAdController.getInstance().adInterval) * 1000L;
        handler.postDelayed(task, delayMillis);
    }

    public void cancel() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
    }
}
