package com.smart.system.advertisement.vivo;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.manager.BaseAdManager;

/**
 * Manager of the "VIVO" partner. The app holds no ad code for this partner, so every load
 * reports that the partner is not supported.
 */
public class VivoAdManager extends BaseAdManager {
    private static final String TAG = "VivoAdManager";
    private static volatile VivoAdManager instance;

    private VivoAdManager() {
    }

    public static VivoAdManager getInstance() {
        if (instance == null) {
            synchronized (VivoAdManager.class) {
                if (instance == null) {
                    instance = new VivoAdManager();
                }
            }
        }
        return instance;
    }

    /** The instance if getInstance has created it, else null. */
    public static VivoAdManager getExistingInstance() {
        return instance;
    }

    @Override
    public void initSdk(Context context, AdConfigData config) {
        AdLogger.logDebug(TAG, "VIVO init unsupported.");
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
