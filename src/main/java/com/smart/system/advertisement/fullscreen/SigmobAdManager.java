/*
 * Routes splash, interstitial and reward ad requests to Sigmob-backed loaders, and answers feed,
 * draw and banner requests with an error straight away. One lazily created instance holds whether
 * the Sigmob SDK classes are present, whether the SDK has been started, and a cache of loaders
 * keyed by partner position id. Each served path checks the ad kind and SDK presence, calls
 * initSdk, reuses or creates the loader for that position, then hands the request to it. The
 * lifecycle methods look up every config listed under an order id in AdDataParser's cache and
 * forward destroy, pause or resume to the cached loaders.
 */
package com.smart.system.advertisement.fullscreen;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;
import com.smart.system.advertisement.AdBaseLoader;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.config.AdDataParser;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.manager.BaseAdManager;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Sigmob 的广告管理对象
 */
public class SigmobAdManager extends BaseAdManager {

    /**
     * Volatile so that a thread reading it outside the lock in getInstance sees a fully
     * constructed manager.
     */
    private static volatile SigmobAdManager instance;
    /**
     * Set once startWithOptions has run; initSdk returns early afterwards, so the SDK is started
     * at most once per manager.
     */
    private boolean initialized = false;
    /**
     * Evaluated while the instance is built; the splash, interstitial and reward paths report e100
     * instead of touching Sigmob classes when this is false.
     */
    private boolean sdkAvailable = isSdkAvailable();
    /**
     * Loaders keyed by partnerPosId. Keys are held weakly, so an entry can disappear once nothing
     * else references that id string, and the next request for it builds a fresh loader. A
     * position holds one loader at a time: a request for a different ad kind on the same id
     * replaces it.
     */
    private Map<String, AdBaseLoader> adCache = new WeakHashMap<>();

    private SigmobAdManager() {
        AdLogger.logDebug("SigmobAdManager", "mIsSupportTTSdk = " + sdkAvailable);
    }

    public static SigmobAdManager getInstance() {
        // The first check skips the lock once the instance exists; the second, inside the lock,
        // stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (SigmobAdManager.class) {
                if (instance == null) {
                    instance = new SigmobAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null until getInstance has been called at least once, so callers can reach the
     * manager without creating it.
     */
    public static SigmobAdManager peekInstance() {
        return instance;
    }

    @Override
    public void initSdk(Context context, AdConfigData adConfigData) {
        if(initialized) return;
        WindAds windAds = WindAds.sharedAds();
        String app_key = "";
        try{
            // The key is read from the application's manifest meta-data; a missing metaData bundle
            // throws here and is caught, leaving the key empty.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getApplicationInfo().packageName, PackageManager.GET_META_DATA);
            app_key = info.metaData.getString("sigmob.app_key");
        } catch (Exception e) {
            //没有配置 app_key
            e.printStackTrace();
            AdLogger.logDebug("SigmobAdManager", "app_key..."+ "="+e.getMessage());
        }
        AdLogger.logDebug("SigmobAdManager", "app_key"+ "="+app_key);

        // getString returns null when the entry is absent, so the key is normalised to an empty
        // string before it goes into the options.
        if(app_key == null){
            app_key = "";
        }

        // The partner app id comes from the config of the first call; configs passed on later
        // calls never reach the SDK because of the initialized check.
        windAds.startWithOptions(context,new WindAdOptions(adConfigData.partnerAppId, app_key,false));
        initialized = true;
    }

    @Override
    public void prepareActivity(Activity activity, final AdConfigData adConfigData) {
        AdLogger.logDebug("SigmobAdManager", "showSplashEyeView.." + adConfigData);
    }

    @Override
    public void loadSplashAd(final Activity activity, final String adId, final ViewGroup container, final AdConfigData adConfigData,
                             final JJAdManager.LoadSplashListener listener, final boolean finishOnClose, final AdPosition pos) {
        // Error codes: e102 when the config is not a splash ad, e100 when the Sigmob classes are
        // missing.
        if (isSplashAd(adConfigData)) {
            if (sdkAvailable) {
                AdBaseLoader baseLoader = adCache.get(adConfigData.partnerPosId);
                initSdk(activity, adConfigData);
                SigmobSplashAd splashAd;
                // A cached SigmobSplashAd for this position is reused; nothing cached, or a loader
                // of another type, leads to a new one being stored under the id.
                if (baseLoader instanceof SigmobSplashAd) {
                    splashAd = (SigmobSplashAd) baseLoader;
                } else {
                    splashAd = new SigmobSplashAd(activity);
                    adCache.put(adConfigData.partnerPosId, splashAd);
                }
                splashAd.loadSplashAd(activity, adId, adConfigData, container, listener, finishOnClose);
            } else {
                notifySplashError(activity, listener, "e100");
            }
        } else {
            notifySplashError(activity, listener, "e102");
        }
    }

    @Override
    public void loadFeedAd(final Context context, final String adId, final AdConfigData adConfigData, final int loadCount, final boolean openSize, final JJAdManager.ADDrawLoadListener listener, AdPosition pos) {
        AdLogger.logDebug("SigmobAdManager", "getFeedAdView ->T");
        // Feed ads are not served here: every call is answered with e100 through the listener.
        notifyFeedError(listener, "e100", adConfigData);
    }

    @Override
    public void loadDrawAd(final Context context, final String adId,
                              final AdConfigData adConfigData, int loadCount,
                              JJAdManager.DrawAdEventListener listener, AdPosition pos) {
        // Draw ads are always refused with e102.
        notifyDrawAdError(listener, "e102", adConfigData);
    }

    /**
     * Reached from the public showInterstitialAd once all checks pass; it starts the SDK, then
     * reuses or creates the ExpressInterstitialAd stored under the position id and lets it load.
     */
    private void showInterstitialAd(final Activity activity, final AdConfigData adConfigData, final String adId, final JJAdManager.ADBannerListener listener, AdPosition pos) {
        initSdk(activity, adConfigData);
        AdBaseLoader baseLoader = adCache.get(adConfigData.partnerPosId);
        ExpressInterstitialAd interstitialAd;
        if (baseLoader instanceof ExpressInterstitialAd) {
            interstitialAd = (ExpressInterstitialAd) baseLoader;
        } else {
            interstitialAd = new ExpressInterstitialAd(activity);
            adCache.put(adConfigData.partnerPosId, interstitialAd);
        }
        interstitialAd.loadExpressInterstitialAd(activity, adId, adConfigData, listener, pos);
    }

    /**
     * Same pattern as the interstitial helper, for a RewardedVideoAd; showRewardAdWhenAdLoad is
     * passed through unchanged.
     */
    private void showRewardVideo(final Activity activity, final String adId,
                                 final AdConfigData adConfigData, final JJAdManager.AdLoadEventListener listener, final boolean showRewardAdWhenAdLoad) {
        initSdk(activity, adConfigData);
        AdBaseLoader baseLoader = adCache.get(adConfigData.partnerPosId);
        RewardedVideoAd videoAd;
        if (baseLoader instanceof RewardedVideoAd) {
            videoAd = (RewardedVideoAd) baseLoader;
        } else {
            videoAd = new RewardedVideoAd(activity);
            adCache.put(adConfigData.partnerPosId, videoAd);
        }
        videoAd.showRewardAd(activity, adId, adConfigData, listener, showRewardAdWhenAdLoad);
    }

    @Override
    public void showInterstitialAd(Context context, String adId,
                                   AdConfigData adConfigData, JJAdManager.ADBannerListener listener, AdPosition pos) {
        AdLogger.logDebug("SigmobAdManager", "getInterstitialAdView -> ");
        // The Sigmob loaders take an Activity, so a plain Context is refused with e101 before any
        // other check.
        if (!(context instanceof Activity)) {
            notifyInterstitialError(listener, "e101", adConfigData);
            return;
        }
        Activity activity = (Activity) context;
        if (isInterstitialAd(adConfigData)) {
            if (sdkAvailable) {
                // Only partner type 7 reaches the loader; any other type gets e102, the same code
                // as a config that is not an interstitial.
                if (adConfigData.getPartnerType() == 7) {
                    showInterstitialAd(activity, adConfigData, adId, listener, pos);
                } else {
                    notifyInterstitialError(listener, "e102", adConfigData);
                }
            } else {
                notifyInterstitialError(listener, "e100", adConfigData);
            }
        } else {
            notifyInterstitialError(listener, "e102", adConfigData);
        }
    }

    @Override
    public void loadInterstitialAd(Context context, String adId, AdConfigData adConfigData, JJAdManager.ADBannerListener listener, AdPosition pos) {
        AdLogger.logDebug("SigmobAdManager", "getBannerAdView -> ");
        // This override reports through the banner error callback with e100 and loads nothing.
        notifyBannerError(listener, "e100", adConfigData);
    }

    @Override
    public void loadRewardAd(Context context, String adId, AdConfigData adConfigData, JJAdManager.AdLoadEventListener listener, boolean showRewardAdWhenAdLoad) {
        AdLogger.logDebug("SigmobAdManager", "showRewardAd -> TT");
        if (!(context instanceof Activity)) {
            notifyRewardError(listener, "e101", adConfigData);
            return;
        }
        Activity activity = (Activity) context;
        if (isRewardAd(adConfigData)) {
            if (sdkAvailable) {
                // Only partner type 6 goes on to the rewarded video loader; other types get e102.
                if (adConfigData.getPartnerType() == 6) {
                    showRewardVideo(activity, adId, adConfigData, listener, showRewardAdWhenAdLoad);
                } else {
                    notifyRewardError(listener, "e102", adConfigData);
                }
            } else {
                notifyRewardError(listener, "e100", adConfigData);
            }
        } else {
            notifyRewardError(listener, "e102", adConfigData);
        }
    }



    /**
     * Probes for the SDK entry class by name so the manager can run when the Sigmob library is not
     * on the classpath; a missing class prints its stack trace and yields false.
     */
    private boolean isSdkAvailable() {
        try {
            Class.forName("com.sigmob.windad.WindAds");
            return true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void setAppId2(String appId) {
        this.appId = appId;
    }

    /**
     * Each config listed for the order has its loader destroyed and then removed from the cache,
     * so a later request for that position builds a new loader.
     */
    public void onDestroy(String orderId) {
        AdLogger.logDebug("SigmobAdManager", "onDestroy adId= " + orderId);
        List<AdConfigData> adList = AdDataParser.getAdCache().get(orderId);
        for (AdConfigData adConfig : adList) {
            AdBaseLoader loader = adCache.get(adConfig.partnerPosId);
            if (loader != null) {
                loader.onDestroy();
                adCache.remove(adConfig.partnerPosId);
            }
        }
    }

    @Override
    public void destroyAd(String orderId) {
        AdLogger.logDebug("SigmobAdManager", "onPause adId= " + orderId);
        // Pauses, without removing, the loader for each config of the order; positions with no
        // cached loader are skipped.
        List<AdConfigData> adList = AdDataParser.getAdCache().get(orderId);
        for (AdConfigData adConfig : adList) {
            AdBaseLoader loader = adCache.get(adConfig.partnerPosId);
            if (loader != null) {
                loader.onPause();
            }
        }
    }

    @Override
    public void trackAdEvent(String orderId) {
        AdLogger.logDebug("SigmobAdManager", "onResume adId= " + orderId);
        // Resumes the cached loader of each config of the order; for a splash loader this can
        // start navigation to the main screen.
        List<AdConfigData> adList = AdDataParser.getAdCache().get(orderId);
        for (AdConfigData adConfig : adList) {
            AdBaseLoader loader = adCache.get(adConfig.partnerPosId);
            if (loader != null) {
                loader.onResume();
            }
        }
    }

}
