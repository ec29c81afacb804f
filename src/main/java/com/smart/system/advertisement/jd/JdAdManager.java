/*
 * Routes ad requests for one ad platform's SDK to per-placement loader objects and keeps the SDK
 * initialized once per process. A lazily created singleton checks at construction whether the SDK
 * classes are on the classpath. Feed and banner requests then pass a chain of checks before being
 * handed to an express or native loader: Activity context, the com.jingdong.app.mall app
 * installed, SDK initialized, ad kind and partner type. Loaders are cached by partner placement id
 * and reused when the cached one has the right type, and the lifecycle methods forward pause,
 * resume or destroy to the loaders of every config in a series. Splash, reward, draw and
 * interstitial-show requests are answered with an error at once.
 */
package com.smart.system.advertisement.jd;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import com.jd.ad.sdk.JadYunSdk;
import com.jd.ad.sdk.JadYunSdkConfig;
import com.smart.system.advertisement.AdBaseLoader;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.config.AdDataParser;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.manager.BaseAdManager;
import com.smart.system.advertisement.support.AppInfoUtils;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class JdAdManager extends BaseAdManager{
    
    /**
     * Set once in the constructor from the classpath probe; when false, initSdk never calls into
     * the SDK and mInit stays false.
     */
    private boolean mIsSupportJDSdk;
    
    /**
     * Becomes true after the first JadYunSdk.init returns and is never reset, so later initSdk
     * calls only log; it is read and written under the synchronized initSdk.
     */
    private boolean mInit;
    
    /**
     * Loaders keyed by partnerPosId, so one loader per placement is reused across requests. Keys
     * are held weakly, so an entry can vanish once no other reference to its key string remains,
     * and the next request for that placement then builds a new loader.
     */
    private Map<String, AdBaseLoader> adViews = new WeakHashMap<>();
    
    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed manager
     * to other threads.
     */
    private static volatile JdAdManager INSTANCE = null;
    
    private JdAdManager() {
        // The probe runs once per manager, so its result stays fixed for the life of the
        // singleton.
        mIsSupportJDSdk = isSdkAvailable();
        AdLogger.logDebug("JDAdManager","mIsSupportJDSdk = "+mIsSupportJDSdk);
    }
    
    public static JdAdManager getInstance() {
        // The first check avoids locking once the instance exists; the second, under the lock,
        // stops two threads that both saw null from each creating a manager.
        if (INSTANCE == null) {
            synchronized (JdAdManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new JdAdManager();
                }
            }
        }
        return INSTANCE;
    }
    
    /**
     * Returns null until getInstance has run, giving callers the existing manager without creating
     * one or running the SDK probe.
     */
    public static JdAdManager peekInstance() {
        return INSTANCE;
    }

    @Override
    public void loadSplashAd(Activity activity, String seriesId, ViewGroup container, AdConfigData configData, JJAdManager.LoadSplashListener listener, boolean supportSkipView, AdPosition adPosition) {
        // Splash requests are answered at once with error code e103.
        notifySplashError(activity, listener, "e103");
    }
    
    @Override
    public void loadRewardAd(Context activity, String seriesId, AdConfigData configData, JJAdManager.AdLoadEventListener listener,boolean cache) {
        AdLogger.logDebug("JDAdManager","showRewardAd -> JD");
        // Reward requests always fail here with code e100.
        notifyRewardError(listener, "e100", configData);
    }

    @Override
    public void initSdk(Context application, AdConfigData adPlatAdConfigData) {
        // Only the config's partnerAppId is passed on to the synchronized overload.
        initSdk(application, adPlatAdConfigData.partnerAppId);
    }

    /**
     * synchronized together with the mInit flag so concurrent first requests initialize the SDK
     * only once. The app id of the first successful call is the one used; later calls with another
     * id do not re-initialize.
     */
    private synchronized void initSdk(Context application, String appId){
        if(mIsSupportJDSdk) {
            if (!mInit) {
                // The SDK init takes an Application, so the application context is cast to one.
                JadYunSdk.init((Application) application.getApplicationContext(), new JadYunSdkConfig.Builder()
                        // 京东后台申请到的appId
                        .setAppId(appId)
                        // 控制台是否输出内部log日志
                        .setEnableLog(false)
                        .build());
                // Set only after init returns, so if init throws, the flag stays false and the
                // next request tries again.
                mInit = true;
                AdLogger.logDebug("JDAdManager","init jd sdk, version= "+JadYunSdk.getSDKVersion());
            }
            AdLogger.logDebug("JDAdManager","jd -> mInit= "+mInit);
        } else {
            AdLogger.logDebug("JDAdManager","jd init unsupported.");
        }
    }
    
    private boolean isSdkAvailable() {
        try {
            // Loading the SDK entry class by name tells whether the SDK is on the classpath
            // without linking to it; a missing class ends in the catch and yields false.
            Class.forName("com.jd.ad.sdk.JadYunSdk");
            return true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Destroys and evicts the cached loader of each placement configured for the series in
     * AdDataParser's ad cache, so the next request for those placements builds a fresh loader.
     */
    @Override
    public void setAppId2(String seriesId) {
        AdLogger.logDebug("JDAdManager","onDestroy adId= " + seriesId);
        List<AdConfigData> list = AdDataParser.getAdCache().get(seriesId);
        for (AdConfigData adPlatAdConfigData : list) {
            AdBaseLoader baseLoader = adViews.get(adPlatAdConfigData.partnerPosId);
            if (baseLoader != null) {
                baseLoader.onDestroy();
                // Removal follows onDestroy so a destroyed loader is not handed out again for this
                // placement.
                adViews.remove(adPlatAdConfigData.partnerPosId);
            }
        }
    }

    /**
     * Forwards onResume to each cached loader among the series' placements; placements with no
     * cached loader are skipped.
     */
    @Override
    public void trackAdEvent(String seriesId) {
        AdLogger.logDebug("JDAdManager","onResume adId= " + seriesId);
        List<AdConfigData> list = AdDataParser.getAdCache().get(seriesId);
        for (AdConfigData adPlatAdConfigData : list) {
            AdBaseLoader jdNativeFeedAd = adViews.get(adPlatAdConfigData.partnerPosId);
            if (jdNativeFeedAd != null) {
                jdNativeFeedAd.onResume();
            }
        }
    }

    /**
     * Forwards onPause to the cached loaders of the series' placements and leaves them cached,
     * whereas setAppId2 destroys and removes them.
     */
    @Override
    public void destroyAd(String seriesId) {
        AdLogger.logDebug("JDAdManager","onPause adId= " + seriesId);
        List<AdConfigData> list = AdDataParser.getAdCache().get(seriesId);
        for (AdConfigData adPlatAdConfigData : list) {
            AdBaseLoader baseLoader = adViews.get(adPlatAdConfigData.partnerPosId);
            if (baseLoader != null) {
                baseLoader.onPause();
            }
        }
    }
    
    /**
     * Checks run in a fixed order and each failure stops with its own code: non-Activity context
     * gives e101, a missing com.jingdong.app.mall app gives "app uninstalled", an uninitialized
     * SDK gives e103, a non-feed config or an unknown partner type gives e102. Partner type 3 goes
     * to the native loader and type 2 to the express loader.
     */
    @Override
    public void loadFeedAd(Context context, final String series, AdConfigData data, int feedSlotType, boolean isMediaViewAd, JJAdManager.ADDrawLoadListener listener, AdPosition position) {
        AdLogger.logDebug("JDAdManager","getFeedAdView -> JD");
        if (!(context instanceof Activity)) {
            AdLogger.logDebug("JDAdManager","g11111111");
            notifyFeedError(listener, "e101", data);
            return;
        }

        if (!AppInfoUtils.isAppInstalled(context, "com.jingdong.app.mall")) {
            notifyFeedError(listener, "app uninstalled", data);
            return;
        }
        final Activity activity = (Activity) context;
        // Initialization happens here with the request's app id, so a feed request proceeds even
        // if initSdk was never called beforehand.
        initSdk(activity, data.partnerAppId);
        if (!mInit) {
            // 请检查初始化信息
            AdLogger.logDebug("JDAdManager","g22222");
            notifyFeedError(listener, "e103", data);
            return;
        }
        if (isFeedAd(data)) {
            if (mIsSupportJDSdk) {
                if(data.getPartnerType() == 3){
                    showNativeFeed(activity, series, data, feedSlotType, listener, position);
                }else if(data.getPartnerType() == 2){
                    showFeed(activity, series, data, feedSlotType, listener, position);
                }else{
                    notifyFeedError(listener, "e102", data);
                }
            } else {
                notifyFeedError(listener, "e100", data);
            }
        } else {
            notifyFeedError(listener, "e102", data);
        }
    }
    
    /**
     * Draw requests always fail here with code e102.
     */
    @Override
    public void loadDrawAd(Context context, String seriesId, AdConfigData data, int requestCount, JJAdManager.DrawAdEventListener eventListener, AdPosition adPosition) {
        notifyDrawAdError(eventListener, "e102", data);
    }

    /**
     * Reuses the loader cached for the placement only when it is a JdExpressFeedAd; a missing
     * entry or one of another type is replaced by a new express loader, so a placement id whose
     * partner type changes gets a loader of the matching kind.
     */
    private void showFeed(Activity context, final String series, AdConfigData data, int feedSlotType, JJAdManager.ADDrawLoadListener listener, AdPosition position){
        AdBaseLoader jdExpressFeedAd = adViews.get(data.partnerPosId);
        JdExpressFeedAd expressFeedAd = null;
        if (jdExpressFeedAd instanceof JdExpressFeedAd) {
            expressFeedAd = (JdExpressFeedAd) jdExpressFeedAd;
        } else {
            expressFeedAd = new JdExpressFeedAd();
            adViews.put(data.partnerPosId, expressFeedAd);
        }
        expressFeedAd.showFeedView(context, series, data, feedSlotType, listener, position);
    }
    
    /**
     * Same reuse rule as showFeed, for JdNativeFeedAd; its showNativeView takes no slot type, so
     * feedSlotType is not passed on.
     */
    private void showNativeFeed(Activity context, final String series, AdConfigData data, int feedSlotType, JJAdManager.ADDrawLoadListener listener, AdPosition position){
        AdBaseLoader jdNativeFeedAd = adViews.get(data.partnerPosId);
        JdNativeFeedAd nativeFeedAd = null;
        if (jdNativeFeedAd instanceof JdNativeFeedAd) {
            nativeFeedAd = (JdNativeFeedAd) jdNativeFeedAd;
        } else {
            nativeFeedAd = new JdNativeFeedAd();
            adViews.put(data.partnerPosId, nativeFeedAd);
        }
        nativeFeedAd.showNativeView(context, series, data, listener, position);
    }
    
    @Override
    public void showInterstitialAd(Context context, String series, AdConfigData adPlatAdConfigData, JJAdManager.ADBannerListener listener, AdPosition adPosition) {
        AdLogger.logDebug("JDAdManager","getInterstitialAdView -> JD");
        notifyInterstitialError(listener, "e102", adPlatAdConfigData);
    }
    
    /**
     * Serves banner ads with the same check chain as loadFeedAd, except that errors go through
     * notifyBannerError and the config must pass isBannerAd. Partner type 3 selects the native
     * banner loader and type 2 the express banner loader.
     */
    @Override
    public void loadInterstitialAd(Context context, final String hintKey, final AdConfigData data, JJAdManager.ADBannerListener listener, AdPosition position) {
        AdLogger.logDebug("JDAdManager","getBannerAdView -> JD");
        if (!(context instanceof Activity)) {
            notifyBannerError(listener, "e101", data);
            return;
        }
        if (!AppInfoUtils.isAppInstalled(context, "com.jingdong.app.mall")) {
            notifyBannerError(listener, "app uninstalled", data);
            return;
        }
        final Activity activity = (Activity) context;
        initSdk(activity, data.partnerAppId);
        if (!mInit) {
            // 请检查初始化信息
            notifyBannerError(listener, "e103", data);
            return;
        }
        if (isBannerAd(data)) {
            if (mIsSupportJDSdk) {
                if(data.getPartnerType() == 3){
                    showNativeBanner(activity, hintKey, data, listener, position);
                }else if(data.getPartnerType() == 2){
                    showBanner(activity, hintKey, data, listener, position);
                }else{
                    notifyBannerError(listener, "e102", data);
                }
            } else {
                notifyBannerError(listener, "e100", data);
            }
        } else {
            notifyBannerError(listener, "e102", data);
        }
    }
    
    /**
     * Reuses a cached JdExpressBannerAd for the placement or stores a new one; each call starts a
     * new load on that loader.
     */
    private void showBanner(Activity context, final String seriesId, AdConfigData configData, JJAdManager.ADBannerListener listener, AdPosition adPosition){
        AdBaseLoader jdExpressBannerAd = adViews.get(configData.partnerPosId);
        JdExpressBannerAd expressBannerAd = null;
        if (jdExpressBannerAd instanceof JdExpressBannerAd) {
            expressBannerAd = (JdExpressBannerAd) jdExpressBannerAd;
        } else {
            expressBannerAd= new JdExpressBannerAd();
            adViews.put(configData.partnerPosId, expressBannerAd);
        }
        expressBannerAd.showBannerView(context, seriesId, configData, listener, adPosition);
    }
    
    /**
     * Same reuse rule with JdNativeBannerAd; hintKey is passed on as the series id.
     */
    private void showNativeBanner(Activity context, final String hintKey, AdConfigData data, JJAdManager.ADBannerListener listener, AdPosition position){
        AdBaseLoader jdNativeFeedAd = adViews.get(data.partnerPosId);
        JdNativeBannerAd nativeBannerAd = null;
        if (jdNativeFeedAd instanceof JdNativeBannerAd) {
            nativeBannerAd = (JdNativeBannerAd) jdNativeFeedAd;
        } else {
            nativeBannerAd = new JdNativeBannerAd();
            adViews.put(data.partnerPosId, nativeBannerAd);
        }
        nativeBannerAd.showNativeView(context, hintKey, data, listener, position);
    }
}
