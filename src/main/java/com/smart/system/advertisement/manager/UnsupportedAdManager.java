/*
 * Base of the managers for partners that have no ad code here. Each load or show call answers its
 * listener at once with the error code "e102" through the notify helpers inherited from
 * BaseAdManager, and init only writes a log line. A subclass passes its partner name, which is
 * used only in that log line. Tracking and destroy do nothing, so callers can hold such a manager
 * like any other without special checks.
 */
package com.smart.system.advertisement.manager;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.debug.AdLogger;

/**
 * Manager of a partner that the app holds no ad code for (OPPO, VIVO, XIAOMI): every load reports
 * that the partner is not supported.
 */
public abstract class UnsupportedAdManager extends BaseAdManager {
    /**
     * Read only by initSdk, to label the log line.
     */
    private final String partner;

    protected UnsupportedAdManager(String partner) {
        this.partner = partner;
    }

    @Override
    public void initSdk(Context context, AdConfigData config) {
        AdLogger.logDebug(getClass().getSimpleName(), partner + " init unsupported.");
    }

    @Override
    public void setAppId2(String appId) {
        // Keeps the id in the field inherited from BaseAdManager. No method of this class reads it
        // back.
        this.appId = appId;
    }

    @Override
    public void loadSplashAd(Activity activity, String adPosId, ViewGroup viewGroup, AdConfigData adConfigData,
                             JJAdManager.LoadSplashListener loadSplashListener, boolean preLoaded, AdPosition adPosition) {
        // Fails the splash straight away. The activity goes to the helper, while viewGroup,
        // preLoaded and adPosition are not used.
        notifySplashError(activity, loadSplashListener, "e102");
    }

    @Override
    public void showInterstitialAd(Context context, String adPosId, AdConfigData adConfigData,
                                   JJAdManager.ADBannerListener adBannerListener, AdPosition adPosition) {
        notifyInterstitialError(adBannerListener, "e102", adConfigData);
    }

    @Override
    public void loadInterstitialAd(Context context, String adPosId, AdConfigData adConfigData,
                                   JJAdManager.ADBannerListener adBannerListener, AdPosition adPosition) {
        notifyBannerError(adBannerListener, "e102", adConfigData);
    }

    @Override
    public void loadFeedAd(Context context, String adPosId, AdConfigData adConfigData, int adCount, boolean preLoaded,
                           JJAdManager.ADDrawLoadListener feedLoadListener, AdPosition adPosition) {
        // adCount and preLoaded are ignored, because no feed is ever requested.
        notifyFeedError(feedLoadListener, "e102", adConfigData);
    }

    @Override
    public void loadRewardAd(Context context, String adPosId, AdConfigData adConfigData,
                             JJAdManager.AdLoadEventListener adLoadEventListener, boolean preLoaded) {
        notifyRewardError(adLoadEventListener, "e102", adConfigData);
    }

    /**
     * No ad is ever loaded, so there is nothing to track or destroy.
     */
    @Override
    public void trackAdEvent(String event) {
    }

    @Override
    public void destroyAd(String adPosId) {
    }
}
