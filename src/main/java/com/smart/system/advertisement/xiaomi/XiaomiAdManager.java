package com.smart.system.advertisement.xiaomi;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.manager.BaseAdManager;

/**
 * Manager of the "XIAOMI" partner. The app holds no ad code for this partner, so every load
 * reports that the partner is not supported.
 */
public class XiaomiAdManager extends BaseAdManager {
    private static final String TAG = "XiaomiAdManager";
    private static volatile XiaomiAdManager instance;

    private XiaomiAdManager() {
    }

    public static XiaomiAdManager getInstance() {
        if (instance == null) {
            synchronized (XiaomiAdManager.class) {
                if (instance == null) {
                    instance = new XiaomiAdManager();
                }
            }
        }
        return instance;
    }

    /** The instance if getInstance has created it, else null. */
    public static XiaomiAdManager getExistingInstance() {
        return instance;
    }

    @Override
    public void initSdk(Context context, AdConfigData config) {
        AdLogger.logDebug(TAG, "XIAOMI init unsupported.");
    }

    @Override
    public void setAppId2(String appId) {
        this.appId = appId;
    }

    @Override
    public void loadSplashAd(Activity activity, String adPosId, ViewGroup viewGroup, AdConfigData adConfigData,
                             JJAdManager.LoadSplashListener loadSplashListener, boolean preLoaded, AdPosition adPosition) {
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
        notifyFeedError(feedLoadListener, "e102", adConfigData);
    }

    @Override
    public void loadRewardAd(Context context, String adPosId, AdConfigData adConfigData,
                             JJAdManager.AdLoadEventListener adLoadEventListener, boolean preLoaded) {
        notifyRewardError(adLoadEventListener, "e102", adConfigData);
    }

    @Override
    public void trackAdEvent(String event) {
    }

    @Override
    public void destroyAd(String adPosId) {
    }
}
