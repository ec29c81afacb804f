/*
 * Loads full-screen template video ads through the bytedance openadsdk loader and either shows
 * them on the calling Activity or passes them up through the base loader. A display request enters
 * showAd, which tries the cache first and otherwise calls loadExpressAd. The SDK answers through
 * FullScreenLoadListener: errors go to reportLoadError, and the cached callback goes through
 * showCachedAds into bindAndShow. Each request carries preload and cache-hit flags that decide
 * whether the ad is shown or cached, and which statistics type is reported. The destroyed flag,
 * the last loaded ad and the download-report flags are instance state that these callbacks share.
 */
package com.smart.system.advertisement.feed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.smart.system.advertisement.AdBaseLoader;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdCache;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.statistics2.AdStatistics;
import com.smart.system.advertisement.config2.DeviceInfo;
import com.smart.system.advertisement.support.DensityUtils;
import com.smart.system.advertisement.common.prefs.AdCacheManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Loader for full-screen video ads; one instance holds a single native loader and keeps only the
 * most recently loaded ad in fullScreenVideoAd.
 */
public class ExpressFullScreenVideoAd extends AdBaseLoader<TTFullScreenVideoAd> {
    static final String TAG = "g";

    boolean loading;
    boolean downloadFinished;
    /**
     * Set by onDestroy, or when the requesting Activity is found destroyed once the video is
     * cached; bindAndShow then caches the ad instead of showing it.
     */
    boolean destroyed;
    TTFullScreenVideoAd fullScreenVideoAd;

    /**
     * Listener from the latest showAd call; the interaction callbacks notify this one, not the
     * listener captured with each load.
     */
    JJAdManager.ADBannerListener listener;
    Context appContext;
    /**
     * Download statistics are sent only while this is true; nothing in this class sets it to true.
     */
    boolean reportDownload = false;
    /**
     * Lets the download start be reported once; reportDownloadStart clears it, and a pause or
     * failure sets it again so a resumed download is counted again.
     */
    private boolean canRetry = true;
    private TTAdNative adNative;

    public ExpressFullScreenVideoAd(Context context) {
        AdLogger.logDebug(TAG, "TTExpressInterAd");
        destroyed = false;
        // 创建广告生产类，用于加载广告
        adNative = TTAdSdkHolder.getAdManager().createAdNative(context);
        // The application context is kept for the interaction callbacks, which use it for
        // statistics and exposure records after the load listener's context has been passed on.
        appContext = context.getApplicationContext();
    }

    @Override
    public void onPause() {
        // Lifecycle hooks only log; the SDK ad needs no pause or resume handling here.
        AdLogger.logDebug(TAG, "onPause ->");
    }

    @Override
    public void onResume() {
        AdLogger.logDebug(TAG, "onResume ->");
    }

    @Override
    public void onDestroy() {
        AdLogger.logDebug(TAG, "onDestroy ->");
        // 释放广告相关资源
        destroyed = true;
        // After this the loader cannot start new requests, so loadExpressAd must not run after
        // onDestroy.
        if (adNative != null) {
            adNative = null;
        }
    }

    public void showAd(Context context, String localPosId, AdConfigData configData,
                       JJAdManager.ADBannerListener listener, AdPosition position) {
        // A destroyed Activity cannot host the ad, so the failure is reported with code 0 and no
        // request is made.
        if (context instanceof Activity && JJAdManager.isDestroy((Activity) context)) {
            AdStatistics.reportAdResponseWithCode(context, configData, localPosId, false,
                    0, "isDestory", getRequestDuration());
            if (listener != null) {
                listener.onError(configData, "0", "isDestory");
            }
            return;
        }

        this.listener = listener;
        AdRequest request = new AdRequest.AdRequestBuilder().withAdConfig(configData).withName(localPosId)
                .withPosition(position).withListener(listener).build();
        // A cached ad, if present, is handled by the base class and ends this call.
        if (loadAdFromCache(context, 1, configData, request)) {
            return;
        }

        // When the config demands an immediate answer and the cache is empty, this fails with
        // 50000 instead of waiting for a network load; reportLoadError then also starts a
        // background preload.
        if (configData.immedidateReturn == 1) {
            reportLoadError(50000, "There is no cache，immedidateReturn",
                    context, configData, localPosId, listener, position, false, false);
            return;
        }

        loadExpressAd(context, localPosId, configData, listener, position, false, false);
    }

    @Override
    public void loadAdFromPartner(AdRequest request, Context context, int type, boolean isPreload, boolean isHitCache) {
        loadExpressAd(context, request.getName(), request.getAdConfig(), request.getPreLoadListener(),
                request.getPosition(), isPreload, isHitCache);
    }

    @Override
    public void showCachedAds(List<TTFullScreenVideoAd> ads, Context context, AdRequest request,
                            boolean hasLoaded, boolean isPreload, boolean isHitCache) {
        bindAndShow(ads.get(0), request.getPreLoadListener(), context, request.getName(), request.getAdConfig(),
                request.getPosition(), isPreload, isHitCache, !hasLoaded);
    }

    private void loadExpressAd(Context context, String localPosId, AdConfigData config,
                               JJAdManager.ADBannerListener listener, AdPosition position,
                               boolean isPreload, boolean isHitCache) {
        // 未指定尺寸时，宽取屏幕短边的80%，高取宽的1.5倍
        int width = position.getWidth() != 0 ? position.getWidth()
                : DensityUtils.px2dp(context, (float) (getMinScreenWidth(context) * 0.8));
        int height = position.getHeight() != 0 ? position.getHeight()
                : (int) (width * 1.5f);
        AdLogger.logDebug(TAG, "loadExpressInterAd ->w=" + width + "h=" + height);

        // preLoading is a base-class flag marking a background load in progress; reportLoadError
        // clears it again on failure.
        if (isPreload || isHitCache) {
            preLoading = true;
        }

        // Request type codes: 1 for preload, 2 for cache hit, 3 for a normal load.
        if (isPreload) {
            AdStatistics.reportAdRequestAdapter(context, config, localPosId, 1);
        } else if (isHitCache) {
            AdStatistics.reportAdRequestAdapter(context, config, localPosId, 2);
        } else {
            AdStatistics.reportAdRequestAdapter(context, config, localPosId, 3);
        }

        // 全屏视频模板广告请求参数配置
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(config.getPartnerPosId())
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(width, height)
                .setMediationAdSlot(new MediationAdSlot.Builder().setBidNotify(true).build())
                .build();
        // 加载TT全屏视频广告
        markLoadStart();
        adNative.loadFullScreenVideoAd(adSlot, new FullScreenLoadListener(
                this, context, config, localPosId, listener, position, isPreload, isHitCache));
    }

    /**
     * Central failure path for SDK errors and the immediate-return miss.
     */
    private void reportLoadError(int code, String msg, Context context, AdConfigData config,
                                 String localPosId, JJAdManager.ADBannerListener listener,
                                 AdPosition position, boolean isPreload, boolean isHitCache) {
        // The order matters: a destroyed loader reports type 3 even for preload or cache-hit
        // requests, then cache hit is type 2, preload is type 1, and only a normal display failure
        // uses the default report.
        if (destroyed) {
            AdStatistics.reportAdResponseAdapter(context, config, localPosId, false, String.valueOf(code), msg,
                    getRequestDuration(), true, 3);
        } else if (isHitCache) {
            AdStatistics.reportAdResponseAdapter(context, config, localPosId, false, String.valueOf(code), msg,
                    getRequestDuration(), true, 2);
        } else if (isPreload) {
            AdStatistics.reportAdResponseAdapter(context, config, localPosId, false, String.valueOf(code), msg,
                    getRequestDuration(), true, 1);
        } else {
            AdStatistics.reportAdResponseDefault(context, config, localPosId, false, String.valueOf(code), msg,
                    getRequestDuration());
        }

        if (isPreload || isHitCache) {
            preLoading = false;
        }

        // Preload failures answer through preLoadedAd(false, ...); cache-hit failures notify no
        // one.
        if (isPreload) {
            if (listener != null) {
                listener.preLoadedAd(false, config, String.valueOf(code), msg);
            }
        } else if (!isHitCache) {
            if (listener != null) {
                listener.onError(config, String.valueOf(code), msg);
            }
            // After a failed normal display, a preload is started so a later request can hit the
            // cache, unless the loader is already destroyed.
            if (!destroyed) {
                AdRequest request = new AdRequest.AdRequestBuilder().withAdConfig(config).withName(localPosId)
                        .withPosition(position).withListener(listener).build();
                internalPreLoadAd(context, request, preLoading);
            }
        }
    }

    /**
     * Decides whether a loaded ad is shown now or handed on as readyAd. readyAd stays null only
     * when the ad was shown directly on an Activity.
     */
    private void bindAndShow(TTFullScreenVideoAd fullScreenAd, JJAdManager.ADBannerListener listener,
                             Context context, String localPosId, AdConfigData config,
                             AdPosition position, boolean isPreload, boolean isHitCache, boolean fromCache) {
        // 未直接展示时才把广告交给上层
        TTFullScreenVideoAd readyAd = null;
        // Ads that are not meant to be shown now are put into AdCache under the partner position
        // id and returned as readyAd.
        if (destroyed || isPreload || isHitCache) {
            onAdCacheAdded(config, fullScreenAd);
            readyAd = fullScreenAd;
        } else {
            if (fullScreenAd == null) {
                return;
            }

            // The download listener only matters for ads shown now, since app-download ads report
            // their download progress while on screen.
            fullScreenAd.setDownloadListener(new TTAppDownloadListener() {
                private boolean downloadStarted = false;

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName,
                                             String appName) {
                    if (!shouldHandle()) return;
                    downloadFinished = false;
                    if (!downloadStarted) {
                        downloadStarted = true;
                    }
                    AdLogger.logDebug(TAG, "bindDownloadListener --> onDownloadActive");

                    // Counts the download start only when reporting is on and this loader has not
                    // reported a start since the last pause or failure.
                    if (reportDownload && canRetry) {
                        reportDownloadStart(appName, context, localPosId, config);
                    }
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName,
                                             String appName) {
                    if (!shouldHandle()) return;
                    downloadFinished = false;
                    AdLogger.logDebug(TAG, "bindDownloadListener --> onDownloadPaused");

                    // for retry download
                    canRetry = true;
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName,
                                             String appName) {
                    if (!shouldHandle()) return;
                    downloadFinished = false;
                    AdLogger.logDebug(TAG, "bindDownloadListener --> onDownloadFailed");

                    // for retry download
                    canRetry = true;
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    if (!shouldHandle()) return;
                    downloadFinished = true;
                    AdLogger.logDebug(TAG, "bindDownloadListener --> onDownloadFinished");
                    // Download type code 2 marks a finished download, 3 an install, and 1 a start
                    // in reportDownloadStart.
                    if (reportDownload) {
                        AdStatistics.reportAdDownload(context, config, localPosId, 2, appName);
                    }
                }

                @Override
                public void onIdle() {
                    if (!shouldHandle()) return;
                    AdLogger.logDebug(TAG, "bindDownloadListener --> onIdle");
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    if (!shouldHandle()) return;
                    downloadFinished = true;
                    AdLogger.logDebug(TAG, "bindDownloadListener --> onInstalled");
                    if (reportDownload) {
                        AdStatistics.reportAdDownload(context, config, localPosId, 3, appName);
                    }
                }

                // Always true, so every download callback runs.
                private boolean shouldHandle() {
                    return true;
                }
            });

            // Showing needs an Activity; any other context gets the ad back through handleAdLoaded
            // instead.
            if (context instanceof Activity) {
                fullScreenAd.showFullScreenVideoAd((Activity) context,
                        TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
            } else {
                // todo:要确保当前已经对接好context，否则无法显示
                readyAd = fullScreenAd;
            }
        }

        // The view only carries config, position id and cache origin for handleAdLoaded; the ad
        // itself is rendered by the SDK.
        AdBaseView adBaseView = new AdBaseView(context);
        adBaseView.setAdConfigData(config);
        adBaseView.setFromId(localPosId);
        adBaseView.setUseCache(fromCache);
        AdRequest request = new AdRequest.AdRequestBuilder().withAdConfig(config).withName(localPosId)
                .withPosition(position).withListener(listener).build();
        // Every branch that reaches here passes through handleAdLoaded, including ads just shown,
        // so the base class sees each successful load.
        handleAdLoaded(context, request, isPreload, adBaseView, readyAd, isHitCache, destroyed);
    }

    @Override
    public void onAdCacheAdded(AdConfigData config, TTFullScreenVideoAd interstitialAd) {
        AdLogger.logDebug(TAG, "putCached..，放入缓存");
        // The entry is keyed by partner position id and stamped with the load start time, which
        // the cache uses to judge expiry; destroy() on expiry only logs.
        AdCache.putCachedAd(new AdCache.CacheEntry<TTFullScreenVideoAd>(interstitialAd, config.partnerPosId, getLoadStartTime()) {
            @Override
            public void destroy() {
                AdLogger.logDebug(TAG, "缓存超时，清楚一个缓存数据");
                if (null != getAd()) {
                    if (getAd() instanceof TTFullScreenVideoAd) {
                        AdLogger.logDebug(TAG, "缓存超时，清楚一个缓存穿山甲数据");
                    }
                }
            }
        }, config);
    }

    private void reportDownloadStart(String appName, Context context, String localPosId, AdConfigData config) {
        this.canRetry = false;
        AdStatistics.reportAdDownload(context, config, localPosId, 1, appName);
    }

    /**
     * The shorter screen side is used so the default size does not depend on orientation.
     */
    private int getMinScreenWidth(Context context) {
        int screenWidth = Math.min(DeviceInfo.getScreenHeight(context), DeviceInfo.getScreenWidth(context));
        AdLogger.logDebug(TAG, "min width = " + screenWidth);
        return screenWidth;
    }

    /**
     * Holds everything a single load request needs, so the SDK callbacks can route back into the
     * loader with the same flags.
     */
    static class FullScreenLoadListener implements TTAdNative.FullScreenVideoAdListener {
        final ExpressFullScreenVideoAd expressAd;
        final Context context;
        final AdConfigData data;
        final String fromId;
        final JJAdManager.ADBannerListener listener;
        final AdPosition position;
        final boolean preload;
        final boolean cacheHit;

        FullScreenLoadListener(ExpressFullScreenVideoAd expressAd, Context context, AdConfigData data,
                               String fromId, JJAdManager.ADBannerListener listener, AdPosition position,
                               boolean preload, boolean cacheHit) {
            this.expressAd = expressAd;
            this.context = context;
            this.data = data;
            this.fromId = fromId;
            this.listener = listener;
            this.position = position;
            this.preload = preload;
            this.cacheHit = cacheHit;
        }

        /**
         * SDK load errors pass their numeric code straight into reportLoadError.
         */
        @Override
        public void onError(int code, String message) {
            AdLogger.logDebug(TAG, "onError -> code= " + code + ", msg= " + message);
            expressAd.reportLoadError(code, message, context, data, fromId, listener, position, preload, cacheHit);
        }

        /**
         * Success is reported when the ad arrives, but nothing is shown until the video is cached.
         * The interaction listener is attached here so that show, click and close events reach
         * this request.
         */
        @Override
        public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
            // 穿山甲广告平台成功响应
            AdStatistics.reportAdResponseWithCode(context, data, fromId, true, 0,
                    "success", expressAd.getRequestDuration());
            // 获取全屏视频ad
            expressAd.fullScreenVideoAd = ad;
            expressAd.loading = false;

            expressAd.fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new FullScreenInteractionListener(this));
        }

        /**
         * The no-argument variant does nothing; the overload that takes the ad drives display.
         */
        @Override
        public void onFullScreenVideoCached() {
        }

        /**
         * Uses the ad stored in onFullScreenVideoAdLoad rather than the parameter, so a later load
         * on the same loader replaces which ad is shown.
         */
        @Override
        public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            if (context != null && context instanceof Activity) {
                // If the Activity died while the video downloaded, marking the loader destroyed
                // makes bindAndShow cache the ad instead of showing it.
                if (JJAdManager.isDestroy((Activity) context)) {
                    expressAd.destroyed = true;
                }
            }

            AdRequest request = new AdRequest.AdRequestBuilder().withAdConfig(data).withName(fromId)
                    .withPosition(position).withListener(listener).build();
            List<TTFullScreenVideoAd> interstitialAds = new ArrayList<>();
            if (expressAd.fullScreenVideoAd != null) {
                interstitialAds.add(expressAd.fullScreenVideoAd);
                // hasLoaded is true, so bindAndShow records the ad as not coming from the cache.
                expressAd.showCachedAds(interstitialAds, context, request, true, preload, cacheHit);
            }
        }
    }

    /**
     * Forwards SDK display events to statistics and to the loader's current listener.
     */
    static class FullScreenInteractionListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
        final FullScreenLoadListener loadListener;

        FullScreenInteractionListener(FullScreenLoadListener loadListener) {
            this.loadListener = loadListener;
        }

        @Override
        public void onAdShow() {
            AdLogger.logDebug(TAG, "Callback --> " + "FullVideoAd show");

            // Exposure is reported through reportAdExceptionDefault and then recorded per ad id
            // and partner position id in AdCacheManager.
            AdStatistics.reportAdExceptionDefault(loadListener.expressAd.appContext, loadListener.data, loadListener.fromId);
            if (null != loadListener.expressAd.listener) {
                loadListener.expressAd.listener.onADExposure();
            }

            AdCacheManager.getInstance(loadListener.expressAd.appContext)
                    .recordExposure(loadListener.data.adId, loadListener.data.partnerPosId);
        }

        @Override
        public void onAdVideoBarClick() {
            AdLogger.logDebug(TAG, "Callback --> " + "FullVideoAd bar click");
            AdStatistics.reportAdClick(loadListener.expressAd.appContext, loadListener.data, loadListener.fromId);

            if (null != loadListener.expressAd.listener) {
                loadListener.expressAd.listener.onAdClick();
            }
        }

        /**
         * Close is forwarded to the listener as a dismissal; skip and completion only log.
         */
        @Override
        public void onAdClose() {
            AdLogger.logDebug(TAG, "Callback --> " + "FullVideoAd close");

            if (null != loadListener.expressAd.listener) {
                loadListener.expressAd.listener.onADDismissed();
            }
        }

        @Override
        public void onSkippedVideo() {
            AdLogger.logDebug(TAG, "Callback --> " + "FullVideoAd skipped");
        }

        @Override
        public void onVideoComplete() {
            AdLogger.logDebug(TAG, "Callback --> " + "FullVideoAd complete");
        }
    }
}
