package novel.reader.base.perf.startup.trace;

import android.content.Context;
import android.os.SystemClock;

/**
 * Times the start of the SDK's web pages: start() notes when a page began setting up, and
 * getElapsed() tells how long ago that was; -1 before any start.
 */
public final class StartupTracker {
    private static volatile StartupTracker instance;

    public final Context context;
    /**
     * -1 means not started; elapsedRealtime never goes below 0, so a real start never looks like
     * -1.
     */
    public long startTime = -1;

    private StartupTracker(Context context) {
        this.context = context;
    }

    public static StartupTracker getInstance(Context context) {
        if (instance == null) {
            synchronized (StartupTracker.class) {
                if (instance == null) {
                    instance = new StartupTracker(context == null ? null : context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void start() {
        // elapsedRealtime keeps counting through deep sleep and ignores wall-clock changes.
        // Calling start again restarts the timing.
        startTime = SystemClock.elapsedRealtime();
    }

    public long getElapsed() {
        // Started at 1000 ms and asked at 1350 ms gives 350.
        return startTime < 0 ? -1 : SystemClock.elapsedRealtime() - startTime;
    }
}
