/*
 * Per-tick work for the pay preview countdown, posted to the main thread. While the preview's view
 * is attached, it refreshes the countdown. Once the manager reports the countdown finished, it
 * cancels and clears the timer, then hides and refreshes the buy-more section.
 */
package app.pay;

import android.os.CountDownTimer;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;

public class CountdownTickRunnable implements Runnable {
    public final PayPreviewCountdownTimer timer;

    public CountdownTickRunnable(PayPreviewCountdownTimer timer) {
        this.timer = timer;
    }

    @Override
    public void run() {
        // A missing or detached view skips the whole tick, including the finish check.
        if (PayPreviewManager.getInflatedView(this.timer.manager) != null && PayPreviewManager.getInflatedView(this.timer.manager).isAttachedToWindow()) {
            PayPreviewManager.updateCountdown(this.timer.manager);
            if (this.timer.manager.isCountdownFinished()) {
                if (PayPreviewManager.getCountDownTimer(this.timer.manager) != null) {
                    PayPreviewManager.getCountDownTimer(this.timer.manager).cancel();
                    PayPreviewManager.setCountDownTimer(this.timer.manager, (CountDownTimer) null);
                }
                PayPreviewManager.hideBuyMore(this.timer.manager);
                PayPreviewManager.refreshBuyMore(this.timer.manager);
            }
        }
    }
}
