/*
 * Keeps one lazily created pool of four daemon scheduler threads. execute wraps each task so that,
 * while the task runs, the pool thread carries the task's name and an Android thread priority
 * derived from its priority argument. Afterwards the thread's name is put back and its priority is
 * reset.
 */
package executor;

import android.os.Process;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs named background tasks after a delay, at one of four priorities (0 is the most urgent,
 * 3 the least); the running thread takes the task's name and priority.
 */
public final class TaskExecutor {
    private static volatile TaskExecutor instance;

    private final ScheduledExecutorService executor = new ScheduledThreadPoolExecutor(4, runnable -> {
        Thread thread = new Thread(runnable, "task");
        thread.setDaemon(true);
        return thread;
    });

    private TaskExecutor() {
    }

    public static TaskExecutor getInstance() {
        if (instance == null) {
            synchronized (TaskExecutor.class) {
                if (instance == null) {
                    instance = new TaskExecutor();
                }
            }
        }
        return instance;
    }

    public void execute(final Runnable task, final String name, final int priority, long delayMs) {
        executor.schedule(new Runnable() {
            @Override
            public void run() {
                Thread thread = Thread.currentThread();
                String oldName = thread.getName();
                thread.setName(name);
                // A priority of 0 or below gives THREAD_PRIORITY_DEFAULT (0). A priority of 1
                // gives THREAD_PRIORITY_BACKGROUND (10), and each step above 1 adds one nice
                // level, so priority 3 gives 10 + 2 = 12. Higher values mean lower scheduling
                // priority.
                Process.setThreadPriority(priority <= 0 ? Process.THREAD_PRIORITY_DEFAULT
                        : Process.THREAD_PRIORITY_BACKGROUND + (priority - 1));
                try {
                    task.run();
                } finally {
                    // Pool threads are reused, so both the name and the priority are restored even
                    // when the task throws. The priority always returns to background, not to
                    // whatever the thread had before this task.
                    thread.setName(oldName);
                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                }
            }
        }, Math.max(0L, delayMs), TimeUnit.MILLISECONDS);
    }
}
