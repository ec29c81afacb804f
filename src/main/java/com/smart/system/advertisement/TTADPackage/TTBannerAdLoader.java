/*
 * Requests one native banner ad through the ByteDance open-ad SDK and hands the result to the
 * caller's listener as a NativeBannerAdView. The constructor gets the TTAdNative request client
 * from the shared TTAdManagerHolder. loadBannerAd builds the slot, marks the load start and issues
 * the request. The SDK callbacks then report the response, with its elapsed time, to AdStatistics
 * before notifying the listener. onDestroy drops the client, and the pause and resume hooks only
 * log.
 */
package com.smart.system.advertisement.TTADPackage;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.smart.system.advertisement.AdBaseLoader;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.TTADPackage.express.NativeBannerAdView;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.statistics2.AdStatistics;

import java.util.List;

//穿山甲原生广告 - banner
public class TTBannerAdLoader extends AdBaseLoader {
    private static final String TAG = "i";
    /**
     * Created once per loader in the constructor and set to null by onDestroy, so loadBannerAd
     * needs to run before onDestroy.
     */
    private TTAdNative adNative;

    public TTBannerAdLoader(Activity mActivity) {
        //创建TTAdNative对象,用于调用广告请求接口
        adNative = TTAdManagerHolder.get().createAdNative(mActivity);
    }

    @Override
    public void onPause() {
        AdLogger.logDebug(TAG, "onPause ->");
    }

    @Override
    public void onResume() {
        AdLogger.logDebug(TAG, "onResume ->");
    }

    @Override
    public void onDestroy() {
        AdLogger.logDebug(TAG, "onDestroy ->");
        adNative = null;
    }

    /**
     * Asks for a single native ad of type 1 with a 600x257 image for data's partner position id.
     * The listener may be null, and every callback path checks it before use.
     */
    public void loadBannerAd(final Activity activity, final String fromId, final AdConfigData data, JJAdManager.ADBannerListener listener) {

        AdLogger.logDebug(TAG, "loadBannerAd ->");

        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(data.getPartnerPosId())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(1)
                .setAdCount(1)
                .build();

        // Starts the clock after the slot is built, so getRequestDuration in either callback
        // measures only the SDK request.
        markLoadStart();

        //请求广告
        adNative.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            //请求广告失败回调
            @Override
            public void onError(int code, String message) {
                AdLogger.logDebug(TAG, "onError -> code= " + code + ", msg= " + message);
                // Failures are reported with the SDK's own code and message, and the code is
                // forwarded to the listener as a string, so -1 arrives as "-1".
                AdStatistics.reportAdResponseWithCode(activity, data, fromId,
                        false, code, message, getRequestDuration());
                if (listener != null) {
                    listener.onError(data, String.valueOf(code), message);
                }
            }

            //请求广告成功回调
            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                AdLogger.logDebug(TAG, "onNativeAdLoad -> " + (ads == null));
                // Only the first ad is used; a null or empty list or a null first ad counts as
                // "no data" with code 0.
                if (ads == null || ads.isEmpty() || ads.get(0) == null) {
                    AdStatistics.reportAdResponseWithCode(activity, data, fromId,
                            false, 0, "no data", getRequestDuration());
                    if (listener != null) {
                        listener.onError(data, "0", "no data");
                    }
                    return;
                }
                //广告显示
                NativeBannerAdView bannerAdView = new NativeBannerAdView(activity, data, fromId);
                // Success is reported after the view is created but before the ad is bound and the
                // listener is told.
                AdStatistics.reportAdResponseWithCode(activity, data, fromId,
                        true, 0, "success", getRequestDuration());

                // Binding happens before onAdLoaded, so the listener receives a view that already
                // holds its ad and has the listener for the view's own events.
                bannerAdView.bindNativeAd(ads.get(0), listener);

                if (listener != null) {
                    listener.onAdLoaded(bannerAdView);
                }

                AdLogger.logDebug(TAG, "onNativeAdLoad end");
            }
        });
    }
}
