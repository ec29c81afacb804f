/*
 * Static state for the voice playback countdown timer. startTimer cancels any previous
 * CountdownTimerTask and creates a new one, but does not start it, so the caller must call
 * start(). Each tick of the task calls updateDisplay, which stores the remaining time and pushes a
 * label to the current player's subtitle.
 */
package tts.countdown;

import android.os.CountDownTimer;
import android.text.TextUtils;

import app.novel.dialog2.PageController;
import com.baidu.searchbox.novel.reader.tts.widget.countdown.CountdownMenuView;
import reader.playback.ReaderState;

public abstract class CountdownManager {

    public static int countdownMinutes = 0;

    public static String displayText;

    public static String label;

    public static CountdownTimerTask timer;

    public static CountdownMenuView menuView;

    public static void updateDisplay(String text) {
        //监听onTick 更新
        displayText = text;
        // The label falls back to the fixed default text when countdownMinutes is 0 or less or the
        // text is empty, so with 0 minutes even "04:59" shows the default.
        label = countdownMinutes <= 0 || TextUtils.isEmpty(text) ? "定时" : text;

        // While dirty is set, the text and label are stored but the subtitle is not pushed.
        if (ReaderState.getInstance().dirty) {
            return;
        }
        final PageController target = ReaderState.getInstance().player;
        if (target != null) {
            target.setSubtitle(label);
        }
    }

    public static String getDisplayText() {
        return displayText;
    }

    public static CountdownTimerTask startTimer(long delayMillis) {
        // A zero or negative delay keeps the current timer, which may be null.
        if(delayMillis <= 0) {
            return timer;
        }
        final CountDownTimer item = timer;
        if(item != null) {
            // The old timer is cancelled first so that only the newest one keeps calling
            // updateDisplay.
            item.cancel();
        }
        timer = new CountdownTimerTask(delayMillis);
        return timer;
    }

    public static CountdownTimerTask getTimer() {
        return timer;
    }
}
