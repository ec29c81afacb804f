package com.evbeto.appupgrade.impl;

/**
 * A named piece of work for TaskScheduler; once cancelled it no longer runs.
 */
public abstract class CancelableTask implements Runnable {
    private final String name;
    /**
     * This field is volatile so that a cancel from another thread is seen when a worker starts
     * run.
     */
    private volatile boolean canceled;

    public CancelableTask(String name) {
        this.name = name;
    }

    protected abstract void doWork();

    public void cancel() {
        canceled = true;
    }

    @Override
    public final void run() {
        // The flag is checked only at the start, so a task already in doWork runs to its end.
        if (!canceled) {
            doWork();
        }
    }

    @Override
    public String toString() {
        return "CancelableTask{" + name + "}";
    }
}
