/*
 * Loads one Baidu native feed ad for a placement and turns the first returned item into a
 * NativeBannerAdView, which it hands to a banner listener. showNativeInterAd creates the
 * BaiduNativeManager once per instance and reuses it on later calls. It turns away requests from a
 * destroyed Activity, reports the request, marks the load start and then starts an asynchronous
 * feed load. The SDK callbacks send failures to statistics and onError, and send a successful load
 * to renderView. renderView reports the outcome with the elapsed request time and passes the
 * rendered view to onAdLoaded, while the lifecycle overrides only log.
 */
package com.smart.system.advertisement.baidu;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.smart.system.advertisement.AdBaseLoader;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.bmob.NativeBannerAdView;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.statistics2.AdStatistics;

import java.util.List;

public class BaiduNativeInterAd extends AdBaseLoader {
    private static final String TAG = "BMobNativeInterAd";

    /**
     * Created on the first request with that request's partnerPosId, then reused by later calls
     * even if their adConfig carries a different position id.
     */
    private BaiduNativeManager nativeManager;

    @Override
    public void onDestroy() {
        AdLogger.logDebug(TAG, "onDestroy -->");
    }

    @Override
    public void onPause() {
        AdLogger.logDebug(TAG, "onPause -->");
    }

    @Override
    public void onResume() {
        AdLogger.logDebug(TAG, "onResume -->");
    }

    /**
     * adConfig must be non-null, because partnerPosId is read before any check.
     */
    public void showNativeInterAd(Context context, final String placeId, final AdConfigData adConfig, JJAdManager.ADBannerListener ADBannerListener) {

        AdLogger.logDebug(TAG, "showNativeInterView ->");
        String adPlaceId = adConfig.partnerPosId;

        AdLogger.logDebug(TAG, "adPlaceId= " + adPlaceId);
        if (nativeManager == null) {
            nativeManager = new BaiduNativeManager(context, adPlaceId);
        }

        if (nativeManager == null) {
            AdLogger.logDebug(TAG, "BaiduNativeManager is null");
            if (ADBannerListener != null) {
                ADBannerListener.onError(adConfig, "0", "isDestory");
            }
            return;
        }

        // The destroyed check only applies when context is an Activity; any other Context type
        // goes straight on to the request.
        if ((context instanceof Activity) && JJAdManager.isDestroy((Activity) context)) {
            if (ADBannerListener != null) {
                ADBannerListener.onError(adConfig, "0", "isDestory");
            }
            return;
        }

        // markLoadStart on the next line sets the point that getRequestDuration measures from in
        // every callback and in renderView.
        AdStatistics.reportAdRequestAdapter(context, adConfig, placeId, 3);
        markLoadStart();

        // 设置app sid
        nativeManager.setAppSid(adConfig.partnerAppId);

        // The load is asynchronous, so this method returns right after the log below and the
        // result comes back only through these callbacks.
        nativeManager.loadFeedAd(null, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onLpClosed() {
                AdLogger.logDebug(TAG, "onLpClosed ->");
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                AdLogger.logDebug(TAG, "onNativeLoad ->");
                // On success, reporting to statistics and the listener is left to renderView,
                // which can still turn an empty result into an error.
                renderView(context, placeId, adConfig, list, ADBannerListener);
            }

            @Override
            public void onNativeFail(int i, String s) {
                AdLogger.logDebug(TAG, String.format("onLoadFail -> code= %s, msg= %s", i, s));
                // Both failure callbacks report the SDK's numeric code and message, then pass the
                // code to onError as a string, for example 40 becomes "40".
                AdStatistics.reportAdResponseWithCode(context, adConfig, placeId, false, i, s, getRequestDuration());
                if (ADBannerListener != null) {
                    ADBannerListener.onError(adConfig, String.valueOf(i), s);
                }
            }

            @Override
            public void onNoAd(int i, String s) {
                AdLogger.logDebug(TAG, String.format("onNoAd -> code= %s, msg= %s", i, s));
                AdStatistics.reportAdResponseWithCode(context, adConfig, placeId, false, i, s, getRequestDuration());
                if (ADBannerListener != null) {
                    ADBannerListener.onError(adConfig, String.valueOf(i), s);
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                AdLogger.logDebug(TAG, "onVideoDownloadFailed ->");
            }

            @Override
            public void onVideoDownloadSuccess() {
                AdLogger.logDebug(TAG, "onVideoDownloadSuccess ->");
            }
        });
        AdLogger.logDebug(TAG, "showNativeInterView -> start load");


    }

    // 渲染广告View
    private void renderView(Context context, String placeId, final AdConfigData adConfig, List<NativeResponse> list, JJAdManager.ADBannerListener ADBannerListener) {
        AdLogger.logDebug(TAG, "renderView ->");

        // A load that returns a null or empty list counts as a failure with code "0", not as a
        // success.
        if (list == null || list.isEmpty()) {
            AdLogger.logDebug(TAG, "load success, ad datas empty.");
            AdStatistics.reportAdResponseDefault(context, adConfig, placeId, false, "0", "nativeAdDatas.isEmpty", getRequestDuration());
            if (ADBannerListener != null) {
                ADBannerListener.onError(adConfig, "0", "nativeAdDatas.isEmpty");
            }
            return;
        }

        AdLogger.logDebug(TAG, "renderView ad num= " + list.size());
        // Only the first response is rendered; for a list of three items, the other two are
        // dropped.
        NativeResponse data = list.get(0);
        NativeBannerAdView bMobInter = new NativeBannerAdView(context, adConfig, placeId, ADBannerListener);
        // render returns either a view or null, and null is handled below as a failure.
        bMobInter = bMobInter.render(data);
        if (bMobInter == null) {
            AdLogger.logDebug(TAG, "renderView fail ->");
            AdStatistics.reportAdResponseDefault(context, adConfig, placeId, false, "0", "bMobInter == null", getRequestDuration());
            if (ADBannerListener != null) {
                ADBannerListener.onError(adConfig, "0", "bMobInter == null");
            }
            return;
        }

        AdLogger.logDebug(TAG, "renderView success ->");
        // Success is reported only after a view exists, so onAdLoaded is never reached with a null
        // view from this path.
        AdStatistics.reportAdResponseDefault(context, adConfig, placeId, true, "0", "success", getRequestDuration());
        if (ADBannerListener != null) {
            ADBannerListener.onAdLoaded(bMobInter);
        }

    }

}
