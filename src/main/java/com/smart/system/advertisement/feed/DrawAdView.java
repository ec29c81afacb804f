/*
 * Loads draw feed ads through the SDK's TTAdNative and turns each one into a DrawExpressFeedAdView
 * or a cache entry. loadAd first tries the shared cache through loadAdFromCache, and only on a
 * miss calls loadAdFromPartner. That method builds a sized AdSlot, reports the request and, on
 * success, hands the ads to showCachedAds. Each fresh ad is then rendered in bindAdListener, and
 * only a successful render reaches handleLoadedAd. handleLoadedAd either stores the ad in AdCache
 * or wraps it in a view for handleDrawAdLoaded. The inherited preLoading flag and the
 * eventListener and adPosition fields are shared by all these asynchronous callbacks, and
 * cachedAds lets onDestroy release the ads that were shown.
 */
package com.smart.system.advertisement.feed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.smart.system.advertisement.AdBaseLoader;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdCache;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.feed2.DrawExpressFeedAdView;
import com.smart.system.advertisement.statistics2.AdStatistics;
import com.smart.system.advertisement.config2.DeviceInfo;
import com.smart.system.advertisement.support.DensityUtils;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class DrawAdView extends AdBaseLoader<TTDrawFeedAd> {
    private static final String TAG = "d";
    private TTAdNative ttAdNative;
    /**
     * Latched to true in onDrawFeedAdLoad once the context Activity is found destroyed, and not
     * reset afterwards. While true, loaded ads go to AdCache instead of being shown, and response
     * statistics use mode 3.
     */
    private boolean activityDestroyed = false;
    /**
     * Replaced on every loadAd and read at callback time, so clicks and render failures from an
     * earlier load reach whichever listener was set last. onDestroy sets it to null.
     */
    private JJAdManager.DrawAdEventListener eventListener;
    /**
     * Written by loadAd and by loadAdFromPartner. onRenderSuccess reads it to rebuild the request,
     * because that callback does not capture the original request.
     */
    private AdPosition adPosition;
    /**
     * Weak references to ads that were wrapped in views; the list is synchronized because
     * callbacks may add to it. Ads routed to AdCache are not added here.
     */
    private List<WeakReference<TTDrawFeedAd>> cachedAds = Collections.synchronizedList(new LinkedList<WeakReference<TTDrawFeedAd>>());

    public DrawAdView(Context context) {
        // The native loader is created once per instance. loadAdFromPartner checks it for null
        // before every request.
        ttAdNative = TTAdSdkHolder.getAdManager().createAdNative(context);
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    /**
     * Destroys each ad that is still reachable through cachedAds, clears every reference and
     * empties the list. Ads held by AdCache are left alone.
     */
    @Override
    public void onDestroy() {
        if (eventListener != null) {
            eventListener = null;
        }

        if (!cachedAds.isEmpty()) {
            for (WeakReference<TTDrawFeedAd> adRef : cachedAds) {
                if (adRef != null) {
                    AdLogger.logDebug(TAG, "onDestroy call");
                    TTDrawFeedAd ad = adRef.get();
                    if (ad != null) {
                        ad.destroy();
                    }
                    adRef.clear();
                }
            }
            cachedAds.clear();
        }
    }

    /**
     * Entry point for a load meant for display. If the Activity is already destroyed, the listener
     * gets onError with code "0" and no request is made. Otherwise the cache is tried first, and a
     * miss starts a live request with pre and cached both false.
     */
    public void loadAd(Context context, String adPositionName, final int loadCount, final AdConfigData adConfig,
                       JJAdManager.DrawAdEventListener drawAdEventListener, AdPosition position) {
        AdLogger.logDebug(TAG, "loadExpressListAd ->" + context);
        if (context instanceof Activity) {
            if (JJAdManager.isDestroy((Activity) context)) {
                if (drawAdEventListener != null) {
                    drawAdEventListener.onError(adConfig, "0", "isDestory");
                }
                return;
            }
        }
        this.eventListener = drawAdEventListener;
        this.adPosition = position;

        // The request carries the config, name, position and listener, so the asynchronous
        // callbacks and notifyLoadFailed can reach them without reading fields.
        final AdRequest request = new AdRequest.AdRequestBuilder()
                .withAdConfig(adConfig)
                .withName(adPositionName)
                .withPosition(position)
                .withDrawListener(drawAdEventListener)
                .build();

        if (!loadAdFromCache(context, loadCount, adConfig, request)) {
            AdLogger.logDebug(TAG, "缓存没广告，从穿山甲拿广告 ");
            loadAdFromPartner(request, context, loadCount, false, false);
        }
    }

    /**
     * The pre flag marks a preload and the cached flag marks a cache refill; with both false the
     * load is for immediate display. Together they select the statistics mode and decide whether
     * loaded ads are cached or shown.
     */
    @Override
    public void loadAdFromPartner(final AdRequest request, final Context context, int loadCount, final boolean pre, final boolean cached) {
        // Width is in dp: the position's draw width when it is non-zero, otherwise the shorter
        // screen side converted from px. This keeps the width portrait-sized even in landscape.
        float width;
        if (request.getPosition().getDrawWidth() != 0) {
            width = request.getPosition().getDrawWidth();
        } else {
            width = DensityUtils.px2dp(context, (float) getMinScreenSide(context));
        }

        float height;
        // Height likewise falls back to the full screen height, converted from px to dp.
        if (request.getPosition().getDrawHeight() != 0) {
            height = request.getPosition().getDrawHeight();
        } else {
            height = DensityUtils.px2dp(context, (float) DeviceInfo.getScreenHeight(context));
        }
        AdLogger.logDebug(TAG, "loadAdFromParterner 从穿山甲拿广告w=" + width + "h=" + height);
        final AdSlot adSlot;

        // When the mediation manager supports it, the slot also carries a RequestParameters with
        // the pixel size under "key_baidu_request_parameters". Both branches ask for the express
        // size in dp and the image size in px, truncating to int before dp2px, and both enable bid
        // notification.
        if (GroMoreAdManager.peekInstance().isBaiduSupported()) {
            RequestParameters requestParameters = new RequestParameters.Builder()
                    .setWidth(DensityUtils.dp2px(context, (int) width))
                    .setHeight(DensityUtils.dp2px(context, (int) height))
                    .downloadAppConfirmPolicy(1)
                    .build();

            adSlot = new AdSlot.Builder()
                    .setCodeId(request.getAdConfig().partnerPosId)
                    .setExpressViewAcceptedSize(width, height)
                    .setImageAcceptedSize(DensityUtils.dp2px(context, (int) width), DensityUtils.dp2px(context, (int) height))
                    .setAdCount(loadCount)
                    .setMediationAdSlot(new MediationAdSlot.Builder()
                            .setExtraObject("key_baidu_request_parameters", requestParameters)
                            .setBidNotify(true)
                            .build())
                    .build();
        } else {
            adSlot = new AdSlot.Builder()
                    .setCodeId(request.getAdConfig().partnerPosId)
                    .setExpressViewAcceptedSize(width, height)
                    .setImageAcceptedSize(DensityUtils.dp2px(context, (int) width), DensityUtils.dp2px(context, (int) height))
                    .setAdCount(loadCount)
                    .setMediationAdSlot(new MediationAdSlot.Builder()
                            .setBidNotify(true)
                            .build())
                    .build();
        }

        //请求广告，对请求回调的广告作渲染处理
        if (ttAdNative == null) {
            // Returns without calling either listener method, so the caller receives no result for
            // this load.
            AdLogger.logDebug(TAG, "mTTAdNative == null");
            return;
        }
        // The flag is raised before the request so a background load is visible as in progress.
        // The error, empty-result, render-failure and handleLoadedAd paths each clear it.
        if (pre || cached) {
            this.preLoading = true;
        }

        adPosition = request.getPosition();
        // Starts the timing that getRequestDuration later reports in the response statistics.
        markLoadStart();

        // Request mode codes: 1 for a preload, 2 for a cache refill, 3 for a direct load. When pre
        // and cached are both true, pre wins here.
        if (pre) {
            AdStatistics.reportAdRequestAdapter(context, request.getAdConfig(), request.getName(), 1);
        } else if (cached) {
            AdStatistics.reportAdRequestAdapter(context, request.getAdConfig(), request.getName(), 2);
        } else {
            AdStatistics.reportAdRequestAdapter(context, request.getAdConfig(), request.getName(), 3);
        }

        ttAdNative.loadDrawFeedAd(adSlot, new TTAdNative.DrawFeedAdListener() {
            @Override
            public void onError(int code, String message) {
                AdLogger.logDebug(TAG, "onError -> code= " + code + ", msg= " + message);
                notifyLoadFailed(code, message, context.getApplicationContext(), request, pre, cached);
                preLoading = false;
            }

            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> list) {
                AdLogger.logDebug(TAG, "onDrawFeedAdLoad ->");
                // A null or empty result goes through the common failure path with code 0.
                if (list == null || list.isEmpty()) {
                    AdLogger.logDebug(TAG, "onNativeExpressAdLoad --> empty datas");
                    notifyLoadFailed(0, "no data", context.getApplicationContext(), request, pre, cached);
                    preLoading = false;
                    return;
                }

                // Only the first ad's express flag is checked. Rendering depends on the express
                // render listener, so a non-express result is reported as a failure.
                if (!list.get(0).getMediationManager().isExpress()) {
                    AdLogger.logDebug(TAG, "onNativeExpressAdLoad --> empty datas");
                    notifyLoadFailed(0, "draw is not express", context.getApplicationContext(), request, pre, cached);
                    preLoading = false;
                    return;
                }

                // The Activity may have been destroyed while the request was in flight. Setting
                // the flag here sends the ads to the cache instead of showing them.
                if (context != null && context instanceof Activity) {
                    if (JJAdManager.isDestroy((Activity) context)) {
                        activityDestroyed = true;
                    }
                }

                // Response precedence differs from the request report: destroyed (3), then cached
                // (2), then pre (1), else the default report. A call with both flags set is
                // therefore reported as 1 on request but 2 on response.
                if (activityDestroyed) {
                    AdStatistics.reportAdResponseAdapter(context.getApplicationContext(), request.getAdConfig(), request.getName(),
                            true, "0", "success", getRequestDuration(), true, 3);
                } else if (cached) {
                    AdStatistics.reportAdResponseAdapter(context.getApplicationContext(), request.getAdConfig(), request.getName(),
                            true, "0", "success", getRequestDuration(), true, 2);
                } else if (pre) {
                    AdStatistics.reportAdResponseAdapter(context.getApplicationContext(), request.getAdConfig(), request.getName(),
                            true, "0", "success", getRequestDuration(), true, 1);
                } else {
                    AdStatistics.reportAdResponseDefault(context.getApplicationContext(), request.getAdConfig(), request.getName(),
                            true, "0", "success", getRequestDuration());
                }
                // fresh=true makes every ad render first. It is handled only from onRenderSuccess.
                showCachedAds(list, context, request, true, pre, cached);
            }
        });
    }

    /**
     * Reports the failure with the same precedence as a successful response, then clears
     * preLoading for background loads. It then notifies the listener by mode: preLoadedAd(false)
     * for a preload, onError for a direct load, and nothing for a cache refill.
     */
    private void notifyLoadFailed(int code, String message, Context context, AdRequest request, boolean pre, boolean cached) {
        if (activityDestroyed) {
            AdStatistics.reportAdResponseAdapter(context, request.getAdConfig(), request.getName(),
                    false, String.valueOf(code), message, getRequestDuration(), true, 3);
        } else if (cached) {
            AdStatistics.reportAdResponseAdapter(context, request.getAdConfig(), request.getName(),
                    false, String.valueOf(code), message, getRequestDuration(), true, 2);
        } else if (pre) {
            AdStatistics.reportAdResponseAdapter(context, request.getAdConfig(), request.getName(),
                    false, String.valueOf(code), message, getRequestDuration(), true, 1);
        } else {
            AdStatistics.reportAdResponseDefault(context, request.getAdConfig(), request.getName(),
                    false, String.valueOf(code), message, getRequestDuration());
        }

        if (pre || cached) {
            this.preLoading = false;
        }
        if (pre) {
            if (request.getDrawListener() != null) {
                request.getDrawListener().preLoadedAd(false, request.getAdConfig(), String.valueOf(code), message);
            }
        } else if (!cached) {
            if (request.getDrawListener() != null) {
                request.getDrawListener().onError(request.getAdConfig(), String.valueOf(code), message);
            }

            // After a direct load fails while the Activity is alive, a preload is started. It
            // receives the current value of the shared preLoading field.
            if (!activityDestroyed) {
                boolean preLoading = this.preLoading;
                internalPreLoadAd(context, request, preLoading);
            }
        }
    }

    /**
     * Ads passed with fresh=true are rendered first through bindAdListener. Ads passed with
     * fresh=false skip rendering and are handled at once.
     */
    @Override
    public void showCachedAds(List<TTDrawFeedAd> nativeAdList, final Context context, final AdRequest request,
                              boolean fresh, final boolean preLoading, final boolean useCache) {
        for (final TTDrawFeedAd ad : nativeAdList) {
            if (fresh) {
                bindAdListener(request.getName(), request.getAdConfig(), ad, context, fresh, preLoading, useCache);
            } else {
                handleLoadedAd(context, request, fresh, preLoading, useCache, ad);
            }
        }
    }

    private void handleLoadedAd(Context context, AdRequest request, boolean fresh, boolean preLoading, boolean useCache, TTDrawFeedAd ad) {
        // The field is cleared here, while the preLoading parameter still holds this load's mode
        // for the check below.
        this.preLoading = false;
        // Preloads, cache refills and loads that finish after the Activity died are stored in
        // AdCache and not shown. Only direct loads reach the view path.
        if (activityDestroyed || preLoading || useCache) {
            onAdCacheAdded(request.getAdConfig(), ad);
            return;
        }

        cachedAds.add(new WeakReference<TTDrawFeedAd>(ad));
        AdBaseView adBaseView = createAdView(context, request, ad);
        if (adBaseView != null) {
            // The view records whether its ad came from the cache: fresh=false means it did.
            if (fresh) {
                adBaseView.setUseCache(false);
            } else {
                adBaseView.setUseCache(true);
            }
            AdLogger.logDebug(TAG, "on ExpFeedAdLoaded: successend");
        }

        // handleDrawAdLoaded receives the view together with the mode flags, so it can tell how
        // the ad was obtained.
        handleDrawAdLoaded(context, request, preLoading, adBaseView, useCache, activityDestroyed);
    }

    /**
     * Renders the ad into a new view tagged with the request's config and name.
     */
    public DrawExpressFeedAdView createAdView(Context context, AdRequest request, TTDrawFeedAd drawFeedAd) {
        DrawExpressFeedAdView adView = new DrawExpressFeedAdView(context, request.getAdConfig(), request.getName());
        adView.renderAdView(drawFeedAd);
        return adView;
    }

    @Override
    public void onAdCacheAdded(AdConfigData adConfig, TTDrawFeedAd ad) {
        AdLogger.logDebug(TAG, "putCached..，放入缓存");
        // The entry is keyed by the partner position id and stamped with the load start time. Its
        // destroy hook is what the cache calls when it discards the entry.
        AdCache.putCachedAd(new AdCache.CacheEntry<TTDrawFeedAd>(ad, adConfig.partnerPosId, getLoadStartTime()) {
            @Override
            public void destroy() {
                AdLogger.logDebug(TAG, "缓存超时，清楚一个缓存数据");
                if (getAd() != null && getAd() instanceof TTNativeExpressAd) {
                    AdLogger.logDebug(TAG, "缓存超时，清楚一个缓存穿山甲数据");
                    getAd().destroy();
                }
            }
        }, adConfig);
    }

    /**
     * Attaches the render listener and then starts rendering. Click and failure callbacks read the
     * eventListener field when they fire, not the listener that was current at load time.
     */
    private void bindAdListener(final String posId,
                                final AdConfigData config,
                                final TTDrawFeedAd ad,
                                final Context context,
                                final boolean fresh,
                                final boolean preLoading,
                                final boolean useCache) {
        AdLogger.logDebug(TAG, "bindAdListener -->");

        ad.setCanInterruptVideoPlay(true);
        ad.setExpressRenderListener(new MediationExpressRenderListener() {
            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClick() {
                // The click is recorded in statistics before the listener is told.
                AdStatistics.reportAdClick(context.getApplicationContext(), config, posId);
                if (eventListener != null) {
                    eventListener.onAdClick();
                }
            }

            @Override
            public void onRenderSuccess(View view, float width, float height, boolean express) {
                AdLogger.logDebug(TAG, "onRenderSuccess --");
                // The request is rebuilt from the captured config and name plus the current
                // eventListener and adPosition, then routed through the same path as a cached ad.
                AdRequest request = new AdRequest.AdRequestBuilder()
                        .withAdConfig(config)
                        .withName(posId)
                        .withDrawListener(eventListener)
                        .withPosition(adPosition)
                        .build();
                handleLoadedAd(context, request, fresh, preLoading, useCache, ad);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                AdLogger.logDebug(TAG, "onRenderFail -- code= " + code + ", msg= " + msg);
                // A render failure clears the shared flag and reports no response statistics. A
                // preload gets preLoadedAd(false), a direct load gets onError, and a cache refill
                // stays silent.
                DrawAdView.this.preLoading = false;
                if (preLoading) {
                    if (eventListener != null) {
                        eventListener.preLoadedAd(false, config, String.valueOf(code), msg);
                    }
                } else if (!useCache && eventListener != null) {
                    eventListener.onError(config, String.valueOf(code), msg);
                }
            }
        });

        // Rendering starts only after the listener is attached, so the success or failure callback
        // has somewhere to go.
        ad.render();
    }

    private int getMinScreenSide(Context ctx) {
        // The result is in px, for example 1080 for a 1080x2340 screen in either orientation.
        int screenSide = Math.min(DeviceInfo.getScreenWidth(ctx), DeviceInfo.getScreenHeight(ctx));
        AdLogger.logDebug(TAG, "min width = " + screenSide);
        return screenSide;
    }
}
