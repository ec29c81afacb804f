/*
 * Runs a repeating interstitial ad cycle on the reading screen, timed with Handler delays read
 * from AdTimingConfig. onForeground posts the first preload after the initial delay. A successful
 * preload shows a reminder card at the bottom with a five-second countdown, and then the ad is
 * loaded and shown. A failed preload, being in the background, an ad exemption, or an ad error,
 * dismiss or close each repost the same runnable after the retry delay, so the cycle keeps going
 * until the activity is invalid or onDestroy2 removes the pending post. A negative delay turns off
 * the matching scheduling.
 */
package com.smart.app.jijia.freenovel.reader.help.ad;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.smart.app.jijia.JJPelneVel.databinding.ReaderViewInterstitialAdReminderBinding;
import com.smart.app.jijia.freenovel.DebugLogUtil;
import com.smart.app.jijia.freenovel.ad.InterstitialAdWrapper;
import com.smart.app.jijia.freenovel.utils.DensityUtil;
import com.smart.app.jijia.freenovel.utils.ListUtils;
import com.smart.app.jijia.freenovel.utils.PageUtils;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;
import com.smart.system.advertisement.JJAdManager;

import support.ParamRunnable;

import app.reader.timer.AdTimingConfig;

/**
 * 阅读界面内插屏广告。
 */
public class ReaderInterstitialAdHelper {
    private static final String TAG = "ReaderInterstitialAdHelper";
    private static final String[] reminderTexts = {
            "护眼时间到，闭目养神吧",
            "专家说每天要喝8杯水，快去啦",
            "马上进入广告，你可以去趟厕所～",
    };

    private final long initialDelayMs; // 首次预加载广告的延迟
    /**
     * The delay between one attempt and the next. A negative value stops all rescheduling.
     */
    private final long retryDelayMs;
    private Activity activity;
    private final Handler handler;
    /**
     * Starts as true, so the first onForeground call starts the cycle instead of only resetting
     * the flag.
     */
    private boolean foreground = true;
    private boolean adExempted = false;
    private ViewGroup rootView;
    /**
     * One shared instance is used so that onDestroy2 can cancel whatever post is pending with
     * removeCallbacks.
     */
    private final Runnable preloadRunnable = this::attemptPreloadAd;

    public ReaderInterstitialAdHelper(Activity activity, Handler handler){
        this.activity = activity;
        this.handler = handler;

        // Both delays are read once here and then stay fixed for the life of this helper.
        AdTimingConfig config = new AdTimingConfig();
        initialDelayMs = config.getInterAdFirstShowTime();
        retryDelayMs = config.getInterAdShowInterval();
    }

    private void attemptPreloadAd() {
        // An invalid activity ends the cycle here without rescheduling.
        if (ListUtils.isActivityInvalid(activity)) {
            DebugLogUtil.debug(TAG, "attemptPreloadAd activity is destroy & return");
            return;
        }

        //是否是后台（是：不显示）
        if (!foreground) {
            DebugLogUtil.debug(TAG, "attemptPreloadAd(), is not foreground , skip this ad");
            // A skipped attempt still reschedules, so the cycle resumes once the app is back in
            // the foreground.
            scheduleNextAd();

            return;
        }

        //是否屏蔽广告（是：不显示）
        if (adExempted) {
            DebugLogUtil.debug(TAG, "attemptPreloadAd(), ad is exempted , skip this ad");
            scheduleNextAd();

            return;
        }
        preloadInterstitialAd();
    }

    private void scheduleInitialPreload() {
        // A negative initial delay means onForeground never starts the cycle.
        if (initialDelayMs < 0) {
            return;
        }
        handler.postDelayed(preloadRunnable, initialDelayMs); // 从现在开始
    }

    private void scheduleNextAd() {
        if (retryDelayMs < 0) return;
        DebugLogUtil.debugFormat(TAG, "attemptScheduleNextAd() [插屏广告] 将在[%d]毫秒后尝试预加载广告", retryDelayMs);
        handler.postDelayed(preloadRunnable, retryDelayMs); // 从现在开始
    }

    private void showReminderAlert() {
        // An invalid activity stops the cycle. Being in the background only postpones it to the
        // next retry.
        if (ListUtils.isActivityInvalid(activity) || !foreground  ) {
            DebugLogUtil.debug(TAG, "attemptShowAlertAboutInterstitialAd activityIsDestroyed & return");
            if (!foreground && !ListUtils.isActivityInvalid(activity)) {
                scheduleNextAd();
            }
            return;
        }

        ViewGroup parent = getContentView(activity);
        ReaderViewInterstitialAdReminderBinding binding = ReaderViewInterstitialAdReminderBinding
                .inflate(activity.getLayoutInflater(), parent, false);
        // Rounding random()*2 gives 0, 1 or 2, which always indexes inside the three texts. For
        // example, 0.3 × 2 = 0.6 rounds to 1. Index 1 comes up half the time, because any value
        // from 0.25 to 0.75 maps to it.
        int index = (int) Math.round(Math.random() * 2);
        binding.message.setText(reminderTexts[index]);
        int max = 5;
        // Shows the full five seconds at once, before the first tick arrives.
        updateCountdownText(binding.progress, max);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM;
        lp.bottomMargin = DensityUtil.dpToPx(activity, 100);
        lp.leftMargin = DensityUtil.dpToPx(activity, 12);
        lp.rightMargin = lp.leftMargin;
        parent.addView(binding.getRoot(), lp);
        // Each tick updates the seconds shown on the card. When the countdown finishes, the card
        // is removed and the real ad is requested.
        ListUtils.startCountdown(handler, max, new ListUtils.CountdownCallback() {
            @Override
            public void onFinish() {
                DebugLogUtil.debug(TAG, "attemptShowAlertAboutInterstitialAd.onComplete");
                ListUtils.removeFromParent(binding.getRoot());
                loadInterstitialAd();
            }

            @Override
            public void onTick(int second) {
                DebugLogUtil.debugFormat(TAG, "attemptShowAlertAboutInterstitialAd.onProgress %d", second);
                updateCountdownText(binding.progress, second);
            }
        });
    }

    private ViewGroup getContentView(Activity activity) {
        // Looks up the content frame once and reuses it for later reminders.
        if (rootView == null) {
            rootView = activity.findViewById(android.R.id.content);
        }
        return rootView;
    }

    private void loadInterstitialAd() {
        boolean clickRewardAd = false;
        boolean activityIsDestroyed = ListUtils.isActivityInvalid(activity);
        DebugLogUtil.debugFormat(TAG, "loadInterstitialAd 倒计时结束 clickRewardAd[%s], mIsForeground[%s], activityIsDestroyed[%s]]", clickRewardAd, foreground, activityIsDestroyed);
        if (activityIsDestroyed) {
            return;
        }
        //如果退到后台，不加载插屏广告
        if (!foreground) {
            scheduleNextAd();
            return;
        }
        // In the listener, only error, dismiss and close reschedule.
        InterstitialAdWrapper.load(activity, "readerEyeCareInter", "B965", new InterstitialAdWrapper.InterstitialAdListenerAdapter() {

            @Override
            public void onError() {
                DebugLogUtil.debug(TAG, "loadInterstitialAd [倒计时结束]->[插屏广告onError]");
                scheduleNextAd();
            }

            @Override
            public void onADDismissed() {
                DebugLogUtil.debug(TAG, "loadInterstitialAd [倒计时结束]->[插屏广告onADDismissed]");
                scheduleNextAd();
            }

            @Override
            public void onAdClose() {
                DebugLogUtil.debug(TAG, "loadInterstitialAd [倒计时结束]->[插屏广告onAdClose]");
                scheduleNextAd();
            }
        });
    }

    private void preloadInterstitialAd() {
        int adWidth = PageUtils.getAdWidth(activity);
        DebugLogUtil.debugFormat(TAG, "attemptPreloadAd 预加载插屏 <START> interstitialAdId[%s], reqWidth[%d]",
                "B965", adWidth);
        InterstitialAdWrapper.preload(activity, "readerEyeCareInter", "B965", adWidth, new ParamRunnable<Boolean>() {
            @Override
            public void call(@Nullable Boolean success) {
                DebugLogUtil.debugFormat(TAG, "attemptPreloadAd 预加载插屏 <END> success[%s]", success);

                // A null result counts as a failed preload and only reschedules.
                if (ListUtils.booleanOrDefault(success, false)) {
                    showReminderAlert();
                } else {
                    scheduleNextAd();
                }
            }
        });
    }

    private void updateCountdownText(TextView message, int second) {
        Context context = message.getContext();
        Resources res = context.getResources();
        // Fills the remaining seconds into the time_in_second string resource.
        message.setText(res.getString(R.string.time_in_second, second));
    }

    /**
     * Cancels the pending preload, clears the activity reference and asks JJAdManager to release
     * the ads for the B965 id.
     */
    public void onDestroy2() {
        activity = null;
        handler.removeCallbacks(preloadRunnable);
        JJAdManager.getInstance().onDestroy(ListUtils.nonNullListOf(
                new String[]{"B965"}));
    }

    public void clearAdExempt() {
        adExempted = false;
    }

    public void onForeground() {
        // When the flag is already true, this starts the cycle with the initial delay. After
        // onBackground it only sets the flag back, because the cycle has kept rescheduling itself
        // while in the background.
        if (foreground) {
            scheduleInitialPreload();
        } else {
            foreground = true;
        }
    }

    /**
     * Attempts made while exempt are skipped but still reschedule, until clearAdExempt lifts the
     * exemption.
     */
    public void exemptAd() {
        adExempted = true;
    }

    public void onBackground() {
        // Does not cancel the pending post. Later attempts see this flag, skip showing the ad, and
        // retry after the retry delay.
        foreground = false;
    }
}
