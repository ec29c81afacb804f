/*
 * Holds one process-wide cached thread pool that runs NamedTask jobs, each renaming its worker
 * thread while it runs.
 */
package com.smart.system.advertisement.core.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The ad layer's worker threads.
 */
public final class TaskExecutor {
    private static volatile TaskExecutor instance;
    /**
     * A cached pool reuses idle threads and starts a new one when none is idle, so jobs never wait
     * in a queue.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private TaskExecutor() {}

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

    public void execute(NamedTask task) {
        executor.execute(task);
    }

    /**
     * Unlike execute, an exception from the job is kept in the returned Future and rethrown by get
     * instead of reaching the thread.
     */
    public Future<?> submit(NamedTask task) {
        return executor.submit(task);
    }
}
