package executor;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Chooses where background tasks run: on the shared scheduler when the flags are set, else on the
 * priority task executor.
 */
public final class ExecutorConfig {
    /** Serial tasks go to the shared scheduler. */
    public static final AtomicBoolean enabled = new AtomicBoolean(false);
    /** Prioritised tasks go to the shared scheduler. */
    public static final AtomicBoolean elasticEnabled = new AtomicBoolean(false);

    private ExecutorConfig() {
    }

    /** Makes sure the executors exist before a task is handed to one of them. */
    public static void init() {
        // Both are lazy singletons, so this only forces their creation; it does not read the
        // flags.
        ElasticExecutor.getInstance();
        TaskExecutor.getInstance();
    }
}
