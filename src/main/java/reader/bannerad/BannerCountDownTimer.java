/*
 * Android countdown that reports whole seconds left to its BannerCountDown and forces the banner
 * to show when time runs out.
 */
package reader.bannerad;

import android.os.CountDownTimer;

import app.novel.tasks.Logger;

public class BannerCountDownTimer extends CountDownTimer {

    public final BannerCountDown owner;

    public BannerCountDownTimer(BannerCountDown owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        BannerViewManager.getInstance().showBanner(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 6500 ms left is stored as 6 seconds.
        owner.remainingSeconds.set(millisUntilFinished / 1000);
        Logger.debug("bannerCountDown", "resume count down，left：" + owner.remainingSeconds.get());
    }
}
