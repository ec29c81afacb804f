/*
 * CountDownTimer with one-second ticks. Each tick formats the remaining time as mm:ss and passes
 * it to CountdownManager and the listener. On finish it resets the minute count, tells the
 * listener, pauses playback and clears the display.
 */
package tts.countdown;

import android.os.CountDownTimer;

import reader.playback.PlaybackController;

public class CountdownTimerTask extends CountDownTimer {

    /**
     * Optional; when null, only CountdownManager is updated.
     */
    public CountdownListener listener;

    /**
     * @param millisInFuture    倒计时时长
     */
    public CountdownTimerTask(long millisInFuture) {
        super(millisInFuture, 1000);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        long seconds = millisUntilFinished / 1000;
        // Example: 125000 ms gives 125 s, m 2 and s 5, so "02:05"; from 100 minutes on the minute
        // part has three digits, e.g. 6000 s gives "100:00".
        int totalSeconds = (int) seconds;
        int m = totalSeconds / 60;
        String minute = (m < 10 ? "0" : "") + m + ":";
        int s = totalSeconds % 60;
        String remainingTime = (s < 10 ? minute + "0" : minute) + s;
        CountdownManager.updateDisplay(remainingTime);
        if(listener != null) {
            listener.onCountdownTick(remainingTime, seconds, false);
        }
    }

    @Override
    public void onFinish() {
        //倒计时结束后需要执行的动作
        CountdownManager.countdownMinutes = 0;
        if(listener != null) {
            listener.onCountdownTick(null, 0L, true);
        }
        // Playback pauses before updateDisplay(null), which shows the default label because
        // countdownMinutes is now 0.
        PlaybackController.getInstance().pause();
        CountdownManager.updateDisplay(null);
    }
}
