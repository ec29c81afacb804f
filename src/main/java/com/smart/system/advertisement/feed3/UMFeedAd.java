/*
 * Feed-ad loader for the UM SDK. loadListAd builds an AdRequest and tries the inherited cache
 * first; on a miss, loadAdFromPartner records a request statistic and asks UMUnionSdk for one feed
 * ad through a FeedLoadListener, whose result returns on the main thread as showCachedAds or
 * reportFailure. showCachedAds renders ads into views for direct loads, or stores them in AdCache
 * for destroyed loaders and local or preload loads.
 */
package com.smart.system.advertisement.feed3;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.smart.system.advertisement.AdBaseLoader;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdCache;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.statistics2.AdStatistics;
import com.umeng.union.UMNativeAD;
import com.umeng.union.UMUnionSdk;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 友盟Feed广告加载器类
 *
 */
public class UMFeedAd extends AdBaseLoader<UMNativeAD> {
    static final String TAG = "c";
    /**
     * Weak references to every view rendered by showCachedAds, so onDestroy can destroy views
     * still alive without keeping collected ones in memory.
     */
    List<WeakReference<AdBaseView>> adViews = Collections.synchronizedList(new LinkedList<>());
    /**
     * Bound to the main looper; FeedLoadListener posts its tasks here, and handleMessage does
     * nothing, so only posted runnables have any effect.
     */
    protected Handler mainHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(@NonNull Message msg) {

        }
    };
    /**
     * Set by onDestroy and reset by each loadListAd; while set, arriving ads go to the cache and
     * statistics use the value 3.
     */
    boolean destroyed = false;
    private AdRequest adRequest;

    public UMFeedAd(Context context) {
        AdLogger.logDebug(TAG, "MyTTFeedAd");
        this.destroyed = false;
    }

    @Override
    public void onDestroy() {
        AdLogger.logDebug(TAG, "onDestroy ->");
        destroyed = true;
        // Clears the listeners so that no callback arriving late reaches the caller. Nothing is
        // cleared when no earlier load has set adRequest.
        if (adRequest != null) {
            adRequest.setPreLoadListener(null);
            adRequest.setListener(null);
        }

        // Each still-reachable view is destroyed and every reference cleared, then the list is
        // emptied so later loads start with no tracked views.
        if (!adViews.isEmpty()) {
            for (WeakReference<AdBaseView> item : adViews) {
                if (item != null) {
                    AdLogger.logDebug(TAG, "onDestroy1111");
                    AdBaseView v = item.get();
                    if (v != null) {
                        v.onDestroy();
                    }
                    item.clear();
                }
            }
            adViews.clear();
        }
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
     * 开始加载广告
     */
    public void loadListAd(Context context, String posId, int num, AdConfigData config, boolean isSupportCache, JJAdManager.ADDrawLoadListener listener) {
        AdLogger.logDebug(TAG, "loadListAd ->");
        // A new load on a destroyed loader revives it, so results are rendered into views again
        // instead of only cached.
        destroyed = false;
        // A finished Activity gets loadAdSuccess with a null ad and message isDestory, and no
        // request is made.
        if (context instanceof Activity && JJAdManager.isDestroy((Activity) context)) {
            if (listener != null) {
                listener.loadAdSuccess(null, config, "0", "isDestory");
            }
            return;
        }
        AdRequest adRequest = new AdRequest.AdRequestBuilder().withAdConfig(config).withName(posId).withListener(listener).build();
        this.adRequest = adRequest;

        // When the inherited cache lookup returns true the load ends here; only on false is the UM
        // SDK asked.
        if (loadAdFromCache(context, num, config, adRequest)) {
            return;
        }
        AdLogger.logDebug(TAG, "缓存没广告，从UM拿广告 ");
        loadAdFromPartner(adRequest, context, num, false, false);
    }

    @Override
    public void loadAdFromPartner(AdRequest adRequest, Context context, int num, boolean local, boolean preload) {

        AdLogger.logDebug(TAG, "loadAdFromParterner " + preload);
        // Marks the inherited preLoading flag for local and preload loads; reportFailure clears it
        // again on failure.
        if (local || preload) {
            preLoading = true;
        }
        // The listener keeps the application context, so it does not hold on to an Activity while
        // the SDK request is pending.
        Context appContext = context.getApplicationContext();
        this.adRequest = adRequest;
        markLoadStart();
        // local reports 1, preload 2 and a plain load 3; local wins when both are set.
        if (local) {
            AdStatistics.reportAdRequestAdapter(context, adRequest.getAdConfig(), adRequest.getName(), 1);
        } else if (preload) {
            AdStatistics.reportAdRequestAdapter(context, adRequest.getAdConfig(), adRequest.getName(), 2);
        } else {
            AdStatistics.reportAdRequestAdapter(context, adRequest.getAdConfig(), adRequest.getName(), 3);
        }
        AdLogger.logDebug(TAG, "loadAdFromParterner ");
        UMUnionSdk.loadFeedAd(new FeedLoadListener(this, appContext, adRequest, preload, local));

    }


    void reportFailure(int errCode, String msg, Context context, AdRequest request, boolean local, boolean preload) {
        // Example: a preload-only failure on a live loader reports with 2, clears preLoading and
        // calls no listener; a plain failure uses the default report, calls loadAdSuccess with a
        // null ad, then starts an internal preload.
        if (destroyed) {
            AdStatistics.reportAdResponseAdapter(context, request.getAdConfig(), request.getName(), false, String.valueOf(errCode), msg, getRequestDuration(), true, 3);
        } else {
            if (preload) {
                AdStatistics.reportAdResponseAdapter(context, request.getAdConfig(), request.getName(), false, String.valueOf(errCode), msg, getRequestDuration(), true, 2);
            } else if (local) {
                AdStatistics.reportAdResponseAdapter(context, request.getAdConfig(), request.getName(), false, String.valueOf(errCode), msg, getRequestDuration(), true, 1);
            } else {
                AdStatistics.reportAdResponseDefault(context, request.getAdConfig(), request.getName(), false, String.valueOf(errCode), msg, getRequestDuration());
            }
        }

        if (local || preload) {
            preLoading = false;
        }

        if (local) {
            if (request.getListener() != null) {
                request.getListener().preLoadedAd(false, request.getAdConfig(), String.valueOf(errCode), msg);
            }
        } else if (!preload) {
            if (request.getListener() != null) {
                request.getListener().loadAdSuccess(null, request.getAdConfig(), String.valueOf(errCode), msg);
            }
            // In this branch neither flag is set, so preLoading is passed on unchanged and still
            // reflects any other preload in progress.
            if (!destroyed) {
                internalPreLoadAd(context, request, preLoading);
            }

        }
    }


    @Override
    public void showCachedAds(List<UMNativeAD> ads, Context context, AdRequest adRequest, boolean isSupportCache, boolean local, boolean preload) {

        List<AdBaseView> adViews = new ArrayList<>();
        for (UMNativeAD item : ads) {

            // A destroyed loader, a local load and a preload all store each ad in AdCache instead
            // of building a view.
            if (destroyed || local || preload) {
                onAdCacheAdded(adRequest.getAdConfig(), item);
                continue;
            }

            AdLogger.logDebug(TAG, "loadAdView");
            UmFeedAdView adView = new UmFeedAdView(context.getApplicationContext(), adRequest.getAdConfig(), adRequest.getName(), false);

            if (adRequest.getAdConfig() != null) {
                int adType = adRequest.getAdConfig().adType;
            }
            adView.renderAd(item, adRequest.getListener());
            AdLogger.logDebug(TAG, "onFeedAdLoad success");
            // isSupportCache true yields setUseCache(false) and false yields true; FeedSuccessTask
            // always passes true.
            if (isSupportCache) {
                adView.setUseCache(false);
            } else {
                adView.setUseCache(true);
            }
            adView.setPartnerAd(item);

            adViews.add(adView);
            this.adViews.add(new WeakReference<>(adView));
            AdLogger.logDebug(TAG, "onFeedAdLoad successend");
        }

        // Called even when every ad went to the cache, in which case the list is empty; the
        // destroyed flag is passed along.
        loadFeedAdDone(context, adRequest, local, adViews, null, preload, destroyed);

    }

    @Override
    public void onAdCacheAdded(AdConfigData configData, UMNativeAD ad) {
        AdLogger.logDebug(TAG, "putCached..，放入缓存");
        // The entry carries getLoadStartTime, and whenever AdCache calls its destroy, the wrapped
        // UM ad is destroyed too.
        AdCache.CacheEntry<UMNativeAD> cacheEntry = new AdCache.CacheEntry<UMNativeAD>(ad, configData.partnerPosId, getLoadStartTime()) {
            @Override
            public void destroy() {
                AdLogger.logDebug(TAG, "缓存超时，清楚一个缓存数据");
                if (getAd() != null && getAd() instanceof UMNativeAD) {
                    AdLogger.logDebug(TAG, "缓存超时，清楚一个缓存数据");
                    getAd().destroy();
                }
            }
        };
        AdCache.putCachedAd(cacheEntry, configData);
    }
}
