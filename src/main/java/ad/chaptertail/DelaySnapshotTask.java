/*
 * Runnable form of the manager's captureSnapshot; postLoad schedules it on the main thread after a
 * delay.
 */
package ad.chaptertail;

public class DelaySnapshotTask implements Runnable {
    public final ReaderAdManager manager;

    public DelaySnapshotTask(ReaderAdManager readerAdManager) {
        this.manager = readerAdManager;
    }

    public void run() {
        this.manager.captureSnapshot();
    }
}
