/*
 * Routes reader tasks to a TaskWorker and cancels them all. Tasks read the reader gate from this
 * object. dispatch hands a CacheTask to the handler after pointing the task's worker at it, and
 * cancel asks the handler to cancel each priority level from 0 to 4. Without a handler both calls
 * do nothing.
 */
package app.reader.task2;

import app.reader.settings.LoadMode;

import reader2.ReaderStub;

import app.reader.task.CacheTask;
import app.reader.task.TaskWorker;
import app.reader.task.TimedDispatcher;

public class TaskDispatcher {
    public static TaskDispatcher instance;

    public TimedDispatcher reader;
    public TaskWorker handler = null;

    public TaskDispatcher() {
        super();
        TaskDispatcher.instance = this;
    }

    /**
     * A task that is null or not a CacheTask is dropped without any report to its listener.
     */
    public void dispatch(int taskId, String ptrName, LoadMode runner, ReaderStub dslTask, boolean allowInterrupt) {
        if (this.handler != null) {
            if (dslTask != null && dslTask instanceof CacheTask) {
                ((CacheTask) dslTask).worker = this.handler;
                this.handler.submit(taskId, ptrName, runner, (CacheTask) dslTask, allowInterrupt);
            }
        }
    }

    /** Finishes the running task and drops the queued ones, at every level. */
    public void cancel() {
        if (this.handler != null) {
            for (int priority = 0; priority < 5; priority++) {
                this.handler.cancelAt(priority);
            }
        }
    }
}
