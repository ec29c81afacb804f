/*
 * Posted to the main thread by WaitForReaderRunnable; it pauses 200 ms, then hides the reader's
 * main menu and jumps playback to its position.
 */
package qe;

import android.os.SystemClock;

import reader.playback.PlaybackController;

public class DelayedRefreshRunnable implements Runnable {

    public DelayedRefreshRunnable(WaitForReaderRunnable waitRunnable) {
    }

    @Override
    public void run() {
        SystemClock.sleep(200);
        PlaybackController.getInstance().hideMainMenu();
        PlaybackController.getInstance().gotoPosition();
    }
}
