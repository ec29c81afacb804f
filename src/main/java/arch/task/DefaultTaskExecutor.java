package arch.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs disk work on a small pool of background threads and main-thread work through a handler on
 * the main looper.
 */
public class DefaultTaskExecutor extends TaskExecutor {
    private final Object lock = new Object();
    /**
     * There are two threads, so disk tasks may run in parallel with no order between them.
     */
    private final ExecutorService diskIo = Executors.newFixedThreadPool(2);
    private volatile Handler mainHandler;

    @Override
    public void executeOnDiskIo(Runnable command) {
        diskIo.execute(command);
    }

    @Override
    public void postToMainThread(Runnable command) {
        // The handler is made once, on the first post, under the lock. volatile lets the double
        // check see it fully built.
        if (mainHandler == null) {
            synchronized (lock) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        mainHandler.post(command);
    }

    @Override
    public boolean isMainThread() {
        // Compares threads directly, so it works before any handler exists.
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}
