/*
 * Loads one express interstitial ad through the ByteDance open-ad SDK, wraps it in a
 * TTExpressInterAdView and passes that view to the caller's listener. loadExpressInterAd checks
 * the host activity, sizes the slot from the position or the screen, reports the request, marks
 * the load start and sends the request. The callbacks report the response with its duration. Each
 * delivered view is kept as a weak reference in views, so onDestroy can destroy the ones still
 * alive and empty the list. The destroyed flag set by onDestroy changes only the message of a
 * later success report.
 */
package com.smart.system.advertisement.TTADPackage;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.smart.system.advertisement.AdBaseLoader;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.TTADPackage.express.TTExpressInterAdView;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.statistics2.AdStatistics;
import com.smart.system.advertisement.config2.DeviceInfo;
import com.smart.system.advertisement.support.DensityUtils;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class TTExpressInterstitialAd extends AdBaseLoader {
    private static final String TAG = "TTExpressInterAd";
    private TTAdNative adNative;
    /**
     * Set by onDestroy; a load that completes afterwards is still delivered, but its report says
     * "activity is destory" instead of "success".
     */
    private boolean destroyed;

    /**
     * Weak references, so this list does not keep delivered views alive; the synchronized wrapper
     * covers the single add in the load callback and the clear in onDestroy.
     */
    List<WeakReference<AdBaseView>> views = Collections.synchronizedList(new LinkedList<WeakReference<AdBaseView>>());

    public TTExpressInterstitialAd(Context appContext) {
        AdLogger.logDebug(TAG, "TTExpressInterAd");
        destroyed = false;
        //创建TTAdNative对象,用于调用广告请求接口
        adNative = TTAdManagerHolder.get().createAdNative(appContext);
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
        destroyed = true;
        if (adNative != null) {
            adNative = null;
        }

        // Destroys each view that is still reachable and clears each reference, then empties the
        // list, so a second onDestroy finds nothing to do.
        if (!views.isEmpty()) {
            for (WeakReference<AdBaseView> reference : views) {
                if (reference != null) {
                    AdLogger.logDebug(TAG, "onDestroy call");
                    AdBaseView view = reference.get();
                    if (view != null) {
                        view.onDestroy();
                    }
                    reference.clear();
                }
            }
            views.clear();
        }
    }

    //穿山甲原生广告 - 插屏
    public void loadExpressInterAd(Context context,
                                   String fromId,
                                   AdConfigData data,
                                   JJAdManager.ADBannerListener listener,
                                   AdPosition position
    ) {
        AdLogger.logDebug(TAG, "loadExpressInterAd ->");
        // Only an Activity context can be checked; a destroyed activity ends the call with an
        // "isDestory" error, before any report or request is made.
        if (context instanceof Activity && JJAdManager.isDestroy(((Activity) context))) {
            if (listener != null) {
                listener.onError(data, "0", "isDestory");
            }
            return;
        }
        // When the position width is 0, the shorter screen side is converted from dp to px. For
        // example, a 360 side becomes dipToPx(360), which is 1080 at density 3. The height is used
        // as given, even when it is 0.
        int expressViewWidth = position.getWidth() != 0 ? position.getWidth() : DensityUtils.dipToPx(context, (float) getMinWidth(context));
        int expressViewHeight = position.getHeight();

        // Request type 3 is the same value TTFullScreenVideoLoader reports for an ordinary load
        // that is neither a preload retry nor an end-of-chain load.
        AdStatistics.reportAdRequestAdapter(context, data, fromId, 3);
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(data.getPartnerPosId())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(640, 320)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setAdCount(1)
                .build();

        markLoadStart();

        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                AdLogger.logDebug(TAG, "onError -> code= " + code + ", msg= " + message);
                AdStatistics.reportAdResponseWithCode(context, data, fromId,
                        false, code, message, getRequestDuration());
                if (listener != null) {
                    listener.onError(data, String.valueOf(code), message);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> datas) {
                AdLogger.logDebug(TAG, "onNativeExpressAdLoad ->");
                // A null or empty list is reported as "no data" with code 0. A non-empty list goes
                // on even if its first element is null.
                if (datas == null || datas.isEmpty()) {
                    AdLogger.logDebug(TAG, "onNativeExpressAdLoad --> empty datas");
                    AdStatistics.reportAdResponseWithCode(context, data, fromId,
                            false, 0, "no data", getRequestDuration());
                    if (listener != null) {
                        listener.onError(data, "0", "no data");
                    }
                    return;
                }

                //广告显示
                TTNativeExpressAd ttNativeExpressAd = datas.get(0);
                // Only the first ad is used. showAd may return null, and that case is handled
                // next.
                TTExpressInterAdView adView = new TTExpressInterAdView(context, data, fromId).showAd(ttNativeExpressAd, listener, true);

                // A missing view is reported to statistics with code 3, while the listener
                // receives "0" and "adempty".
                if (adView == null) {
                    AdStatistics.reportAdResponseWithCode(context, data, fromId,
                            false, 3, "adempty", getRequestDuration());
                    if (listener != null) {
                        listener.onError(data, "0", "adempty");
                    }
                    return;
                }
                // Even after onDestroy, the response counts as a success and the view is stored
                // and delivered; only the report message differs.
                if (destroyed) {
                    AdStatistics.reportAdResponseWithCode(context, data, fromId,
                            true, 0, "activity is destory", getRequestDuration());
                } else {
                    AdStatistics.reportAdResponseWithCode(context, data, fromId,
                            true, 0, "success", getRequestDuration());
                }

                //save reference for destroy
                views.add(new WeakReference<AdBaseView>(adView));

                if (listener != null) {
                    listener.onAdLoaded(adView);
                }
            }
        });
    }


    /**
     * Takes the smaller of the two DeviceInfo sides, so the result is the shorter side whichever
     * call returns it. The caller treats the value as dp.
     */
    private int getMinWidth(Context context) {
        int width = Math.min(DeviceInfo.getMinScreenSide(context), DeviceInfo.getMaxScreenSide(context));
        AdLogger.logDebug(TAG, "min width = " + width);
        return width;
    }
}
