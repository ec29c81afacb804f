/*
 * Base type for each ad-network manager: it stores the app id, sorts an AdConfigData by its
 * numeric ad type, and supplies default behaviour for calls a network may not support. Subclasses
 * must implement SDK start-up, app id setting, splash, interstitial, feed and reward loading,
 * interstitial showing, event tracking and destruction. The preload and draw methods are optional
 * and by default report failure at once. The notify*Error helpers turn an error code into the
 * matching listener callback, and each does nothing when the listener is null, so subclasses can
 * report failure without checking for null.
 */
package com.smart.system.advertisement.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.support.AppInfoUtils;

public abstract class BaseAdManager {
    /**
     * Filled lazily by init2 from the app's info. Subclasses read it and may also set it directly.
     */
    protected String appId;

    /**
     * Only fills appId while it is null or empty, so an id already set, for example by a subclass,
     * is never overwritten. Returns this so callers can chain calls.
     */
    public BaseAdManager init2(Context context) {
        if (TextUtils.isEmpty(appId)) {
            appId = AppInfoUtils.getAppId(context);
        }
        return this;
    }

    public abstract void initSdk(Context context, AdConfigData config);
    public void onConfigChanged(boolean isTestDevice, String channelId) {}
    public void prepareActivity(Activity activity, AdConfigData config) {}
    public abstract void setAppId2(String appId);
    
    /**
     * The default for networks without splash preloading reports failure immediately, with "0" and
     * "illegal data", to the request's preload listener. If there is no preload listener it does
     * nothing. A null adRequest throws a NullPointerException.
     */
    public void preLoadSplashAd(Context context, AdRequest adRequest, int loadTimeMS) {
        if (adRequest.getPreLoadListener() != null) {
            adRequest.getPreLoadListener().preLoadedAd(false, adRequest.getAdConfig(), "0", "illegal data");
        }
    }

    /**
     * The is*Ad checks each return false for a null config and otherwise test getAdType against
     * fixed codes. Here only type 1 counts as splash. The codes used across these checks do not
     * overlap: 1, 2, 6 and 7, 3 4 5 9 12 13, 11, and 10.
     */
    public boolean isSplashAd(AdConfigData config) {
        if (config == null) {
            return false;
        }
        if (config.getAdType() == 1) {
            AdLogger.logDebug("BaseAdManager", "isSplashAd = true");
            return true;
        }
        AdLogger.logDebug("BaseAdManager", "isSplashAd = false");
        return false;
    }

    public abstract void loadSplashAd(Activity activity,
                                      String adPosId,
                                      ViewGroup viewGroup,
                                      AdConfigData adConfigData,
                                      JJAdManager.LoadSplashListener loadSplashListener,
                                      boolean preLoaded,
                                      AdPosition adPosition);

    /**
     * Same immediate-failure default as preLoadSplashAd, sent to the preload listener.
     */
    public void preLoadInterstitialAd(Context context, AdRequest adRequest, int loadTimeMS) {
        if (adRequest.getPreLoadListener() != null) {
            adRequest.getPreLoadListener().preLoadedAd(false, adRequest.getAdConfig(), "0", "illegal data");
        }
    }

    public boolean isInterstitialAd(AdConfigData config) {
        if (config == null) {
            return false;
        }
        if (config.getAdType() == 2) {
            AdLogger.logDebug("BaseAdManager", "isInterstitialAd = true");
            return true;
        }
        AdLogger.logDebug("BaseAdManager", "isInterstitialAd = false");
        return false;
    }

    public abstract void showInterstitialAd(Context context, String adPosId, AdConfigData adConfigData, JJAdManager.ADBannerListener adBannerListener, AdPosition adPosition);

    public abstract void loadInterstitialAd(Context context,
                                      String adPosId,
                                      AdConfigData adConfigData,
                                      JJAdManager.ADBannerListener adBannerListener,
                                      AdPosition adPosition);

    public boolean isBannerAd(AdConfigData config) {
        if (config == null) {
            return false;
        }
        // Two type codes, 6 and 7, both count as banner.
        if (config.getAdType() == 6 || config.getAdType() == 7) {
            AdLogger.logDebug("BaseAdManager", "isBannerAd = true");
            return true;
        }
        AdLogger.logDebug("BaseAdManager", "isBannerAd = false");
        return false;
    }

    public boolean isFeedAd(AdConfigData config) {
        if (config == null) {
            return false;
        }
        // Six type codes count as feed. For example, adType 9 returns true here and false from
        // every other is*Ad check.
        if (config.getAdType() == 3 || config.getAdType() == 4 ||
                config.getAdType() == 5 || config.getAdType() == 9 || config.getAdType() == 12 || config.getAdType() == 13) {
            AdLogger.logDebug("BaseAdManager", "isFeedAd = true");
            return true;
        }
        AdLogger.logDebug("BaseAdManager", "isFeedAd = false");
        return false;
    }

    public abstract void loadFeedAd(Context context,
                                    String adPosId,
                                    AdConfigData adConfigData,
                                    int adCount,
                                    boolean preLoaded,
                                    JJAdManager.ADDrawLoadListener feedLoadListener,
                                    AdPosition adPosition);

    /**
     * Unlike the other preload defaults, this one reports failure through adRequest.getListener()
     * and not getPreLoadListener(). A request with only a preload listener set gets no callback.
     */
    public void preLoadFeedAd(Context context, AdRequest adRequest, int loadTimeMS) {
        if (adRequest.getListener() != null) {
            adRequest.getListener().preLoadedAd(false, adRequest.getAdConfig(), "0", "illegal data");
        }
    }

    public boolean isDrawAd(AdConfigData config) {
        if (config == null) {
            return false;
        }
        if (config.getAdType() == 11) {
            AdLogger.logDebug("BaseAdManager", "isDrawAd = true");
            return true;
        }
        AdLogger.logDebug("BaseAdManager", "isDrawAd = false");
        return false;
    }

    /**
     * The default for networks without draw ads fails at once with code "e102" through
     * notifyDrawAdError.
     */
    public void loadDrawAd(Context context, String adPosId, AdConfigData adConfigData, int adCount, JJAdManager.DrawAdEventListener drawAdEventListener, AdPosition adPosition) {
        notifyDrawAdError(drawAdEventListener, "e102", adConfigData);
    }

    public boolean isRewardAd(AdConfigData config) {
        if (config == null) {
            return false;
        }
        if (config.getAdType() == 10) {
            AdLogger.logDebug("BaseAdManager", "isRewardAd = true");
            return true;
        }
        AdLogger.logDebug("BaseAdManager", "isRewardAd = false");
        return false;
    }

    public abstract void loadRewardAd(Context context,
                                      String adPosId,
                                      AdConfigData adConfigData,
                                      JJAdManager.AdLoadEventListener adLoadEventListener,
                                      boolean preLoaded);

    public abstract void trackAdEvent(String event);

    public abstract void destroyAd(String adPosId);

    /**
     * Same immediate-failure default as the other preload methods, sent to the preload listener.
     */
    public void preLoadRewardAd(Context context, AdRequest adRequest, int loadTimeMS) {
        if (adRequest.getPreLoadListener() != null) {
            adRequest.getPreLoadListener().preLoadedAd(false, adRequest.getAdConfig(), "0", "illegal data");
        }
    }

    //error方法
    public void notifyInterstitialError(JJAdManager.ADBannerListener listener, String code, AdConfigData configData) {
        if (listener != null) {
            listener.onError(configData, "0", code);
            AdLogger.logDebug("BaseAdManager", "getInterstitialAd error, code:" + code);
        }
    }

    /**
     * The context is not used. The listener receives the code first and a fixed message second,
     * which is the opposite order to the other helpers.
     */
    public void notifySplashError(Context context, JJAdManager.LoadSplashListener listener, String code) {
        if (listener != null) {
            listener.onError(code, "showSplashAd error");
            AdLogger.logDebug("BaseAdManager", "showSplashAd error, code:" + code);
        }
    }

    /**
     * The reward listener takes a numeric 0 in the first position, where the banner-style
     * listeners take the string "0".
     */
    public void notifyRewardError(JJAdManager.AdLoadEventListener adLoadEventListener, String code, AdConfigData configData) {
        if (adLoadEventListener != null) {
            adLoadEventListener.onError(0, code, configData);
            AdLogger.logDebug("BaseAdManager", "loadRewardFail error, code:" + code);
        }
    }

    /**
     * Failure is reported through loadAdSuccess with a null first argument and the error code as
     * the last argument. Feed listeners must therefore treat a null first argument as an error and
     * not as an empty result.
     */
    public void notifyFeedError(JJAdManager.ADDrawLoadListener listener, String code, AdConfigData configData) {
        if (listener != null) {
            listener.loadAdSuccess(null, configData, "0", code);
            AdLogger.logDebug("BaseAdManager", "getFeedAdView error, code:" + code);
        }
    }

    public void notifyBannerError(JJAdManager.ADBannerListener listener, String code, AdConfigData configData) {
        if (listener != null) {
            listener.onError(configData, "0", code);
            AdLogger.logDebug("BaseAdManager", "getBannerAdView error, code:" + code);
        }
    }

    /**
     * Does not log, unlike the other notify helpers.
     */
    public void notifyDrawAdError(JJAdManager.DrawAdEventListener listener, String code, AdConfigData configData) {
        if (listener != null) {
            listener.onError(configData, "0", code);
        }
    }

}
