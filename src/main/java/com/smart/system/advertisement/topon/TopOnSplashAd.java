/*
 * Loads a TopOn splash ad, shows it in a caller's container, and sends the user on to the next
 * screen once the ad is dismissed. loadSplash stores the activity, config, listener and container,
 * then builds an ATSplashAd whose callbacks report responses, exposure, clicks and skips. It then
 * shows a ready ad at once or starts a request. Navigation goes through goToMain, which the
 * lifecycle methods gate with forceGoMain: a dismissal while the activity is paused only arms the
 * flag, and the next onResume performs the jump. The host activity must forward onPause, onResume
 * and onDestroy for this gating to work.
 */
package com.smart.system.advertisement.topon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.SplashAdWithTimeout;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.statistics2.AdStatistics;
import com.smart.system.advertisement.config2.DeviceInfo;
import com.smart.system.advertisement.support.DensityUtils;
import com.smart.system.advertisement.common.prefs.AdPrefsManager;

import java.util.HashMap;
import java.util.Map;

public class TopOnSplashAd extends SplashAdWithTimeout {
    private static final String TAG = "e";

    private ATSplashAd splashAd;
    private Activity activity;
    private AdConfigData adConfig;
    private String fromId;
    private ViewGroup container;
    /**
     * When true, goToMain finishes the activity after launching the close intent.
     */
    private boolean finishOnClose = true;

    /**
     * 解决跳转过度
     * true, 可以跳转; false不能进行跳转
     */
    private boolean forceGoMain = false;
    /**
     * Set to true on pause and on timeout, and cleared on resume and on destroy.
     */
    private boolean unresponsive = false;
    private boolean clicked;

    public TopOnSplashAd(Context context) {
    }

    @Override
    public void onDestroy() {
        AdLogger.logDebug(TAG, "onDestroy -->");
        // Clearing splashListener makes a later goToMain skip the launch, though it can still
        // finish the activity. The SDK callbacks use the listener captured in loadSplash, so they
        // still reach it.
        unresponsive = false;
        if (splashListener != null) {
            splashListener = null;
        }

        if (container != null) {
            container.removeAllViews();
            container = null;
        }
    }

    @Override
    public void onPause() {
        AdLogger.logDebug(TAG, String.format("onPause --> mForceGoMain= %b, mUnresponsive= %b"
                , forceGoMain, unresponsive));
        // Leaving the screen, for example after an ad click, disarms navigation so that a
        // dismissal while paused is deferred.
        forceGoMain = false;
        unresponsive = true;
        AdLogger.logDebug(TAG, String.format("onPause --> mForceGoMain= %b, mUnresponsive= %b"
                , false, unresponsive));
    }

    @Override
    public void onResume() {
        AdLogger.logDebug(TAG, String.format("onPause --> mForceGoMain= %b, mUnresponsive= %b"
                , forceGoMain, unresponsive));
        unresponsive = false;
        // Trace: a dismissal while paused sets forceGoMain to true without navigating, so this
        // resume calls goToMain, which now launches. On a plain first resume the flag is false, so
        // nothing happens, and the flag is then armed for the next dismissal.
        if (this.forceGoMain) {
            goToMain();

        }
        forceGoMain = true;
        AdLogger.logDebug(TAG, String.format("onPause --> mForceGoMain= %b, mUnresponsive= %b"
                , forceGoMain, unresponsive));
    }

    @Override
    public void onTimeout() {
        // Reported as a failed response with code -101 and the time elapsed since markLoadStart.
        unresponsive = true;
        AdStatistics.reportAdResponseWithCode(activity, adConfig, fromId, false, -101, "timeout_exception", getRequestDuration());
    }

    private void goToMain() {
        // A call while disarmed only arms the flag and returns; navigation then waits for onResume
        // or a later call.
        if (!forceGoMain) {
            forceGoMain = true;
            return;
        }

        startMainActivity(activity, splashListener);
        if (activity != null) {
            if (finishOnClose) {
                activity.finish();
            }
        }
    }

    public void loadSplash(final Activity activity, final String fromId, final AdConfigData adConfig, final ViewGroup container, final JJAdManager.LoadSplashListener listener, final boolean finishOnClose, AdPosition position) {
        int measureWidth, measureHeight;
        // Sizes above zero are taken as dp and converted to pixels. Zero or less falls back to the
        // full screen width or height.
        if (position.getWidth() > 0) {
            measureWidth = DensityUtils.dp2px(activity, position.getWidth());
        } else {
            measureWidth = DeviceInfo.getScreenWidth(activity);
        }

        if (position.getHeight() > 0) {
            measureHeight = DensityUtils.dp2px(activity, position.getHeight());
        } else {
            measureHeight = DeviceInfo.getScreenHeight(activity);
        }

        this.finishOnClose = finishOnClose;
        this.activity = activity;
        this.container = container;
        this.splashListener = listener;
        this.fromId = fromId;
        this.adConfig = adConfig;

        // The callbacks below read adConfig and fromId through the fields, which this method has
        // just set.
        splashAd = new ATSplashAd(activity, adConfig.partnerPosId, new ATSplashExListener() {
            @Override
            public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {

            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

            }

            @Override
            public void onAdLoaded(boolean b) {
                AdLogger.logDebug(TAG, "onSplashAdLoad ->");
                AdStatistics.reportAdResponseWithCode(activity, TopOnSplashAd.this.adConfig, TopOnSplashAd.this.fromId, true, 0
                        , "success", getRequestDuration());
                // A loaded ad is shown only when the flag passed in is false; otherwise it is
                // reported as a success but not shown.
                if (!b) {
                    splashAd.show(activity, container);
                }
            }

            @Override
            public void onAdLoadTimeout() {
                AdStatistics.reportAdResponseWithCode(activity, TopOnSplashAd.this.adConfig, TopOnSplashAd.this.fromId, false, 0
                        , "topOn time out", getRequestDuration());
                listener.onError("0", "topOn time out");
            }

            @Override
            public void onNoAdError(AdError adError) {
                AdStatistics.reportAdResponseDefault(activity, TopOnSplashAd.this.adConfig, TopOnSplashAd.this.fromId, false, adError.getCode()
                        , adError.getFullErrorInfo(), getRequestDuration());
                listener.onError(adError.getCode(), adError.getFullErrorInfo());

            }

            @Override
            public void onAdShow(ATAdInfo atAdInfo) {
                AdLogger.logDebug(TAG, "onAdShow");
                // Once the ad is on screen, this cancels the message with this id on
                // timeoutHandler, which is inherited from the base class.
                timeoutHandler.removeMessages(100000001);
                AdStatistics.markSplashShowBegin();
                AdStatistics.reportAdExceptionDefault(activity, TopOnSplashAd.this.adConfig, TopOnSplashAd.this.fromId);
                listener.onADExposure();

                // A per-ad show count is kept in preferences under adConfig.adId, so a stored 4
                // becomes 5.
                int displayTime = AdPrefsManager.getInstance(activity.getApplicationContext()).getShowCount(TopOnSplashAd.this.adConfig.adId);
                displayTime += 1;
                AdPrefsManager.getInstance(activity.getApplicationContext()).setShowCount(displayTime, TopOnSplashAd.this.adConfig.adId);

            }

            @Override
            public void onAdClick(ATAdInfo atAdInfo) {
                AdLogger.logDebug(TAG, "onAdClicked");
                AdStatistics.reportAdClick(activity, TopOnSplashAd.this.adConfig, TopOnSplashAd.this.fromId);
                listener.onTTAdClick();
                clicked = true;
            }

            @Override
            public void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo atSplashAdExtraInfo) {
                AdLogger.logDebug(TAG, "onAdDismiss");
                // goToMain runs before the skip report and onAdSkip, so navigation, or its
                // deferral, is settled first.
                goToMain();
                AdStatistics.reportSplashSkip(activity, TopOnSplashAd.this.adConfig, TopOnSplashAd.this.fromId, 1);
                listener.onAdSkip();

            }
        }, 5000, null);


        Map<String, Object> localParam = new HashMap<>();
        // The pixel size computed above is passed to the SDK through its local extras before
        // loading.
        localParam.put("key_width", measureWidth);
        localParam.put("key_height", measureHeight);
        localParam.put("ad_click_confirm_status", Boolean.TRUE);

        splashAd.setLocalExtra(localParam);


        //处理超时问题
        this.markLoadStart();


        // markLoadStart runs just before this, so getRequestDuration in every report measures from
        // that point.
        AdStatistics.reportAdRequestAdapter(activity, this.adConfig, this.fromId, 3);
        this.splashListener = listener;
        // A splash the SDK already has ready is shown at once; otherwise loadAd starts a request
        // and onAdLoaded shows the ad.
        if (this.splashAd.isAdReady()) {
            Log.i(TAG, "SplashAd is ready to show.");
            splashAd.show(activity, container);
        } else {
            Log.i(TAG, "SplashAd isn't ready to show, start to request.");
            this.splashAd.loadAd();
        }

    }


    private void startMainActivity(Activity context, JJAdManager.LoadSplashListener listener) {
        // 跳转到你的主页面
        AdLogger.logDebug(TAG, "startMainActivity");
        // Nothing is launched when the listener or the activity is null, or when the listener
        // supplies no close intent.
        if (listener == null || context == null) {
            return;
        }
        Intent intent = listener.getSplashCloseIntent();
        if (intent != null) {
            context.startActivity(intent);
        }
    }
}
