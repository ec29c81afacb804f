/*
 * Starts a chapter-tail ad load only when the manager's bitmapState is 0. It leaves 2 when loadAd
 * posts the request and 0 when it refuses.
 */
package ad.chaptertail;

public class LoadAdTask implements Runnable {
    public final ReaderAdManager manager;
    public final boolean feedAllowed;

    public LoadAdTask(ReaderAdManager readerAdManager, boolean z) {
        this.manager = readerAdManager;
        this.feedAllowed = z;
    }

    public void run() {
        // A nonzero state means a request was already posted or a snapshot is held, so repeat runs
        // are ignored.
        if (this.manager.bitmapState == 0) {
            // Marked as loading until the request has been posted
            this.manager.bitmapState = 1;
            this.manager.bitmapState = this.manager.loadAd(this.feedAllowed) ? 2 : 0;
        }
    }
}
