/*
 * Lazily creates, through double-checked locking on the volatile field, the one instance that
 * holds a pool of four scheduler threads, each named "elastic".
 */
package executor;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The shared scheduler that runs background tasks, at once or after a delay.
 */
public final class ElasticExecutor {
    private static volatile ElasticExecutor instance;

    public final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(4, runnable -> {
        Thread thread = new Thread(runnable, "elastic");
        // Daemon threads do not keep the process's VM alive once other threads end.
        thread.setDaemon(true);
        return thread;
    });

    private ElasticExecutor() {
    }

    public static ElasticExecutor getInstance() {
        if (instance == null) {
            synchronized (ElasticExecutor.class) {
                if (instance == null) {
                    instance = new ElasticExecutor();
                }
            }
        }
        return instance;
    }
}
