package com.smart.system.advertisement.core.task;

/**
 * A job for {@link TaskExecutor}, run on a worker thread that carries its name.
 */
public abstract class NamedTask implements Runnable {
    private final String name;

    public NamedTask() {
        this("ad_task");
    }

    public NamedTask(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    protected abstract void runTask();

    /**
     * final, so a subclass can't skip the naming; it implements runTask instead.
     */
    @Override
    public final void run() {
        // The pool thread gets its old name back even when runTask throws, so the next task
        // doesn't carry this name.
        String old = Thread.currentThread().getName();
        Thread.currentThread().setName(name);
        try {
            runTask();
        } finally {
            Thread.currentThread().setName(old);
        }
    }
}
