/*
 * Lazily created singleton TaskExecutor that forwards each operation to mDelegate, which the
 * constructor points at a new DefaultTaskExecutor. DiskIoExecutor and MainThreadExecutor reach the
 * delegate through getInstance on every call, so reassigning mDelegate redirects them too.
 */
package arch.task;

public class ArchTaskExecutor extends TaskExecutor {

    // The executors are created here but not kept.
    static {
        new DiskIoExecutor();
        new MainThreadExecutor();
    }

    public static volatile ArchTaskExecutor sInstance;
    public TaskExecutor mDelegate;
    public TaskExecutor mDefaultExecutor;

    public static ArchTaskExecutor getInstance() {
        // The fast path skips the lock once the volatile instance is published, and the second
        // check inside the lock keeps two threads from each constructing an instance.
        if (sInstance != null) {
            return sInstance;
        }
        synchronized (ArchTaskExecutor.class) {
            if (sInstance == null) {
                sInstance = new ArchTaskExecutor();
            }
        }
        return sInstance;
    }
    public ArchTaskExecutor() {
        mDefaultExecutor = new DefaultTaskExecutor();
        mDelegate = mDefaultExecutor;
    }

    @Override
    public void postToMainThread(Runnable task) {
        mDelegate.postToMainThread(task);
    }

    @Override
    public boolean isMainThread() {
        return mDelegate.isMainThread();
    }

    @Override
    public void executeOnDiskIo(Runnable command) {
        mDelegate.executeOnDiskIo(command);
    }
}
