/*
 * Routes ad requests for one ad network SDK to per-position loaders, acting as a lazily created
 * process-wide singleton. Every public load method first calls initSdk with the config's partner
 * app id, then checks that the SDK is initialized, that the config is the right ad kind and that
 * the partner type matches, reporting an error code through the listener otherwise. Loaders are
 * kept in a map keyed by partnerPosId and reused when the cached one has the needed class,
 * otherwise replaced. destroyAd, trackAdEvent and setAppId2 look up every config cached for an ad
 * id and pause, resume or destroy the matching loaders.
 */
package com.smart.system.advertisement.gdt;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.comm.managers.GDTAdSdk;
import com.smart.system.advertisement.AdBaseLoader;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.config.AdDataParser;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.manager.BaseAdManager;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class GDTAdManager extends BaseAdManager {

    /**
     * One loader per partnerPosId; being a WeakHashMap, an entry can vanish once its key string is
     * no longer strongly reachable elsewhere, in which case the next request builds a fresh
     * loader.
     */
    private Map<String, AdBaseLoader> adapters;
    /**
     * Fixed at construction from isSdkSupported and never changed afterwards; every load path
     * checks it before touching a loader.
     */
    private boolean supported; // 优量汇
    /**
     * Set only inside the synchronized initSdk, so the SDK is initialized at most once per
     * process.
     */
    private boolean sdkInitialized; //sdk是否初始化过

    private GDTAdManager(){
        supported = isSdkSupported();
        adapters = new WeakHashMap<>();
        Map<String, Object> map = new WeakHashMap<>();
        AdLogger.logDebug("GDTAdManager", "mIsSupportGDTSdk = " + supported);
    }

    private static volatile GDTAdManager instance;

    /**
     * Double-checked locking; the volatile field makes the fully constructed instance visible to
     * other threads that skip the lock.
     */
    public static GDTAdManager getInstance(){
        if(instance == null){
            synchronized (GDTAdManager.class){
                if(instance == null){
                    instance = new GDTAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null until getInstance has been called once, letting callers avoid creating the
     * manager.
     */
    public static GDTAdManager peekInstance(){
        return instance;
    }

    //判断当前版本是否支持优量汇
    private boolean isSdkSupported() {
        return true;
    }

    /**
     * 用配置中的 app id 初始化 SDK
     */
    @Override
    public void initSdk(Context context, AdConfigData adconfigData) {
        // Delegates to the app-id overload, which ignores this id if the SDK was already
        // initialized with an earlier one.
        String appId = adconfigData.partnerAppId;
        initSdk(context,appId);
    }

    /**
     * 预加载信息流广告
     */
    @Override
    public void preLoadFeedAd(Context context, AdRequest adRequest, int count) {
        AdLogger.logDebug("GDTAdManager", "preLoadFeedAd -> TT");
        initSdk(context, adRequest.getAdConfig().partnerAppId);
        // If initialization did not happen, the preload listener gets a failure with code "0"
        // instead of a loader being created.
        if (!sdkInitialized) {
            if (adRequest.getPreLoadListener() != null) {
                adRequest.getPreLoadListener().preLoadedAd(false, adRequest.getAdConfig(), "0", "illegal data");
            }
            return;
        }
        if(isFeedAd(adRequest.getAdConfig())){
            if(supported){
                // Only partner type 2 can be preloaded, always through a GdtFeedExpressAd; any
                // other type, and any config that is not a feed ad, reports "illegal data" to the
                // preload listener.
                if(adRequest.getAdConfig().getPartnerType() == 2){
                    AdBaseLoader mAdBaseAdapter = adapters.get(adRequest.getAdConfig().partnerPosId);
                    AdBaseLoader mDrawLoader;
                    // Reuses the cached loader only when it is already an express feed loader; a
                    // loader of another class at the same position is replaced in the map.
                    if(mAdBaseAdapter instanceof GdtFeedExpressAd) {
                        mDrawLoader = mAdBaseAdapter;
                    }else{
                        mDrawLoader = new GdtFeedExpressAd();
                        adapters.put(adRequest.getAdConfig().partnerPosId,mDrawLoader);
                    }
                    mDrawLoader.preLoadAd(context, adRequest);
                }else if (adRequest.getPreLoadListener() != null) {
                    adRequest.getPreLoadListener().preLoadedAd(false, adRequest.getAdConfig(), "0", "illegal data");
                }
            }else if (adRequest.getPreLoadListener() != null) {
                adRequest.getPreLoadListener().preLoadedAd(false, adRequest.getAdConfig(), "0", "illegal data");
            }
        }else if (adRequest.getPreLoadListener() != null) {
            adRequest.getPreLoadListener().preLoadedAd(false, adRequest.getAdConfig(), "0", "illegal data");
        }
    }

    @Override
    public void loadDrawAd(Context context, String adId, AdConfigData adConfigData, int height, final JJAdManager.DrawAdEventListener adEventListener,
                             AdPosition position) {
        // Draw ads are not served by this manager, so the listener always gets "e102".
        notifyDrawAdError(adEventListener,"e102",adConfigData);
    }

    /**
     * 加载banner 广告
     */
    @Override
    public void loadInterstitialAd(Context context, String adId, AdConfigData adconfigData, JJAdManager.ADBannerListener listener,
                                   AdPosition adPosition) {
        AdLogger.logDebug("GDTAdManager", "getBannerAdView -> TC");
        // The banner view needs an Activity, so any other Context fails at once with "e101",
        // before initialization is attempted.
        if(!(context instanceof Activity)) {
            notifyBannerError(listener,"e101",adconfigData);
            return;
        }
        Activity activity = (Activity) context;
        initSdk(activity,adconfigData.partnerAppId);
        if (!sdkInitialized) {
            notifyBannerError(listener,"e103",adconfigData);
            return;
        }
        if(isBannerAd(adconfigData)){
            if(supported){
                // Only partner type 4 is a banner here; a banner config with another type gets
                // "e102", the same code as a non-banner config.
                if(adconfigData.getPartnerType()== 4){
                    loadGdtBanner(activity,adId, adconfigData,listener);
                }else {
                    notifyBannerError(listener,"e102",adconfigData);
                }
            }else {
                notifyBannerError(listener,"e100",adconfigData);
            }
        }else {
            notifyBannerError(listener,"e102",adconfigData);
        }
    }

    /**
     * 插屏广告不支持，直接回调错误
     */
    @Override
    public void showInterstitialAd(Context context, String adId, AdConfigData adconfigData, JJAdManager.ADBannerListener listener, AdPosition adPosition) {
        // Always reports "e103" without loading anything.
        notifyInterstitialError(listener,"e103",adconfigData);
    }

    /**
     * 加载開屏廣告
     */
    @Override
    public void loadSplashAd(Activity activity, String adId, ViewGroup container, AdConfigData adconfigData, JJAdManager.LoadSplashListener splashListener, boolean isCacheAd,AdPosition adPosition) {
        // Same gate order as the other loaders: initialize, then "e103" if the SDK is still
        // uninitialized, "e102" for a non-splash config, "e100" when unsupported.
        initSdk(activity,adconfigData.partnerAppId);
        if (!sdkInitialized) {
            notifySplashError(activity,splashListener,"e103");
            return;
        }
        if(isSplashAd(adconfigData)){
            if(supported){
                AdBaseLoader mAdBaseAdapter = adapters.get(adconfigData.partnerPosId);
                // A cached GdtSplashAd is reused; otherwise a new one is stored under partnerPosId
                // before fetching, so later pause, resume and destroy calls reach it.
                if(mAdBaseAdapter instanceof GdtSplashAd){
                    GdtSplashAd splashAd = (GdtSplashAd) mAdBaseAdapter;
                    splashAd.fetchSplashAd(activity,adId,container,adconfigData,splashListener,isCacheAd);
                }else {
                    GdtSplashAd splashAd = new GdtSplashAd();
                    adapters.put(adconfigData.partnerPosId,splashAd);
                    splashAd.fetchSplashAd(activity,adId,container,adconfigData,splashListener,isCacheAd);
                }
            }else {
                notifySplashError(activity,splashListener,"e100");
            }
        }else {
            notifySplashError(activity,splashListener,"e102");
        }
    }

    @Override
    public void loadFeedAd(Context context, String adId, AdConfigData adconfigData, int count, boolean isExpress, final JJAdManager.ADDrawLoadListener listener,
                           AdPosition position) {
        AdLogger.logDebug("GDTAdManager", "getFeedAdView -> TC");
        initSdk(context, adconfigData.partnerAppId);
        if(!sdkInitialized) {
            notifyFeedError(listener, "e103", adconfigData);
            return;
        }
        if(isFeedAd(adconfigData)){
            if(supported){
                // Partner type 3 goes to the native feed loader and type 2 to the express feed
                // loader; for example a feed config with type 2 ends in
                // GdtFeedExpressAd.loadListAd, while type 4 gets "e102".
                if(adconfigData.getPartnerType() == 3 ){
                    loadFeedAd(adId,adconfigData.adId,count,isExpress,listener,
                            context, adconfigData,position);
                }else if(adconfigData.getPartnerType() == 2){
                    loadNativeFeedAd(adId,adconfigData.adId,count,isExpress,listener,
                            context, adconfigData,position);
                }else {
                    notifyFeedError(listener,"e102",adconfigData);
                }
            }else {
                notifyFeedError(listener,"e100",adconfigData);
            }
        }else {
            notifyFeedError(listener,"e102",adconfigData);
        }
    }

    /**
     * 加载信息流（partnerType 3）
     */
    private void loadFeedAd(String adId, String adPos, int count, boolean isExpress, final JJAdManager.ADDrawLoadListener listener, Context context,
                            AdConfigData adconfigData,AdPosition position) {
        AdBaseLoader mDrawLoader ;
        // If the position holds a loader of another class, such as a GdtFeedExpressAd, it is
        // overwritten by a new GdtFeedNativeAd, so the cast below always succeeds.
        AdBaseLoader mAdBaseAdapter = adapters.get(adconfigData.partnerPosId);
        if(mAdBaseAdapter instanceof GdtFeedNativeAd) {
            mDrawLoader = mAdBaseAdapter;
        }else{
            mDrawLoader = new GdtFeedNativeAd();
            adapters.put(adconfigData.partnerPosId,mDrawLoader);
        }
        ((GdtFeedNativeAd) mDrawLoader).loadNativeAd(context,adId,count,adconfigData,isExpress,listener,position);
    }


    /**
     * 加载信息流（partnerType 2）
     */
    private void loadNativeFeedAd(String adId, String adPos, int count, boolean isExpress, final JJAdManager.ADDrawLoadListener listener, Context context,
                                  AdConfigData adconfigData,AdPosition position) {
        AdBaseLoader mDrawLoader ;
        // Mirror of the type 3 path: guarantees a GdtFeedExpressAd sits at this position before
        // the cast.
        AdBaseLoader mAdBaseAdapter = adapters.get(adconfigData.partnerPosId);
        if(mAdBaseAdapter instanceof GdtFeedExpressAd) {
            mDrawLoader = mAdBaseAdapter;
        }else{
            mDrawLoader = new GdtFeedExpressAd();
            adapters.put(adconfigData.partnerPosId,mDrawLoader);
        }
        ((GdtFeedExpressAd) mDrawLoader).loadListAd(context,adId,count,adconfigData,isExpress,listener,position);
    }

    /**
     * 激励视频（不支持，直接回调错误）
     */
    @Override
    public void loadRewardAd(Context context, String rewardPosId, AdConfigData adconfigData, JJAdManager.AdLoadEventListener rewardListener, boolean isServerSideverify) {
        // Reward video is not served; the listener always receives "e100".
        notifyRewardError(rewardListener,"e100",adconfigData);
    }


    @Override
    public void destroyAd(String adId) {
        AdLogger.logDebug("GDTAdManager", "onPause adId= " + adId);
        // Pauses the loader of every config cached under this ad id; positions without a live
        // loader are skipped.
        List<AdConfigData> list = AdDataParser.getAdCache().get(adId);
        for (AdConfigData item : list) {
            AdBaseLoader mAdBaseAdapter = adapters.get(item.partnerPosId);
            if(mAdBaseAdapter != null){
                mAdBaseAdapter.onPause();
            }
        }
    }

    @Override
    public void setAppId2(String adId) {
        AdLogger.logDebug("GDTAdManager", "onDestroy adId= " + adId);
        // Destroys every loader for the ad id's configs and drops it from the map, so a later
        // request for that position starts with a new loader.
        List<AdConfigData> list = AdDataParser.getAdCache().get(adId);
        for (AdConfigData item : list) {
            AdBaseLoader mAdBaseAdapter = adapters.get(item.partnerPosId);
            if(mAdBaseAdapter != null){
                mAdBaseAdapter.onDestroy();
                adapters.remove(item.partnerPosId);
            }
        }
    }

    @Override
    public void trackAdEvent(String adId) {
        AdLogger.logDebug("GDTAdManager", "onResume adId= " + adId);
        // Resumes the loaders of every config cached for the ad id, the counterpart of destroyAd's
        // pause loop.
        List<AdConfigData> list = AdDataParser.getAdCache().get(adId);
        for (AdConfigData item : list) {
            AdBaseLoader mAdBaseAdapter = adapters.get(item.partnerPosId);
            if(mAdBaseAdapter != null){
                mAdBaseAdapter.onResume();
            }
        }
    }

    /**
     * Synchronized so that concurrent first calls cannot both run GDTAdSdk.init; only the first
     * appId is used, e.g. a call with app id A followed by one with B leaves the SDK on A.
     */
    public synchronized void initSdk(Context context, String appId){
            if(supported) {
                // 只初始化一次
                if(!sdkInitialized) {
                    GDTAdSdk.init(context, appId);
                    sdkInitialized = true;
                    AdLogger.logDebug("GDTAdManager", "init gdt sdk, verson= ");
                }
            }else{
                AdLogger.logDebug("GDTAdManager", "gdt init unsupported");
            }
    }

    private void loadGdtBanner(Activity context, String adId, AdConfigData mAdconfigData, JJAdManager.ADBannerListener listener){
        AdBaseLoader mAdBaseAdapter = adapters.get(mAdconfigData.partnerPosId);
        // Reuses the position's banner adapter when it has that class, otherwise creates and
        // caches a new one; the banner is always requested with a null position and isPreload
        // false.
        if(mAdBaseAdapter instanceof GDTBannerAdapter){
            ((GDTBannerAdapter) mAdBaseAdapter).loadBanner(context,adId,mAdconfigData,listener,null,false);
        }else {
            GDTBannerAdapter gdtBannerAdapter = new GDTBannerAdapter();
            adapters.put(mAdconfigData.partnerPosId,gdtBannerAdapter);
            gdtBannerAdapter.loadBanner(context,adId,mAdconfigData,listener,null,false);
        }
    }
}
