package com.smart.system.advertisement.TTADPackage;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.smart.system.advertisement.AdBaseLoader;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.config.AdDataParser;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.manager.BaseAdManager;
import com.smart.system.advertisement.support.AppInfoUtils;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Concrete BaseAdManager for TT ads; obtain it through getInstance, since the constructor is
 * private and all loader state lives in the one instance.
 */
public class TTAdManager2 extends BaseAdManager {

    /**
     * Set once in the constructor from isSdkAvailable and never recomputed, so every later request
     * sees the answer from the moment the singleton was created.
     */
    private boolean supportsTtSdk;

    /**
     * Volatile so the double-checked locking in getInstance cannot publish a partly constructed
     * instance to another thread.
     */
    private static volatile TTAdManager2 instance;

    /**
     * Maps partnerPosId to the loader last used for it; a WeakHashMap holds keys weakly, so an
     * entry can be cleared by the garbage collector once nothing else strongly references the key
     * string, and the next request then builds a fresh loader.
     */
    private Map<String, AdBaseLoader> adViewCache;

    private TTAdManager2() {
        // The SDK probe runs here, before the cache exists, and its result is only logged; nothing
        // fails if the SDK is absent.
        supportsTtSdk = isSdkAvailable();
        adViewCache = new WeakHashMap<>();

        AdLogger.logDebug("TTAdManager", "mIsSupportTTSdk = " + supportsTtSdk);
    }

    public static TTAdManager2 getInstance() {
        // The first null check skips locking once the instance exists; the second, inside the
        // lock, stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (TTAdManager2.class) {
                if (instance == null) {
                    instance = new TTAdManager2();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null until getInstance has been called at least once, letting callers test for an
     * existing manager without creating one.
     */
    public static TTAdManager2 getCachedInstance() {
        return instance;
    }

    @Override
    public void initSdk(Context mainContext, AdConfigData adConfigData) {
        // The holder is initialised with the application context, not the caller's context, so it
        // does not keep an Activity reference.
        Context context = mainContext.getApplicationContext();

        // appId is inherited from BaseAdManager; partnerAppId comes from the per-slot config.
        TTAdManagerHolder.init(context, adConfigData.partnerAppId, appId);
    }

    @Override
    public void loadInterstitialAd(Context mainContext, String switchInterstitial, AdConfigData adConfigData, JJAdManager.ADBannerListener adBannerListener, AdPosition adPosition) {
        AdLogger.logDebug("TTAdManager", "getBannerAdView -> TT");
        // Every loader on this path needs an Activity, so any other Context is reported as e101
        // and the method returns before any SDK work.
        if (!(mainContext instanceof Activity)){
            notifyBannerError(adBannerListener, "e101",adConfigData);
            return;
        }
        final Activity activity= (Activity) mainContext;
        // Rejections are nested by stage: wrong ad kind gives e102, SDK classes missing gives
        // e100, holder unusable or version too old gives e100, and an unhandled partner type gives
        // e102.
        if(isBannerAd(adConfigData)) {
            if (supportsTtSdk) {//判断是否支持TT广告sdk

                Context applicationContext = activity.getApplicationContext();

                // init is called before the checks below because both isUseTTADSDK and
                // isSupportedSdkVersion read from TTAdManagerHolder.
                TTAdManagerHolder.init(applicationContext, adConfigData.partnerAppId, appId);

                if (TTAdManagerHolder.isUseTTADSDK()&&isSupportedSdkVersion()) {
                    // Partner type 4 is refused on the banner path with e100; the same type is
                    // served as a banner shown like an interstitial on the showInterstitialAd
                    // path.
                    if (adConfigData.getPartnerType()==4){
                        notifyBannerError(adBannerListener, "e100", adConfigData);
                    }else if (adConfigData.getPartnerType()==2){//banner2.0广告
                        // The final false marks a plain banner request; showInterstitialBanner
                        // passes true to the same loader.
                        loadExpressBanner(activity,adConfigData,switchInterstitial,adBannerListener,adPosition,false);
                    }else if (adConfigData.getPartnerType()==3){
                        loadNativeBanner(adBannerListener, switchInterstitial, activity, adConfigData);
                    }else{
                        notifyBannerError(adBannerListener, "e102", adConfigData);
                    }
                } else {
                    notifyBannerError(adBannerListener, "e100", adConfigData);
                }
            } else {
                notifyBannerError(adBannerListener, "e100", adConfigData);
            }
        }else{
            notifyBannerError(adBannerListener, "e102", adConfigData);
        }
    }

    /**
     * Loads a native banner (partner type 3) through a TTBannerAdLoader reused per partnerPosId.
     */
    private void loadNativeBanner(JJAdManager.ADBannerListener adBannerListener, String switchInterstitial, Activity activity, AdConfigData adConfigData) {
        TTAdManagerHolder.init(activity.getApplicationContext(), adConfigData.partnerAppId, appId);
        TTBannerAdLoader adView;
        // Cache lookup pattern shared by every loader method: if partnerPosId "p1" currently maps
        // to a TTExpressBannerAd, the instanceof test fails here, a new TTBannerAdLoader is built
        // and replaces it under "p1", so one slot id holds one loader type at a time.
        AdBaseLoader adBaseLoader = adViewCache.get(adConfigData.partnerPosId);
        if (adBaseLoader instanceof TTBannerAdLoader) {
            adView = (TTBannerAdLoader) adBaseLoader;
        } else {
            adView = new TTBannerAdLoader(activity);
            adViewCache.put(adConfigData.partnerPosId, adView);
        }
        adView.loadBannerAd(activity, switchInterstitial, adConfigData, adBannerListener);

    }

    /**
     * Shared by the banner path (isInterstitialBannerAd false) and the banner-as-interstitial path
     * (true). Unlike the sibling loaders, it does not call TTAdManagerHolder.init itself and
     * relies on the caller having done so.
     */
    private void loadExpressBanner(Activity activity, AdConfigData adConfigData, String switchInterstitial, JJAdManager.ADBannerListener adBannerListener, AdPosition adPosition, boolean isInterstitialBannerAd) {
        TTExpressBannerAd ttExpressBannerAd;
        AdBaseLoader adBaseLoader = adViewCache.get(adConfigData.partnerPosId);
        if (adBaseLoader instanceof TTExpressBannerAd) {
            ttExpressBannerAd = (TTExpressBannerAd) adBaseLoader;
        } else {
            ttExpressBannerAd = new TTExpressBannerAd(activity);
            adViewCache.put(adConfigData.partnerPosId, ttExpressBannerAd);
        }
        // The Activity is passed again on each call, so a cached loader built with an earlier
        // Activity still receives the current one.
        ttExpressBannerAd.loadAd(activity, switchInterstitial, adConfigData, adBannerListener, adPosition,isInterstitialBannerAd);
    }

    @Override
    public void showInterstitialAd(Context mainContext, String switchInterstitial, AdConfigData adConfigData, JJAdManager.ADBannerListener adBannerListener, AdPosition adPosition) {
        AdLogger.logDebug("TTAdManager", "getInterstitialAdView -> TT");
        // A non-Activity Context is reported as e101 through the interstitial error helper and the
        // request stops.
        if (!(mainContext instanceof Activity)){
            notifyInterstitialError(adBannerListener, "e101",adConfigData);
            return;
        }
        final Activity activity= (Activity) mainContext;
        if(isInterstitialAd(adConfigData)){
            if (supportsTtSdk) {//判断是否支持TT广告sdk
                Context applicationContext = mainContext.getApplicationContext();
                TTAdManagerHolder.init(applicationContext, adConfigData.partnerAppId, appId);

                if (TTAdManagerHolder.isUseTTADSDK()&&isSupportedSdkVersion()) {
                    if (adConfigData.getPartnerType()==3){//原生插屏
                        loadNativeInterstitial(activity,adConfigData,switchInterstitial,adBannerListener);
                    }else if (adConfigData.getPartnerType()==2){//插屏2.0广告
                        loadExpressInterstitial(activity,adConfigData,switchInterstitial,adBannerListener,adPosition);
                    }else if (adConfigData.getPartnerType()==4){//banner转为插屏
                        showInterstitialBanner(activity, adConfigData, switchInterstitial, adBannerListener, adPosition);
                    }else if (adConfigData.getPartnerType()==21){//模板视频插屏
                        loadTemplateInterstitial(activity,adConfigData,switchInterstitial,adBannerListener,adPosition);
                    }else {
                        notifyInterstitialError(adBannerListener, "e102", adConfigData);
                    }
                } else {
                    // On this path an unusable holder or an SDK older than the floor is reported
                    // as e101, whereas the banner, feed, splash, reward and draw paths report that
                    // case as e100.
                    notifyInterstitialError(adBannerListener, "e101", adConfigData);
                }
            } else {
                notifyInterstitialError(adBannerListener, "e100", adConfigData);
            }
        }else{
            notifyInterstitialError(adBannerListener, "e102", adConfigData);
        }
    }

    /**
     * Reads the version string from the holder's SDK object and accepts it only when it is
     * non-empty and AppInfoUtils.isVersionAtLeast accepts it against the floor 3.9.0.0.
     */
    private boolean isSupportedSdkVersion(){
        String sdkVersion="";
        // Any exception from the holder, for example if get() cannot supply the SDK object, is
        // swallowed and leaves the version empty, which makes the method return false rather than
        // throw.
        try{
            sdkVersion=TTAdManagerHolder.get().getSDKVersion();
        }catch (Exception e){

        }
        AdLogger.logDebug("TTAdManager","isSupportSDKVersion..."+sdkVersion);
        // The isEmpty test comes first, so an empty version never reaches the comparison.
        if (!TextUtils.isEmpty(sdkVersion)&&AppInfoUtils.isVersionAtLeast(sdkVersion, "3.9.0.0")){
            AdLogger.logDebug("TTAdManager","isSupportSDKVersion..11111."+sdkVersion);
            return true;
        }
        AdLogger.logDebug("TTAdManager","isSupportSDKVersion   unsupportSDK..."+sdkVersion);
        return false;
    }

    /**
     * Initialises the holder with the Activity itself, not its application context, before reusing
     * or creating the native interstitial provider for this slot.
     */
    private void loadNativeInterstitial(Activity activity, AdConfigData adConfigData, String switchInterstitial, JJAdManager.ADBannerListener adBannerListener) {
        TTAdManagerHolder.init(activity, adConfigData.partnerAppId, appId);
        TTNativeAdProvider ttNativeAdProvider;
        AdBaseLoader adBaseLoader = adViewCache.get(adConfigData.partnerPosId);
        if (adBaseLoader instanceof TTNativeAdProvider) {
            ttNativeAdProvider = (TTNativeAdProvider) adBaseLoader;
        } else {
            ttNativeAdProvider = new TTNativeAdProvider(activity);
            adViewCache.put(adConfigData.partnerPosId, ttNativeAdProvider);
        }
        ttNativeAdProvider.loadInteractionAd(switchInterstitial, activity, adConfigData, adBannerListener);
    }

    /**
     * Partner type 4 on the interstitial path: the express banner loader is reused with its
     * interstitial flag set to true.
     */
    private void showInterstitialBanner(Activity activity, AdConfigData adConfigData, String switchInterstitial, JJAdManager.ADBannerListener adBannerListener, AdPosition adPosition) {
        AdLogger.logDebug("TTAdManager","showTTExpressBanner2InterAd ->");
        loadExpressBanner(activity,adConfigData,switchInterstitial,adBannerListener,adPosition,true);
    }

    /**
     * Express interstitial (partner type 2), reusing the per-slot TTExpressInterstitialAd.
     */
    private void loadExpressInterstitial(Activity activity, AdConfigData adConfigData, String switchInterstitial, JJAdManager.ADBannerListener adBannerListener, AdPosition adPosition) {
        TTAdManagerHolder.init(activity, adConfigData.partnerAppId, appId);
        TTExpressInterstitialAd ttExpressInterstitialAd;
        AdBaseLoader adBaseLoader = adViewCache.get(adConfigData.partnerPosId);
        if (adBaseLoader instanceof TTExpressInterstitialAd) {
            ttExpressInterstitialAd = (TTExpressInterstitialAd) adBaseLoader;
        } else {
            ttExpressInterstitialAd = new TTExpressInterstitialAd(activity);
            adViewCache.put(adConfigData.partnerPosId, ttExpressInterstitialAd);
        }
        ttExpressInterstitialAd.loadExpressInterAd(activity, switchInterstitial, adConfigData, adBannerListener,adPosition);
    }

    /**
     * Template video interstitial (partner type 21) through the full-screen video loader;
     * preLoadInterstitialAd fills the same cache slot type, so a preloaded loader for this
     * partnerPosId is reused here.
     */
    private void loadTemplateInterstitial(Activity activity, AdConfigData adConfigData, String switchInterstitial, JJAdManager.ADBannerListener adBannerListener, AdPosition adPosition) {
        TTAdManagerHolder.init(activity, adConfigData.partnerAppId, appId);
        TTFullScreenVideoLoader ttFullScreenVideoLoader;
        AdBaseLoader adBaseLoader = adViewCache.get(adConfigData.partnerPosId);
        if (adBaseLoader instanceof TTFullScreenVideoLoader) {
            ttFullScreenVideoLoader = (TTFullScreenVideoLoader) adBaseLoader;
        } else {
            ttFullScreenVideoLoader = new TTFullScreenVideoLoader(activity);
            adViewCache.put(adConfigData.partnerPosId, ttFullScreenVideoLoader);
        }
        ttFullScreenVideoLoader.loadAd(activity, switchInterstitial, adConfigData, adBannerListener, adPosition);
    }

    @Override
    public void loadFeedAd(Context mainContext, String switchInterstitial, AdConfigData adConfigData, int adCount, boolean isAutoPlay, JJAdManager.ADDrawLoadListener adDrawLoadListener, AdPosition adPosition) {
        AdLogger.logDebug("TTAdManager", "getFeedAdView -> TT");
        // The feed loaders need an Activity, so any other Context is reported as e101 before any
        // checks.
        if (!(mainContext instanceof Activity)){
            notifyFeedError(adDrawLoadListener, "e101",adConfigData);
            return;
        }
        final Activity activity= (Activity) mainContext;
        if(isFeedAd(adConfigData)) {
            if (supportsTtSdk) {//判断是否支持TT广告sdk
                Context applicationContext = activity.getApplicationContext();
                TTAdManagerHolder.init(applicationContext, adConfigData.partnerAppId, appId);
                if (TTAdManagerHolder.isUseTTADSDK()&&isSupportedSdkVersion()) {
                    //说明配置的广告为具体的广告 如：联盟Express feed广告，联盟原生Feed广告
                    if (adConfigData.getPartnerType()==2){//模板广告
                        AdLogger.logDebug("TTAdManager", "EXPRESS ->");
                        loadExpressFeed(activity,adConfigData,switchInterstitial,adConfigData.adId,adCount,isAutoPlay, adDrawLoadListener,adPosition);
                    }else if (adConfigData.getPartnerType()==3){//原生广告
                        AdLogger.logDebug("TTAdManager", "NATIVE ->");
                        loadNativeFeed(activity,adConfigData,switchInterstitial,adConfigData.adId,adCount,isAutoPlay, adDrawLoadListener);
                    }else {
                        notifyFeedError(adDrawLoadListener, "e102", adConfigData);
                    }
                } else {
                    // An unusable holder or an old SDK is reported here as e102; a missing SDK is
                    // reported as e100 just below.
                    notifyFeedError(adDrawLoadListener, "e102", adConfigData);
                }
            } else {
                notifyFeedError(adDrawLoadListener, "e100", adConfigData);
            }
        }else{
            notifyFeedError(adDrawLoadListener, "e102", adConfigData);
        }
    }

    /**
     * Native feed (partner type 3) through a TTFeedAdLoader cached per partnerPosId;
     * adConfigDataId is accepted but not forwarded to the loader.
     */
    private void loadNativeFeed(Activity activity, AdConfigData adConfigData, String switchInterstitial, String adConfigDataId, int adCount, boolean isAutoPlay, JJAdManager.ADDrawLoadListener adDrawLoadListener) {
        TTFeedAdLoader ttFeedAdLoader;
        TTAdManagerHolder.init(activity, adConfigData.partnerAppId, appId);
        AdBaseLoader adBaseLoader = adViewCache.get(adConfigData.partnerPosId);
        if (adBaseLoader instanceof TTFeedAdLoader) {
            ttFeedAdLoader = (TTFeedAdLoader) adBaseLoader;
        } else {
            ttFeedAdLoader = new TTFeedAdLoader(activity);
            adViewCache.put(adConfigData.partnerPosId, ttFeedAdLoader);
        }
        ttFeedAdLoader.loadListAd(activity, switchInterstitial,adCount, adConfigData,isAutoPlay, adDrawLoadListener);
    }

    /**
     * Express feed (partner type 2); the same TTExpressFeedAd instance is shared with
     * preLoadFeedAd for the same slot.
     */
    private void loadExpressFeed(Activity activity, AdConfigData adConfigData, String switchInterstitial, String adConfigDataId, int adCount, boolean isAutoPlay, JJAdManager.ADDrawLoadListener adDrawLoadListener, AdPosition adPosition) {
        TTExpressFeedAd ttExpressFeedAd;
        TTAdManagerHolder.init(activity, adConfigData.partnerAppId, appId);
        AdBaseLoader adBaseLoader = adViewCache.get(adConfigData.partnerPosId);
        if (adBaseLoader instanceof TTExpressFeedAd) {
            ttExpressFeedAd = (TTExpressFeedAd) adBaseLoader;
        } else {
            ttExpressFeedAd = new TTExpressFeedAd(activity);
            adViewCache.put(adConfigData.partnerPosId, ttExpressFeedAd);
        }
        ttExpressFeedAd.loadAd(activity, switchInterstitial, adCount,adConfigData,isAutoPlay, adDrawLoadListener,adPosition);
    }

    @Override
    public void loadSplashAd(final Activity mainContext, String adId, ViewGroup container, AdConfigData adConfigData, JJAdManager.LoadSplashListener listener, boolean isFullScreen, AdPosition adPosition) {
        if (isSplashAd(adConfigData)) {
            if (supportsTtSdk) {//判断是否支持头条广告sdk
                Context applicationContext = mainContext.getApplicationContext();
                TTAdManagerHolder.init(applicationContext, adConfigData.partnerAppId, appId);
                if (TTAdManagerHolder.isUseTTADSDK()&&isSupportedSdkVersion()) {
                    TTSplashAdLoader ttSplashAdLoader;
                    AdBaseLoader adBaseLoader = adViewCache.get(adConfigData.partnerPosId);
                    // The holder is initialised a second time, now with the Activity, after the
                    // application-context call above.
                    TTAdManagerHolder.init(mainContext, adConfigData.partnerAppId, appId);
                    if (adBaseLoader instanceof TTSplashAdLoader) {
                        ttSplashAdLoader = (TTSplashAdLoader) adBaseLoader;
                    } else {
                        // A new splash loader is created with the Activity and cached; later
                        // splash requests for this slot reuse it even if they come from another
                        // Activity.
                        ttSplashAdLoader = new TTSplashAdLoader(mainContext);
                        adViewCache.put(adConfigData.partnerPosId, ttSplashAdLoader);
                    }
                    ttSplashAdLoader.loadSplashAd(mainContext, adId,  adConfigData, container, listener, isFullScreen,adPosition);
                } else {
                    // Splash errors go through notifySplashError with the Activity and listener
                    // only, without the config that the other error helpers receive.
                    notifySplashError(mainContext, listener, "e100");
                }
            } else {
                notifySplashError(mainContext, listener, "e100");
            }
        } else {
            notifySplashError(mainContext, listener, "e102");
        }
    }

    /**
     * 加载reward激励视频
     */
    @Override
    public void loadRewardAd(Context context, String switchInterstitial, AdConfigData adConfigData, JJAdManager.AdLoadEventListener adLoadEventListener, boolean isFullScreen) {
        AdLogger.logDebug("TTAdManager", "showRewardAd -> TT");
        // Reward loading needs an Activity; any other Context is reported as e101.
        if (!(context instanceof Activity)){
            notifyRewardError(adLoadEventListener, "e101",adConfigData);
            return;
        }
        final Activity activity= (Activity) context;
        if(isRewardAd(adConfigData)) {
            if (supportsTtSdk) {
                Context applicationContext = activity.getApplicationContext();
                TTAdManagerHolder.init(applicationContext, adConfigData.partnerAppId, appId);
                if (TTAdManagerHolder.isUseTTADSDK()&&isSupportedSdkVersion()) {
                    // Only partner type 6 is served as a reward ad; every other type is reported
                    // as e102.
                    if (adConfigData.getPartnerType()==6){
                        // The argument's static type is Activity, so overload resolution picks the
                        // private loadRewardAd(Activity, ...) below instead of calling this public
                        // method again.
                        loadRewardAd(activity, switchInterstitial, adConfigData, adLoadEventListener,isFullScreen);
                    }else {
                        notifyRewardError(adLoadEventListener, "e102", adConfigData);
                    }
                } else {
                    notifyRewardError(adLoadEventListener, "e100", adConfigData);
                }
            } else {
                notifyRewardError(adLoadEventListener, "e100", adConfigData);
            }
        }else{
            notifyRewardError(adLoadEventListener, "e102", adConfigData);
        }
    }

    @Override
    public void loadDrawAd(Context context, String switchInterstitial, AdConfigData adConfigData, int adCount, JJAdManager.DrawAdEventListener drawAdEventListener,AdPosition adPosition) {
        // Draw ads accept any Context; only partner type 2 is served, through loadDrawAd2, and
        // other types are reported as e102.
        if(isDrawAd(adConfigData)) {
            if (supportsTtSdk) {
                Context applicationContext = context.getApplicationContext();
                TTAdManagerHolder.init(applicationContext, adConfigData.partnerAppId, appId);
                if (TTAdManagerHolder.isUseTTADSDK()&&isSupportedSdkVersion()) {
                    if (adConfigData.getPartnerType()==2){
                        loadDrawAd2(context,switchInterstitial, adConfigData, adCount, drawAdEventListener,adPosition);
                    }else {
                        notifyDrawAdError(drawAdEventListener, "e102", adConfigData);
                    }
                } else {
                    notifyDrawAdError(drawAdEventListener, "e100", adConfigData);
                }
            } else {
                notifyDrawAdError(drawAdEventListener, "e100", adConfigData);
            }
        }else{
            notifyDrawAdError(drawAdEventListener, "e102", adConfigData);
        }
    }

    /**
     * Builds or reuses the per-slot TTExpressDrawFeedAd with the plain Context and forwards
     * adCount. Unlike the other loader methods, it does not call TTAdManagerHolder.init, relying
     * on loadDrawAd having done so.
     */
    private void loadDrawAd2(Context context, String switchInterstitial, AdConfigData adConfigData, int adCount, JJAdManager.DrawAdEventListener drawAdEventListener, AdPosition adPosition) {
        TTExpressDrawFeedAd ttExpressFeedAd2;
        AdBaseLoader adBaseLoader = adViewCache.get(adConfigData.partnerPosId);
        if (adBaseLoader instanceof TTExpressDrawFeedAd) {
            ttExpressFeedAd2 = (TTExpressDrawFeedAd) adBaseLoader;
        } else {
            ttExpressFeedAd2 = new TTExpressDrawFeedAd(context);
            adViewCache.put(adConfigData.partnerPosId, ttExpressFeedAd2);
        }
        ttExpressFeedAd2.loadListAd(context,switchInterstitial, adCount,adConfigData, drawAdEventListener,adPosition);

    }

    /**
     * Initialises the holder with the Activity and then asks the cached or new TTRewardAdProvider
     * to show the reward ad, passing the full-screen flag through.
     */
    private void loadRewardAd(Activity activity, String switchInterstitial, AdConfigData adConfigData, JJAdManager.AdLoadEventListener adLoadEventListener, boolean isFullScreen) {
        TTRewardAdProvider ttRewardAdProvider;
        TTAdManagerHolder.init(activity, adConfigData.partnerAppId, appId);
        AdBaseLoader adBaseLoader = adViewCache.get(adConfigData.partnerPosId);
        if (adBaseLoader instanceof TTRewardAdProvider) {
            ttRewardAdProvider = (TTRewardAdProvider) adBaseLoader;
        } else {
            ttRewardAdProvider = new TTRewardAdProvider(activity);
            adViewCache.put(adConfigData.partnerPosId, ttRewardAdProvider);
        }
        ttRewardAdProvider.showRewardAd(activity, switchInterstitial, adConfigData, adLoadEventListener,isFullScreen);
    }

    @Override
    public void destroyAd(String adSceneId) {
        AdLogger.logDebug("TTAdManager", "onPause adId= " + adSceneId);
        List<AdConfigData> dataList= AdDataParser.getAdCache().get(adSceneId);
        for (AdConfigData data:dataList) {
            AdBaseLoader adBaseLoader = adViewCache.get(data.partnerPosId);
            // Slots that were never loaded, or whose weak entry was cleared, have no loader and
            // are skipped.
            if (adBaseLoader != null) {
                adBaseLoader.onPause();
            }
        }
    }

    @Override
    public void trackAdEvent(String adSceneId) {
        AdLogger.logDebug("TTAdManager", "onResume adId= " + adSceneId);
        List<AdConfigData> dataList= AdDataParser.getAdCache().get(adSceneId);
        for (AdConfigData data:dataList) {
            AdBaseLoader adBaseLoader = adViewCache.get(data.partnerPosId);
            if (adBaseLoader != null) {
                adBaseLoader.onResume();
            }
        }
    }

    @Override
    public void setAppId2(String adSceneId) {
        AdLogger.logDebug("TTAdManager", "onDestroy adId= " + adSceneId);
        List<AdConfigData> dataList= AdDataParser.getAdCache().get(adSceneId);
        for (AdConfigData data:dataList) {
            AdBaseLoader adBaseLoader = adViewCache.get(data.partnerPosId);
            if (adBaseLoader != null) {
                adBaseLoader.onDestroy();
                // The entry is removed after onDestroy so the next request for this slot builds a
                // new loader instead of reusing the destroyed one.
                adViewCache.remove(data.partnerPosId);
            }
        }
    }

    /**
     * 判断是否可使用TTSdk
     *
     * @return true 可行，false 不可行
     */
    public static boolean isSdkAvailable() {
        try {
            // Reading a static field of TTAdSdk makes the JVM resolve the class; when the SDK is
            // not on the classpath this throws NoClassDefFoundError, which is caught below and
            // turned into false.
            String branch = TTAdSdk.BRANCH;
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public void prepareActivity(Activity mainContext, AdConfigData adConfigData) {
        AdLogger.logDebug("TTAdManager", "showSplashEyeView.." +adConfigData);
        // Only configs whose partnerName is exactly "TT" and that isSplashAd accepts are handled,
        // and only when the SDK was found at construction; the visible effect is initialising the
        // holder with the Activity.
        if(adConfigData.partnerName.equals("TT") &&isSplashAd(adConfigData)) {
            if (supportsTtSdk) {//判断是否支持头条广告sdk
                AdBaseLoader adBaseLoader = adViewCache.get(adConfigData.partnerPosId);
                TTAdManagerHolder.init(mainContext, adConfigData.partnerAppId, appId);
            }
        }
    }

    @Override
    public void preLoadSplashAd(Context context, AdRequest adRequest, int adCount) {
        // The splash preload entry point checks isBannerAd and, for partner type 2, warms an
        // express banner loader through its preLoadAd.
        if(isBannerAd(adRequest.getAdConfig())) {
            if (supportsTtSdk) {//判断是否支持TT广告sdk
                Context applicationContext = context.getApplicationContext();
                TTAdManagerHolder.init(applicationContext, adRequest.getAdConfig().partnerAppId, appId);

                if (TTAdManagerHolder.isUseTTADSDK() && isSupportedSdkVersion()) {
                    if (adRequest.getAdConfig().getPartnerType() == 2) {//banner2.0广告
                        TTExpressBannerAd ttExpressBannerAd;
                        AdBaseLoader adBaseLoader = adViewCache.get(adRequest.getAdConfig().partnerPosId);
                        if (adBaseLoader instanceof TTExpressBannerAd) {
                            ttExpressBannerAd = (TTExpressBannerAd) adBaseLoader;
                        } else {
                            // The loader is created with the plain Context, so a later
                            // loadExpressBanner for this slot reuses this same instance with its
                            // Activity argument.
                            ttExpressBannerAd = new TTExpressBannerAd(context);
                            adViewCache.put(adRequest.getAdConfig().partnerPosId, ttExpressBannerAd);
                        }
                        ttExpressBannerAd.preLoadAd(context, adRequest);
                    } else {
                        if (adRequest.getPreLoadListener() != null) {
                            // Every rejection on this path reports through getPreLoadListener with
                            // success false, the code "0" and "illegal data", and only when that
                            // listener is non-null.
                            adRequest.getPreLoadListener().preLoadedAd(false, adRequest.getAdConfig(), "0", "illegal data");
                        }
                    }
                } else {
                    if (adRequest.getPreLoadListener() != null) {
                        adRequest.getPreLoadListener().preLoadedAd(false, adRequest.getAdConfig(), "0", "illegal data");
                    }
                }
            } else {
                if (adRequest.getPreLoadListener() != null) {
                    adRequest.getPreLoadListener().preLoadedAd(false, adRequest.getAdConfig(), "0", "illegal data");
                }
            }
        }else{
            if (adRequest.getPreLoadListener() != null) {
                adRequest.getPreLoadListener().preLoadedAd(false, adRequest.getAdConfig(), "0", "illegal data");
            }
        }
    }

    @Override
    public void preLoadFeedAd(Context context, AdRequest adRequest, int adCount) {
        AdLogger.logDebug("TTAdManager", "preLoadFeedAdView -> TT");
        if(isFeedAd(adRequest.getAdConfig())) {
            if (supportsTtSdk) {//判断是否支持TT广告sdk
                Context applicationContext = context.getApplicationContext();
                TTAdManagerHolder.init(applicationContext, adRequest.getAdConfig().partnerAppId, appId);
                if (TTAdManagerHolder.isUseTTADSDK()&&isSupportedSdkVersion()) {
                    if (adRequest.getAdConfig().getPartnerType()==2){
                        AdLogger.logDebug("TTAdManager", "EXPRESS ->");
                        TTExpressFeedAd ttExpressFeedAd;
                        AdBaseLoader adBaseLoader = adViewCache.get(adRequest.getAdConfig().partnerPosId);
                        if (adBaseLoader instanceof TTExpressFeedAd) {
                            ttExpressFeedAd = (TTExpressFeedAd) adBaseLoader;
                        } else {
                            // The loader built here with a plain Context is cached, so a later
                            // loadFeedAd for the same partnerPosId reuses it.
                            ttExpressFeedAd = new TTExpressFeedAd(context);
                            adViewCache.put(adRequest.getAdConfig().partnerPosId, ttExpressFeedAd);
                        }
                        ttExpressFeedAd.preLoadAd(context, adRequest);
                    }else if (adRequest.getAdConfig().getPartnerType()==3){
                        AdLogger.logDebug("TTAdManager", "NATIVE ->");
                        TTFeedAdLoader ttFeedAdLoader;
                        AdBaseLoader adBaseLoader = adViewCache.get(adRequest.getAdConfig().partnerPosId);
                        if (adBaseLoader instanceof TTFeedAdLoader) {
                            ttFeedAdLoader = (TTFeedAdLoader) adBaseLoader;
                        } else {
                            ttFeedAdLoader = new TTFeedAdLoader(context);
                            adViewCache.put(adRequest.getAdConfig().partnerPosId, ttFeedAdLoader);
                        }
                        ttFeedAdLoader.preLoadAd(context, adRequest);
                    } else {
                        // Partner types other than 2 and 3 reach the listener as a failed preload
                        // rather than raising an error.
                        if (adRequest.getListener() != null) {
                            adRequest.getListener().preLoadedAd(false, adRequest.getAdConfig(), "0", "illegal data");
                        }
                    }
                } else {
                    if (adRequest.getListener() != null) {
                        adRequest.getListener().preLoadedAd(false, adRequest.getAdConfig(), "0", "illegal data");
                    }
                }
            } else {
                if (adRequest.getListener() != null) {
                    adRequest.getListener().preLoadedAd(false, adRequest.getAdConfig(), "0", "illegal data");
                }
            }
        }else{
            if (adRequest.getListener() != null) {
                adRequest.getListener().preLoadedAd(false, adRequest.getAdConfig(), "0", "illegal data");
            }
        }
    }

    @Override
    public void preLoadInterstitialAd(Context context, AdRequest adRequest, int adCount) {
        if(isInterstitialAd(adRequest.getAdConfig())){
            if (supportsTtSdk) {//判断是否支持TT广告sdk
                Context applicationContext = context.getApplicationContext();
                TTAdManagerHolder.init(applicationContext, adRequest.getAdConfig().partnerAppId, appId);

                if (TTAdManagerHolder.isUseTTADSDK()&&isSupportedSdkVersion()) {
                    if (adRequest.getAdConfig().getPartnerType()==12 || adRequest.getAdConfig().getPartnerType()==21){//全屏视频广告
                        // A second init runs with the caller's Context after the
                        // application-context init above, matching what loadTemplateInterstitial
                        // does before loading.
                        TTAdManagerHolder.init(context, adRequest.getAdConfig().partnerAppId, appId);
                        TTFullScreenVideoLoader ttFullScreenVideoLoader;
                        AdBaseLoader adBaseLoader = adViewCache.get(adRequest.getAdConfig().partnerPosId);
                        if (adBaseLoader instanceof TTFullScreenVideoLoader) {
                            ttFullScreenVideoLoader = (TTFullScreenVideoLoader) adBaseLoader;
                        } else {
                            ttFullScreenVideoLoader = new TTFullScreenVideoLoader(context);
                            adViewCache.put(adRequest.getAdConfig().partnerPosId, ttFullScreenVideoLoader);
                        }
                        ttFullScreenVideoLoader.preLoadAd(context, adRequest);
                    }else {
                        if (adRequest.getPreLoadListener() != null) {
                            adRequest.getPreLoadListener().preLoadedAd(false, adRequest.getAdConfig(), "0", "illegal data");
                        }
                    }
                } else {
                    if (adRequest.getPreLoadListener() != null) {
                        adRequest.getPreLoadListener().preLoadedAd(false, adRequest.getAdConfig(), "0", "illegal data");
                    }
                }
            } else {
                if (adRequest.getPreLoadListener() != null) {
                    adRequest.getPreLoadListener().preLoadedAd(false, adRequest.getAdConfig(), "0", "illegal data");
                }
            }
        }else{
            if (adRequest.getPreLoadListener() != null) {
                adRequest.getPreLoadListener().preLoadedAd(false, adRequest.getAdConfig(), "0", "illegal data");
            }
        }
    }

    /**
     * Despite the method name, this preloads draw ads (type 2, TTExpressDrawFeedAd) and reports to
     * the draw preload listener.
     */
    @Override
    public void preLoadRewardAd(Context context, AdRequest adRequest, int adCount) {
        // The ad-kind test and the SDK-presence test are combined, so a wrong kind and a missing
        // SDK both fall through to the same failure report to getDrawListener.
        if(isDrawAd(adRequest.getAdConfig())&&supportsTtSdk) {
            Context applicationContext = context.getApplicationContext();
            TTAdManagerHolder.init(applicationContext, adRequest.getAdConfig().partnerAppId, appId);
            if (TTAdManagerHolder.isUseTTADSDK()&&isSupportedSdkVersion()) {
                // Only partner type 2 is preloaded; the cached TTExpressDrawFeedAd created here is
                // the one loadDrawAd2 later reuses for the same partnerPosId.
                if (adRequest.getAdConfig().getPartnerType()==2){
                    TTExpressDrawFeedAd ttExpressFeedAd2;
                    AdBaseLoader adBaseLoader = adViewCache.get(adRequest.getAdConfig().partnerPosId);
                    if (adBaseLoader instanceof TTExpressDrawFeedAd) {
                        ttExpressFeedAd2 = (TTExpressDrawFeedAd) adBaseLoader;
                    } else {
                        ttExpressFeedAd2 = new TTExpressDrawFeedAd(context);
                        adViewCache.put(adRequest.getAdConfig().partnerPosId, ttExpressFeedAd2);
                    }
                    ttExpressFeedAd2.preLoadAd(context, adRequest);
                } else {
                    if (adRequest.getDrawListener() != null) {
                        adRequest.getDrawListener().preLoadedAd(false, adRequest.getAdConfig(), "0", "illegal data");
                    }
                }
            } else {
                if (adRequest.getDrawListener() != null) {
                    adRequest.getDrawListener().preLoadedAd(false, adRequest.getAdConfig(), "0", "illegal data");
                }
            }
        }else{
            if (adRequest.getDrawListener() != null) {
                adRequest.getDrawListener().preLoadedAd(false, adRequest.getAdConfig(), "0", "illegal data");
            }
        }
    }
}
