/*
 * Runs on the main thread when the pay preview countdown ends. It updates the countdown display
 * one last time, then hides and refreshes the buy-more section.
 */
package app.pay;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;

public class CountdownFinishRunnable implements Runnable {
    public final PayPreviewCountdownTimer timer;

    public CountdownFinishRunnable(PayPreviewCountdownTimer timer) {
        this.timer = timer;
    }

    @Override
    public void run() {
        PayPreviewManager.updateCountdown(this.timer.manager);
        PayPreviewManager.hideBuyMore(this.timer.manager);
        PayPreviewManager.refreshBuyMore(this.timer.manager);
    }
}
