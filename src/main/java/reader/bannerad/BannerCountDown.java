/*
 * Holds one shared countdown whose BannerCountDownTimer updates remainingSeconds each second and
 * shows the banner when it finishes.
 */
package reader.bannerad;

import android.os.CountDownTimer;

import app.novel.tasks.Logger;

import java.util.concurrent.atomic.AtomicLong;

public class BannerCountDown {

    public static BannerCountDown instance;
    /**
     * Rewritten by each tick; zero makes resumeCountDown return false.
     */
    public AtomicLong remainingSeconds = new AtomicLong(0);

    public CountDownTimer timer;
    public boolean running;

    public static BannerCountDown getInstance() {
        if (instance == null) {
            synchronized (BannerCountDown.class) {
                if (instance == null) {
                    instance = new BannerCountDown();
                }
            }
        }
        return instance;
    }

    /**
     * Proceeds only while running is set and seconds remain. It clears running and cancels any
     * earlier timer so that only one ticks. Example: 7 seconds left gives a 7000 ms timer.
     */
    public synchronized boolean resumeCountDown() {
        if (!running || (remainingSeconds == null || remainingSeconds.get() == 0)) {
            return false;
        }
        running = false;
        long seconds = remainingSeconds.get();
        if (timer != null) {
            timer.cancel();
        }
        timer = new BannerCountDownTimer(this, seconds * 1000, 1000);
        timer.start();
        Logger.debug("bannerCountDown", "resume count down = " + remainingSeconds.get());
        return true;
    }
}
