/*
 * Loads Baidu native feed ads through BaiduNativeManager and either turns them into
 * BaiduFeedAdData items for the caller or puts them in AdCache. showExpressView is the entry
 * point. It stops early for a destroyed host Activity, builds an AdRequest and tries the cache. On
 * a miss it calls loadAdFromPartner, which starts one SDK request per requested count. Each SDK
 * result ends in onAdsLoaded or onLoadFailed, which report statistics and then deliver, cache or
 * hand off for preloading. The destroyed, hostContext and appContext fields, along with the
 * inherited preLoading flag, are shared across these asynchronous callbacks.
 */
package com.smart.system.advertisement.baidu;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseLoader;
import com.smart.system.advertisement.AdCache;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.statistics2.AdStatistics;

import java.util.ArrayList;
import java.util.List;

public class BmobExpressFeedAd extends AdBaseLoader<NativeResponse> {
    private BaiduNativeManager nativeManager;
    /**
     * Set by onDestroy and by onAdsLoaded when the host Activity is gone, and cleared by each
     * showExpressView call. While it is true, loaded ads are cached instead of delivered, and
     * responses are reported with code 3.
     */
    private boolean destroyed = false;

    /**
     * The caller's context, used only to check whether an Activity host has been destroyed.
     * onDestroy nulls it, and later loads then skip that check.
     */
    private Context hostContext;
    /**
     * The application context, which is the one used for statistics and failure handling inside
     * the SDK callbacks.
     */
    private Context appContext;

    /**
     * SDK loads already in progress still call back afterwards. Because destroyed is then true,
     * their ads go to the cache instead of the caller.
     */
    @Override
    public void onDestroy() {
        AdLogger.logDebug("BMobFeedDataAd", "onDestroy -->");
        destroyed = true;
        hostContext = null;
    }

    @Override
    public void onPause() {
        AdLogger.logDebug("BMobFeedDataAd", "onPause -->");
    }

    @Override
    public void onResume() {
        AdLogger.logDebug("BMobFeedDataAd", "onResume -->");
    }

    public void showExpressView(
            Context context, String from,
            AdConfigData adConfig, int count,
            JJAdManager.ADDrawLoadListener listener,
            AdPosition position) {
        AdLogger.logDebug("BMobFeedDataAd", "showExpressView ->");
        // Reset so that a loader reused after onDestroy delivers ads again.
        destroyed = false;
        appContext = context.getApplicationContext();
        hostContext = context;
        if (context instanceof Activity) {
            // For a destroyed Activity, the listener gets a null list with code "0", and no
            // request is made.
            if (JJAdManager.isDestroy((Activity) context)) {
                if (listener != null) {
                    listener.loadAdSuccess(null, adConfig, "0", "isDestory");
                }
                return;
            }
        }

        AdRequest.AdRequestBuilder builder = new AdRequest.AdRequestBuilder()
                .withAdConfig(adConfig)
                .withName(from)
                .withPosition(position)
                .withListener(listener)
                ;
        AdRequest request = builder.build();

        // When loadAdFromCache returns true, no SDK request is made for this call.
        boolean isLoadedFromCache = loadAdFromCache(context,
                count, adConfig, request);
        if (isLoadedFromCache) {
            return;
        }
        AdLogger.logDebug("BMobFeedDataAd", "缓存没广告，从百青藤拿广告 ");
        loadAdFromPartner(request, context, count, false, false);
    }

    /**
     * Makes count independent SDK requests, so a count of 0 or less makes none and calls no
     * listener. showCachedAds clears the request's listener after its first delivery, so with a
     * count above 1 the later results find the listener already null.
     */
    @Override
    public void loadAdFromPartner(AdRequest request, Context context, int count, boolean preload, boolean isRetry) {
        appContext = context.getApplicationContext();
        hostContext = context;

        for (int i = 0; i < count; i++) {
            loadFeedAdFromBmob(request, context, preload, isRetry);
        }
    }

    private void loadFeedAdFromBmob(final AdRequest request, Context context, final boolean preload, final boolean isRetry) {
        String logTag = "BMobFeedDataAd";
        final AdConfigData adConfigData = request.getAdConfig();
        String posID = adConfigData.partnerPosId;
        // The manager is built once, from the first request's partnerPosId, and is reused for
        // every later load on this loader.
        if (nativeManager == null) {
            nativeManager = new BaiduNativeManager(context.getApplicationContext(), request.getAdConfig().partnerPosId);
        }

        // Marks a background load in progress. onLoadFailed clears the flag for preload or retry
        // failures.
        if (preload || isRetry) {
            preLoading = true;
        }

        // The request statistic is 1 for a preload, 2 for a retry and 3 for a normal load, and
        // preload takes precedence when both flags are set.
        if (preload) {
            AdStatistics.reportAdRequestAdapter(context, adConfigData, request.getName(), 1);
        } else if (isRetry) {
            AdStatistics.reportAdRequestAdapter(context, adConfigData, request.getName(), 2);
        } else {
            AdStatistics.reportAdRequestAdapter(context, adConfigData, request.getName(), 3);
        }

        AdLogger.logDebug(logTag, "loadFeedAdFromBmob start ->");
        // Restarts the clock used by getRequestDuration and by the cache entry's load time. With
        // count above 1, each request restarts it.
        markLoadStart();

        nativeManager.setAppSid(adConfigData.partnerAppId);
        // No request options are passed. Both onNoAd and onNativeFail go to the same failure
        // handling.
        nativeManager.loadFeedAd(null, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> nativeResponseList) {
                //广告加载成功回调
                AdLogger.logDebug(logTag, "onNativeLoad -> " + nativeResponseList);
                onAdsLoaded(nativeResponseList, request, preload, isRetry);
            }

            @Override
            public void onNoAd(int i, String s) {
                AdLogger.logDebug(logTag, String.format("onNoAd -> code= %s, msg= %s", i, s));
                onLoadFailed(i, s, appContext, request, preload, isRetry);
            }

            @Override
            public void onVideoDownloadSuccess() {
                AdLogger.logDebug(logTag, "onVideoDownloadSuccess ->");
            }

            @Override
            public void onVideoDownloadFailed() {
                AdLogger.logDebug(logTag, "onVideoDownloadFailed ->");
            }

            @Override
            public void onLpClosed() {
                AdLogger.logDebug(logTag, "onLpClosed ->");
            }

            @Override
            public void onNativeFail(int i, String s) {
                AdLogger.logDebug(logTag, String.format("onLoadFail -> code= %s, msg= %s", i, s));
                onLoadFailed(i, s, appContext, request, preload, isRetry);
            }
        });
    }

    private void onAdsLoaded(List<NativeResponse> nativeResponseList, AdRequest request, boolean preload, boolean isRetry) {
        // A null or empty success list is treated as a failure with code 0.
        if (nativeResponseList == null || nativeResponseList.isEmpty()) {
            AdLogger.logDebug("BMobFeedDataAd", "load success, ad datas empty.");

            onLoadFailed(0, "data is null", appContext, request, preload, isRetry);
            return;
        }

        // When the host Activity is destroyed, the loader is marked destroyed: the ads are reported
        // as such (3) and go to the cache.
        if (hostContext != null) {
            if (hostContext instanceof Activity) {
                if (JJAdManager.isDestroy((Activity) hostContext)) {
                    this.destroyed = true;
                }
            }
        }
        // Response reporting checks destroyed first, then retry, then preload. For example, a
        // retry that finishes after onDestroy is reported with 3, not 2.
        if (this.destroyed) {
            AdStatistics.reportAdResponseAdapter(appContext, request.getAdConfig(), request.getName(), true, "0", "success", getRequestDuration(), true, 3);
        } else if (isRetry) {
            AdStatistics.reportAdResponseAdapter(appContext, request.getAdConfig(), request.getName(), true, "0", "success", getRequestDuration(), true, 2);
        } else if (preload) {
            AdStatistics.reportAdResponseAdapter(appContext, request.getAdConfig(), request.getName(), true, "0", "success", getRequestDuration(), true, 1);
        } else {
            AdStatistics.reportAdResponseDefault(appContext, request.getAdConfig(), request.getName(), true, "0", "success", getRequestDuration());
        }

        // Passes isFromPartner as true, so ads delivered from here are marked as not coming from
        // the cache.
        showCachedAds(nativeResponseList, appContext, request, true, preload, isRetry);
    }

    /**
     * Reports the failure with the same destroyed, retry, preload priority as a success. A preload
     * failure tells the listener through preLoadedAd(false, ...) and stops there. A retry failure
     * ends silently. A normal failure passes a null list with the code as a string to
     * loadAdSuccess. For example, code 5 with message "x" gives loadAdSuccess(null, config, "5",
     * "x"). It then starts an internal preload unless the loader is destroyed.
     */
    private void onLoadFailed(int code, String msg, Context context, AdRequest request, boolean preload, boolean isRetry) {

        if (destroyed) {
            AdStatistics.reportAdResponseAdapter(context, request.getAdConfig(), request.getName(), false, String.valueOf(code), msg, getRequestDuration(), true, 3);
        } else if (isRetry) {
            AdStatistics.reportAdResponseAdapter(context, request.getAdConfig(), request.getName(), false, String.valueOf(code), msg, getRequestDuration(), true, 2);
        } else if (preload) {
            AdStatistics.reportAdResponseAdapter(context, request.getAdConfig(), request.getName(), false, String.valueOf(code), msg, getRequestDuration(), true, 1);
        } else {
            AdStatistics.reportAdResponseDefault(context, request.getAdConfig(), request.getName(), false, String.valueOf(code), msg, getRequestDuration());
        }

        // Clears the background-load flag before the internal preload below reads preLoading.
        if (isRetry || preload) {
            preLoading = false;
        }

        if (preload) {
            if (request.getListener() != null) {
                request.getListener().preLoadedAd(false, request.getAdConfig(), String.valueOf(code), msg);
            }
            return;
        }
        if (isRetry) {
            return;
        }
        if (request.getListener() != null) {
            request.getListener().loadAdSuccess(null, request.getAdConfig(), String.valueOf(code), msg);
        }

        if (!destroyed) {
            internalPreLoadAd(context, request, preLoading);
        }
    }

    /**
     * nativeResponseList must be non-null. Each response is either cached, when destroyed,
     * preloading or retrying, or wrapped and bound for the caller. For example, a preload of 3
     * responses adds 3 cache entries and passes an empty list to loadFeedAdDone.
     */
    @Override
    public void showCachedAds(
            List<NativeResponse> nativeResponseList,
            Context context, AdRequest request,
            boolean isFromPartner, boolean preload, boolean isRetry) {
        AdLogger.logDebug("BMobFeedDataAd", "renderView ad num= " + nativeResponseList.size());

        List<AdBaseData> adBaseDataList = new ArrayList<>();

        for (int i = 0, size = nativeResponseList.size(); i < size; i++) {
            final NativeResponse nativeResponse = nativeResponseList.get(i);
            //放入缓存
            if (destroyed || preload || isRetry) {
                onAdCacheAdded(request.getAdConfig(), nativeResponse);
                continue;
            }

            BaiduFeedAdData baiduFeedAdData = new BaiduFeedAdData();
            baiduFeedAdData.bindResponse(nativeResponse, request.getAdConfig(), request.getName());
            // Ads that come straight from the SDK are marked as not using the cache, and ads
            // replayed from the cache are marked as using it.
            if (isFromPartner) {
                baiduFeedAdData.setUseCache(false);
            } else {
                baiduFeedAdData.setUseCache(true);
            }
            adBaseDataList.add(baiduFeedAdData);
        }
        AdLogger.logDebug(BmobExpressFeedAd.class.getSimpleName(),"loadFeedAdDone ->" + "feedAds"+adBaseDataList.size());
        // Runs even when every response was cached and the list is empty, and it receives the
        // destroyed flag.
        loadFeedAdDone(context, request, preload, null, adBaseDataList, isRetry, destroyed);
        // Clearing the listener means this request delivers to its caller only once.
        if (request != null) {
            AdLogger.logDebug(BmobExpressFeedAd.class.getSimpleName(),"loadFeedAdDone ->"+"11111111");
            request.setListener(null);
        }
    }

    /**
     * Stores the response keyed by partnerPosId together with the last load start time. The
     * entry's destroy callback only logs and calls nothing on the response.
     */
    @Override
    public void onAdCacheAdded(AdConfigData adConfigData, NativeResponse nativeResponse) {
        AdLogger.logDebug("BMobFeedDataAd", "putCached..，放入缓存");
        AdCache.putCachedAd(new AdCache.CacheEntry<NativeResponse>(nativeResponse, adConfigData.partnerPosId, getLoadStartTime()) {
            @Override
            public void destroy() {
                AdLogger.logDebug("BMobFeedDataAd", "缓存超时，清楚一个缓存数据");
                if (getAd() != null) {
                    if (getAd() instanceof NativeResponse) {
                        AdLogger.logDebug("BMobFeedDataAd", "缓存超时，清楚BMOB一个缓存数据");
                    }
                }
            }
        }, adConfigData);
    }
}
