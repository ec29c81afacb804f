/*
 * Sends feed and banner ad requests for JJAdSDk-backed configs to loaders kept per position, and
 * answers interstitial, splash and reward requests with an error code. One lazily created instance
 * checks once whether the SDK class can be loaded. It initializes the SDK on the first feed or
 * banner request, then reuses one loader per partner position id from a shared map. The lifecycle
 * methods look up every config cached under an ad id and pass destroy, pause or resume to the
 * loaders mapped for those positions. They can only reach loaders that earlier load calls created.
 */
package com.smart.system.advertisement.express;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.smart.jjadsdk.JJADConfig;
import com.smart.jjadsdk.JJAdSDk;
import com.smart.system.advertisement.AdBaseLoader;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.config.AdDataParser;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.manager.BaseAdManager;
import com.smart.system.advertisement.statistics2.AdStatistics;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class ExpressAdManager extends BaseAdManager {

    // 是否集成了 JJAdSDk
    private boolean mIsSupportTTSdk;
    /**
     * Set by the first successful initSdk and never cleared, so a later config with a different
     * partnerAppId does not initialize the SDK again.
     */
    private  boolean sdkInitialized = false;

    private static volatile ExpressAdManager instance;

    /**
     * Keyed by partnerPosId. A feed loader and a banner loader cannot share a key, because a
     * lookup that finds the other type replaces it. As a WeakHashMap, an entry can vanish once its
     * key string has no strong reference elsewhere, and the next load for that position then
     * builds a new loader.
     */
    private Map<String, AdBaseLoader> adLoadersMap = new WeakHashMap<>();

    /**
     * Double-checked locking: the volatile field lets other threads see the fully built instance,
     * and the lock stops two threads from each creating one.
     */
    public static ExpressAdManager getInstance() {
        if (instance == null) {
            synchronized (ExpressAdManager.class) {
                if (instance == null) {
                    instance = new ExpressAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the instance without creating it, so the result is null until getInstance has run
     * once.
     */
    public static ExpressAdManager peekInstance() {
        return instance;
    }

    private ExpressAdManager() {
        // Probed once at construction; the feed, banner and SDK-init paths check this flag before
        // touching SDK classes.
        mIsSupportTTSdk = isTTSdkClassExist();
        AdLogger.logDebug("JJOwneAdManager", "mIsSupportTTSdk = " + mIsSupportTTSdk);
    }

    @Override
    public void showInterstitialAd(Context context, String fromId, AdConfigData adData, JJAdManager.ADBannerListener listener, AdPosition adPosition) {
        AdLogger.logDebug("JJOwneAdManager", "getInterstitialAdView -> TT");
        // Interstitials are not served here; the listener always gets e102.
        notifyInterstitialError(listener, "e102", adData);
    }

    @Override
    public void loadSplashAd(Activity activity, String fromId, ViewGroup interceptFrame, AdConfigData adData, JJAdManager.LoadSplashListener listener, boolean isBanner, AdPosition adPosition) {
        // Splash requests are always refused with e102.
        notifySplashError(activity, listener, "e102");
    }

    @Override
    public void loadRewardAd(Context context, String fromId, AdConfigData adData, JJAdManager.AdLoadEventListener listener, boolean selfRender) {
        AdLogger.logDebug("JJOwneAdManager", "showRewardAd -> TT");
        // Reward requests are always refused with e101.
        notifyRewardError(listener, "e101", adData);
    }


    @Override
    public void loadFeedAd(Context context, String fromId, AdConfigData adData, int width, boolean overlay, JJAdManager.ADDrawLoadListener listener, AdPosition adPosition) {
        AdLogger.logDebug("JJOwneAdManager", "getFeedAdView ->");
        // Init runs before the support check; when the SDK is absent, initSdk does nothing.
        initSdk(context, adData);
        if (mIsSupportTTSdk) {
            AdLogger.logDebug("JJOwneAdManager", "EXPRESS ->");
            loadfeedAD(context, adData, fromId, adData.adId, width, overlay, listener, adPosition);
        } else {
            // Without the SDK, the request is recorded as a failed response with ERROR_CONFIG and
            // zero duration, and then the listener gets e100.
            AdStatistics.reportAdResponseWithCode(context, adData, fromId,
                    false, 0, "ERROR_CONFIG", 0L);
            notifyFeedError(listener, "e100", adData);
        }
    }


    private void loadfeedAD(final Context context, final AdConfigData data, final String fromId, String adId,
                            int width, boolean overlay, JJAdManager.ADDrawLoadListener listener, AdPosition adPosition) {
        // The stored loader is reused only if it is a feed loader; otherwise a new one replaces
        // whatever was mapped for this position.
        AdBaseLoader loader = adLoadersMap.get(data.partnerPosId);
        ExpressFeedLoader expressFeedLoader = null;
        if (loader instanceof ExpressFeedLoader) {
            expressFeedLoader = (ExpressFeedLoader) loader;
        } else {
            expressFeedLoader = new ExpressFeedLoader();
            adLoadersMap.put(data.partnerPosId, expressFeedLoader);
        }

        expressFeedLoader.loadFeedAd(context, fromId, width, data, overlay, listener, adPosition);
    }

    @Override
    public void loadInterstitialAd(Context context, String fromId, AdConfigData adData, JJAdManager.ADBannerListener listener, AdPosition adPosition) {

        AdLogger.logDebug("JJOwneAdManager", "getBannerAdView -> TT");

        // Banner loading needs an Activity; any other context is rejected with e101 before the SDK
        // is touched.
        if (!(context instanceof Activity)) {
            notifyBannerError(listener, "e101", adData);
            return;
        }
        initSdk(context, adData);

        Activity activity = (Activity) context;

        // Needs both the SDK and a config accepted by isBannerAd; if either check fails, the
        // result is ERROR_CONFIG and e102.
        if (mIsSupportTTSdk && isBannerAd(adData)) {
            loadBannerAd(activity, adData, fromId, listener, adPosition, false);
        } else {
            AdStatistics.reportAdResponseWithCode(context, adData, fromId,
                    false, 0, "ERROR_CONFIG", 0L);
            notifyBannerError(listener, "e102", adData);
        }
    }

    private void loadBannerAd(Activity activity, AdConfigData adData, String fromId, JJAdManager.ADBannerListener listener, AdPosition adPosition, boolean overlay) {

        // Same reuse rule as the feed path: only a banner loader already mapped to this position
        // is kept.
        AdBaseLoader loader = adLoadersMap.get(adData.partnerPosId);
        ExpressBannerLoader bannerLoader = null;
        if (loader instanceof ExpressBannerLoader) {
            bannerLoader = (ExpressBannerLoader) loader;
        } else {
            bannerLoader = new ExpressBannerLoader();
            adLoadersMap.put(adData.partnerPosId, bannerLoader);
        }

        // Always asks for an expected count of 1 with self rendering off.
        bannerLoader.loadBannerAd(activity, fromId, 1, adData, false, listener, adPosition);
    }

    @Override
    public void setAppId2(String adId) {
        AdLogger.logDebug("JJOwneAdManager", "onDestroy adId= " + adId);
        // Destroys and unmaps the loader for each config cached under adId, so the next load for
        // those positions builds a new loader.
        List<AdConfigData> list = AdDataParser.getAdCache().get(adId);
        for (AdConfigData adData : list) {
            AdBaseLoader loader = adLoadersMap.get(adData.partnerPosId);
            if (loader != null) {
                loader.onDestroy();
                adLoadersMap.remove(adData.partnerPosId);
            }
        }
    }

    @Override
    public void trackAdEvent(String adId) {
        AdLogger.logDebug("JJOwneAdManager", "onResume adId= " + adId);
        // Resumes each existing loader for the positions cached under adId and leaves the map
        // unchanged.
        List<AdConfigData> list = AdDataParser.getAdCache().get(adId);
        for (AdConfigData adData : list) {
            AdBaseLoader loader = adLoadersMap.get(adData.partnerPosId);
            if (loader != null) {
                loader.onResume();
            }
        }
    }

    @Override
    public void destroyAd(String adId) {
        AdLogger.logDebug("JJOwneAdManager", "onPause adId= " + adId);
        // Pauses each existing loader for the positions cached under adId; the loaders stay
        // mapped.
        List<AdConfigData> list = AdDataParser.getAdCache().get(adId);
        for (AdConfigData adData : list) {
            AdBaseLoader loader = adLoadersMap.get(adData.partnerPosId);
            if (loader != null) {
                loader.onPause();
            }
        }
    }

    @Override
    public void initSdk(Context context, AdConfigData adData) {
        if (mIsSupportTTSdk) {
            if (!sdkInitialized) {
                // The first call's partnerAppId and the global show-when-locked setting fix the
                // SDK configuration for as long as this singleton lives.
                JJADConfig jJADConfig = new JJADConfig.Builder().setAppId(adData.partnerAppId)
                        .setShowWhenLocked(JJAdManager.getInstance().isShowWhenLocked())
                        .build();
                JJAdSDk.init(jJADConfig);
                sdkInitialized = true;
                AdLogger.logDebug("JJOwneAdManager", "initSdkIfNeed ");
            }
            AdLogger.logDebug("JJOwneAdManager", "initSdkIfNeed " + sdkInitialized);
        }
    }

    /**
     * Reflection lookup; a missing class is printed and gives false instead of propagating.
     */
    private boolean isTTSdkClassExist() {
        boolean result;
        try {
            Class.forName("com.smart.jjadsdk.JJAdSDk");
            result = true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }
}
