/*
 * Contract that ArchTaskExecutor forwards to its delegate: posting to the main thread, checking
 * for it, and running disk I/O.
 */
package arch.task;

public abstract class TaskExecutor {

    public abstract void postToMainThread(Runnable command);

    public abstract boolean isMainThread();

    public abstract void executeOnDiskIo(Runnable command);
}
