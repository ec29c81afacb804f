/*
 * Runnable that calls the manager's captureSnapshot to render the live ad view into the snapshot
 * bitmap again.
 */
package ad.chaptertail;

public class RetrySnapshotTask implements Runnable {
    public final ReaderAdManager manager;

    public RetrySnapshotTask(ReaderAdManager readerAdManager) {
        this.manager = readerAdManager;
    }

    public void run() {
        this.manager.captureSnapshot();
    }
}
