/*
 * A one-shot countdown on a Handler that shows the ad-free dialog with "enter" once the
 * exempt-reminder delay runs out. start posts the task for the remaining delay. pause subtracts
 * the elapsed time and removes the post, and resume posts what is left. After a timeout or cancel,
 * every method except cancel does nothing.
 */
package app.reader.timer;

import android.os.Handler;

import com.smart.app.jijia.freenovel.reader.view.ReadBookActivity;

/**
 * 进入阅读页后计时，到时弹出免广告提醒（只触发一次）
 */
public class ReaderEnterTimer {

    private final Handler handler;
    private final Runnable timeoutTask;
    private long startTime;
    private long remainingDelay;
    private boolean paused = false;
    private boolean cancelled = false;

    public ReaderEnterTimer(final ReadBookActivity activity, Handler handler) {
        this.handler = handler;

        AdTimingConfig timingConfig = new AdTimingConfig();
        remainingDelay = timingConfig.getExemptReminderDelay();
        timeoutTask = () -> onTimeout(activity);
    }

    private void onTimeout(ReadBookActivity activity) {
        activity.showAdFreeDialog("enter");

        // Marks the timer cancelled, so a later start or resume cannot show the dialog again.
        cancel();
    }

    /**
     * Example: a 180,000 ms delay paused after 60,000 ms leaves 120,000 ms for resume.
     */
    public void pause() {
        if (cancelled) {
            return;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        remainingDelay -= elapsed;
        handler.removeCallbacks(timeoutTask);
        paused = true;
    }

    public void resume() {
        if (cancelled) {
            return;
        }
        // Only reposts after a pause, so calling resume without pause does not post the task a
        // second time.
        if (paused) {
            startTime = System.currentTimeMillis();
            handler.postDelayed(timeoutTask, remainingDelay);
            paused = false;
        }
    }

    public void start() {
        if (cancelled) {
            return;
        }

        // Removes any pending post first, so calling start again does not queue two timeouts. It
        // uses remainingDelay, which already counts earlier pauses.
        handler.removeCallbacks(timeoutTask);
        startTime = System.currentTimeMillis();
        handler.postDelayed(timeoutTask, remainingDelay);
    }

    public void cancel() {
        handler.removeCallbacks(timeoutTask);
        cancelled = true;
    }
}
