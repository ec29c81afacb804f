/*
 * Loads full-screen video ads through the ByteDance open-ad SDK, then either shows one at once or
 * stores it in AdCache, working with the cache and preload logic inherited from AdBaseLoader.
 * loadAd first tries the cache, then either fails at once or calls requestFullScreenAd. That
 * method sizes the slot, reports the request and hands a TTFullScreenVideoAdListener to the SDK.
 * That listener keeps the loaded ad on the loader and, once the video is cached, sends it through
 * showCachedAds to showAd. showAd shows the ad on an Activity, or caches it for a preload, an
 * end-of-chain load or a destroyed loader. Failures go through onLoadFailed, which reports them
 * and may start a preload.
 */
package com.smart.system.advertisement.TTADPackage;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.smart.system.advertisement.AdBaseLoader;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdCache;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.statistics2.AdStatistics;
import com.smart.system.advertisement.common.prefs.AdCacheManager;
import com.smart.system.advertisement.config2.DeviceInfo;
import com.smart.system.advertisement.support.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class TTFullScreenVideoLoader extends AdBaseLoader<TTFullScreenVideoAd> {
    static final String TAG = "h";
    Context appContext;
    private TTAdNative adNative;
    /**
     * Gates the download-active report: reportActive clears it, and a pause or failure sets it
     * again.
     */
    private boolean ready = true;
    /**
     * Set by onDestroy, or by the cached callback when the host activity is gone. Once it is set,
     * showAd caches loaded ads instead of showing them, and failures no longer start a preload.
     */
    boolean destroyed;
    /**
     * Starts false; download events are reported only while it is true.
     */
    boolean reportDownload = false;
    boolean loading;
    boolean downloadFinished;
    /**
     * Most recent ad from the SDK, shared by all requests. onFullScreenVideoCached passes this
     * field on, not its own parameter.
     */
    TTFullScreenVideoAd ad;
    /**
     * Listener from the latest loadAd call. The interaction callbacks read this field, not the
     * listener captured with each request, so a newer loadAd redirects exposure, click and close
     * events.
     */
    JJAdManager.ADBannerListener listener;

    public TTFullScreenVideoLoader(Context appContext) {
        AdLogger.logDebug(TAG, "TTExpressInterAd");
        destroyed = false;
        //创建TTAdNative对象,用于调用广告请求接口
        adNative = TTAdManagerHolder.get().createAdNative(appContext);
        // Stores the application context; the interaction callbacks use it for reports and
        // exposure records.
        this.appContext = appContext.getApplicationContext();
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
    }

    /**
     * A destroyed host activity ends the call with a failure report and an "isDestory" error.
     * Otherwise the listener is saved, and a cached ad is tried first. With no cache,
     * immedidateReturn 1 fails at once with code 50000; any other value requests a new ad as an
     * ordinary load with both flags false.
     */
    public void loadAd(Context context, String fromId, AdConfigData data, JJAdManager.ADBannerListener listener, AdPosition position) {
        //如果传入的为Activity
        if (context instanceof Activity && JJAdManager.isDestroy(((Activity) context))) {
            AdStatistics.reportAdResponseWithCode(context, data, fromId,
                    false, 0, "isDestory", getRequestDuration());
            if (listener != null) {
                listener.onError(data, "0", "isDestory");
            }
            return;
        }

        this.listener = listener;
        // A true result ends the call, with no new request made.
        if (loadAdFromCache(context, 1, data, new AdRequest.AdRequestBuilder()
                .withAdConfig(data)
                .withName(fromId)
                .withPosition(position)
                .withListener(listener)
                .build())) {
            return;
        }

        if (data.immedidateReturn == 1) {
            // Both flags are false, so onLoadFailed treats this as an ordinary failure: it reports
            // it, calls onError and, unless destroyed, starts a preload.
            onLoadFailed(50000, "There is no cache，immedidateReturn", context, data, fromId, listener, position, false, false);
        } else {
            requestFullScreenAd(context, fromId, data, listener, position, false, false);
        }

    }

    /**
     * Forwards the AdRequest's name, config, preload listener and position, together with the two
     * flags, to requestFullScreenAd.
     */
    @Override
    public void loadAdFromPartner(AdRequest adRequest, Context context, int plaftform, boolean mHasPreloadFailed, boolean isEnd) {
        requestFullScreenAd(context, adRequest.getName(), adRequest.getAdConfig(), adRequest.getPreLoadListener(), adRequest.getPosition(), mHasPreloadFailed, isEnd);
    }

    /**
     * Uses only the first ad, so ads must not be empty. useCache is inverted before it reaches
     * showAd: the call from onFullScreenVideoCached passes true, so the view is marked as not from
     * the cache.
     */
    @Override
    public void showCachedAds(List<TTFullScreenVideoAd> ads, Context context, AdRequest adRequest, boolean useCache, boolean mPreloadFailed, boolean isEnd) {
        showAd(ads.get(0), adRequest.getPreLoadListener(), context, adRequest.getName(), adRequest.getAdConfig(), adRequest.getPosition(), mPreloadFailed, isEnd, !useCache);
    }

    /**
     * Defaults to 80% of the shorter side in dp for width, and 1.5 times the width for height. For
     * example, a 360 side gives 288 dp, which is 864 px at density 3, and then a height of
     * (int)(864 * 1.5f) = 1296.
     */
    private void requestFullScreenAd(Context mActivity, String fromId, AdConfigData data, JJAdManager.ADBannerListener listener, AdPosition position, boolean mHasPreloadFailed, boolean isEnd) {
        int width = position.getWidth() != 0 ? position.getWidth() : DensityUtils.dipToPx(mActivity, (float) (getMinWidth(mActivity) * 0.8));
        int height = position.getHeight() != 0 ? position.getHeight() : (int) (width * 1.5f);

        AdLogger.logDebug(TAG, "loadExpressInterAd ->w=" + width + "h=" + height);

        // A preload retry or an end-of-chain load sets the inherited preLoading flag; onLoadFailed
        // clears it again for the same two cases.
        if (mHasPreloadFailed || isEnd) {
            preLoading = true;
        }

        // Request type 1 marks a retry after a failed preload, 2 an end-of-chain load and 3 an
        // ordinary load; when both flags are set, type 1 wins.
        if (mHasPreloadFailed) {
            AdStatistics.reportAdRequestAdapter(mActivity, data, fromId, 1);
        } else if (isEnd) {
            AdStatistics.reportAdRequestAdapter(mActivity, data, fromId, 2);
        } else {
            AdStatistics.reportAdRequestAdapter(mActivity, data, fromId, 3);
        }

        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(data.getPartnerPosId())
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(width, height)
                .build();

        markLoadStart();

        // Each request gets its own callback object holding its context, config, listener and
        // flags, but the loaded ad still lands in the shared field ad.
        adNative.loadFullScreenVideoAd(adSlot, new TTFullScreenVideoAdListener(this, mActivity, data, fromId, listener, position, mHasPreloadFailed, isEnd));
    }

    /**
     * Picks the report in the order destroyed, end, preload failed (adapter types 3, 2, 1), else
     * the default report; for example, a destroyed loader with isEnd true reports type 3. A
     * preload failure calls preLoadedAd(false, ...), an ordinary failure calls onError, and an
     * end-of-chain failure calls neither.
     */
    private void onLoadFailed(int code, String message, Context context, AdConfigData data, String fromId, JJAdManager.ADBannerListener listener, AdPosition position, boolean mHasPreloadFailed, boolean isEnd) {
        if (destroyed) {
            AdStatistics.reportAdResponseAdapter(context, data, fromId, false, String.valueOf(code), message, getRequestDuration(), true, 3);
        } else if (isEnd) {
            AdStatistics.reportAdResponseAdapter(context, data, fromId, false, String.valueOf(code), message, getRequestDuration(), true, 2);
        } else if (mHasPreloadFailed) {
            AdStatistics.reportAdResponseAdapter(context, data, fromId, false, String.valueOf(code), message, getRequestDuration(), true, 1);
        } else {
            AdStatistics.reportAdResponseDefault(context, data, fromId, false, String.valueOf(code), message, getRequestDuration());
        }

        if (mHasPreloadFailed || isEnd) {
            preLoading = false;
        }

        if (mHasPreloadFailed) {
            if (listener != null) {
                listener.preLoadedAd(false, data, String.valueOf(code), message);
            }
        } else if (!isEnd) {
            if (listener != null) {
                listener.onError(data, String.valueOf(code), message);
            }
            // After an ordinary failure, a preload for the same position starts with the current
            // preLoading value, unless the loader is destroyed.
            if (!destroyed) {
                internalPreLoadAd(context, new AdRequest.AdRequestBuilder()
                        .withAdConfig(data)
                        .withName(fromId)
                        .withPosition(position)
                        .withListener(listener)
                        .build(), preLoading);
            }
        }
    }

    /**
     * Carries one request's parameters to the SDK callbacks and routes the results back to the
     * loader that created it.
     */
    class TTFullScreenVideoAdListener implements TTAdNative.FullScreenVideoAdListener {

        final TTFullScreenVideoLoader loader;
        final Context context;
        final AdConfigData data;
        final String fromId;
        final JJAdManager.ADBannerListener listener;
        final AdPosition position;
        final boolean mHasPreloadFailed;
        final boolean isEnd;

        TTFullScreenVideoAdListener(TTFullScreenVideoLoader loader, Context mActivity, AdConfigData data, String fromId, JJAdManager.ADBannerListener listener, AdPosition position, boolean mHasPreloadFailed, boolean isEnd) {
            this.loader = loader;
            this.context = mActivity;
            this.data = data;
            this.fromId = fromId;
            this.listener = listener;
            this.position = position;
            this.mHasPreloadFailed = mHasPreloadFailed;
            this.isEnd = isEnd;
        }

        @Override
        public void onError(int code, String message) {
            AdLogger.logDebug(TAG, "onError -> code= " + code + ", msg= " + message);
            loader.onLoadFailed(code, message, context, data, fromId, listener, position, mHasPreloadFailed, isEnd);
        }

        @Override
        public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
            // Success is reported as soon as the ad loads; showing waits until
            // onFullScreenVideoCached.
            AdStatistics.reportAdResponseWithCode(context, data, fromId,
                    true, 0, "success", loader.getRequestDuration());

            // Stores the ad where onFullScreenVideoCached will find it, then attaches the playback
            // listener built around this request's callback object.
            loader.ad = ttFullScreenVideoAd;
            loader.loading = false;

            loader.ad.setFullScreenVideoAdInteractionListener(new TTFullScreenInteractionListener(this));
        }

        @Override
        public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            // A destroyed host activity marks the whole loader destroyed. showAd then caches this
            // ad, and later failures skip the preload.
            if (context != null && context instanceof Activity && JJAdManager.isDestroy(((Activity) context))) {
                loader.destroyed = true;
            }

            AdRequest mAdRequest = new AdRequest.AdRequestBuilder()
                    .withAdConfig(data)
                    .withName(fromId)
                    .withPosition(position)
                    .withListener(listener)
                    .build();

            // Wraps the loader's stored ad in a one-element list; if no ad is stored, nothing is
            // shown or cached.
            List<TTFullScreenVideoAd> details = new ArrayList<>();
            if (loader.ad != null) {
                details.add(loader.ad);
                loader.showCachedAds(details, context, mAdRequest, true, mHasPreloadFailed, isEnd);
            }
        }

        /**
         * The no-argument variant does nothing; only the variant that receives an ad leads to
         * showAd.
         */
        @Override
        public void onFullScreenVideoCached() {
        }
    }

    //素材填到缓存
    @Override
    public void onAdCacheAdded(AdConfigData data, TTFullScreenVideoAd ttFullScreenVideoAd) {
        // Stores the ad in AdCache with its partner position id and the load start time. The
        // entry's destroy hook only logs and does not release the ad.
        AdLogger.logDebug(TAG, "putCached..，放入缓存");
        AdCache.putCachedAd(new AdCache.CacheEntry<TTFullScreenVideoAd>(ttFullScreenVideoAd, data.partnerPosId, getLoadStartTime()) {

            @Override
            public void destroy() {
                AdLogger.logDebug(TAG, "缓存超时，清楚一个缓存数据");
                if (this.getAd() != null) {
                    if (this.getAd() instanceof TTFullScreenVideoAd) {
                        AdLogger.logDebug(TAG, "缓存超时，清楚一个缓存穿山甲数据");
                    }
                }
            }
        }, data);
    }

    /**
     * On an ordinary load, a null ad returns with nothing reported or delivered. Destroyed,
     * preload-failed and end-of-chain loads cache the ad; other loads attach a download listener
     * and, on an Activity, show it. In every case that does not return early, handleAdLoaded then
     * receives an AdBaseView and the ad, which is null once shown.
     */
    private void showAd(TTFullScreenVideoAd ad, JJAdManager.ADBannerListener listener, Context context, String fromId, AdConfigData data, AdPosition position, boolean mHasPreloadFailed, boolean isEnd, boolean useCache) {
        if (ad == null && !destroyed && !mHasPreloadFailed && !isEnd) {
            return;
        }

        if (destroyed || mHasPreloadFailed || isEnd) {
            onAdCacheAdded(data, ad);
        } else {
            ad.setDownloadListener(new TTAppDownloadListener() {
                boolean activeReported = false;

                boolean isValid() {
                    return true;
                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    if (!isValid()) return;

                    downloadFinished = false;
                    if (!activeReported) {
                        activeReported = true;
                    }
                    AdLogger.logDebug(TAG, "bindDownloadListener --> onDownloadActive");
                    // The active download is reported only when reportDownload is on and ready is
                    // still true; reportActive clears ready, so the report happens once until a
                    // pause or failure.
                    if (reportDownload && ready)
                        reportActive(appName, context, fromId, data);
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    if (!isValid()) return;

                    downloadFinished = false;
                    AdLogger.logDebug(TAG, "bindDownloadListener --> onDownloadPaused");
                    // Re-arms the active report for when the download resumes.
                    ready = true;
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    if (!isValid()) return;

                    downloadFinished = false;
                    AdLogger.logDebug(TAG, "bindDownloadListener --> onDownloadFailed");
                    ready = true;
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    if (!isValid()) return;

                    downloadFinished = true;
                    AdLogger.logDebug(TAG, "bindDownloadListener --> onDownloadFinished");

                    // Finished downloads are reported as type 2, installs as type 3 and active
                    // downloads as type 1 through reportActive.
                    if (reportDownload)
                        AdStatistics.reportAdDownload(context, data, fromId, 2, appName);
                }

                @Override
                public void onIdle() {
                    if (!isValid()) return;

                    AdLogger.logDebug(TAG, "bindDownloadListener --> onIdle");
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    if (!isValid()) return;

                    downloadFinished = true;
                    AdLogger.logDebug(TAG, "bindDownloadListener --> onInstalled");
                    if (reportDownload)
                        AdStatistics.reportAdDownload(context, data, fromId, 3, appName);
                }
            });

            // Only an Activity can host the video; with any other context the ad stays unshown and
            // is passed to handleAdLoaded below.
            if (context instanceof Activity) {
                ad.showFullScreenVideoAd((Activity) context, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                // shown directly, nothing is handed on
                ad = null;
            }
        }
        // The view carries only the config, fromId and the cache flag; handleAdLoaded also gets a
        // request rebuilt from the arguments, the two flags and destroyed.
        AdBaseView adView = new AdBaseView<>(context);
        adView.setAdConfigData(data);
        adView.setFromId(fromId);
        adView.setUseCache(useCache);
        handleAdLoaded(context, new AdRequest.AdRequestBuilder()
                        .withAdConfig(data)
                        .withName(fromId)
                        .withPosition(position)
                        .withListener(listener)
                        .build(),
                mHasPreloadFailed, adView, ad, isEnd, destroyed);
    }

    /**
     * Maps the SDK's playback events to reports and to the loader's current listener, taking data
     * and fromId from the request's callback object.
     */
    class TTFullScreenInteractionListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
        final TTFullScreenVideoAdListener videoListener;

        TTFullScreenInteractionListener(TTFullScreenVideoAdListener videoListener) {
            this.videoListener = videoListener;
        }

        @Override
        public void onAdShow() {
            AdLogger.logDebug(TAG, "Callback --> FullVideoAd show");
            // On show, the event is reported, passed to the listener as an exposure, then recorded
            // in AdCacheManager under the ad id and partner position id.
            AdStatistics.reportAdExceptionDefault(videoListener.loader.appContext, videoListener.data, videoListener.fromId);
            if (videoListener.loader.listener != null) {
                videoListener.loader.listener.onADExposure();
            }
            AdCacheManager.getInstance(videoListener.loader.appContext).recordExposure(videoListener.data.adId, videoListener.data.partnerPosId);
        }

        @Override
        public void onAdVideoBarClick() {
            AdLogger.logDebug(TAG, "Callback --> FullVideoAd bar click");
            AdStatistics.reportAdClick(videoListener.loader.appContext, videoListener.data, videoListener.fromId);
            if (videoListener.loader.listener != null) {
                videoListener.loader.listener.onAdClick();
            }
        }

        @Override
        public void onAdClose() {
            AdLogger.logDebug(TAG, "Callback --> FullVideoAd close");
            if (videoListener.loader.listener != null) {
                videoListener.loader.listener.onADDismissed();
            }
        }

        /**
         * Completion and skipping are only logged; neither reports nor calls the listener.
         */
        @Override
        public void onVideoComplete() {
            AdLogger.logDebug(TAG, "Callback --> FullVideoAd complete");
        }

        @Override
        public void onSkippedVideo() {
            AdLogger.logDebug(TAG, "Callback --> FullVideoAd skipped");
        }
    }

    /**
     * Clears ready before reporting type 1, so later onDownloadActive calls skip the report until
     * a pause or failure sets ready again.
     */
    private void reportActive(String appName, Context context, String fromId, AdConfigData data) {
        ready = false;
        AdStatistics.reportAdDownload(context, data, fromId, 1, appName);
    }


    /**
     * Takes the smaller of the two DeviceInfo sides, giving the shorter side; requestFullScreenAd
     * scales it by 0.8 and treats it as dp.
     */
    private int getMinWidth(Context context) {
        int width = Math.min(
                DeviceInfo.getMinScreenSide(context),
                DeviceInfo.getMaxScreenSide(context));
        AdLogger.logDebug(TAG, "min width = " + width);
        return width;
    }
}
