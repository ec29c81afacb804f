/*
 * Runnable form of captureSnapshot; the manager queues it on the ad view after attaching and
 * removes it on release.
 */
package ad.chaptertail;

public class ReloadSnapshotTask implements Runnable {
    public final ReaderAdManager manager;

    public ReloadSnapshotTask(ReaderAdManager readerAdManager) {
        this.manager = readerAdManager;
    }

    public void run() {
        this.manager.captureSnapshot();
    }
}
