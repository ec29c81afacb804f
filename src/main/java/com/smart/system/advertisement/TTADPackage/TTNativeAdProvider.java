/*
 * Loads one native feed ad at a time through the SDK's TTAdNative and wraps it in a FeedAdView2.
 * The view is built and hidden before the request is sent. The load callback then either fills and
 * reveals the view and hands it to the listener, or reports the failure. Each outcome is also
 * reported to AdStatistics with the request duration measured from markLoadStart. Views given to a
 * listener are tracked weakly so that onDestroy can destroy any that are still alive.
 */
package com.smart.system.advertisement.TTADPackage;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.smart.system.advertisement.AdBaseLoader;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.TTADPackage.express.FeedAdView2;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.statistics2.AdStatistics;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 信息流广告
 */
public class TTNativeAdProvider extends AdBaseLoader {
    private static final String TAG = "j";
    private TTAdNative adNative;
    /**
     * Weak references keep this list from holding views alive after callers drop them. The
     * synchronized LinkedList accepts adds from SDK callbacks. Only views returned to a non-null
     * listener are added.
     */
    private List<WeakReference<AdBaseView>> adViews = Collections.synchronizedList(new LinkedList<>());


    /**
     * One TTAdNative is created here and reused by every loadInteractionAd call until onDestroy
     * drops it.
     */
    public TTNativeAdProvider(Context context) {
        adNative = TTAdManagerHolder.get().createAdNative(context);
    }


    @Override
    public void onResume() {
        AdLogger.logDebug(TAG, "onResume ->");
    }

    /**
     * @description :信息流广告
     */
    public void loadInteractionAd(
            final String posId,
            final Context context,
            final AdConfigData config,
            final JJAdManager.ADBannerListener listener) {
        AdLogger.logDebug(TAG, "loadInteractionAd ->");
        /** 　动态布局 */
        final FeedAdView2 adView = new FeedAdView2(
                context.getApplicationContext(),
                config,
                posId);

        // The view stays GONE until an ad arrives. On error or no fill it is never filled, never
        // shown and never handed out.
        adView.setVisibility(View.GONE);
        // The accepted image size is the screen size in pixels, for example 1080 x 2340 on such a
        // display.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(config.getPartnerPosId())       /*穿山甲代码位id*/
                .setSupportDeepLink(true)
                .setImageAcceptedSize(
                        context.getResources().getDisplayMetrics().widthPixels,
                        context.getResources().getDisplayMetrics().heightPixels)
                .setNativeAdType(2)
                .build();
        // The timer starts just before the request, so getRequestDuration in either callback
        // measures the SDK round trip.
        markLoadStart();  /*加载广告的时候设置request*/
        adNative.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                AdLogger.logDebug(TAG, "onError -> code= " + code + ", msg= " + message);
                // The failure is reported with the SDK's code, and the listener receives the code
                // as a string, so code 5 becomes "5".
                AdStatistics.reportAdResponseWithCode(context, config, posId, false, code, message, getRequestDuration());
                if (listener != null) {
                    listener.onError(config, String.valueOf(code), message);
                }
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                // Only the first ad is used. A null list, an empty list or a null first entry
                // counts as no fill and is reported as code 0 with "no data".
                if (ads == null || ads.isEmpty() || ads.get(0) == null) {
                    AdLogger.logDebug(TAG, "onNativeAdLoad -> no ad");
                    AdStatistics.reportAdResponseWithCode(context, config, posId, false, 0, "no data", getRequestDuration());
                    if (listener != null) {
                        listener.onError(config, "0", "no data");
                    }
                } else {
                    AdLogger.logDebug(TAG, "onNativeAdLoad -> " + ads.get(0).getTitle());
                    AdStatistics.reportAdResponseWithCode(context, config, posId, true, 0, "success", getRequestDuration());
                    if (adView != null) {
                        // The view is filled and made visible before the listener sees it.
                        adView.showAdView(ads.get(0), listener, config, posId);
                        adView.setVisibility(View.VISIBLE);
                    }
                    // Only views that reach a listener are tracked, so onDestroy reaches only
                    // those.
                    if (listener != null) {
                        adViews.add(new WeakReference<>(adView));
                        listener.onAdLoaded(adView);
                    }
                }

            }
        });
    }

    @Override
    public void onDestroy() {
        AdLogger.logDebug(TAG, "onDestroy ->");
        // After this, adNative is null and loadInteractionAd would dereference it, so further
        // loads need a new provider.
        if (adNative != null) {
            adNative = null;
        }
        // Each view that is still referenced is destroyed and every reference is cleared, then the
        // list is emptied. Views already collected are skipped.
        if (!adViews.isEmpty()) {
            for (WeakReference<AdBaseView> weakReference : adViews) {
                if (weakReference != null) {
                    AdLogger.logDebug(TAG, "onDestroy1111");
                    AdBaseView adBaseView = weakReference.get();
                    if (adBaseView != null) {
                        adBaseView.onDestroy();
                    }
                    weakReference.clear();
                }
            }
            adViews.clear();
        }
    }

    @Override
    public void onPause() {
        AdLogger.logDebug(TAG, "onPause ->");
    }
}
