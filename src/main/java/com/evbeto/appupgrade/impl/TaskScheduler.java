/*
 * Runs CancelableTasks on a fixed pool, tracking the ones that have not finished. Each wrapper
 * drops its task from the list when it ends, under the same lock.
 */
package com.evbeto.appupgrade.impl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs CancelableTasks on a fixed number of threads; cancelAll cancels the tasks not yet done.
 */
public class TaskScheduler {
    private final ExecutorService executor;
    private final List<CancelableTask> tasks = new ArrayList<>();

    public TaskScheduler(int threads) {
        // newFixedThreadPool throws IllegalArgumentException when threads is not positive.
        executor = Executors.newFixedThreadPool(threads);
    }

    public synchronized void execute(final CancelableTask task) {
        tasks.add(task);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The finally clause removes the task even if doWork throws.
                try {
                    task.run();
                } finally {
                    synchronized (TaskScheduler.this) {
                        tasks.remove(task);
                    }
                }
            }
        });
    }

    public synchronized void cancelAll() {
        // A cancelled task still in the queue is still taken by a thread, but its run() then skips
        // doWork.
        for (CancelableTask task : tasks) {
            task.cancel();
        }
        tasks.clear();
    }
}
