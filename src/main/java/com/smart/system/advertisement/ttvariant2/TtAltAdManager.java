/*
 * Acts as an ad-network manager that serves no ads. Every load or show request, the draw-ad
 * request included, immediately reports an error code to its listener through the BaseAdManager
 * notify helpers. One lazily created instance is shared through getInstance, and
 * getExistingInstance returns it, or null, without creating it. The lifecycle methods take the
 * configs cached in AdDataParser for a fromId and pass resume, pause or destroy to the loaders
 * stored in partnerAdMap under each config's partnerPosId.
 */
package com.smart.system.advertisement.ttvariant2;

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

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class TtAltAdManager extends BaseAdManager {

    /**
     * Declared volatile so that the locked second check in getInstance hands other threads a fully
     * built object.
     */
    private volatile static TtAltAdManager instance;

    /**
     * Written only by the constructor, from checkTtSupport, which returns false, so its value is
     * false for every instance.
     */
    private boolean isSupportTTSdk = false;

    /**
     * Loaders indexed by partnerPosId. Keys are held weakly, so an entry may drop out once its key
     * string is no longer strongly referenced elsewhere; missing loaders are simply skipped by the
     * lifecycle loops.
     */
    private Map<String, AdBaseLoader> partnerAdMap = new WeakHashMap<>();

    private TtAltAdManager() {
        isSupportTTSdk = checkTtSupport();
        AdLogger.logDebug("VivoAdManager", "mIsSupportTTSdk = " + isSupportTTSdk);
    }

    /**
     * Avoids locking once the instance exists, and re-checks under the class lock so that
     * concurrent first calls create only one manager.
     */
    public static TtAltAdManager getInstance() {
        if (instance == null) {
            synchronized (TtAltAdManager.class) {
                if (instance == null) {
                    instance = new TtAltAdManager();
                }
            }
        }

        return instance;
    }

    // Returns the current instance without creating one
    public static TtAltAdManager getExistingInstance() {
        return instance;
    }

    @Override
    public void loadFeedAd(Context context, String fromId, AdConfigData adConfigData, int count, boolean staticAdView, JJAdManager.ADDrawLoadListener listener, AdPosition adPosition) {
        // The listener gets e102 straight away; no ad is requested.
        AdLogger.logDebug("VivoAdManager", "getFeedAdView -> ");
        notifyFeedError(listener, "e102", adConfigData);
    }

    @Override
    public void loadDrawAd(Context context, String fromId, AdConfigData adConfigData, int count, JJAdManager.DrawAdEventListener listener, AdPosition adPosition) {
        notifyDrawAdError(listener, "e102", adConfigData);
    }

    @Override
    public void loadSplashAd(Activity activity, String fromId, ViewGroup container, AdConfigData adConfigData, JJAdManager.LoadSplashListener listener, boolean disableCountdownAnim, AdPosition adPosition) {
        // The splash failure uses e100 and passes the activity to the helper along with the
        // listener.
        notifySplashError(activity, listener, "e100");
    }

    @Override
    public void loadInterstitialAd(Context context, String fromId, AdConfigData adConfigData, JJAdManager.ADBannerListener listener, AdPosition adPosition) {
        // Banner-style loading and the interstitial show below both answer with e101, each through
        // its own notify helper.
        AdLogger.logDebug("VivoAdManager", "getBannerAdView -> TT");
        notifyBannerError(listener, "e101", adConfigData);
    }

    @Override
    public void showInterstitialAd(Context context, String fromId, AdConfigData adConfigData, JJAdManager.ADBannerListener listener, AdPosition adPosition) {
        AdLogger.logDebug("VivoAdManager", "getInterstitialAdView -> TT");
        notifyInterstitialError(listener, "e101", adConfigData);
    }

    @Override
    public void prepareActivity(Activity activity, AdConfigData adConfigData) {
        AdLogger.logDebug("VivoAdManager", "showSplashEyeView.." + adConfigData);
    }

    @Override
    public void loadRewardAd(Context context, String fromId, AdConfigData adConfigData, JJAdManager.AdLoadEventListener listener, boolean useSurfaceView) {
        // The reward listener is told e101 without any request being made.
        AdLogger.logDebug("VivoAdManager", "showRewardAd -> TT");
        notifyRewardError(listener, "e101", adConfigData);
    }

    @Override
    public void initSdk(Context context, AdConfigData adConfigData) {
        // Only partnerAppId is read from the config and passed to the private synchronized
        // overload.
        initSdk(context, adConfigData.partnerAppId);
    }

    @Override
    public void trackAdEvent(String fromId) {
        AdLogger.logDebug("VivoAdManager", "onResume adId= " + fromId);

        // The cached list for fromId is iterated without a null check, so it must exist; a null
        // result would throw NullPointerException.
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
        // Sends onPause to each loader found under the configs' partnerPosId values, and keeps the
        // entries for later calls.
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
        // Sends onDestroy to each loader found and then drops its entry, so the same loader is
        // never resumed, paused or destroyed again.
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
