/*
 * Routes ad requests for one ad network, wrapped by the ATSDK library, from the app's common
 * ad-manager interface to per-format loaders. A single lazily created instance records at
 * construction whether the SDK classes are present. Most load entry points lazily initialise the
 * SDK through initTopOnSdk, then check readiness, ad format and partner type before delegating.
 * Loaders are kept in adCache keyed by partner position id, so repeated requests for a position
 * reuse one loader. The pause, resume and destroy hooks find the same entries through the position
 * ids that AdDataParser's cache lists for an ad id. Failures reach the caller's listener as short
 * error codes rather than exceptions.
 */
package com.smart.system.advertisement.topon;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.anythink.core.api.ATSDK;
import com.anythink.network.toutiao.TTATInitManager;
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

public class TopOnAdManager extends BaseAdManager {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile TopOnAdManager instance = null;
    /**
     * Fixed once in the constructor by probing the classpath. When false, the load paths report
     * "e100" or a failed preload, and initTopOnSdk returns without touching the SDK.
     */
    private boolean supported = false;
    /**
     * Holds one loader per partner position id. Because it is a WeakHashMap, an entry can
     * disappear once nothing else strongly references its key string, and the next request then
     * builds a fresh loader.
     */
    private Map<String, AdBaseLoader> adCache = new WeakHashMap<>();

    /**
     * Set true only inside initTopOnSdk, after ATSDK.init has been called, and never reset, so the
     * SDK initialisation block runs at most once for this instance.
     */
    private boolean initialized;
    /**
     * Copied from isAdReady during initialisation. Together with initialized it gates the banner,
     * feed and splash paths with "e103".
     */
    private boolean adReady = false;
    protected String extraKey;


    private TopOnAdManager() {
        this.supported = isTopOnSupported();
        AdLogger.logDebug("TopOnAdManager", "mIsSupportBMobSdk = " + this.supported);
    }

    /**
     * Returns null until getInstance has been called once, so callers can look for an existing
     * manager without creating one.
     */
    public static TopOnAdManager getInstanceOrNull() {
        return instance;
    }

    /**
     * Double-checked locking: the unsynchronised check avoids taking the lock once the instance
     * exists, and the second check inside the lock stops two threads that both saw null from each
     * constructing one.
     */
    public static TopOnAdManager getInstance() {
        if (instance == null) {
            synchronized (TopOnAdManager.class) {
                if (instance == null) {
                    instance = new TopOnAdManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void initSdk(Context context, AdConfigData adParam) {
        // Only initialises. After the first successful run, the initialized flag makes later calls
        // just log.
        initTopOn(context, adParam.partnerAppId, adParam.partnerAppKey);
    }


    /**
     * 获取插屏广告
     */
    @Override
    public void showInterstitialAd(Context context, String posId, AdConfigData param, JJAdManager.ADBannerListener listener, AdPosition sceneName) {

        // Interstitials are not served here: the listener always receives "e100", whatever the
        // context or config.
        AdLogger.logDebug("TopOnAdManager", "getInterstitialAdView -> Topon");
        notifyInterstitialError(listener, "e100", param);
        return;


    }


    @Override
    public void loadInterstitialAd(Context context, String posId, AdConfigData param, JJAdManager.ADBannerListener listener, AdPosition sceneName) {
        // This interstitial entry point loads banners and needs a banner config with partner type
        // 4. Checks run in a fixed order, so the first failing one picks the code: null context
        // "e101", SDK not ready "e103", not a banner "e102", SDK absent "e100".
        AdLogger.logDebug("TopOnAdManager", "getBannerAdView -> BMOB");
        if (context == null) {
            notifyBannerError(listener, "e101", param);
            return;
        }

        // Initialised before the readiness test, because initialized is only set inside
        // initTopOnSdk.
        initTopOn(context, param.partnerAppId, param.partnerAppKey);
        if (!initialized || !adReady ) {
            notifyBannerError(listener, "e103", param);
            return;
        }
        if (!isBannerAd(param)) {
            notifyBannerError(listener, "e102", param);
            return;
        }

        if (!supported) {
            notifyBannerError(listener, "e100", param);
            return;
        }

        // Any other partner type on a banner config is rejected with "e102".
        if (param.getPartnerType() == 4) {
            loadBannerAd(context, posId, param, listener, sceneName);
        } else {
            notifyBannerError(listener, "e102", param);
        }
    }


    /**
     * Reuses the loader cached for this position if it is a TopOnNativeExpressAd. An empty slot,
     * or a loader of another type, is replaced in the cache by a new one. count and cacheOnly are
     * forwarded unchanged.
     */
    private void loadFeedAd2(Context context, String posId, AdConfigData param, int count, boolean cacheOnly,
                             JJAdManager.ADDrawLoadListener listener, AdPosition sceneName) {
        AdBaseLoader loader = adCache.get(param.partnerPosId);
        TopOnNativeExpressAd tadNativeExpress;
        if (loader instanceof TopOnNativeExpressAd) {
            tadNativeExpress = (TopOnNativeExpressAd) loader;
        } else {
            tadNativeExpress = new TopOnNativeExpressAd(context);
            adCache.put(param.partnerPosId, tadNativeExpress);
        }
        tadNativeExpress.loadExpressListAd(context, posId, count, param, cacheOnly, listener, sceneName);
    }


    /**
     * Same reuse-or-replace lookup as loadFeedAd2, with TopOnBannerAd. cacheOnly is fixed to
     * false, so the banner loader binds its view with that value.
     */
    private  void loadBannerAd(Context context, String posId, AdConfigData param, JJAdManager.ADBannerListener listener, AdPosition sceneName){
            AdBaseLoader loader = adCache.get(param.partnerPosId);
            TopOnBannerAd tadNativeExpress;
            if (loader instanceof TopOnBannerAd) {
                tadNativeExpress = (TopOnBannerAd) loader;
            } else {
                tadNativeExpress = new TopOnBannerAd(context);
                adCache.put(param.partnerPosId, tadNativeExpress);
            }
            tadNativeExpress.loadExpressAd(context, posId, param, listener, sceneName,false);

    }


    /**
     * 获取信息流广告
     */
    @Override
    public void loadFeedAd(Context context, String posId,
                           AdConfigData param, int count, boolean cacheOnly, JJAdManager.ADDrawLoadListener listener, AdPosition sceneName) {
        // Same check order and error codes as loadInterstitialAd, but requires a feed config with
        // partner type 2 and routes to the native express loader.
        AdLogger.logDebug("TopOnAdManager", "getFeedAdView -> topon");

        if (context == null) {
            notifyFeedError(listener, "e101", param);
            return;
        }
        initTopOn(context, param.partnerAppId, param.partnerAppKey);
        if (!initialized || !adReady) {
            notifyFeedError(listener, "e103", param);
            return;
        }
        if (!isFeedAd(param)) {
            notifyFeedError(listener, "e102", param);
            return;
        }

        if (!supported) {
            notifyFeedError(listener, "e100", param);
            return;
        }

        if (param.getPartnerType() == 2) {
            loadFeedAd2(context, posId, param, count, cacheOnly, listener, sceneName);
        } else {
            notifyFeedError(listener, "e102", param);
        }
    }


    /**
     * 信息流广告预加载
     */
    @Override
    public void preLoadFeedAd(Context context, AdRequest adRequest2, int width) {
        // Mirrors loadFeedAd's checks, but a preload has no error codes. Each failing check
        // reports preLoadedAd(false, config, "0", "config error"), and only when a preload
        // listener is set.
        AdLogger.logDebug("TopOnAdManager", "preLoadFeedAdView -> TT");
        if (context == null) {
            if (adRequest2.getPreLoadListener() != null) {
                adRequest2.getPreLoadListener().preLoadedAd(false, adRequest2.getAdConfig(), "0", "config error");
            }
            return;
        }
        initTopOn(context, adRequest2.getAdConfig().partnerAppId, adRequest2.getAdConfig().partnerAppKey);
        if (!initialized || !adReady ) {
            if (adRequest2.getPreLoadListener() != null) {
                adRequest2.getPreLoadListener().preLoadedAd(false, adRequest2.getAdConfig(), "0", "config error");
            }
            return;
        }
        if (!isFeedAd(adRequest2.getAdConfig())) {
            if (adRequest2.getPreLoadListener() != null) {
                adRequest2.getPreLoadListener().preLoadedAd(false, adRequest2.getAdConfig(), "0", "config error");
            }
            return;
        }

        if (!supported) {
            if (adRequest2.getPreLoadListener() != null) {
                adRequest2.getPreLoadListener().preLoadedAd(false, adRequest2.getAdConfig(), "0", "config error");
            }
            return;
        }

        if (adRequest2.getAdConfig().getPartnerType() == 2) {
            loadPreloadFeed(context, adRequest2, width);
        } else if (adRequest2.getPreLoadListener() != null) {
            adRequest2.getPreLoadListener().preLoadedAd(false, adRequest2.getAdConfig(), "0", "config error");
        }
    }

    /**
     * Same reuse-or-replace lookup as loadFeedAd2, then hands the whole request to the loader's
     * preLoadAd.
     */
    private void loadPreloadFeed(Context context, AdRequest adRequest2, int count) {
        AdBaseLoader loader = adCache.get(adRequest2.getAdConfig().partnerPosId);
        AdBaseLoader t;
        if (loader instanceof TopOnNativeExpressAd) {
            t = (TopOnNativeExpressAd) loader;
        } else {
            t = new TopOnNativeExpressAd(context);
            adCache.put(adRequest2.getAdConfig().partnerPosId, t);
        }
        t.preLoadAd(context, adRequest2);
    }


    @Override
    public void destroyAd(String adId) {
        // Despite the method name, this only pauses. For each position id configured under adId,
        // the cached loader, if any, gets onPause, and nothing is removed from adCache.
        AdLogger.logDebug("TopOnAdManager", "onPause adId= " + adId);
        List<AdConfigData> list = AdDataParser.getAdCache().get(adId);
        for (AdConfigData adParam : list) {
            AdBaseLoader loader = adCache.get(adParam.partnerPosId);
            if (loader != null) {
                loader.onPause();
            }
        }
    }

    @Override
    public void trackAdEvent(String key) {
        // Resumes each cached loader configured under the key. Positions with no cached loader are
        // skipped.
        AdLogger.logDebug("TopOnAdManager", "onResume adId= " + key);
        List<AdConfigData> list = AdDataParser.getAdCache().get(key);
        for (AdConfigData adParam : list) {
            AdBaseLoader loader = adCache.get(adParam.partnerPosId);
            if (loader != null) {
                loader.onResume();
            }
        }
    }


    @Override
    public void setAppId2(String adId) {
        // Destroys and evicts each cached loader configured under adId, so the next request for
        // those positions creates a new loader instead of reusing a destroyed one.
        AdLogger.logDebug("TopOnAdManager", "onDestroy adId= " + adId);
        List<AdConfigData> list = AdDataParser.getAdCache().get(adId);
        for (AdConfigData adParam : list) {
            AdBaseLoader loader = adCache.get(adParam.partnerPosId);
            if (loader != null) {
                loader.onDestroy();
                adCache.remove(adParam.partnerPosId);
            }
        }
    }

    @Override
    public void loadSplashAd(Activity context, String adId,
                                ViewGroup container, AdConfigData param,
                                JJAdManager.LoadSplashListener listener, boolean isCache, AdPosition adPosition) {
        // Same check order and codes as the banner and feed paths. There is no partner-type check,
        // so any splash config reaches the TopOnSplashAd loader.
        if (context == null) {
            notifySplashError(context, listener, "e101");
            return;
        }
        initTopOn(context, param.partnerAppId, param.partnerAppKey);
        if (!initialized || !adReady ) {
            notifySplashError(context, listener, "e103");
            return;
        }
        if (!isSplashAd(param)) {
            notifySplashError(context, listener, "e102");
            return;
        }

        if (!supported) {
            notifySplashError(context, listener, "e100");
            return;
        }

        AdBaseLoader loader = adCache.get(param.partnerPosId);
        TopOnSplashAd topOnSplashAd;
        if (loader instanceof TopOnSplashAd) {
            topOnSplashAd = (TopOnSplashAd) loader;
        } else {
            topOnSplashAd = new TopOnSplashAd(context);
            adCache.put(param.partnerPosId, topOnSplashAd);
        }
       topOnSplashAd.loadSplash(context, adId, param, container, listener, isCache, adPosition);

    }


    @Override
    public void preLoadSplashAd(Context context, AdRequest adRequest, int timeOut) {
        // Splash preloading is not offered. After the init attempt the listener always gets a
        // failed preload: "not init" if the SDK was not initialised, for example when absent, and
        // "not support preLoad" otherwise.
        initTopOn(context, adRequest.getAdConfig().partnerAppId, adRequest.getAdConfig().partnerAppKey);
        if (!initialized ) {
            if (adRequest.getListener() != null) {
                adRequest.getListener().preLoadedAd(false, adRequest.getAdConfig(), "0", "not init");
            }
            return;
        }
        if (adRequest.getListener() != null) {
            adRequest.getListener().preLoadedAd(false, adRequest.getAdConfig(), "0", "not support preLoad");
        }
    }


    /**
     * 加载激励视频广告
     */
    @Override
    public void loadRewardAd(Context context, String adId,
                             AdConfigData param, JJAdManager.AdLoadEventListener listener, boolean cacheOnly) {
        // Unlike the other paths, this requires an Activity (anything else gives "e101"), checks
        // format and support before initialising, and does not test initialized or adReady
        // afterwards. Partner type 6 is required.
        AdLogger.logDebug("TopOnAdManager", "showRewardAd -> TopOn");

        if (!(context instanceof Activity)) {
            notifyRewardError(listener, "e101", param);
            return;
        }
        Activity activity = (Activity) context;
        if (!isRewardAd(param)) {
            notifyRewardError(listener, "e102", param);
            return;
        }
        if (!supported) {
            notifyRewardError(listener, "e100", param);
            return;
        }


        initTopOn(activity, param.partnerAppId, param.partnerAppKey);
        if (param.getPartnerType() == 6) {
            showRewardVideoAd(activity, adId, param, listener, cacheOnly);
        } else {
            notifyRewardError(listener, "e102", param);
        }

    }

    /**
     * Same reuse-or-replace lookup, with TopOnRewardVideoAd created from the Activity. The
     * loader's showRewardAd then receives cacheOnly unchanged.
     */
    private void showRewardVideoAd(Activity activity, String adId, AdConfigData param, JJAdManager.AdLoadEventListener listener, boolean cacheOnly) {
        AdBaseLoader loader = adCache.get(param.partnerPosId);
        TopOnRewardVideoAd topOnRewardVideoAd;
        if (loader instanceof TopOnRewardVideoAd) {
            topOnRewardVideoAd = (TopOnRewardVideoAd) loader;
        } else {
            topOnRewardVideoAd = new TopOnRewardVideoAd(activity);
            adCache.put(param.partnerPosId, topOnRewardVideoAd);
        }
        topOnRewardVideoAd.showRewardAd(activity, adId, param, listener, cacheOnly);
    }

    @Override
    public void loadDrawAd(Context context, String key, AdConfigData param, int count, JJAdManager.DrawAdEventListener listener, AdPosition sceneName) {
        // Draw ads always get "e102".
        notifyDrawAdError(listener, "e102", param);
    }

    /**
     * 初始化 topon
     */
    private void initTopOn(Context context, String appId, String appKey) {
        // Supplies the instance's extraKey field to the synchronised initialiser.
        initTopOnSdk(context, appId, extraKey, appKey);

    }

    /**
     * Synchronized on the instance, so concurrent first requests from different threads cannot
     * both run ATSDK.init.
     */
    private synchronized void initTopOnSdk(Context context, String appId, String extraKey, String appKey) {

        if (!supported){
            AdLogger.logDebug("TopOnAdManager","init topon init unsupported.");
            return;
        }
        if(!initialized) {
            // From Android P, processes of one app may not share a WebView data directory. A
            // secondary process, whose process name differs from the package name, therefore gets
            // its own directory suffix before the SDK can create a WebView.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                String processName = context.getApplicationInfo().processName;
                if (!context.getPackageName().equals(processName)) {
                    WebView.setDataDirectorySuffix(processName);
                }
            }
            // Only when the Toutiao adapter is on the classpath
            if (isClassAvailable("com.anythink.network.toutiao.TTATInitManager")) {
                TTATInitManager.getInstance().setIsOpenDirectDownload(false);
            }

            if (AdLogger.isDebugEnabled()) {
                //Init SDK Environment Check
                ATSDK.integrationChecking(context.getApplicationContext());
            }
            //Init TopOn SDK
            ATSDK.init(context, appId, appKey);
            // Written together with initialized inside the same synchronised block.
            adReady= isAdReady();
            initialized = true;
            AdLogger.logDebug("TopOnAdManager", "init topon sdk, verson= " + ATSDK.getSDKVersionName());
        }
        AdLogger.logDebug("TopOnAdManager", "init topon -> mInit= " + initialized);
    }

    /**
     * Always true, so once initialisation has run the adReady check never fails.
     */
    private boolean isAdReady() {
        return true;
    }

    /**
     * TopOn SDK 是否支持
     */
    private boolean isTopOnSupported() {
        // Returns false when the SDK entry class cannot be found. NoClassDefFoundError is an
        // Error, not an Exception, so it has to be named in the catch explicitly.
        try {
            if (!isClassAvailable("com.anythink.core.api.ATSDK")) {
                throw new ClassNotFoundException();
            }
            // ATSDK.PERSONALIZED is a compile-time constant, so reading it does not load the class;
            // the class lookup above is what detects a missing SDK.
            int sdkCode = ATSDK.PERSONALIZED;
            return true;
        } catch (ClassNotFoundException | NoClassDefFoundError e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * 判断类名对应的类是否存在
     *
     * @param strClassName 类名
     * @return boolean true 存在 false 不存在
     */
    public static boolean isClassAvailable(String strClassName) {
        // Class.forName also initialises a class it finds, so this check can run its static
        // initialiser. A missing class returns false after printing the stack trace; linkage or
        // initialiser errors propagate to the caller.
        Class<?> c = null;
        try {
            c = Class.forName(strClassName);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }


}
