/*
 * Shows a Baidu splash ad in a container and moves on to the app's next screen once the ad is
 * dismissed and the Activity has resumed. showSplashAdView stores the activity, placement, config
 * and listener. fetchSplashAd then reports the request, builds a SplashAd sized from the
 * AdPosition or the screen, and calls loadAndShow. The SDK listener reports load, click, exposure,
 * dismissal and failure to statistics and to splashListener, and on exposure records the show time
 * and the per-ad show count in AdPrefsManager. canJump is set by onPause, onResume, onTimeout and
 * shouldJump so that dismissal and resume together trigger the jump, whichever happens second.
 */
package com.smart.system.advertisement.baidu;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.SplashAdWithTimeout;
import com.smart.system.advertisement.config2.DeviceInfo;
import com.smart.system.advertisement.common.prefs.AdPrefsManager;
import com.smart.system.advertisement.support.DensityUtils;
import com.smart.system.advertisement.support.NetworkUtils;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.config.AdDataParser;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.statistics2.AdStatistics;

/**
 * BaiduMobSplash
 */
public class BaiduSplashAd extends SplashAdWithTimeout {
    private static final String TAG = "BMobSplashAd";

    private String placeId;
    private SplashAd splashAd;
    private AdConfigData adConfig;
    private Activity activity;

    /**
     * 判断是否可以跳转到主界面
     */
    private boolean canJump = false;
    /**
     * When true, the Activity is finished after the next screen is launched.
     */
    private boolean finishOnJump = true;
    /**
     * Works as a two-step handshake: a call with canJump false only arms it, and a call with
     * canJump true launches. For example, a dismissal while paused only arms, then onResume sees
     * true and calls again, which launches.
     */
    private void shouldJump() {
        AdLogger.logDebug(TAG, "shouldJump --> mCanJump = " + canJump);
        // 跳转
        if (canJump) {
            startMainActivity(activity, splashListener);
            if (activity != null && finishOnJump) {
                activity.finish();
            }
        } else {
            canJump = true;
        }
        AdLogger.logDebug(TAG, "shouldJump --> mCanJump = " + canJump);
    }

    /**
     * Clears canJump, so a later shouldJump arms instead of jumping at once; reports the failure
     * with code -101.
     */
    @Override
    public void onTimeout() {
        canJump = false;
        AdStatistics.reportAdResponseWithCode(activity, adConfig, placeId, false, -101, "timeout_exception", getRequestDuration());
    }

    /**
     * The listener and finishOnJump are stored before fetching, because the callbacks and
     * shouldJump read them from fields.
     */
    public void showSplashAdView(Activity activity, String placeId, final AdConfigData adConfig, final ViewGroup adContainer, final JJAdManager.LoadSplashListener splashAdListener, boolean finishOnJump, AdPosition _adPosition) {
        AdLogger.logDebug(TAG, "showSplashAdView ->");
        this.finishOnJump = finishOnJump;
        this.activity = activity;
        this.placeId = placeId;
        this.adConfig = adConfig;
        this.splashListener = splashAdListener;

        fetchSplashAd(activity, adConfig, adContainer, _adPosition);
    }

    @Override
    public void onDestroy() {
        AdLogger.logDebug(TAG, "onDestroy -->");
        if (splashAd != null) {
            splashAd.destroy();
        }
        splashAd = null;
        splashListener = null;
    }

    @Override
    public void onPause() {
        // With canJump false, a dismissal while paused only arms the jump, so nothing launches
        // from the background.
        super.onPause();
        canJump = false;
        AdLogger.logDebug(TAG, "onPause end--> mCanJump = " + canJump);
    }

    @Override
    public void onResume() {
        AdLogger.logDebug(TAG, "onResume --> mCanJump = " + canJump);
        // If a dismissal armed the jump while paused, it happens now; afterwards canJump is true,
        // so a dismissal in the foreground jumps at once.
        if (canJump) {
            shouldJump();
        }

        canJump = true;
        AdLogger.logDebug(TAG, "onResume end--> mCanJump = " + canJump);
    }


    private void fetchSplashAd(final Activity activity, AdConfigData adConfig, ViewGroup adContainer, AdPosition adPosition) {
        AdLogger.logDebug(TAG, "fetchSplashAd ->");

        // When offline, no request is reported and the listener gets "-1".
        if (!NetworkUtils.isNetworkConnected(activity)) {
            AdLogger.logDebug(TAG, "fetchSplashAd -> net disconnect");
            if (splashListener != null) {
                splashListener.onError("-1", "network disconnect!");
            }
            return;
        }

        AdStatistics.reportAdRequestAdapter(activity, adConfig, placeId, 3);



        // 请求开屏广告，发起api调用

        SplashInteractionListener listener = new SplashInteractionListener() {  // 开屏广告监听器
            @Override
            public void onADLoaded() {
                AdLogger.logDebug(TAG, "onADLoaded ->");
                if (splashListener != null) {
                    splashListener.onAdLoaded();
                }
                AdStatistics.reportAdResponseWithCode(BaiduSplashAd.this.activity, BaiduSplashAd.this.adConfig, BaiduSplashAd.this.placeId, true, 0, "success", getRequestDuration());
            }

            @Override
            public void onAdCacheFailed() {
                AdLogger.logDebug(TAG, "onAdCacheFailed ->");
            }

            @Override
            public void onAdCacheSuccess() {
                AdLogger.logDebug(TAG, "onAdCacheSuccess ->");
            }

            @Override
            public void onAdClick() {
                AdLogger.logDebug(TAG, "onAdClick ->");
                if (splashListener != null) {
                    splashListener.onAdClick();
                }
                AdStatistics.reportAdClick(BaiduSplashAd.this.activity, BaiduSplashAd.this.adConfig, BaiduSplashAd.this.placeId);
            }

            @Override
            public void onAdDismissed() {
                AdLogger.logDebug(TAG, "onAdDismissed ->");
                // The jump runs before onDestroy, because onDestroy nulls splashListener, which
                // shouldJump passes to startMainActivity for the intent.
                shouldJump();
                if (splashListener != null) {
                    splashListener.onADDismissed();
                }
                AdStatistics.reportSplashSkip(BaiduSplashAd.this.activity, BaiduSplashAd.this.adConfig, BaiduSplashAd.this.placeId, 1);
                onDestroy();
            }

            @Override
            public void onAdFailed(String s) {
                AdLogger.logDebug(TAG, "onAdFailed -> reason= " + s);
                if (splashListener != null) {
                    splashListener.onError("-1", s);
                }
                AdStatistics.reportAdResponseWithCode(BaiduSplashAd.this.activity, BaiduSplashAd.this.adConfig, BaiduSplashAd.this.placeId, false, 0, s, getRequestDuration());
                // A failure does not call shouldJump; moving on after an error is left to
                // splashListener.onError.
                onDestroy();
            }

            @Override
            public void onAdPresent() {
                AdLogger.logDebug(TAG, "onAdPresent ->");
                // Removes the inherited timeoutHandler's pending message once the ad is on screen.
                timeoutHandler.removeMessages(100000001);
                if (splashListener != null) {
                    splashListener.onADExposure();
                }
                AdStatistics.reportAdExceptionDefault(BaiduSplashAd.this.activity, BaiduSplashAd.this.adConfig, BaiduSplashAd.this.placeId);
                AdStatistics.markSplashShowBegin();

                // Uses the captured activity parameter, which is the same object as the activity
                // field set in showSplashAdView.
                AdPrefsManager.getInstance(activity.getApplicationContext()).setLastShowTime(System.currentTimeMillis());
                // Reads the stored count for this adId and writes it back plus one, for example 3
                // becomes 4.
                AdPrefsManager.getInstance(activity.getApplicationContext()).setShowCount(AdPrefsManager.getInstance(activity.getApplicationContext()).getShowCount(BaiduSplashAd.this.adConfig.adId)+1, BaiduSplashAd.this.adConfig.adId);
            }

            @Override
            public void onLpClosed() {
                AdLogger.logDebug(TAG, "onLpClosed ->");
            }
        };

        // A positive AdPosition size wins; otherwise width comes from the screen's shorter side
        // and height from its longer side, both converted by DensityUtils. For example, a 0×0
        // position on a portrait phone gets a full-screen size.
        int width = (adPosition.getWidth() > 0 ? adPosition.getWidth() : DensityUtils.convertSize(activity, DeviceInfo.getMinScreenSide(activity)));
        int height = (adPosition.getHeight() > 0 ? adPosition.getHeight() : DensityUtils.convertSize(activity, DeviceInfo.getMaxScreenSide(activity)));

        markLoadStart();

        String adPlaceId = adConfig.partnerPosId;
        // The timeout extra is AdDataParser.spotLimit passed as a string.
        RequestParameters.Builder builder = new RequestParameters.Builder()
                .addExtra("fetchAd", "true")
                .addExtra("timeout", String.valueOf(AdDataParser.spotLimit));  // 用作开屏超时控制

        // 创建开屏广告实例, 通过广告实例请求广告
        splashAd = new SplashAd(activity, adPlaceId, builder.build(), listener);
        // 设置app sid
        splashAd.setAppSid(adConfig.partnerAppId);


        // 调用loadAndShow方法，发起api调用
        splashAd.loadAndShow(adContainer);


        AdLogger.logDebug(TAG, "fetchSplashAd -> end");
    }

    /**
     * 根据自己的业务逻辑跳转到app主界面
     */
    private void startMainActivity(final Activity activity, final JJAdManager.LoadSplashListener listener) {
        // Needs both a listener and an activity; if getSplashCloseIntent returns null, nothing
        // starts, but shouldJump still finishes the Activity when finishOnJump is set.
        AdLogger.logDebug(TAG, "startMainActivity -->");
        if (listener != null && activity != null) {
            Intent launchIntent = listener.getSplashCloseIntent();
            if (launchIntent != null) {
                AdLogger.logDebug(TAG, "startMainActivity --> intent=" + launchIntent);
                activity.startActivity(launchIntent);
            }
        } else {
            AdLogger.logDebug(TAG, "startMainActivity Illegal params.");
        }
    }
}
