/*
 * Fetches and shows a splash ad in a given container, passing SDK events to a LoadSplashListener
 * and to statistics. The dismiss callback and the activity's onPause and onResume share the
 * resumed flag. Leaving the splash, by starting the caller's close intent and optionally finishing
 * the activity, happens only when the dismiss comes while the activity is in the foreground. Load
 * failures reach the listener no sooner than timeoutMillis after the request began.
 */
package com.smart.system.advertisement.gdt;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.util.AdError;
import com.smart.system.advertisement.AdBaseLoader;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.config.AdDataParser;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.statistics2.AdStatistics;

import java.util.HashMap;
import java.util.Map;

/**
 *  广点通开屏广告的接入
 */

public class GdtSplashAd extends AdBaseLoader {
    private static final String TAG = "GDTSplashAd";

    private Activity activity;
    private SplashAD splashAd;

    private JJAdManager.LoadSplashListener listener;

    /**
     * Minimum time in ms between the fetch and the listener's onError call.
     */
    private int timeoutMillis = 2000;  // 超时时间
    private long startTime = 0;  // 请求时间

    /**
     * Main-looper handler, so the delayed onError runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()); // 闪屏超时后，超时用的

    /**
     * True while the activity is in the foreground, or when a dismiss came during a pause and
     * waits for the next onResume.
     */
    private boolean resumed = false;
    private boolean finishOnClose = true;
    /**
     * Example: a dismiss while paused finds false, sets true and starts nothing; the next onResume
     * sees true and calls back here, and the close intent is started then.
     */
    private void onSplashDismissed() {
        if (resumed) {
            startMainActivity(activity,listener);
            // With finishOnClose false the splash activity stays open after the close intent
            // starts.
            if (activity != null && finishOnClose) {
                activity.finish();
            }
        } else {
            resumed = true;
        }
    }


    public void fetchSplashAd(Activity activity, final String posId, ViewGroup adContainer
            , final AdConfigData config, final JJAdManager.LoadSplashListener listener, boolean finishOnClose) {
        AdLogger.logDebug(TAG, "fetchSplashAD appid= " + config.getPartnerAppId() + ", posid= " + config.getPartnerPosId());
        this.finishOnClose = finishOnClose;
        this.activity = activity;
        this.listener = listener;

        // Base time for the delayed failure notice in onNoAD.
        startTime = System.currentTimeMillis();
        markLoadStart();
        AdStatistics.reportAdRequestAdapter(activity, config, posId,3);

        // Emptied before the SDK shows into it.
        adContainer.removeAllViews();
        final Map<String, String> extraMap = new HashMap<>();
        extraMap.put("tag_s1", "value_s1");
        extraMap.put("tag_s2", "value_s2");
        // The listener captures this call's activity, config, posId and listener parameters, so
        // onDestroy clearing the fields does not stop its calls.
        splashAd = new SplashAD(activity, config.partnerPosId, new SplashADListener() {
            @Override
            public void onADClicked() {
                AdLogger.logDebug(TAG, "onADClicked clickUrl: ");
                AdStatistics.reportAdClick(activity, config, posId);
                listener.onAdClick();
            }

            /**
             * 广告展示结束的回调
             */
            @Override
            public void onADDismissed() {
                AdLogger.logDebug(TAG, "onADDismissed");
                AdStatistics.reportSplashSkip(activity, config, posId, 1);
                listener.onADDismissed();
                // Reported and forwarded before the resumed logic decides whether to leave now or
                // at the next onResume.
                onSplashDismissed();
            }

            @Override
            public void onADExposure() {
                AdLogger.logDebug(TAG, "onADExposure");
                handler.removeMessages(100000001);
                AdStatistics.reportAdExceptionDefault(activity, config, posId);
                listener.onADExposure();
            }

            @Override
            public void onADLoaded(long l) {
                AdLogger.logDebug(TAG, "onADLoaded");
                AdStatistics.reportAdResponseWithCode(activity, config, posId, true, 0, "success", getRequestDuration());
                listener.onAdLoaded();
            }

            @Override
            public void onADPresent() {
                AdLogger.logDebug(TAG, "onADPresent");
                AdStatistics.markSplashShowBegin();
            }

            @Override
            public void onADTick(long timeLimit) {
                AdLogger.logDebug(TAG, "onADTick " + timeLimit + "ms");
            }

            /**
             * 广告加载失败的回调
             * @param adError 封装了错误码和错误信息的对象
             */
            @Override
            public void onNoAD(final AdError adError) {
                AdLogger.logDebug(TAG, String.format("onNoAD, eCode=%d, errorMsg=%s", adError.getErrorCode(),
                        adError.getErrorMsg()));
                AdStatistics.reportAdResponseWithCode(activity, config, posId, false,adError.getErrorCode(),adError.getErrorMsg(),getRequestDuration());

                // 失败回调延迟到请求开始后至少 timeoutMillis 再通知
                final long currentCostTime = System.currentTimeMillis() - startTime;
                long timeout = 0;
                // Example: a failure after 500 ms waits 1500 ms more; after 2500 ms it is posted
                // with no delay.
                if (currentCostTime > timeoutMillis) {
                    timeout = 0;
                } else {
                    timeout = timeoutMillis - currentCostTime;
                }

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(adError.getErrorCode() + "", adError.getErrorMsg());
                    }
                }, timeout);
            }

        }, AdDataParser.spotLimit);

        markLoadStart();

        LoadAdParams loadAdParams = new LoadAdParams();
        splashAd.setLoadAdParams(loadAdParams);
        // Loads and shows in one call; results arrive later through the listener.
        splashAd.fetchAndShowIn(adContainer);
    }

    @Override
    public void onDestroy() {
        AdLogger.logDebug(TAG, "onDestroy ->");
        // Only the fields are cleared; the SDK listener keeps its captured references.
        splashAd = null;
        listener = null;
    }

    @Override
    public void onPause() {
        AdLogger.logDebug(TAG, "onPause ->");
        // A dismiss during the pause is therefore held until onResume.
        resumed = false;
    }

    @Override
    public void onResume() {
        AdLogger.logDebug(TAG, "onResume ->");
        if(resumed) {
            onSplashDismissed();
        }
        resumed = true;
    }

    private void startMainActivity(Activity context, JJAdManager.LoadSplashListener listener) {
        // Nothing starts once onDestroy has cleared the listener, or when no activity was set.
        if(listener == null || context == null) {
            return ;
        }
        Intent intent =  listener.getSplashCloseIntent();
        // With a null close intent nothing is started, though onSplashDismissed may still finish
        // the activity.
        if (intent != null) {
            context.startActivity(intent);
            AdLogger.logDebug(TAG,"startMainActivity");
        }
    }
}
