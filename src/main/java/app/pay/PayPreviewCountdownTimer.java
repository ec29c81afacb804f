/*
 * An Android CountDownTimer for the pay preview that does no work in its own callbacks. Each tick
 * and the finish post a runnable to the main thread, and that runnable reads this timer's manager
 * to update the countdown and buy-more UI.
 */
package app.pay;

import android.os.CountDownTimer;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;

import novel.stats.NovelUtils;

public class PayPreviewCountdownTimer extends CountDownTimer {
    public final PayPreviewManager manager;

    public PayPreviewCountdownTimer(PayPreviewManager manager, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.manager = manager;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        NovelUtils.postToMainThreadSafe(new CountdownTickRunnable(this));
    }

    @Override
    public void onFinish() {
        NovelUtils.postToMainThreadSafe(new CountdownFinishRunnable(this));
    }
}
