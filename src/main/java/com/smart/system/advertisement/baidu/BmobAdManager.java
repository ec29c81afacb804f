/*
 * Routes ad requests for one ad network SDK to per-position loader objects, after initializing
 * that SDK lazily and only once. Each public load or preload method checks, in order, a non-null
 * context, that initialization finished, that the config is the expected ad kind and that the SDK
 * classes are present, and then picks a loader class by partner type. Failures are reported to the
 * caller's listener with a code or message rather than thrown. Loaders are cached in adsByPosition
 * by partnerPosId and reused only when the cached object has the needed class. destroyAd,
 * trackAdEvent and setAppId2 walk every config cached for an ad unit and pause, resume or destroy
 * the matching loaders.
 */
package com.smart.system.advertisement.baidu;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.BDDialogParams;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.smart.system.advertisement.AdBaseLoader;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.BaiduSdkPermissionController;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.config.AdDataParser;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.manager.BaseAdManager;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class BmobAdManager extends BaseAdManager {
    /**
     * Set only at the end of the first initBmobSdk run that gets past the builder and permission
     * setup, and never reset, so later calls skip initialization entirely.
     */
    private boolean initialized; //是否进行了初始化操作
    /**
     * Copied from isAvailable at init time; since that returns true, this becomes true together
     * with initialized.
     */
    private boolean available = false;
    /**
     * Passed as the app name to the SDK builder by every initSdk call.
     */
    protected String appName;
    /**
     * Computed once in the constructor by probing an SDK class; when false, initBmobSdk does
     * nothing, so initialized stays false.
     */
    private boolean bmobSupported;
    /**
     * One loader per partnerPosId, reused across calls so a loader can keep state between preload
     * and show. Being a WeakHashMap, an entry can be cleared after garbage collection once nothing
     * else strongly references its key string, and the next request then just creates a new
     * loader.
     */
    private Map<String, AdBaseLoader> adsByPosition = new WeakHashMap<>();
    /**
     * volatile so the double-checked lock in getInstance never hands another thread a reference
     * before construction has finished.
     */
    private static volatile BmobAdManager instance;

    public static BmobAdManager getInstance() {
        if (null == instance) {
            synchronized (BmobAdManager.class) {
                if (null == instance) {
                    instance = new BmobAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Unlike getInstance this never creates the manager, so it returns null until getInstance has
     * been called once.
     */
    public static BmobAdManager peekInstance() {
        return instance;
    }

    private BmobAdManager() {
        bmobSupported = isBmobSdkAvailable();
        AdLogger.logDebug("BMOBAdManager", "mIsSupportBMobSdk = " + bmobSupported);
    }

    private boolean isAvailable() {
        return true;
    }

    @Override
    public void initSdk(Context context, AdConfigData configData) {
        // The config's partnerAppId becomes the SDK app id, but only the first call that actually
        // initializes has any effect.
        initSdk( context, configData.partnerAppId);
    }
    
    @Override
    public void preLoadFeedAd(Context context, AdRequest request, int count) {
        AdLogger.logDebug("BMOBAdManager", "preLoadFeedAdView -> TT");
        // A null context cannot initialize the SDK, so the listener gets a failure immediately.
        if (null == context) {
            if (request.getListener() != null) {
                request.getListener().preLoadedAd(false, request.getAdConfig(), "0", "config error");
            }
            return;
        }
        // Called on every preload; it only does work the first time, so the appId from that first
        // call is the one the SDK keeps.
        initSdk(context, request.getAdConfig().partnerAppId);
        if(initialized && available) {
            if(isFeedAd(request.getAdConfig())) {
                if (bmobSupported) {
                    // Partner type 3 preloads through BaiduNativeFeedAd and type 2 through
                    // BaiduExpressFeedAd; any other type, such as 20, which loadFeedAd can show,
                    // gets "config error" here.
                    if (request.getAdConfig().getPartnerType() == 3) {
                        preloadFeedAd(context, request, count);
                    } else if (request.getAdConfig().getPartnerType() == 2) {
                        preloadNativeAd(context, request, count);
                    } else {
                        if (request.getListener() != null) {
                            request.getListener().preLoadedAd(false, request.getAdConfig(), "0", "config error");
                        }
                    }
                } else {
                    if (request.getListener() != null) {
                        request.getListener().preLoadedAd(false, request.getAdConfig(), "0", "config error");
                    }
                }
            } else {
                if (request.getListener() != null) {
                    request.getListener().preLoadedAd(false, request.getAdConfig(), "0", "config error");
                }
            }
        } else {
            if (request.getListener() != null) {
                request.getListener().preLoadedAd(false, request.getAdConfig(), "0", "config error");
            }
        }
    }

    @Override
    public void loadDrawAd(Context context, String adUnitID, AdConfigData configID, int flag,
                           JJAdManager.DrawAdEventListener drawAdEventListener, AdPosition position) {
        // Draw ads are not handled by this manager: every call reports e102 without touching the
        // SDK.
        notifyDrawAdError(drawAdEventListener, "e102", configID);
    }

    @Override
    public void loadFeedAd(Context context, String adUnitID, AdConfigData configID, int flag,
                           boolean isRegisterDownloadListener, JJAdManager.ADDrawLoadListener adDrawLoadListener,
                           AdPosition position) {
        AdLogger.logDebug("BMOBAdManager", "getFeedAdView -> BMOB");
        if (null == context) {
            // Codes used across the load methods: e101 for a null context, e103 when
            // initialization has not happened, e102 for a wrong ad kind or partner type, e100 when
            // the SDK classes are absent.
            notifyFeedError(adDrawLoadListener, "e101", configID);
            return;
        }
        initSdk(context, configID.partnerAppId);
        if (initialized && available) {
            if (isFeedAd(configID)) {
                if (bmobSupported) {
                    // Type 3 shows through BaiduNativeFeedAd, 2 through BaiduExpressFeedAd and 20
                    // through BmobExpressFeedAd; for example a type 7 config ends in e102.
                    int type =configID.getPartnerType();
                    if (type == 3) {
                        loadFeedAd(context, adUnitID, configID, flag, adDrawLoadListener, position);
                    } else if (type == 2){
                        loadNativeFeedAd(context, adUnitID, configID, flag, adDrawLoadListener, position);
                    } else if(type == 20){
                        loadExpressFeedAd(context, adUnitID, configID, flag, adDrawLoadListener, position);
                    }else {
                        notifyFeedError(adDrawLoadListener, "e102", configID);
                    }
                } else {
                    notifyFeedError(adDrawLoadListener, "e100", configID);
                }
            } else {
                notifyFeedError(adDrawLoadListener, "e102",configID);
            }
        } else {
            notifyFeedError(adDrawLoadListener, "e103",configID);
        }
    }

    @Override
    public void loadInterstitialAd(Context context, String adUnitID, AdConfigData configID,
                             JJAdManager.ADBannerListener adBannerListener, AdPosition position) {
        // Despite the method name, this path requires a banner config: type 4 shows a
        // BaiduBannerAd and type 3 a BaiduNativeBannerAd, the same loader preLoadSplashAd fills.
        AdLogger.logDebug("BMOBAdManager", "getBannerAdView -> BMOB");
        if (null == context) {
            notifyBannerError(adBannerListener, "e101", configID);
            return;
        }
        initSdk(context, configID.partnerAppId);
        if (initialized && available) {
            if (isBannerAd(configID)) {
                if (bmobSupported) {
                    if (configID.getPartnerType() == 4) {
                        loadBaiduBannerAd(context, adUnitID, configID, adBannerListener, position);
                    } else if(configID.getPartnerType() == 3){
                        showInterstitialAd2(context, adUnitID, configID, adBannerListener, position);
                    }else {
                        notifyBannerError(adBannerListener, "e102", configID);
                    }
                } else {
                    notifyBannerError(adBannerListener, "e100", configID);
                }
            } else {
                notifyBannerError(adBannerListener, "e102",configID);
            }
        } else {
            notifyBannerError(adBannerListener, "e103",configID);
        }
    }

    /**
     * Only partner type 3 is preloaded here, through the same native banner loader that
     * loadInterstitialAd uses for type 3. The splash check is isBannerAd, and a missing init reports
     * "not init" instead of "config error".
     */
    @Override
    public void preLoadSplashAd(Context context, AdRequest request, int count) {
        initSdk(context, request.getAdConfig().partnerAppId);
        if(initialized && available) {
            if(isBannerAd(request.getAdConfig())) {
                if (bmobSupported) {
                    if (request.getAdConfig().getPartnerType() == 3) {
                        // Reusing the cached BaiduNativeBannerAd lets a later type 3 show through
                        // showInterstitialAd2 find the ad this preload fetched.
                        AdBaseLoader loader = adsByPosition.get(request.getAdConfig().partnerPosId);
                        BaiduNativeBannerAd nativeInterAd;
                        if (loader instanceof BaiduNativeBannerAd) {
                            nativeInterAd = (BaiduNativeBannerAd) loader;
                        } else {
                            nativeInterAd = new BaiduNativeBannerAd();
                            adsByPosition.put(request.getAdConfig().partnerPosId, nativeInterAd);
                        }
                        nativeInterAd.preLoadAd(context, request);
                    } else {
                        if (request.getPreLoadListener() != null) {
                            request.getPreLoadListener().preLoadedAd(false, request.getAdConfig(), "0", "config error");
                        }
                    }
                } else {
                    if (request.getPreLoadListener() != null) {
                        request.getPreLoadListener().preLoadedAd(false, request.getAdConfig(), "0", "config error");
                    }
                }
            } else {
                if (request.getPreLoadListener() != null) {
                    request.getPreLoadListener().preLoadedAd(false, request.getAdConfig(), "0", "config error");
                }
            }
        } else {
            if (request.getPreLoadListener() != null) {
                request.getPreLoadListener().preLoadedAd(false, request.getAdConfig(), "0", "not init");
            }
        }
    }

    @Override
    public void showInterstitialAd(Context context, String adUnitID, AdConfigData configID,
                                   JJAdManager.ADBannerListener adBannerListener, AdPosition position) {
        // Requires an interstitial config: type 3 goes to BaiduNativeInterAd and type 7 to
        // ExpressInterAd.
        AdLogger.logDebug("BMOBAdManager", "getInterstitialAdView -> BMOB");
        if (null == context) {
            notifyInterstitialError(adBannerListener, "e101", configID);
            return;
        }
        initSdk(context, configID.partnerAppId);
        if (initialized && available) {
            if (isInterstitialAd(configID)) {
                if (bmobSupported) {
                    if(configID.getPartnerType() == 3) {
                        // Resolves to the private four-argument overload, not the public
                        // loadInterstitialAd, and no position is passed on.
                        loadInterstitialAd(context, adUnitID, configID, adBannerListener);
                    } else if(configID.getPartnerType() == 7) {
                        // The cast means type 7 configs need an Activity as context; any other
                        // Context type throws ClassCastException here.
                        loadSplashAdView((Activity) context, configID, adUnitID, adBannerListener, position);
                    } else {
                        notifyInterstitialError(adBannerListener, "e102", configID);
                    }
                } else {
                    notifyInterstitialError(adBannerListener, "e100", configID);
                }
            } else {
                notifyInterstitialError(adBannerListener, "e102", configID);
            }
        } else {
            notifyInterstitialError(adBannerListener, "e103", configID);
        }
    }

    @Override
    public void loadRewardAd(Context context, String adUnitID, AdConfigData configID,
                             JJAdManager.AdLoadEventListener adLoadEventListener, boolean isRegisterDownloadListener) {
        // Only partner type 6 is supported for rewarded ads; any other type of a reward config
        // reports e102.
        AdLogger.logDebug("BMOBAdManager", "showRewardAd -> BMOB");
        if (null == context) {
            notifyRewardError(adLoadEventListener, "e101",configID);
            return;
        }
        initSdk(context, configID.partnerAppId);
        if (initialized && available) {
            if (isRewardAd(configID)) {
                if (bmobSupported) {
                    if (configID.getPartnerType() == 6) {
                        loadRewardAd2(context, adUnitID, configID, adLoadEventListener, isRegisterDownloadListener);
                    } else {
                        notifyRewardError(adLoadEventListener, "e102", configID);
                    }
                } else {
                    notifyRewardError(adLoadEventListener, "e100", configID);
                }
            } else {
                notifyRewardError(adLoadEventListener, "e102",configID);
            }
        } else {
            notifyRewardError(adLoadEventListener, "e103",configID);
        }
    }

    @Override
    public void loadSplashAd(Activity activity, String adUnitID, ViewGroup container, AdConfigData configID,
                             JJAdManager.LoadSplashListener loadSplashListener, boolean isMute, AdPosition position) {
        if(null == activity) {
            // The activity passed to notifySplashError here is the null one just tested.
            notifySplashError(activity, loadSplashListener, "e101");
            return;
        }
        initSdk(activity, configID.partnerAppId);
        if (initialized && available) {
            if (isSplashAd(configID)) {
                if (bmobSupported) {
                    // Unlike the other paths there is no partner-type check: any splash config
                    // uses BaiduSplashAd.
                    AdBaseLoader loader = adsByPosition.get(configID.partnerPosId);
                    BaiduSplashAd splashAd;
                    if (loader instanceof BaiduSplashAd) {
                        splashAd = (BaiduSplashAd) loader;
                    } else {
                        splashAd = new BaiduSplashAd();
                        adsByPosition.put(configID.partnerPosId, splashAd);
                    }
                    splashAd.showSplashAdView( activity, adUnitID, configID,
                            container, loadSplashListener, isMute, position);
                } else {
                    notifySplashError(activity, loadSplashListener, "e100");
                }
            } else {
                notifySplashError(activity, loadSplashListener, "e102");
            }
        } else {
            notifySplashError(activity, loadSplashListener, "e103");
        }
    }

    @Override
    public void destroyAd(String adUnitID) {
        AdLogger.logDebug("BMOBAdManager", "onPause adId= " + adUnitID);
        // Pauses the loader of every config cached for the unit; loaders stay in adsByPosition and
        // can be resumed by trackAdEvent.
        List<AdConfigData> list = AdDataParser.getAdCache().get(adUnitID);
        for (AdConfigData config: list) {
            AdBaseLoader loader = adsByPosition.get(config.partnerPosId);
            if(null != loader) {
                loader.onPause();
            }
        }
    }

    @Override
    public void trackAdEvent(String adUnitID) {
        AdLogger.logDebug("BMOBAdManager", "onResume adId= " + adUnitID);
        // Resumes the loader of every config cached for the unit; positions that have no loader
        // yet are skipped.
        List<AdConfigData> list = AdDataParser.getAdCache().get(adUnitID);
        for (AdConfigData config: list) {
            AdBaseLoader loader = adsByPosition.get(config.partnerPosId);
            if(null != loader) {
                loader.onResume();
            }
        }
    }

    @Override
    public void setAppId2(String adUnitID) {
        AdLogger.logDebug("BMOBAdManager", "onDestroy adId= " + adUnitID);
        // Destroys the loader of every config cached for the unit.
        List<AdConfigData> list = AdDataParser.getAdCache().get(adUnitID);
        for (AdConfigData config: list) {
            AdBaseLoader loader = adsByPosition.get(config.partnerPosId);
            if(null != loader) {
                loader.onDestroy();
                // Removing the entry after onDestroy means the next load for this position builds
                // a fresh loader instead of reusing a destroyed one.
                adsByPosition.remove(config.partnerPosId);
            }
        }
    }

    private void loadRewardAd2(final Context context, final String adUnitID, AdConfigData configID,
                              JJAdManager.AdLoadEventListener adLoadEventListener, boolean isRegisterDownloadListener) {
        AdBaseLoader loader = adsByPosition.get(configID.partnerPosId);
        BaiduRewardAd rewardAd;
        // Same get-or-replace pattern as every private loader method: if this partnerPosId
        // currently holds, say, a BaiduBannerAd, a reward request replaces it with a new
        // BaiduRewardAd, and the old loader leaves the map without onDestroy being called.
        if (loader instanceof BaiduRewardAd) {
            rewardAd = (BaiduRewardAd) loader;
        } else {
            rewardAd = new BaiduRewardAd();
            adsByPosition.put(configID.partnerPosId, rewardAd);
        }
        rewardAd.showRewardAd(context, adUnitID, configID, adLoadEventListener, isRegisterDownloadListener);
    }

    private void loadSplashAdView(Activity activity, AdConfigData configID, String adUnitID,
                                  JJAdManager.ADBannerListener adBannerListener, AdPosition position){
        AdBaseLoader loader = adsByPosition.get(configID.partnerPosId);
        ExpressInterAd expressInterAd;
        if (loader instanceof ExpressInterAd) {
            expressInterAd = (ExpressInterAd) loader;
        } else {
            // ExpressInterAd is the only loader here built with an argument; it receives the
            // Activity at creation.
            expressInterAd = new ExpressInterAd(activity);
            adsByPosition.put(configID.partnerPosId, expressInterAd);
        }
        expressInterAd.showExpressInterAd(activity, adUnitID, configID, adBannerListener, position);
    }

    /**
     * Private overload reached for partner type 3; it resolves apart from the public loadFeedAd by
     * having no boolean parameter.
     */
    private void loadFeedAd(final Context context, String adUnitID,AdConfigData configID, int flag,
                                 JJAdManager.ADDrawLoadListener  adDrawLoadListener,AdPosition position) {
        AdBaseLoader loader = adsByPosition.get(configID.partnerPosId);
        BaiduNativeFeedAd nativeFeedAd;
        if (loader instanceof BaiduNativeFeedAd) {
            nativeFeedAd = (BaiduNativeFeedAd) loader;
        } else {
            nativeFeedAd = new BaiduNativeFeedAd();
            adsByPosition.put(configID.partnerPosId, nativeFeedAd);
        }
        nativeFeedAd.showFeed(context, adUnitID, configID, flag, adDrawLoadListener, position);
    }

    /**
     * Despite the name, this handles partner type 2 with BaiduExpressFeedAd, the class
     * preloadNativeAd fills.
     */
    private void loadNativeFeedAd(final Context context, String adUnitID,AdConfigData configID, int flag,
                                 JJAdManager.ADDrawLoadListener  adDrawLoadListener,AdPosition position){
        AdBaseLoader loader = adsByPosition.get(configID.partnerPosId);
        BaiduExpressFeedAd  bmobFeedAd;
        if (loader instanceof BaiduExpressFeedAd) {
            bmobFeedAd = (BaiduExpressFeedAd) loader;
        } else {
            bmobFeedAd = new BaiduExpressFeedAd ();
            adsByPosition.put(configID.partnerPosId, bmobFeedAd);
        }
        bmobFeedAd.showExpressView(context, adUnitID, configID, flag, adDrawLoadListener, position);
    }


    private void loadBaiduBannerAd(Context context, String adUnitID, AdConfigData configID,
                                   JJAdManager.ADBannerListener adBannerListener, AdPosition position){
        // Reached from loadInterstitialAd for a type 4 banner config.
        AdBaseLoader loader = adsByPosition.get(configID.partnerPosId);
        BaiduBannerAd baiduBannerAd;
        if (loader instanceof BaiduBannerAd) {
            baiduBannerAd = (BaiduBannerAd) loader;
        } else {
            baiduBannerAd = new BaiduBannerAd();
            adsByPosition.put(configID.partnerPosId, baiduBannerAd);
        }
        baiduBannerAd.showBannerView(context, adUnitID, configID,adBannerListener, position);
    }

    private void showInterstitialAd2(Context context, String adUnitID, AdConfigData configID,
                               JJAdManager.ADBannerListener adBannerListener , AdPosition position){
        // Shares its loader class with preLoadSplashAd, so a preloaded ad for the same
        // partnerPosId can be shown here.
        AdBaseLoader loader = adsByPosition.get(configID.partnerPosId);
        BaiduNativeBannerAd nativeInterAd;
        if (loader instanceof BaiduNativeBannerAd) {
            nativeInterAd = (BaiduNativeBannerAd) loader;
        } else {
            nativeInterAd = new BaiduNativeBannerAd();
            adsByPosition.put(configID.partnerPosId, nativeInterAd);
        }
        nativeInterAd.showBanner( context, adUnitID, configID, adBannerListener, position);
    }

    private void loadInterstitialAd(Context context, String adUnitID, AdConfigData configID,
                               JJAdManager.ADBannerListener adBannerListener ){
        // Reached from showInterstitialAd for type 3 interstitial configs.
        AdBaseLoader loader = adsByPosition.get(configID.partnerPosId);
        BaiduNativeInterAd nativeInterAd;
        if (loader instanceof BaiduNativeInterAd) {
            nativeInterAd = (BaiduNativeInterAd) loader;
        } else {
            nativeInterAd = new BaiduNativeInterAd();
            adsByPosition.put(configID.partnerPosId, nativeInterAd);
        }
        nativeInterAd.showNativeInterAd( context, adUnitID, configID, adBannerListener );
    }

    private void loadExpressFeedAd(final Context context, String adUnitID,AdConfigData configID, int flag,
                                 JJAdManager.ADDrawLoadListener  adDrawLoadListener,AdPosition position){
        // Reached for feed partner type 20 only; no preload path creates this loader class.
        AdBaseLoader loader = adsByPosition.get(configID.partnerPosId);
        BmobExpressFeedAd  bmobFeedAd;
        if (loader instanceof BmobExpressFeedAd) {
            bmobFeedAd = (BmobExpressFeedAd) loader;
        } else {
            bmobFeedAd = new BmobExpressFeedAd ();
            adsByPosition.put(configID.partnerPosId, bmobFeedAd);
        }
        bmobFeedAd.showExpressView(context, adUnitID, configID, flag, adDrawLoadListener, position);
    }

    /**
     * 百度sdk不调用init初始化，直接调用sdk是否抛了ClassNotFoundException异常做拦截，从而控制SDK的开启
     */
    private boolean isBmobSdkAvailable() {
        try {
            // This dead throw exists only so the catch clause may name the checked
            // ClassNotFoundException, which Java rejects if the try body cannot throw it.
            if (false) {
                throw (ClassNotFoundException) null;
            }
            // Reading a static field of an SDK class forces that class to load, so a missing SDK
            // shows up here as NoClassDefFoundError and the method returns false.
            int isAvailable = MobadsPermissionSettings.a;
            return true;
        } catch (ClassNotFoundException | NoClassDefFoundError e) {
            e.printStackTrace();
            return false;
        }
    }
    
    /**
     * Uses the stored appName, which goes to the SDK only on the first initialization.
     */
    private void initSdk(Context context, String appId) {
        initBmobSdk( context, appId, appName);
    }

    /**
     * synchronized so that concurrent first calls from different threads build and initialize the
     * SDK only once.
     */
    public synchronized void initBmobSdk(final Context context, String bmobAppId, String name){
        if(bmobSupported) {
            if (!initialized) {
                // The builder gets the app name and app id, an init listener that only logs, and
                // download dialog parameters of type 0 and animation style 0.
                BDAdConfig.Builder builder = new BDAdConfig.Builder()
                        .setAppName(name)
                        .setAppsid(bmobAppId)
                        .setBDAdInitListener(new BDAdConfig.BDAdInitListener() {
                            @Override
                            public void success() {
                                AdLogger.logDebug("BMOBAdManager", "bmob -> 初始化success");
                            }

                            @Override
                            public void fail() {
                                AdLogger.logDebug("BMOBAdManager", "bmob -> 初始化fail");
                            }
                        })
                        .setDialogParams(new BDDialogParams.Builder()
                                .setDlDialogType(0)
                                .setDlDialogAnimStyle(0)
                                .build());
                // The WeChat app id is optional and is set through reflection; an empty value
                // skips the step.
                String wxAppId = JJAdManager.getInstance().getWxAppId();
                if (!TextUtils.isEmpty(wxAppId)) {
                    try {
                        // getMethod throws NoSuchMethodException when the builder has no
                        // setWXAppid; the catch logs it and initialization continues without it.
                        Method method = builder.getClass().getMethod("setWXAppid", new Class[]{String.class});
                        method.invoke(builder, wxAppId);
                    } catch (Exception e) {
                        AdLogger.logDebug("BMOBAdManager", "invoke getMethod [setWXAppid] Exception " + e);
                    }
                }
                // Building with the application context keeps the SDK from holding on to the
                // caller's Activity.
                builder.build(context.getApplicationContext()).init();
                // Permission flags are copied from the controller only during this first
                // initialization, so later changes to the controller are not applied by this
                // manager.
                BaiduSdkPermissionController permissionController = JJAdManager.getInstance().getBaiduSdkPermController();
                MobadsPermissionSettings.setPermissionReadDeviceID(permissionController.isPermReadDeviceID());
                MobadsPermissionSettings.setPermissionLocation(permissionController.isPermLocation());
                MobadsPermissionSettings.setPermissionStorage(permissionController.isPermStorage());
                MobadsPermissionSettings.setPermissionAppList(permissionController.isPermAppList());
                MobadsPermissionSettings.setPermissionDeviceInfo(permissionController.isPermDeviceInfo());

                // These flags are set last: if the build or init above throws, initialized stays
                // false and the next call retries from the start.
                available = isAvailable();
                initialized = true;
                AdLogger.logDebug("BMOBAdManager", "init bmob sdk, verson= 3.61");
            }
            AdLogger.logDebug("BMOBAdManager", "bmob -> mInit= " +initialized);
        } else {
            AdLogger.logDebug("BMOBAdManager","bmob init unsupported.");
        }
    }
    
    private void preloadNativeAd(Context context, AdRequest request, int count) {
        // Partner type 2 feed preload; the loader is the same BaiduExpressFeedAd that
        // loadNativeFeedAd later shows from, and count is not passed on.
        AdBaseLoader loader = adsByPosition.get(request.getAdConfig().partnerPosId);
        BaiduExpressFeedAd nativeInterAd;
        if (loader instanceof BaiduExpressFeedAd) {
            nativeInterAd = (BaiduExpressFeedAd) loader;
        } else {
            nativeInterAd = new BaiduExpressFeedAd();
            adsByPosition.put(request.getAdConfig().partnerPosId, nativeInterAd);
        }
        nativeInterAd.preLoadAd(context, request);
    }
    
    private void preloadFeedAd(Context context, AdRequest request, int count) {
        // Partner type 3 feed preload into the BaiduNativeFeedAd that the private loadFeedAd later
        // shows from.
        AdBaseLoader loader = adsByPosition.get(request.getAdConfig().partnerPosId);
        BaiduNativeFeedAd nativeFeedAd;
        if (loader instanceof BaiduNativeFeedAd) {
            nativeFeedAd = (BaiduNativeFeedAd) loader;
        } else {
            nativeFeedAd = new BaiduNativeFeedAd();
            adsByPosition.put(request.getAdConfig().partnerPosId, nativeFeedAd);
        }
        nativeFeedAd.preLoadAd(context, request);
    }

}
