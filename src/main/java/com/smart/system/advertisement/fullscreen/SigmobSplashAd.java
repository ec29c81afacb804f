/*
 * Loads and shows one Sigmob splash ad and, once it closes, sends the host to the screen the
 * listener supplies. loadSplashAd stores the activity, container, listener and ids in fields that
 * the SDK callbacks read later, and those callbacks report load, exposure, click and skip
 * statistics. The resumed flag lets closing and resuming meet, so that startMainActivity runs only
 * on the second of the two. onDestroy drops the listener and clears the container.
 */
package com.smart.system.advertisement.fullscreen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdError;
import com.smart.system.advertisement.AdBaseLoader;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.config.AdDataParser;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.statistics2.AdStatistics;

public class SigmobSplashAd extends AdBaseLoader {

    private static final String TAG = "a";
    private WindSplashAD splashAd;
    private Activity activity;

    private JJAdManager.LoadSplashListener listener;
    private boolean forceGoMain = false;//强制去主页面
    private boolean unresponsive = false;//停止响应
    private boolean finishOnClose = true;
    private ViewGroup container;
    //是否加载后自动展示广告
    private boolean autoShow = true;
    private String adId;
    private AdConfigData adConfig;
    /**
     * Starts false, turns true on the first finishSplash or onResume, and onPause resets it.
     * Example: the ad closes while paused, so finishSplash only sets it true; the next onResume
     * sees true and navigates.
     */
    public boolean resumed = false;

    public SigmobSplashAd(Context context) {
    }


    /**
     * The first call only arms the flag; a call made while it is already true starts the main
     * activity.
     */
    private void finishSplash() {
        if (resumed) {
            startMainActivity(activity, listener);
            // Finishing runs only once the main activity has been started, when finishOnClose is true.
            if (activity != null && finishOnClose) {
                activity.finish();
            }
        } else {
            resumed = true;
        }
    }

    /**
     * 加载 Sigmob 闪屏的方法
     *
     * @param activity     activity
     * @param adId         相当于order_id
     * @param adConfigData 广告详情
     * @param container    广告内容view
     * @param listener     加载接口
     * @param finishOnClose true 广告展示完毕后finish掉activity
     */
    public void loadSplashAd(Activity activity, String adId, AdConfigData adConfigData, ViewGroup container,
                                 JJAdManager.LoadSplashListener listener, boolean finishOnClose) {
        AdLogger.logDebug(TAG, "loadSplashAd ->" + AdDataParser.spotLimit);
        this.finishOnClose = finishOnClose;
        this.activity = activity;
        this.container = container;
        this.listener = listener;
        this.adId = adId;
        this.adConfig = adConfigData;
        // Records the start time that getLoadStartTime later supplies to the response reports in
        // the callbacks.
        markLoadStart();
        // Request for the configured partner position; the other two arguments are left null.
        WindSplashAdRequest splashRequest = new WindSplashAdRequest(adConfigData.partnerPosId, null, null);

        // Auto-hide is disabled exactly when the splash activity is to be finished on close.
        if (finishOnClose) {
            splashRequest.setDisableAutoHideAd(true);
        } else {
            splashRequest.setDisableAutoHideAd(false);
        }
        // The fetch delay comes from AdDataParser.spotLimit, the same value logged above.
        splashRequest.setFetchDelay(AdDataParser.spotLimit);

        splashAd = new WindSplashAD(activity, splashRequest, new WindSplashADListener() {
            @Override
            public void onSplashAdSuccessPresent() {
                AdLogger.logDebug(TAG, "onSplashAdSuccessPresent");
                // The show start is marked before the exposure report and the listener callback.
                AdStatistics.markSplashShowBegin();
                AdStatistics.reportAdExceptionDefault(activity, adConfig, SigmobSplashAd.this.adId);
                listener.onADExposure();
            }

            @Override
            public void onSplashAdSuccessLoad() {
                AdLogger.logDebug(TAG, "onSplashAdSuccessLoad" + splashAd.isReady());
                AdStatistics.reportAdResponseWithCode(activity, adConfig, SigmobSplashAd.this.adId, true, 0, "success", getLoadStartTime());
                // Shows the ad by hand only when autoShow is off, since in the auto case
                // loadAdAndShow already shows it.
                if (!autoShow && splashAd.isReady()) {
                    splashAd.showAd(null);
                }
            }

            @Override
            public void onSplashAdFailToLoad(WindAdError windAdError, String s) {
                AdLogger.logDebug(TAG, "onSplashAdFailToLoad: " + windAdError + " s: " + s);
                AdStatistics.reportAdResponseWithCode(activity, adConfig, SigmobSplashAd.this.adId, false, windAdError.getErrorCode(), windAdError.getMessage(), getLoadStartTime());
                // The error code is sent as a string; a callback after onDestroy is ignored.
                if (listener != null) {
                    listener.onError("" + windAdError.getErrorCode(), windAdError.getMessage());
                }
            }

            @Override
            public void onSplashAdClicked() {
                AdLogger.logDebug(TAG, "onSplashAdClicked: ");
                AdStatistics.reportAdClick(activity, adConfig, SigmobSplashAd.this.adId);
                listener.onAdClick();
            }

            @Override
            public void onSplashClosed() {
                AdLogger.logDebug(TAG, "onSplashClosed: ");

                // finishSplash runs before the skip report and onADDismissed, so navigation may
                // already have started when the listener hears of the dismissal.
                finishSplash();
                AdStatistics.reportSplashSkip(activity, adConfig, SigmobSplashAd.this.adId, 1);
                listener.onADDismissed();
            }
        });
        if (autoShow) {
            splashAd.loadAdAndShow(null);
        }
    }

    @Override
    public void onDestroy() {
        AdLogger.logDebug(TAG, "onDestroy -->");
        unresponsive = false;
        // With the listener cleared, startMainActivity and the failure callback do nothing
        // afterwards.
        if (listener != null) {
            listener = null;
        }
        if (container != null) {
            // Removes whatever the ad put into the host's container and drops the reference to it.
            container.removeAllViews();
            container = null;
        }
    }

    @Override
    public void onPause() {
        AdLogger.logDebug(TAG, String.format("onPause --> mForceGoMain= %b, mUnresponsive= %b", forceGoMain, unresponsive));
        // Pausing resets resumed, so the next close or resume only arms it again instead of
        // navigating.
        forceGoMain = true;
        unresponsive = true;
        resumed = false;
        AdLogger.logDebug(TAG, String.format("onPause --> mForceGoMain= %b, mUnresponsive= %b", forceGoMain, unresponsive));
    }

    @Override
    public void onResume() {
        AdLogger.logDebug(TAG, String.format("onResume --> mForceGoMain= %b, mUnresponsive= %b", forceGoMain, unresponsive));
        // Navigation happens here on a resume after a close that came while paused, or on a second
        // resume with no pause between.
        if (resumed) {
            finishSplash();
        }
        resumed = true;
    }

    private void startMainActivity(Activity activity, JJAdManager.LoadSplashListener listener) {
        AdLogger.logDebug(TAG, "startMainActivity");
        // Nothing starts when the listener, the activity or the intent it returns is null.
        if (listener != null && activity != null) {
            Intent intent = listener.getSplashCloseIntent();
            if (intent != null) {
                activity.startActivity(intent);
            }
        }
    }

}
