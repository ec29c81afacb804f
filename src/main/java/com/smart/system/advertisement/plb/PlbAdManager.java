/*
 * Routes ad requests for the PLB partner to the WinLib SDK. A singleton checks once, at
 * construction, whether com.pw.WinLib can be loaded. Each banner, feed or interstitial call then
 * needs an Activity context, runs the one-time SDK initialization, checks the ad kind and partner
 * type, and hands off to a PlbBannerAd or PlbFeedAd cached per ad id in bannerAds. Feed loaders
 * are also indexed in adIds, which the three lifecycle methods scan to forward onDestroy, onPause
 * and onResume. Splash, reward and interstitial requests only ever get error callbacks.
 */
package com.smart.system.advertisement.plb;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import com.pw.WinLib;
import com.smart.system.advertisement.AdBaseLoader;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.config.AdDataParser;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.manager.BaseAdManager;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class PlbAdManager extends BaseAdManager {

    /**
     * Becomes true only inside initSdk, and only when plbSupported is true, so it also implies the
     * SDK class is present.
     */
    private boolean initialized;

    private static volatile PlbAdManager instance;
    private boolean plbSupported;
    /**
     * Holds one loader per ad id, banner or feed. Weak keys let an entry vanish once nothing else
     * strongly refers to the id string, and a later request then builds a fresh loader.
     */
    private Map<String, AdBaseLoader> bannerAds = new WeakHashMap<>();
    /**
     * Reverse index from loader to ad id; only showFeedView adds to it, so it holds feed loaders
     * only.
     */
    private Map<AdBaseLoader, String> adIds = new WeakHashMap<>();

    public static PlbAdManager getInstance() {
        if (instance == null) {
            synchronized (PlbAdManager.class) {
                if (instance == null) {
                    instance = new PlbAdManager();
                }
            }
        }
        return instance;
    }

    public static PlbAdManager peekInstance() {
        return instance;
    }

    private PlbAdManager() {
        plbSupported = isPlbSdkPresent();
        AdLogger.logDebug("PlbAdManager", "mIsSupportPlbSdk = " + plbSupported);
    }

    @Override
    public void initSdk(Context context, AdConfigData adType) {
        initSdk(context, adType.partnerAppId);
    }

    /**
     * synchronized so concurrent first loads call WinLib.init at most once; later calls only log
     * the current state.
     */
    private synchronized void initSdk(Context context, String partnerAppId) {
        if (plbSupported) {
            if (!initialized) {
                WinLib.init((Application) context.getApplicationContext(), partnerAppId, "");
                initialized = true;
                AdLogger.logDebug("PlbAdManager", "init plb sdk, verson= ");
            }
            AdLogger.logDebug("PlbAdManager", "plb --> mInit = " + initialized);
        } else {
            AdLogger.logDebug("PlbAdManager", "plb init unsupported");
        }
    }

    @Override
    public void loadSplashAd(Activity activity, String traceId, ViewGroup splashContainer, AdConfigData data, JJAdManager.LoadSplashListener Listener, boolean isInstance, AdPosition adPosition) {
        // This partner serves no splash ads, so every request fails with e102.
        notifySplashError(activity, Listener, "e102");
    }

    @Override
    public void loadFeedAd(Context context, String traceId,
                            AdConfigData configData,
                            int adHeight,
                            boolean isExpress2,
                            JJAdManager.ADDrawLoadListener listener, AdPosition adPosition) {

        AdLogger.logDebug("PlbAdManager", "getFeedAdView -> PLB");

        // Codes used by the load paths: e101 for a non-Activity context, e103 when initialization
        // did not happen, e102 for the wrong ad kind or partner type, e100 when the SDK is absent.
        if (!(context instanceof Activity)) {
            notifyFeedError(listener, "e101", configData);
            return;
        }

        Activity activity = (Activity) context;

        // Called on every load, but WinLib.init runs only the first time.
        initSdk(activity, configData.partnerAppId);

        // initialized is set only when plbSupported is true, so a missing SDK is reported here as
        // e103, before the e100 branch below.
        if (!initialized) {
            notifyFeedError(listener, "e103", configData);
            return;
        }

        if (isFeedAd(configData)) {
            if (plbSupported) {
                // Feed ads need partner type 3; any other type fails with e102.
                if (configData.getPartnerType() == 3) {
                    showFeedView(activity, traceId, configData, listener);
                } else {
                    notifyFeedError(listener, "e102", configData);
                }
            } else {
                notifyFeedError(listener, "e100", configData);
            }
        } else {
            notifyFeedError(listener, "e102", configData);
        }

    }

    @Override
    public void loadInterstitialAd(Context context,
                                   String traceId,
                                   AdConfigData configData,
                                   JJAdManager.ADBannerListener listener, AdPosition adPosition) {

        AdLogger.logDebug("PlbAdManager", "getBannerAdView -> PLB");

        if (!(context instanceof Activity)) {
            notifyBannerError(listener, "e101", configData);
            return;
        }

        Activity activity = (Activity) context;

        initSdk(activity, configData.partnerAppId);

        if (!initialized) {
            notifyBannerError(listener, "e103", configData);
            return;
        }

        if (isBannerAd(configData)) {
            if (plbSupported) {
                // Banners need partner type 4, unlike the feed and interstitial paths, which check
                // for 3.
                if (configData.getPartnerType() == 4) {
                    showBannerView(activity, traceId, configData, listener);
                } else {
                    notifyBannerError(listener, "e102", configData);
                }
            } else {
                notifyBannerError(listener, "e100", configData);
            }
        } else {
            notifyBannerError(listener, "e102", configData);
        }

    }

    @Override
    public void loadRewardAd(Context context, String traceId,
                             AdConfigData data,
                             JJAdManager.AdLoadEventListener listener, boolean adPos) {

        // Reward ads always fail with e101.
        notifyRewardError(listener, "e101", data);

    }

    @Override
    public void showInterstitialAd(Context context,
                                   String traceId,
                                   AdConfigData configData,
                                   JJAdManager.ADBannerListener listener, AdPosition adPosition) {

        AdLogger.logDebug("PlbAdManager", "getInterstitialAdView -> PLB");

        if (!(context instanceof Activity)) {
            notifyBannerError(listener, "e101", configData);
            return;
        }

        Activity activity = (Activity) context;

        initSdk(activity, configData.partnerAppId);

        if (!initialized) {
            notifyBannerError(listener, "e103", configData);
            return;
        }


        if (isInterstitialAd(configData)) {
            if (plbSupported) {
                if (configData.getPartnerType() == 3) {
                    // Even a matching config ends in an error callback, so every path through this
                    // method reports a failure.
                    reportInterstitialUnsupported(activity, traceId, configData, listener);
                } else {
                    notifyBannerError(listener, "e102", configData);
                }
            } else {
                notifyBannerError(listener, "e100", configData);
            }
        } else {
            notifyBannerError(listener, "e102", configData);
        }

    }


    /**
     * Reflection probe: a ClassNotFoundException prints its trace and returns false, which
     * disables initialization for the life of the singleton.
     */
    private boolean isPlbSdkPresent() {
        try {
            Class.forName("com.pw.WinLib");
            return true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Calls onDestroy on the loader stored under adId and removes it. If the ad cache lists a PLB
     * feed config for that id, every feed loader in adIds mapped to the same id is also destroyed
     * and removed.
     */
    @Override
    public void setAppId2(String adId) {
        AdLogger.logDebug("PlbAdManager", "onDestroy adId= " + adId);
        AdBaseLoader adBaseLoader =bannerAds.get(adId);
        if (adBaseLoader != null) {
            adBaseLoader.onDestroy();
            bannerAds.remove(adId);
        }
        if (!adIds.isEmpty() && isPlbFeedAd(adId)) {
            Iterator<Map.Entry<AdBaseLoader, String>> it = adIds.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<AdBaseLoader, String> entry = it.next();
                String partnerAdId = entry.getValue();
                AdBaseLoader adBase = entry.getKey();
                AdLogger.logDebug("PlbAdManager", "destroy ad id= " + partnerAdId);
                if (adId.equals(partnerAdId) && adBase != null) {
                    adBase.onDestroy();
                    // Removing through the iterator keeps the scan valid; adIds.remove inside the
                    // loop would throw ConcurrentModificationException.
                    it.remove();
                }
            }
        }
    }

    /**
     * Pauses but removes nothing. A feed loader is stored in both maps under the same id, so it
     * receives onPause twice: once from the bannerAds lookup and once from the adIds scan.
     */
    @Override
    public void destroyAd(String traceId) {
        AdLogger.logDebug("PlbAdManager", "onPause adId= " + traceId);
        AdBaseLoader adBaseLoader =bannerAds.get(traceId);
        if (adBaseLoader != null) {
            adBaseLoader.onPause();
        }
        if (!adIds.isEmpty() && isPlbFeedAd(traceId)) {
            for (Map.Entry<AdBaseLoader, String> entry : adIds.entrySet()) {
                String partnerAdId = entry.getValue();
                AdBaseLoader adBase = entry.getKey();
                AdLogger.logDebug("PlbAdManager", "destroy ad id= " + partnerAdId);
                if (traceId.equals(partnerAdId) && adBase != null) {
                    adBase.onPause();
                }
            }
        }
    }

    /**
     * Mirrors destroyAd but calls onResume, so a feed loader is resumed twice for the same reason.
     */
    @Override
    public void trackAdEvent(String traceId) {
        AdLogger.logDebug("PlbAdManager", "onResume adId= " + traceId);
        AdBaseLoader adBaseLoader =bannerAds.get(traceId);
        if (adBaseLoader != null) {
            adBaseLoader.onResume();
        }

        if (!adIds.isEmpty() && isPlbFeedAd(traceId)) {
            for (Map.Entry<AdBaseLoader, String> entry : adIds.entrySet()) {
                String partnerAdId = entry.getValue();
                AdBaseLoader adBase = entry.getKey();
                AdLogger.logDebug("PlbAdManager", "destroy ad id= " + partnerAdId);
                if (traceId.equals(partnerAdId) && adBase != null) {
                    adBase.onResume();
                }
            }
        }
    }

    /**
     * Reuses the loader cached under data.adId only if it is a PlbBannerAd; a feed loader stored
     * under that id is replaced in bannerAds.
     */
    private void showBannerView(Activity activity,
            String traceId, AdConfigData data,
            JJAdManager.ADBannerListener listener) {

        AdBaseLoader adBaseLoader =bannerAds.get(data.adId);
        PlbBannerAd bannerAd;
        if (adBaseLoader instanceof PlbBannerAd) {
            bannerAd = (PlbBannerAd) adBaseLoader;
        } else {
            bannerAd = new PlbBannerAd();
            bannerAds.put(data.adId, bannerAd);
        }

        bannerAd.showBannerView(activity, traceId, data, listener);
    }

    private void reportInterstitialUnsupported(Activity activity, String adid, AdConfigData configData, JJAdManager.ADBannerListener dzListener) {
        // 暂不支持.
        notifyInterstitialError(dzListener, "e101", configData);
    }

    /**
     * New feed loaders go into both maps so the lifecycle methods can find them by id; a reused
     * loader is already in both.
     */
    private void showFeedView(Activity activity, String adid, AdConfigData configData, JJAdManager.ADDrawLoadListener listener) {
        AdBaseLoader adBaseLoader =bannerAds.get(configData.adId);
        PlbFeedAd plbFeedAd;
        if (adBaseLoader instanceof PlbFeedAd) {
            plbFeedAd = (PlbFeedAd) adBaseLoader;
        } else {
            plbFeedAd = new PlbFeedAd();
            bannerAds.put(configData.adId, plbFeedAd);
            adIds.put(plbFeedAd, configData.adId);
        }
        plbFeedAd.showFeedView(activity, adid ,configData, listener);
    }

    /**
     * Returns true if the cached config list for this id holds an entry whose partner name is
     * exactly "PLB" and which isFeedAd accepts. An id with no cached list returns false.
     */
    private boolean isPlbFeedAd(String partnerAdId) {
        List<AdConfigData> configDataList = AdDataParser.getAdCache().get(partnerAdId);
        if (configDataList == null) return false;
        for (AdConfigData configData : configDataList) {
            if(configData.getPartnerName().equals("PLB") && isFeedAd(configData)) {
                AdLogger.logDebug("PlbAdManager", "isPLBFeedAd = true");
                return true;
            }
        }
        AdLogger.logDebug("PlbAdManager", "isPLBFeedAd = false");
        return false;
    }

}
