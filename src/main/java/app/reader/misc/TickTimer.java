/*
 * Counts down with a one-second tick and forwards each tick and the finish to an optional
 * listener, tagged with the id given at construction. finished starts true, turns false on a tick
 * with time left, and turns true again in onFinish.
 */
package app.reader.misc;

import android.os.CountDownTimer;

public class TickTimer extends CountDownTimer {

    public boolean finished = true;
    public TimerCallback listener;
    public int tag;

    public TickTimer(long millisInFuture, int tag) {
        super(millisInFuture, 1000L);
        this.tag = tag;
    }

    @Override
    public void onFinish() {
        finished = true;
        if (listener != null) {
            listener.onFinish2(tag);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (millisUntilFinished > 0) {
            finished = false;
        }
        // Integer division drops the fraction: 2500 ms left reports 2 seconds.
        int noSecond = (int) (millisUntilFinished / 1000);
        if (listener != null) {
            listener.onTick2(tag, noSecond);
        }
    }
}
