/*
 * Polls every 300 ms on the calling thread until the player reports foreground or 3000 ms have
 * passed since startTime, then posts DelayedRefreshRunnable to the main thread.
 */
package qe;

import android.os.SystemClock;

import reader.playback.PlaybackController;
import novel.stats.NovelUtils;

public class WaitForReaderRunnable implements Runnable {
    public final long startTime;

    public WaitForReaderRunnable(LocalBroadcastSender sender, long startTime) {
        this.startTime = startTime;
    }

    @Override
    public void run() {
        while (!PlaybackController.getInstance().foreground && (System.currentTimeMillis() - startTime < 3000)) {
            SystemClock.sleep(300);
        }
        NovelUtils.postToMainThreadSafe(new DelayedRefreshRunnable(this));
    }
}
