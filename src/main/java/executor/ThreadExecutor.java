package executor;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread for callers on worker threads.
 */
public final class ThreadExecutor {
    private static final ThreadExecutor INSTANCE = new ThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static ThreadExecutor getInstance() {
        return INSTANCE;
    }

    public void post(Runnable task) {
        // Always posts, even from the main thread, so the task runs after the current message.
        mainHandler.post(task);
    }
}
