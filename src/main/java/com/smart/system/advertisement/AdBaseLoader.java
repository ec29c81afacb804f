/*
 * Base class for loaders that fetch ads of a partner type T and hand them to the listeners carried
 * in an AdRequest, while keeping the shared AdCache pool topped up. Subclasses fetch through
 * loadAdFromPartner and deliver pooled ads through showCachedAds; the base decides counts and
 * flags. Each completion path (handleAdLoaded, handleViewAdLoaded, handleDrawAdLoaded,
 * loadFeedAdDone) clears preLoading after a preload and notifies one listener slot. After an
 * ordinary, error-free load it calls internalPreLoadAd to refill the pool. preLoadAd is the
 * external entry, and it asks for one ad only when the pool has room.
 */
package com.smart.system.advertisement;

import android.content.Context;

import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.debug.AdLogger;

import java.util.ArrayList;
import java.util.List;

public abstract class AdBaseLoader<T> {


    public boolean isPreLoading() {
        return preLoading;
    }

    /**
     * Returns -1 until markLoadStart has run at least once.
     */
    public long getLoadStartTime() {
        return loadStartTime;
    }

    public abstract void onResume();

    // 加载原始数据
    public void loadAdFromPartner(AdRequest adRequest, Context context, int count, boolean preLoad, boolean internalPreLoad) {

    }

    // showCachedAds会被各个AdLoader自己重写
    public void showCachedAds(List<T> ads, Context context, AdRequest adRequest, boolean isPreloadAd, boolean internalPreLoad, boolean errorAfterRequestPartner) {

    }

    /**
     * loadFeedAdDone calls this hook with each partner ad that was not shown on screen; the base
     * implementation ignores them.
     */
    public void onAdCacheAdded(AdConfigData adConfig, T ad) {

    }

    /**
     * Gives the milliseconds since the latest markLoadStart, or 0 if it never ran; a start at 1000
     * read at 1350 yields 350. The start time is not cleared here, so repeated calls keep growing.
     */
    public long getRequestDuration() {
        if (loadStartTime == -1) {
            return 0;
        } else {
            AdLogger.logDebug("BaseAd", "request time= " + (System.currentTimeMillis() - loadStartTime));
            return (System.currentTimeMillis() - loadStartTime);
        }
    }

    /**
     * Overwrites any earlier start, so the duration is measured from the most recent call.
     */
    public void markLoadStart() {
        loadStartTime = System.currentTimeMillis();
    }

    public abstract void onPause();

    public abstract void onDestroy();

    /**
     * Refills the pool after an ordinary load. Nothing happens when the cache switch is off, the
     * assist switch is off, maxCahceCount is 0 or less, or isPreloadAd is true. Callers pass the
     * preLoading field there, so a preload still in flight blocks the refill.
     */
    public void internalPreLoadAd(Context context, AdRequest adRequest, boolean isPreloadAd) {
        AdLogger.logDebug(getClass().getSimpleName(), "internalPreLoadAd...主动预加载广告。。preLoading=" + isPreloadAd);
        AdLogger.logDebug(getClass().getSimpleName(), "internalPreLoadAd...主动预加载广告。adConfig" + adRequest.getAdConfig().partnerPosId + "。总开关=" + adRequest.getAdConfig().cacheSwitch + "主动开关=" + adRequest.getAdConfig().cacheAssistSwitch + "最大缓存" + adRequest.getAdConfig().maxCahceCount);
        if (!adRequest.getAdConfig().cacheSwitch) {
            return;
        }
        if (adRequest.getAdConfig().cacheAssistSwitch && adRequest.getAdConfig().maxCahceCount > 0 && !isPreloadAd) {

            // getCachedAdCount first evicts expired entries, so only fresh ads count against the
            // limit.
            int loadedCount = AdCache.getCachedAdCount(adRequest.getAdConfig());
            AdLogger.logDebug(getClass().getSimpleName(), "internalPreLoadAd...主动预加载广告。。loadedCount=" + loadedCount);
            // Requests just the gap as an internal preload: with a limit of 5 and 2 fresh ads,
            // loadAdFromPartner gets count 3, preLoad false and internalPreLoad true. A full pool
            // requests nothing.
            if (adRequest.getAdConfig().maxCahceCount - loadedCount > 0) {
                AdLogger.logDebug(getClass().getSimpleName(), "loadAdFromParterner。。。internalPreLoadAd");
                loadAdFromPartner(adRequest, context, adRequest.getAdConfig().maxCahceCount - loadedCount, false, true);
            }
        }
    }

    //是否正在预加载广告
    public boolean preLoading = false;
    /** Whether the ads being delivered come from the cache. */
    protected boolean useCache;
    /**
     * -1 marks that no load was started; getRequestDuration returns 0 for it.
     */
    protected long loadStartTime = -1;

    /**
     * Notifies only the preLoadListener slot: a preload gets preLoadedAd(true, ..., "0",
     * "success"), an ordinary load gets onAdLoaded, and an internal preload notifies no one.
     */
    public void handleAdLoaded(Context context, AdRequest adRequest, boolean isPreloadAd, AdBaseView adBaseView, T ad, boolean internalPreLoad, boolean errorAfterRequestPartner) {
        if (internalPreLoad || isPreloadAd) {
            preLoading = false;
        }
        if (adRequest.getPreLoadListener() != null) {
            if (isPreloadAd) {
                adRequest.getPreLoadListener().preLoadedAd(true, adRequest.getAdConfig(), "0", "success");
            } else if (!internalPreLoad) {
                adRequest.getPreLoadListener().onAdLoaded(adBaseView);
            }
        }

        // Without this guard, an internal preload's own completion would start the next refill. A
        // load that ended after a partner error also skips the refill.
        if (!isPreloadAd && !internalPreLoad && !errorAfterRequestPartner) {
            internalPreLoadAd(context, adRequest, preLoading);
        }
    }


    /**
     * Same flow as handleAdLoaded, except that an ordinary load with a null view reports onError
     * with "adBaseView is null" instead of onAdLoaded; the refill at the end still runs in that
     * case.
     */
    public void handleViewAdLoaded(Context context, AdRequest adRequest, boolean isPreloadAd, AdBaseView adBaseView, T ad, boolean internalPreLoad, boolean errorAfterRequestPartner) {
        if (internalPreLoad || isPreloadAd) {
            preLoading = false;
        }
        if (adRequest.getPreLoadListener() != null) {
            if (isPreloadAd) {
                adRequest.getPreLoadListener().preLoadedAd(true, adRequest.getAdConfig(), "0", "success");
            } else if (!internalPreLoad) {
                if (adBaseView == null) {
                    adRequest.getPreLoadListener().onError(adRequest.getAdConfig(), "0", "adBaseView is null");
                } else {
                    adRequest.getPreLoadListener().onAdLoaded(adBaseView);
                }
            }
        }
        if (!isPreloadAd && !internalPreLoad && !errorAfterRequestPartner) {
            internalPreLoadAd(context, adRequest, preLoading);
        }
    }

    /**
     * Same flow as handleViewAdLoaded, but it targets the drawListener slot and takes no partner
     * ad.
     */
    public void handleDrawAdLoaded(Context context, AdRequest adRequest, boolean isPreloadAd, AdBaseView adBaseView, boolean internalPreLoad, boolean errorAfterRequestPartner) {
        if (internalPreLoad || isPreloadAd) {
            preLoading = false;
        }
        if (adRequest.getDrawListener() != null) {
            if (isPreloadAd) {
                adRequest.getDrawListener().preLoadedAd(true, adRequest.getAdConfig(), "0", "success");
            } else if (!internalPreLoad) {
                if (adBaseView == null) {
                    adRequest.getDrawListener().onError(adRequest.getAdConfig(), "0", "adBaseView is null");
                } else {
                    adRequest.getDrawListener().onAdLoaded(adBaseView);
                }
            }
        }
        if (!isPreloadAd && !internalPreLoad && !errorAfterRequestPartner) {
            internalPreLoadAd(context, adRequest, preLoading);
        }
    }


    /**
     * 对外提供预加载广告入口
     *
     */
    public void preLoadAd(Context context, AdRequest adRequest) {
        AdLogger.logDebug(getClass().getSimpleName(), "preLoadAd...对外预加载广告。。preLoading=" + preLoading);
        AdLogger.logDebug(getClass().getSimpleName(), "preLoadAd...对外预加载广告。。总开关=" + adRequest.getAdConfig().cacheSwitch + "缓存最大数" + adRequest.getAdConfig().maxCahceCount);
        // When the pool has room, exactly one ad is requested as a preload (preLoad true,
        // internalPreLoad false), and its completion later arrives with isPreloadAd true. When the
        // switch is off or the limit is 0, every non-null listener gets preLoadedAd(false, ...,
        // "cache switch is closed").
        if (adRequest.getAdConfig().cacheSwitch && adRequest.getAdConfig().maxCahceCount > 0) {

            // Counting evicts expired entries first, so a pool full of stale ads still leads to a
            // request.
            int cachCount = AdCache.getCachedAdCount(adRequest.getAdConfig());
            if (adRequest.getAdConfig().maxCahceCount - cachCount > 0) {
                AdLogger.logDebug(getClass().getSimpleName(), "loadAdFromParterner1111");
                loadAdFromPartner(adRequest, context, 1, true, false);

            } else {
                // 缓存池已经有了
                if (adRequest.getListener() != null) {
                    adRequest.getListener().preLoadedAd(true, adRequest.getAdConfig(), "0", "cache had data");
                }
                if (adRequest.getPreLoadListener() != null) {
                    adRequest.getPreLoadListener().preLoadedAd(true, adRequest.getAdConfig(), "0", "cache had data");
                }
                if(adRequest.getDrawListener() != null){
                    adRequest.getDrawListener().preLoadedAd(true, adRequest.getAdConfig(), "0", "cache had data");
                }
            }
        } else {
            if (adRequest.getListener() != null) {
                adRequest.getListener().preLoadedAd(false, adRequest.getAdConfig(), "0", "cache switch is closed");
            }
            if (adRequest.getPreLoadListener() != null) {
                adRequest.getPreLoadListener().preLoadedAd(false, adRequest.getAdConfig(), "0", "cache switch is closed");
            }
            if (adRequest.getDrawListener() != null) {
                adRequest.getDrawListener().preLoadedAd(false, adRequest.getAdConfig(), "0", "cache switch is closed");
            }
        }

    }

    /**
     * Makes count tries, one getCachedAd call per try, and each call removes its entry from the
     * pool. Misses are skipped, so with count 3 and one fresh ad the list holds one. Returns true
     * and calls showCachedAds only when at least one ad came out; an empty pool returns false. The
     * cast to T assumes the pool for config holds this loader's ad type.
     */
    public boolean loadAdFromCache(Context context, int count, AdConfigData config, AdRequest adRequest) {
        List<T> ads = new ArrayList<>();

        for (int i = 0; i < count; i++) {
            AdCache.CacheEntry cacheEntry = AdCache.getCachedAd(config);
            if (cacheEntry != null) {
                AdLogger.logDebug(getClass().getSimpleName(), "从缓存取出一个可以展示的广告");
                T ad = (T) cacheEntry.getAd();
                ads.add(ad);

            }
        }

        if (ads.size() > 0) {
            AdLogger.logDebug(getClass().getSimpleName(), "从缓存取出了可以展示的广告");
            // All flags are false, so the subclass treats these ads as an ordinary, error-free
            // delivery.
            showCachedAds(ads, context, adRequest, false, false, false);
            return true;
        }
        return false;
    }

    /**
     * Completion path for feed ads reported through the listener slot. A preload gets preLoadedAd
     * and an internal preload notifies no one. An ordinary load gets loadAdSuccess, and the data
     * list is passed too when the listener is an ADNativeLoadListener.
     */
    public void loadFeedAdDone(Context context, AdRequest request, boolean isPreload, List<AdBaseView> viewList, List<AdBaseData> dataList, boolean internalLoad, boolean errorAfterRequestPartner) {
        AdLogger.logDebug("BaseAd", "loadFeedAdDone ->..." + "internalPreLoad=" + internalLoad + "prepareLoaded=" + isPreload);
        if (internalLoad || isPreload) {
            preLoading = false;
        }

        if (request.getListener() != null) {
            if (isPreload) {
                request.getListener().preLoadedAd(true, request.getAdConfig(), "0", "success");
            } else if (!internalLoad) {
                AdLogger.logDebug("BaseAd", "loadFeedAdDone ->..." + "internalPreLoad=" + internalLoad);
                if(request.getListener() instanceof JJAdManager.ADNativeLoadListener){
                    ((JJAdManager.ADNativeLoadListener) request.getListener()).loadAdSuccess(viewList, dataList, request.getAdConfig(), "0", "success");
                } else {
                    request.getListener().loadAdSuccess(viewList, request.getAdConfig(), "0", "success");
                }
                // These checks run after loadAdSuccess has returned, so any item not marked shown
                // during that callback goes to onAdCacheAdded.
                if (dataList != null) {
                    for (AdBaseData data : dataList) {
                        if (!data.isShowedOnScreen()) {
                            AdLogger.logDebug(getClass().getSimpleName(), "on ExpFeedAdLoaded: show View failed");
                            // 曝光失败，需要缓存
                            if (data.getPartnerAd() != null) {
                                onAdCacheAdded(request.getAdConfig(), (T) data.getPartnerAd());
                            }
                        }
                    }
                }
                if (viewList != null) {
                    for (AdBaseView view : viewList) {
                        if (!view.isShowedOnScreen()) {
                            AdLogger.logDebug(getClass().getSimpleName(), "on ExpFeedAdLoaded: show View failed");
                            // 曝光失败，需要缓存
                            view.destoryViewAddScreenFailed();
                            // A view without a partner ad is only marked failed; a view with one
                            // is also destroyed before its ad is handed over.
                            if (view.getPartnerAd() != null) {
                                view.onDestroy();
                                onAdCacheAdded(request.getAdConfig(), (T) view.getPartnerAd());
                            }
                        }
                    }
                }

            }
        }

        // Same guard as in the other completion methods: only an ordinary, error-free load
        // triggers the refill.
        if (!isPreload && !internalLoad && !errorAfterRequestPartner) {
            internalPreLoadAd(context, request, preLoading);
        }
    }
}
