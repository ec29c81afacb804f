/*
 * Acts as an ad-network manager that serves no ads. Every load or show request answers its
 * listener at once with an error code through the BaseAdManager notify helpers, and the feed
 * request also records a failed response with AdStatistics. A single lazily created instance is
 * shared through getInstance, while getExistingInstance reads it without creating one. Three
 * lifecycle methods look up the cached configs for a fromId in AdDataParser and forward resume,
 * pause or destroy to any loader kept in partnerAdMap under each config's partnerPosId.
 */
package com.smart.system.advertisement.ttvariant1;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.smart.system.advertisement.AdBaseLoader;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.config.AdDataParser;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.manager.BaseAdManager;
import com.smart.system.advertisement.statistics2.AdStatistics;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class TtAdManager extends BaseAdManager {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private volatile static TtAdManager instance;

    /**
     * It is assigned only in the constructor, from checkTtSupport, which returns false, so it
     * stays false for the life of the instance.
     */
    private boolean isSupportTTSdk = false;

    /**
     * Maps partnerPosId to its loader. As a WeakHashMap it holds its keys weakly, so an entry can
     * vanish once no other strong reference to its key string remains; the lookup then returns
     * null and that loader is skipped.
     */
    private Map<String, AdBaseLoader> partnerAdMap = new WeakHashMap<>();

    private TtAdManager() {
        isSupportTTSdk = checkTtSupport();
        AdLogger.logDebug("VivoAdManager", "mIsSupportTTSdk = " + isSupportTTSdk);
    }

    /**
     * The first check skips the lock once an instance exists. The second check, under the class
     * lock, makes sure two threads racing on first use still create only one instance.
     */
    public static TtAdManager getInstance() {
        if (instance == null) {
            synchronized (TtAdManager.class) {
                if (instance == null) {
                    instance = new TtAdManager();
                }
            }
        }

        return instance;
    }

    // Returns the current instance without creating one
    public static TtAdManager getExistingInstance() {
        return instance;
    }

    @Override
    public void loadFeedAd(Context context, String fromId, AdConfigData adConfigData, int count, boolean staticAdView, JJAdManager.ADDrawLoadListener listener, AdPosition adPosition) {
        AdLogger.logDebug("VivoAdManager", "getFeedAdView -> TT");
        notifyFeedError(listener, "e102", adConfigData);
        AdStatistics.reportAdResponseWithCode(context, adConfigData, fromId, false, 0, "config error", 0L);
    }

    @Override
    public void loadSplashAd(Activity activity, String fromId, ViewGroup container, AdConfigData adConfigData, JJAdManager.LoadSplashListener listener, boolean disableCountdownAnim, AdPosition adPosition) {
        // The splash error is delivered with the activity as well as the listener; no ad is
        // requested.
        notifySplashError(activity,listener, "e102");
    }

    @Override
    public void loadInterstitialAd(Context context, String fromId, AdConfigData adConfigData, JJAdManager.ADBannerListener listener, AdPosition adPosition) {
        AdLogger.logDebug("VivoAdManager", "getBannerAdView -> TT");
        // Loading an interstitial uses the banner error helper with e100, while showInterstitialAd
        // below uses the interstitial helper with e102.
        notifyBannerError(listener, "e100", adConfigData);
    }

    @Override
    public void showInterstitialAd(Context context, String fromId, AdConfigData adConfigData, JJAdManager.ADBannerListener listener, AdPosition adPosition) {
        AdLogger.logDebug("VivoAdManager", "getInterstitialAdView -> TT");
        notifyInterstitialError(listener, "e102", adConfigData);
    }

    @Override
    public void prepareActivity(Activity activity, AdConfigData adConfigData) {
        AdLogger.logDebug("VivoAdManager", "showSplashEyeView.." + adConfigData);
    }

    @Override
    public void loadRewardAd(Context context, String fromId, AdConfigData adConfigData, JJAdManager.AdLoadEventListener listener, boolean useSurfaceView) {
        AdLogger.logDebug("VivoAdManager", "showRewardAd -> TT");
        notifyRewardError(listener, "e102", adConfigData);
    }

    @Override
    public void initSdk(Context context, AdConfigData adConfigData) {
        // Takes only partnerAppId from the config and hands it to the private synchronized
        // overload.
        initSdk(context, adConfigData.partnerAppId);
    }

    @Override
    public void trackAdEvent(String fromId) {
        AdLogger.logDebug("VivoAdManager", "onResume adId= " + fromId);

        // A list must be cached for fromId, because the result is iterated without a null check; a
        // null result would throw NullPointerException.
        List<AdConfigData> adConfigDataList = AdDataParser.getAdCache().get(fromId);
        Iterator<AdConfigData> iterator = adConfigDataList.iterator();
        while (iterator.hasNext()) {
            AdConfigData configData = iterator.next();
            AdBaseLoader adPartner = partnerAdMap.get(configData.partnerPosId);
            if (adPartner != null) {
                adPartner.onResume();
            }
        }
    }

    @Override
    public void destroyAd(String fromId) {
        // Forwards onPause, not onDestroy, to each loader it finds, and leaves the map entries in
        // place.
        AdLogger.logDebug("VivoAdManager", "onPause adId= " + fromId);

        List<AdConfigData> adConfigDataList = AdDataParser.getAdCache().get(fromId);
        Iterator<AdConfigData> iterator = adConfigDataList.iterator();
        while (iterator.hasNext()) {
            AdConfigData configData = iterator.next();
            AdBaseLoader adPartner = partnerAdMap.get(configData.partnerPosId);
            if (adPartner != null) {
                adPartner.onPause();
            }
        }
    }

    @Override
    public void setAppId2(String fromId) {
        // Forwards onDestroy to each matching loader and then removes its entry, so later resume
        // or pause calls for the same fromId find nothing to forward to.
        AdLogger.logDebug("VivoAdManager", "onDestroy adId= " + fromId);

        List<AdConfigData> adConfigDataList = AdDataParser.getAdCache().get(fromId);
        Iterator<AdConfigData> iterator = adConfigDataList.iterator();
        while (iterator.hasNext()) {
            AdConfigData configData = iterator.next();
            AdBaseLoader adPartner = partnerAdMap.get(configData.partnerPosId);
            if (adPartner != null) {
                adPartner.onDestroy();
                partnerAdMap.remove(configData.partnerPosId);
            }
        }
    }

    private synchronized void initSdk(Context context, final String partnerAppId) {

    }

    private boolean checkTtSupport() {
        return false;
    }
}
