/*
 * Singleton that routes the ad framework's load requests to UM SDK loaders. The feed, preload and
 * banner paths check that the SDK class is present, that the context is an Activity where
 * required, and that the configured partner type is one they handle, then fetch or create a loader
 * stored in loaders under the config's partnerPosId and delegate to it. Rejected requests and the
 * ad kinds handled nowhere here are answered through the inherited notify error helpers with e100,
 * e101 or e102. The lifecycle methods look up every config cached for an adId and forward pause,
 * resume or destroy to the matching loaders.
 */
package com.smart.system.advertisement.feed3;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.smart.system.advertisement.AdBaseLoader;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.config.AdDataParser;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.manager.BaseAdManager;
import com.umeng.union.UMUnionSdk;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class UMAdManager extends BaseAdManager {

    /**
     * Keys are partnerPosId strings held weakly, so an entry can vanish once no other strong
     * reference to that key string remains, and the next load then builds a new loader. One key
     * maps to one loader whatever its ad type.
     */
    private Map<String, AdBaseLoader> loaders = new WeakHashMap<>();

    private boolean supportUmSdk;

    private boolean sdkInited;


    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile UMAdManager instance;

    public static UMAdManager getInstance() {
        if (instance == null) {
            synchronized (UMAdManager.class) {
                if (instance == null) {
                    instance = new UMAdManager();
                }
            }
        }
        return instance;
    }

    private UMAdManager() {
        // Checked once, since the singleton is built once; later calls read this stored flag.
        supportUmSdk = checkUmSdk();
        AdLogger.logDebug("UMAdManager", "mIsSupportTTSdk = " + supportUmSdk);
    }

    @Override
    public void initSdk(Context context, AdConfigData data) {
        // sdkInited makes repeated calls from each load path initialise UMUnionSdk only once;
        // nothing is initialised when the SDK class is missing.
        if (supportUmSdk == true && sdkInited == false) {
            UMUnionSdk.init(context);
            sdkInited = true;
        }

    }

    @Override
    public void prepareActivity(Activity activity, AdConfigData data) {
    }

    @Override
    public void destroyAd(String adId) {
        AdLogger.logDebug("UMAdManager", "onPause adId= " + adId);
        // Forwards a pause to the loader of every config cached for adId; the loop needs the cache
        // to hold a list for that adId.
        List<AdConfigData> cache = AdDataParser.getAdCache().get(adId);
        for (AdConfigData item : cache) {
            AdBaseLoader loader = loaders.get(item.partnerPosId);
            if (loader != null) {
                loader.onPause();
            }
        }

    }

    @Override
    public void trackAdEvent(String adId) {
        AdLogger.logDebug("UMAdManager", "onResume adId= " + adId);
        // Same lookup as destroyAd, but each matching loader is resumed.
        List<AdConfigData> cache = AdDataParser.getAdCache().get(adId);
        for (AdConfigData item : cache) {
            AdBaseLoader loader = loaders.get(item.partnerPosId);
            if (loader != null) {
                loader.onResume();
            }
        }

    }

    @Override
    public void setAppId2(String adId) {
        AdLogger.logDebug("UMAdManager", "onDestroy adId= " + adId);
        // Destroys each matching loader and drops it from loaders, so the next load for that
        // partnerPosId creates a new one.
        List<AdConfigData> cache = AdDataParser.getAdCache().get(adId);
        for (AdConfigData item : cache) {
            AdBaseLoader loader = loaders.get(item.partnerPosId);
            if (loader != null) {
                loader.onDestroy();
                loaders.remove(item.partnerPosId);
            }
        }

    }

    @Override
    public void showInterstitialAd(Context context, String posId, AdConfigData config, JJAdManager.ADBannerListener listener, AdPosition adPosition) {
        AdLogger.logDebug("UMAdManager", "getInterstitialAdView -> TT");
        // Interstitial display is not handled here; the caller is always told e102.
        notifyInterstitialError(listener, "e102", config);

    }

    @Override
    public void preLoadFeedAd(Context context, AdRequest adRequest, int count) {
        AdLogger.logDebug("UMAdManager", "preLoadFeedAdView -> ");
        if (isFeedAd(adRequest.getAdConfig())) {
            if (supportUmSdk) {
                // Only partner types 18 and 19 can be preloaded, and both go to UMFeedAd; every
                // rejected case reports preLoadedAd false with code 0 and message illegal data.
                if (adRequest.getAdConfig().getPartnerType() == 18 || adRequest.getAdConfig().getPartnerType() == 19) {
                    AdLogger.logDebug("UMAdManager", "preLoadFeedAdView..EXPRESS ->");
                    AdBaseLoader loader = loaders.get(adRequest.getAdConfig().partnerPosId);
                    // instanceof is false both for a missing entry and for a loader of another
                    // class stored under the same partnerPosId, so either case is replaced by a
                    // new UMFeedAd.
                    if (loader instanceof UMFeedAd) {
                        // 已存在
                    } else {
                        // 不存在
                        loader = new UMFeedAd(context);
                        loaders.put(adRequest.getAdConfig().partnerPosId, loader);
                    }
                    AdBaseLoader loaderFinal = loader;
                    loaderFinal.preLoadAd(context, adRequest);

                } else {
                    if (adRequest.getListener() != null) {
                        adRequest.getListener().preLoadedAd(false, adRequest.getAdConfig(), "0", "illegal data");
                    }
                }
            } else {
                if (adRequest.getListener() != null) {
                    adRequest.getListener().preLoadedAd(false, adRequest.getAdConfig(), "0", "illegal data");
                }
            }

        } else {
            if (adRequest.getListener() != null) {
                adRequest.getListener().preLoadedAd(false, adRequest.getAdConfig(), "0", "illegal data");
            }
        }

    }

    @Override
    public void loadFeedAd(Context context, String posId, AdConfigData config, int count, boolean noCache, JJAdManager.ADDrawLoadListener listener, AdPosition adPosition) {
        AdLogger.logDebug("UMAdManager", "getFeedAdView -> UM");
        // Initialises the SDK before any check, so even a rejected request triggers init when the
        // SDK class is present.
        initSdk(context, config);

        // Feed loaders are created with the Activity, so any other context type is rejected with
        // e101.
        if (context instanceof Activity == false) {
            // 不是Activity，反馈无法展示
            notifyFeedError(listener, "e101", config);
            return;
        }
        Activity activity = (Activity) context;

        if (isFeedAd(config)) {
            if (supportUmSdk) {
                // Partner type 13 uses LargeBannerFeedAd, 14 uses BannerFeedAd and 18 or 19 use
                // UMFeedAd; any other type gives e102, and a missing SDK gives e100.
                if (config.getPartnerType() == 13) {
                    AdLogger.logDebug("UMAdManager", "EXPRESS ->");
                    // noCache is passed into the loaders' loadListAd in the slot UMFeedAd names
                    // isSupportCache.
                    loadExpressFeed(activity, config, posId, config.adId, count, noCache, listener);

                } else if (config.getPartnerType() == 14) {
                    AdLogger.logDebug("UMAdManager", "NATIVE ->");
                    loadNativeFeed(activity, config, posId, config.adId, count, noCache, listener);

                } else if (config.getPartnerType() == 18 || config.getPartnerType() == 19) {
                    AdLogger.logDebug("UMAdManager", "UM feed ad ->");
                    loadUmFeed(activity, config, posId, config.adId, count, noCache, listener);

                } else {
                    notifyFeedError(listener, "e102", config);
                }

            } else {
                notifyFeedError(listener, "e100", config);

            }
        } else {
            notifyFeedError(listener, "e102", config);

        }
    }


    @Override
    public void loadSplashAd(Activity activity, String posId, ViewGroup container, AdConfigData config, JJAdManager.LoadSplashListener listener, boolean isSupportCache, AdPosition adPosition) {
        // 返回，无实现
        notifySplashError(activity, listener, "e102");
    }

    @Override
    public void loadInterstitialAd(Context context, String posId, AdConfigData config, JJAdManager.ADBannerListener listener, AdPosition adPosition) {
        AdLogger.logDebug("UMAdManager", "getBannerAdView -> TT");
        initSdk(context, config);

        // Same Activity requirement and error codes as loadFeedAd, but reported to the banner
        // listener.
        if (context instanceof Activity == false) {
            // 不是Activity，反馈无法展示
            notifyBannerError(listener, "e101", config);
            return;
        }

        Activity activity = (Activity) context;

        if (isBannerAd(config)) {
            if (supportUmSdk) {
                // Only partner type 4 is supported, served by UmNativeAdLoader.
                if (config.getPartnerType() == 4) {
                    loadUmBanner(listener, posId, activity, config, adPosition);

                } else {
                    notifyBannerError(listener, "e102", config);
                }
            } else {
                notifyBannerError(listener, "e100", config);
            }
        } else {
            notifyBannerError(listener, "e102", config);
        }

    }

    @Override
    public void loadDrawAd(Context context, String posId, AdConfigData config, int count, JJAdManager.DrawAdEventListener listener, AdPosition adPosition) {
        // Draw ads are not supported; the listener always gets e102.
        notifyDrawAdError(listener, "e102", config);

    }

    @Override
    public void loadRewardAd(Context context, String posId, AdConfigData config, JJAdManager.AdLoadEventListener listener, boolean isSupportCache) {
        AdLogger.logDebug("UMAdManager", "showRewardAd -> TT");
        // Reward ads are likewise always answered with e102.
        notifyRewardError(listener, "e102", config);

    }



    /**
     * 检查友盟SDK是否集成
     *
     * @return true = 引入SDK  false = 未引入SDK
     */
    private boolean checkUmSdk() {
        try {
            // Loading UMUnionSdk by name tells whether the UM SDK is packaged with the app; a
            // missing class is logged and yields false.
            Class.forName("com.umeng.union.UMUnionSdk");
            return true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    private void loadUmBanner(JJAdManager.ADBannerListener listener, String posId, Activity activity, AdConfigData config, AdPosition adPosition) {
        AdBaseLoader loader = loaders.get(config.partnerPosId);
        // Reuses the loader stored for this partnerPosId only if it is already a UmNativeAdLoader;
        // the final true argument is the same for every banner load.
        if (loader instanceof UmNativeAdLoader) {
            // 已存在
        } else {
            // 不存在
            loader = new UmNativeAdLoader(activity);
            loaders.put(config.partnerPosId, loader);
        }
        ((UmNativeAdLoader) loader).loadAd(activity, posId, config, listener, adPosition,true);
    }

    private void loadUmFeed(Activity activity, AdConfigData config, String posId, String adId, int count, boolean noCache, JJAdManager.ADDrawLoadListener listener) {
        AdBaseLoader loader = loaders.get(config.partnerPosId);
        // The three feed helpers share one pattern: reuse the stored loader when it has the
        // expected class, otherwise create and store a new one, then call loadListAd with the same
        // arguments.
        if (loader instanceof UMFeedAd) {
            // 已存在
        } else {
            // 不存在
            loader = new UMFeedAd(activity);
            loaders.put(config.partnerPosId, loader);
        }
        ((UMFeedAd) loader).loadListAd(activity, posId, count, config, noCache, listener);

    }

    private void loadNativeFeed(Activity activity, AdConfigData config, String posId, String adId, int count, boolean noCache, JJAdManager.ADDrawLoadListener listener) {
        AdBaseLoader loader = loaders.get(config.partnerPosId);
        if (loader instanceof BannerFeedAd) {
            // 已存在
        } else {
            // 不存在
            loader = new BannerFeedAd(activity);
            loaders.put(config.partnerPosId, loader);
        }
        ((BannerFeedAd) loader).loadListAd(activity, posId, count, config, noCache, listener);
    }

    private void loadExpressFeed(Activity activity, AdConfigData config, String posId, String adId, int count, boolean noCache, JJAdManager.ADDrawLoadListener listener) {
        AdBaseLoader loader = loaders.get(config.partnerPosId);
        if (loader instanceof LargeBannerFeedAd) {
            // 已存在
        } else {
            // 不存在
            loader = new LargeBannerFeedAd(activity);
            loaders.put(config.partnerPosId, loader);
        }
        ((LargeBannerFeedAd) loader).loadListAd(activity, posId, count, config, noCache, listener);
    }

    public static UMAdManager peekInstance() {
        // Returns the singleton without creating it, so it is null until getInstance has run once.
        return instance;
    }
}
