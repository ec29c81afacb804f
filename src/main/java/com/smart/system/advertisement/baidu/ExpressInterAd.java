/*
 * Loads a Baidu interstitial ad for an Activity and shows it as soon as it is ready.
 * showExpressInterAd skips destroyed Activities, marks the load start, reports the request and
 * creates a new InterstitialAd for each call. That ad's listener reports readiness, exposure,
 * clicks and failures to statistics, and forwards ready, dismissed and failed events to the banner
 * listener. The constructor and lifecycle overrides only log, and the class keeps no field holding
 * the ad.
 */
package com.smart.system.advertisement.baidu;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.InterstitialAd;
import com.baidu.mobads.sdk.api.InterstitialAdListener;
import com.smart.system.advertisement.AdBaseLoader;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.statistics2.AdStatistics;

/**
 * 百度插屏广告
 */
public class ExpressInterAd extends AdBaseLoader {
    private static final String TAG = "k";

    public ExpressInterAd(Context context) {
        AdLogger.logDebug(TAG, "TTExpressInterAd");
    }

    @Override
    public void onDestroy() {
        AdLogger.logDebug(TAG, "onDestroy ->");
    }

    @Override
    public void onPause() {
        AdLogger.logDebug(TAG, "onPause ->");
    }

    @Override
    public void onResume() {
        AdLogger.logDebug(TAG, "onResume ->");
    }

    /**
     * A null activity fails the instanceof test, so it skips the destroyed check.
     */
    public void showExpressInterAd(Activity activity, String placeId, AdConfigData adConfig, JJAdManager.ADBannerListener listener, AdPosition adPosition) {
        // 广告销毁,无需再去加载
        if ((activity instanceof Activity) && JJAdManager.isDestroy(activity)) {
            if (listener != null) {
                listener.onError(adConfig, "0", "isDestory");
            }
            return;
        }

        AdLogger.logDebug(TAG, "loadExpressInterAd ->w=");
        // getRequestDuration in the callbacks measures from this point.
        markLoadStart();

        AdStatistics.reportAdRequestAdapter(activity, adConfig, placeId, 3);
        // A fresh ad is built on each call and is referenced only by local code and the listener
        // below.
        InterstitialAd interController = new InterstitialAd(activity, adConfig.partnerPosId);

        // 设置app sid
        interController.setAppSid(adConfig.partnerAppId);
        interController.setListener(new InterstitialAdListener() {
            @Override
            public void onAdClick(InterstitialAd ad) {
                AdLogger.logDebug(TAG, "onAdClick");
                AdStatistics.reportAdClick(activity, adConfig, placeId);
            }

            @Override
            public void onAdPresent() {
                AdLogger.logDebug(TAG, "onAdPresent");
                AdStatistics.reportAdExceptionDefault(activity, adConfig, placeId);
            }

            @Override
            public void onAdReady() {
                AdLogger.logDebug(TAG, "onAdReady");
                AdStatistics.reportAdResponseWithCode(activity, adConfig, placeId, true, 0, "success", getRequestDuration());

                // The ad is shown immediately on readiness; onAdLoaded then receives null, because
                // no view is produced here.
                interController.showAd(activity);

                if (listener != null) {
                    listener.onAdLoaded(null);
                }
            }

            @Override
            public void onAdDismissed() {
                AdLogger.logDebug(TAG, "onAdDismissed");

                if (listener != null) {
                    listener.onADDismissed();
                }
            }

            @Override
            public void onAdFailed(String reason) {
                AdLogger.logDebug(TAG, "onAdFailed -> s " + reason);
                // The SDK gives only a reason string, so the code reported here and to the
                // listener is always "0".
                AdStatistics.reportAdResponseDefault(activity, adConfig, placeId, false, "0", reason, getRequestDuration());

                if (listener != null) {
                    listener.onError(adConfig, "0", reason);
                }
            }
        });

        interController.loadAd();
    }
}
