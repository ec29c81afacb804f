/*
 * Routes feed, interstitial, banner, draw, splash and reward requests to loader objects built on
 * the TTAdSdk library. It first checks the context where needed, that the config matches the
 * requested kind and partner type, and that the SDK classes exist at runtime. Loaders live in
 * adViewCache keyed by partnerPosId: a cached loader of the expected type is reused, anything else
 * is replaced. TTAdSdkHolder.init runs before a loader is used, and the preload and splash paths
 * continue on the main looper only after init succeeds. Failures reach listeners as short codes,
 * and lifecycle calls reach cached loaders by request id.
 */
package com.smart.system.advertisement.feed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.smart.system.advertisement.AdBaseLoader;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.TTADPackage.TTAdManagerHolder;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.config.AdDataParser;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.manager.BaseAdManager;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * GroMore SDK管理类
 */
public class GroMoreAdManager extends BaseAdManager {

    private static final String TAG = "TTGroMoreAdManager";

    //广告视图缓存
    Map<String, AdBaseLoader> adViewCache;

    //是否支持穿山甲SDK
    private boolean supportsTtSdk;
    //是否支持百度SDK
    private boolean supportsBaiduSdk;

    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully constructed
     * manager to other threads.
     */
    private static volatile GroMoreAdManager instance;

    /**
     * The unsynchronized first check keeps the common path lock-free, and the second check inside
     * the class lock stops two racing threads from each building a manager.
     */
    public static GroMoreAdManager getInstance() {
        if (null == instance) {
            synchronized (GroMoreAdManager.class) {
                if (null == instance) {
                    instance = new GroMoreAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the singleton without creating it, so a caller gets null before the first
     * getInstance call.
     */
    public static GroMoreAdManager peekInstance() {
        return instance;
    }

    private GroMoreAdManager() {
        // WeakHashMap holds its String keys weakly. Once a partnerPosId string is no longer
        // strongly reachable elsewhere, its entry may drop out, and the next request for that
        // position just builds a new loader.
        adViewCache = new WeakHashMap<>();
        // Both SDK flags are probed once here, and no method rechecks them; every routing decision
        // below reads these cached values.
        supportsTtSdk = isTtSdkAvailable();
        supportsBaiduSdk = isBaiduSdkAvailable();
        AdLogger.logDebug(TAG, "mIsSupportTTSdk = " + supportsTtSdk);
    }

    /**
     * 预加载信息流广告
     */
    @Override
    public void preLoadFeedAd(Context context, AdRequest request, int drawingWidth) {
        AdLogger.logDebug(TAG, "preLoadFeedAdView -> GroMore");
        // Feed preload: partner type 2 or 3 goes to the express loader through
        // ExpressInitListener, type 20 goes to the native path, and any other type reports code
        // "0". Unlike loadFeedAd, any Context is accepted, and failures go to
        // request.getListener().
        if (!isFeedAd(request.getAdConfig())) {
            if (request.getListener() != null) {
                request.getListener().preLoadedAd(false, request.getAdConfig(), "0", "illegal data");
            }
            return;
        }

        if (supportsTtSdk) {
            if (request.getAdConfig().getPartnerType() == 2 || request.getAdConfig().getPartnerType() == 3) {
                AdLogger.logDebug(TAG, "EXPRESS ->");
                // The preload goes on only inside ExpressInitListener.initComplete, so loader
                // creation and caching wait for the init result.
                TTAdSdkHolder.init(context, request.getAdConfig().partnerAppId, appId, new ExpressInitListener(this, request, context));
            } else if (request.getAdConfig().getPartnerType() == 20) {
                preLoadNativeFeedAd(context, request, drawingWidth);
            } else {
                if (request.getListener() != null) {
                    request.getListener().preLoadedAd(false, request.getAdConfig(), "0", "illegal data");
                }
            }
        } else {
            if (request.getListener() != null) {
                request.getListener().preLoadedAd(false, request.getAdConfig(), "0", "illegal data");
            }
        }
    }

    /**
     * Carries the request and context across the SDK init callback for the express feed preload.
     */
    class ExpressInitListener implements TTAdManagerHolder.TTInitSDkListener {

        final GroMoreAdManager outer;
        final AdRequest request;
        final Context context;

        ExpressInitListener(GroMoreAdManager outer, AdRequest request, Context context) {
            this.outer = outer;
            this.request = request;
            this.context = context;
        }

        @Override
        public void initComplete(boolean success) {
            // Posting to the main looper makes the loader get created and used on the UI thread,
            // whichever thread delivers the init result.
            if (success) {
                new Handler(Looper.getMainLooper()).post(new ExpressPreloadTask(this));
            } else {
                // On init failure the listener gets code "0" with "init failed", and no loader is
                // created or cached.
                if (request.getListener() != null) {
                    request.getListener().preLoadedAd(false, request.getAdConfig(), "0", "init failed");
                }
            }
        }

        class ExpressPreloadTask implements Runnable {

            final ExpressInitListener owner;

            ExpressPreloadTask(ExpressInitListener owner) {
                this.owner = owner;
            }

            @Override
            public void run() {
                // The cache is read only when the task runs, so a loader cached by another request
                // in the meantime is reused. A missing entry, or one holding another loader type
                // for this partnerPosId, is replaced by a new TtFeedAdLoader.
                AdBaseLoader adBaseLoader = outer.adViewCache.get(request.getAdConfig().partnerPosId);
                if (adBaseLoader instanceof TtFeedAdLoader) {
                    ((TtFeedAdLoader) adBaseLoader).preLoadAd(context, request);
                } else {
                    TtFeedAdLoader nativeFeedAdView = new TtFeedAdLoader(context);
                    // Cached before preLoadAd so that a later loadFeedAd of type 2 or 3 for the
                    // same partnerPosId finds this same instance.
                    outer.adViewCache.put(request.getAdConfig().partnerPosId, nativeFeedAdView);
                    nativeFeedAdView.preLoadAd(context, request);
                }
            }
        }
    }

    /**
     * 加载一个插屏广告
     */
    @Override
    public void preLoadInterstitialAd(Context context, AdRequest request, int drawingWidth) {
        // Failures here go to getPreLoadListener, not getListener. The codes are "0" for a
        // non-Activity context or a partner type other than 7, "e102" for a non-interstitial
        // config, and "e100" when the TT SDK is missing.
        if (!(context instanceof Activity)) {
            if (request.getPreLoadListener() != null) {
                request.getPreLoadListener().preLoadedAd(false, request.getAdConfig(), "0", "context is not activity");
            }
            return;
        }
        Activity activity = (Activity) context;
        if (!isInterstitialAd(request.getAdConfig())) {
            if (request.getPreLoadListener() != null) {
                request.getPreLoadListener().preLoadedAd(false, request.getAdConfig(), "e102", "illegal data");
            }
            return;
        }

        if (supportsTtSdk) {
            if (request.getAdConfig().getPartnerType() == 7) {
                // Init is called without a listener and the loader is used right away, unlike the
                // feed preload, which waits for initComplete.
                TTAdSdkHolder.init(activity, request.getAdConfig().partnerAppId, appId);
                AdBaseLoader adBaseLoader = adViewCache.get(request.getAdConfig().partnerPosId);
                // showInterstitialAd later looks up this same partnerPosId key, so a loader
                // preloaded here is the one it shows.
                if (adBaseLoader instanceof ExpressFullScreenVideoAd) {
                    ((ExpressFullScreenVideoAd) adBaseLoader).preLoadAd(context, request);
                } else {
                    ExpressFullScreenVideoAd expressFullScreenVideoAd = new ExpressFullScreenVideoAd(activity);
                    adViewCache.put(request.getAdConfig().partnerPosId, expressFullScreenVideoAd);
                    expressFullScreenVideoAd.preLoadAd(context, request);
                }
            } else {
                if (request.getPreLoadListener() != null) {
                    request.getPreLoadListener().preLoadedAd(false, request.getAdConfig(), "0", "illegal data");
                }
            }
        } else {
            if (request.getPreLoadListener() != null) {
                request.getPreLoadListener().preLoadedAd(false, request.getAdConfig(), "e100", "illegal data");
            }
        }
    }

    /**
     * Reached only from preLoadFeedAd for partner type 20, after the feed and SDK checks.
     * drawingWidth is not passed on.
     */
    private void preLoadNativeFeedAd(Context context, AdRequest request, int drawingWidth) {
        AdLogger.logDebug(TAG, "preLoadNativeDataFeedAd ->");
        TTAdSdkHolder.init(context, request.getAdConfig().partnerAppId, appId, new NativeInitListener(this, request, context));
    }

    /**
     * Same shape as ExpressInitListener, but it builds NativeFeedAdView, the type that
     * loadNativeFeedAdView looks for under the same key.
     */
    class NativeInitListener implements TTAdManagerHolder.TTInitSDkListener {

        final GroMoreAdManager outer;
        final AdRequest request;
        final Context context;

        NativeInitListener(GroMoreAdManager outer, AdRequest request, Context context) {
            this.outer = outer;
            this.request = request;
            this.context = context;
        }

        @Override
        public void initComplete(boolean success) {
            if (success) {
                new Handler(Looper.getMainLooper()).post(new NativePreloadTask(this));
            } else {
                if (request.getListener() != null) {
                    request.getListener().preLoadedAd(false, request.getAdConfig(), "0", "init failed");
                }
            }
        }

        class NativePreloadTask implements Runnable {

            final NativeInitListener owner;

            NativePreloadTask(NativeInitListener owner) {
                this.owner = owner;
            }

            @Override
            public void run() {
                // If this key holds a TtFeedAdLoader from an express request for the same
                // partnerPosId, it is replaced by a NativeFeedAdView, and the express path does
                // the reverse.
                AdBaseLoader adBaseLoader = outer.adViewCache.get(request.getAdConfig().partnerPosId);
                if (adBaseLoader instanceof NativeFeedAdView) {
                    ((NativeFeedAdView) adBaseLoader).preLoadAd(context, request);
                } else {
                    NativeFeedAdView nativeFeedAdView = new NativeFeedAdView(context);
                    outer.adViewCache.put(request.getAdConfig().partnerPosId, nativeFeedAdView);
                    nativeFeedAdView.preLoadAd(context, request);
                }
            }
        }
    }

    /**
     * Returns the Baidu probe made at construction; no method in this manager routes requests to
     * that SDK.
     */
    public boolean isBaiduSupported() {
        return supportsBaiduSdk;
    }

    @Override
    public void initSdk(Context context, AdConfigData adConfigData) {
        // Passes the application context, as loadBannerView does; the other paths pass the
        // Activity or context they were given.
        TTAdSdkHolder.init(context.getApplicationContext(), adConfigData.partnerAppId, appId);
    }

    /**
     * 加载信息流广告
     */
    @Override
    public void loadFeedAd(Context context, String requestId, AdConfigData adConfigData, int drawingWidth, boolean preferFresh, JJAdManager.ADDrawLoadListener listener, AdPosition adPosition) {
        AdLogger.logDebug(TAG, "getFeedAdView -> GroMore");
        // Checks run in order and the first failure wins: "e101" for a non-Activity context,
        // "e102" for a non-feed config or an unknown partner type, "e100" for a missing TT SDK.
        // For example, a feed config with partner type 20 from an Activity, with the SDK present,
        // goes to loadNativeFeedAdView.
        if (!(context instanceof Activity)) {
            notifyFeedError(listener, "e101", adConfigData);
            return;
        }
        Activity activity = (Activity) context;
        if (!isFeedAd(adConfigData)) {
            notifyFeedError(listener, "e102", adConfigData);
            return;
        }

        if (supportsTtSdk) {
            if (adConfigData.getPartnerType() == 2 || adConfigData.getPartnerType() == 3) {
                AdLogger.logDebug(TAG, "EXPRESS ->");
                loadFeedAdView(activity, adConfigData, requestId, adConfigData.adId, drawingWidth, preferFresh, listener, adPosition);
            } else if (adConfigData.getPartnerType() == 20) {
                loadNativeFeedAdView(activity, adConfigData, requestId, adConfigData.adId, drawingWidth, preferFresh, listener, adPosition);
            } else {
                notifyFeedError(listener, "e102", adConfigData);
            }
        } else {
            notifyFeedError(listener, "e100", adConfigData);
        }

    }

    /**
     * Synchronous counterpart of the native preload: init without a listener, then reuse or create
     * a NativeFeedAdView under partnerPosId and call loadFeedAds.
     */
    private void loadNativeFeedAdView(Activity activity, AdConfigData adConfigData, String requestId, String adid, int drawingWidth, boolean preferFresh, JJAdManager.ADDrawLoadListener listener, AdPosition adPosition) {
        TTAdSdkHolder.init(activity, adConfigData.partnerAppId, appId);
        AdBaseLoader adBaseLoader = adViewCache.get(adConfigData.partnerPosId);
        if (adBaseLoader instanceof NativeFeedAdView) {
            ((NativeFeedAdView) adBaseLoader).loadFeedAds(activity, requestId, drawingWidth, adConfigData, preferFresh, listener, adPosition);
        } else {
            NativeFeedAdView nativeFeedAdView = new NativeFeedAdView(activity);
            adViewCache.put(adConfigData.partnerPosId, nativeFeedAdView);
            nativeFeedAdView.loadFeedAds(activity, requestId, drawingWidth, adConfigData, preferFresh, listener, adPosition);
        }
    }

    /**
     * Reuses any TtFeedAdLoader that preLoadFeedAd cached under the same partnerPosId, so
     * preloading and loading share one loader per position.
     */
    private void loadFeedAdView(Activity activity, AdConfigData adConfigData, String requestId, String adid, int drawingWidth, boolean preferFresh, JJAdManager.ADDrawLoadListener listener, AdPosition adPosition) {
        TTAdSdkHolder.init(activity, adConfigData.partnerAppId, appId);
        AdBaseLoader adBaseLoader = adViewCache.get(adConfigData.partnerPosId);
        if (adBaseLoader instanceof TtFeedAdLoader) {
            ((TtFeedAdLoader) adBaseLoader).loadListAd(activity, requestId, drawingWidth, adConfigData, preferFresh, listener, adPosition);
        } else {
            TtFeedAdLoader nativeFeedAdView = new TtFeedAdLoader(activity);
            adViewCache.put(adConfigData.partnerPosId, nativeFeedAdView);
            nativeFeedAdView.loadListAd(activity, requestId, drawingWidth, adConfigData, preferFresh, listener, adPosition);
        }
    }

    @Override
    public void loadInterstitialAd(Context context, String requestId, AdConfigData adConfigData, JJAdManager.ADBannerListener listener, AdPosition adPosition) {
        // Validates the config with isBannerAd and loads it through loadBannerView for partner
        // type 4 or 2, always with preferFresh false. Errors go through notifyBannerError using
        // the same codes as loadFeedAd.
        AdLogger.logDebug(TAG, "getBannerAdView -> GroMore");
        if (!(context instanceof Activity)) {
            notifyBannerError(listener, "e101", adConfigData);
            return;
        }
        Activity activity = (Activity) context;
        if (!isBannerAd(adConfigData)) {
            notifyBannerError(listener, "e102", adConfigData);
            return;
        }

        if (supportsTtSdk) {
            if (adConfigData.getPartnerType() == 4 || adConfigData.getPartnerType() == 2) {
                loadBannerView(activity, adConfigData, requestId, listener, adPosition, false);
            } else {
                notifyBannerError(listener, "e102", adConfigData);
            }
        } else {
            notifyBannerError(listener, "e100", adConfigData);
        }

    }

    @Override
    public void showInterstitialAd(Context context, String requestId, AdConfigData adConfigData, JJAdManager.ADBannerListener listener, AdPosition adPosition) {
        // An interstitial config with partner type 7 is shown through
        // ExpressFullScreenVideoAd.showAd, under the same cache key that preLoadInterstitialAd
        // fills.
        AdLogger.logDebug(TAG, "getInterstitialAdView -> GroMore");
        if (!(context instanceof Activity)) {
            notifyInterstitialError(listener, "e101", adConfigData);
            return;
        }
        Activity activity = (Activity) context;
        if (!isInterstitialAd(adConfigData)) {
            notifyInterstitialError(listener, "e102", adConfigData);
            return;
        }
        if (supportsTtSdk) {
            if (adConfigData.getPartnerType() == 7) {
                loadInterstitialView(activity, adConfigData, requestId, listener, adPosition);
            } else {
                notifyInterstitialError(listener, "e102", adConfigData);
            }
        } else {
            notifyInterstitialError(listener, "e100", adConfigData);
        }

    }

    private void loadInterstitialView(Activity activity, AdConfigData adConfigData, String requestId, JJAdManager.ADBannerListener listener, AdPosition adPosition) {
        TTAdSdkHolder.init(activity, adConfigData.partnerAppId, appId);
        AdBaseLoader adBaseLoader = adViewCache.get(adConfigData.partnerPosId);
        if (adBaseLoader instanceof ExpressFullScreenVideoAd) {
            ((ExpressFullScreenVideoAd) adBaseLoader).showAd(activity, requestId, adConfigData, listener, adPosition);
        } else {
            ExpressFullScreenVideoAd expressFullScreenVideoAd = new ExpressFullScreenVideoAd(activity);
            adViewCache.put(adConfigData.partnerPosId, expressFullScreenVideoAd);
            expressFullScreenVideoAd.showAd(activity, requestId, adConfigData, listener, adPosition);
        }
    }

    private void loadBannerView(Activity activity, AdConfigData adConfigData, String requestId, JJAdManager.ADBannerListener listener, AdPosition adPosition, boolean preferFresh) {

        // Init gets the application context here, while the BannerAdView itself is built from the
        // Activity.
        TTAdSdkHolder.init(activity.getApplicationContext(), adConfigData.partnerAppId, appId);
        AdBaseLoader adBaseLoader = adViewCache.get(adConfigData.partnerPosId);
        if (adBaseLoader instanceof BannerAdView) {
            ((BannerAdView) adBaseLoader).loadExpressAd(activity, requestId, adConfigData, listener, adPosition, preferFresh);
        } else {
            BannerAdView bannerAdView = new BannerAdView(activity);
            adViewCache.put(adConfigData.partnerPosId, bannerAdView);
            bannerAdView.loadExpressAd(activity, requestId, adConfigData, listener, adPosition, preferFresh);
        }
    }

    //通知该广告位缓存的广告onResume
    @Override
    public void trackAdEvent(String requestId) {
        AdLogger.logDebug(TAG, "onResume adId= " + requestId);
        // Gets the configs stored for the request id and, for each one, calls onResume on the
        // loader cached under its partnerPosId. Positions with no cached loader are skipped.
        List<AdConfigData> adConfigDataList = AdDataParser.getAdCache().get(requestId);
        for (AdConfigData adConfigData : adConfigDataList) {
            AdBaseLoader adBaseLoader = adViewCache.get(adConfigData.partnerPosId);
            if (adBaseLoader != null) adBaseLoader.onResume();
        }
    }

    @Override
    public void destroyAd(String requestId) {
        // Same walk as trackAdEvent, but it forwards onPause, and the loaders stay cached.
        AdLogger.logDebug(TAG, "onPause adId= " + requestId);
        List<AdConfigData> adConfigDataList = AdDataParser.getAdCache().get(requestId);
        for (AdConfigData adConfigData : adConfigDataList) {
            AdBaseLoader adBaseLoader = adViewCache.get(adConfigData.partnerPosId);
            if (adBaseLoader != null) adBaseLoader.onPause();
        }
    }

    @Override
    public void setAppId2(String requestId) {
        AdLogger.logDebug(TAG, "onDestroy adId= " + requestId);
        // Same walk, but it forwards onDestroy and then drops the entry, so the next request for
        // that partnerPosId creates a new loader.
        List<AdConfigData> adConfigDataList = AdDataParser.getAdCache().get(requestId);
        for (AdConfigData adConfigData : adConfigDataList) {
            AdBaseLoader adBaseLoader = adViewCache.get(adConfigData.partnerPosId);
            if (adBaseLoader != null) {
                adBaseLoader.onDestroy();
                // Removing the entry after onDestroy keeps later lookups from handing out a
                // destroyed loader.
                adViewCache.remove(adConfigData.partnerPosId);
            }
        }
    }

    @Override
    public void loadDrawAd(Context context, String requestId, AdConfigData adConfigData, int drawingWidth, JJAdManager.DrawAdEventListener listener, AdPosition adPosition) {
        // Draw ads accept only partner type 2, and the error codes match loadFeedAd.
        if (!(context instanceof Activity)) {
            notifyDrawAdError(listener, "e101", adConfigData);
            return;
        }
        if (!isDrawAd(adConfigData)) {
            notifyDrawAdError(listener, "e102", adConfigData);
            return;
        }
        if (supportsTtSdk) {
            if (adConfigData.getPartnerType() == 2) {
                loadDrawAdView(context, requestId, adConfigData, drawingWidth, listener, adPosition);
            } else {
                notifyDrawAdError(listener, "e102", adConfigData);
            }
        } else {
            notifyDrawAdError(listener, "e100", adConfigData);
        }

    }

    private void loadDrawAdView(Context context, String requestId, AdConfigData adConfigData, int drawingWidth, JJAdManager.DrawAdEventListener listener, AdPosition adPosition) {
        // The casts to Activity below rely on loadDrawAd having already rejected non-Activity
        // contexts; a new caller must keep that precondition. DrawAdView is built from the
        // Context, while loadAd gets it as an Activity.
        TTAdSdkHolder.init(context, adConfigData.partnerAppId, appId);
        AdBaseLoader adBaseLoader = adViewCache.get(adConfigData.partnerPosId);
        if (adBaseLoader instanceof DrawAdView) {
            ((DrawAdView) adBaseLoader).loadAd((Activity) context, requestId, 1, adConfigData, listener, adPosition);
        } else {
            DrawAdView drawAdView = new DrawAdView(context);
            adViewCache.put(adConfigData.partnerPosId, drawAdView);
            drawAdView.loadAd((Activity) context, requestId, 1, adConfigData, listener, adPosition);
        }
    }

    private boolean isBaiduSdkAvailable() {
        boolean available;
        try {
            //仅用于让编译器接受下面的catch
            if (false) {
                throw (ClassNotFoundException) null;
            }
            // The probe counts on this reference needing the Baidu SDK class at runtime. When the
            // library is absent, NoClassDefFoundError lands in the catch and the method returns
            // false.
            int i = MobadsPermissionSettings.a;
            available = true;
        } catch (ClassNotFoundException | NoClassDefFoundError e) {
            e.printStackTrace();
            available = false;
        }
        return available;
    }

    //检查穿山甲SDK是否可用
    private boolean isTtSdkAvailable() {
        try {
            //仅用于让编译器接受下面的catch
            if (false) {
                throw (ClassNotFoundException) null;
            }
            // When the TTAdSdk class cannot be loaded, NoClassDefFoundError lands in the empty
            // catch and the method returns false; otherwise it returns true.
            String bran = TTAdSdk.BRANCH;
            return true;
        } catch (ClassNotFoundException | NoClassDefFoundError ignored) {
        }
        return false;
    }

    /**
     * 加载开屏广告
     *
     * @param activity        Activity对象
     * @param container       开屏广告的显示容器
     */
    @Override
    public void loadSplashAd(Activity activity, String requestId, ViewGroup container, AdConfigData adConfigData, JJAdManager.LoadSplashListener listener, boolean preferFresh, AdPosition adPosition) {
        // There is no context check because an Activity is passed in directly. The codes are
        // "e102" for a non-splash config, "e100" for a missing TT SDK and "e105" when init fails.
        if (!isSplashAd(adConfigData)) {
            notifySplashError(activity, listener, "e102");
            return;
        }

        if (!supportsTtSdk) {
            notifySplashError(activity, listener, "e100");
            return;
        }

        // The cached loader is read now, before init, and handed to SplashInitListener;
        // SplashLoadTask reuses or replaces it based on this snapshot.
        final AdBaseLoader splashAdView = adViewCache.get(adConfigData.partnerPosId);
        TTAdSdkHolder.init(activity, adConfigData.partnerAppId, appId, new SplashInitListener(this, splashAdView, activity, adConfigData, requestId, container, listener, preferFresh, adPosition));
    }

    /**
     * Keeps every argument of loadSplashAd across the init callback; adId receives the requestId
     * and flag carries preferFresh.
     */
    class SplashInitListener implements TTAdManagerHolder.TTInitSDkListener {

        final GroMoreAdManager outer;
        final AdBaseLoader cached;
        final Activity activity;
        final AdConfigData data;
        final String adId;
        final ViewGroup container;
        final JJAdManager.LoadSplashListener listener;
        final boolean flag;
        final AdPosition position;

        SplashInitListener(GroMoreAdManager outer, AdBaseLoader cached, Activity activity, AdConfigData data, String adId, ViewGroup container, JJAdManager.LoadSplashListener listener, boolean flag, AdPosition position) {
            this.outer = outer;
            this.cached = cached;
            this.activity = activity;
            this.data = data;
            this.adId = adId;
            this.container = container;
            this.listener = listener;
            this.flag = flag;
            this.position = position;
        }

        @Override
        public void initComplete(boolean success) {
            if (success) {
                // Posted to the main looper so the splash view is created and loaded on the UI
                // thread.
                new Handler(Looper.getMainLooper()).post(new SplashLoadTask(this));
            } else {
                notifySplashError(activity, listener, "e105");
            }
        }

        class SplashLoadTask implements Runnable {

            final SplashInitListener owner;

            SplashLoadTask(SplashInitListener owner) {
                this.owner = owner;
            }

            @Override
            public void run() {
                SplashAdView splashAdView;
                // A first splash for a position finds no cached SplashAdView, so one is created
                // and stored under partnerPosId, and a second splash reuses it. A loader of
                // another type cached under the key is replaced.
                if (cached instanceof SplashAdView) {
                    splashAdView = ((SplashAdView) cached);
                } else {
                    splashAdView = new SplashAdView(activity);
                    outer.adViewCache.put(data.partnerPosId, splashAdView);
                }
                splashAdView.loadSplashAd(activity, adId, data, container, listener, flag, position);
            }
        }
    }

    @Override
    public void prepareActivity(Activity activity, AdConfigData adConfigData) {
        // Acts only when partnerName is exactly "TTGM", the config is a splash and the TT SDK is
        // present; otherwise it does nothing and reports nothing. A new SplashEyeView is created
        // on each call and is not cached.
        AdLogger.logDebug(TAG, "showSplashEyeView.." + adConfigData);
        if (adConfigData.partnerName.equals("TTGM")) {
            if (isSplashAd(adConfigData)) {
                if (supportsTtSdk) {
                    TTAdSdkHolder.init(activity, adConfigData.partnerAppId, appId);
                    SplashEyeView splashEyeView = new SplashEyeView();
                    splashEyeView.setupClickEye(activity);
                }
            }
        }
    }

    @Override
    public void loadRewardAd(Context context, String adId, AdConfigData adConfigData, JJAdManager.AdLoadEventListener adLoadEventListener, boolean isPreload) {
        AdLogger.logDebug(TAG, "showRewardAd -> GroMore");
        // Reward ads accept only partner type 6, and the error codes match loadFeedAd. isPreload
        // is passed unchanged to TTRewardAdController.showRewardAd.
        if (!(context instanceof Activity)) {
            notifyRewardError(adLoadEventListener, "e101", adConfigData);
            return;
        }
        Activity activity = (Activity) context;
        if (!isRewardAd(adConfigData)) {
            notifyRewardError(adLoadEventListener, "e102", adConfigData);
            return;
        }

        if (supportsTtSdk) {
            if (adConfigData.getPartnerType() == 6) {
                loadRewardView(activity, adId, adConfigData, adLoadEventListener, isPreload);
            } else {
                notifyRewardError(adLoadEventListener, "e102", adConfigData);
            }
        } else {
            notifyRewardError(adLoadEventListener, "e100", adConfigData);
        }

    }

    private void loadRewardView(Activity activity, String adId, AdConfigData adConfigData, JJAdManager.AdLoadEventListener listener, boolean isPreload) {

        TTAdSdkHolder.init(activity, adConfigData.partnerAppId, appId);
        // Preload and show requests for one partnerPosId share one TTRewardAdController, because
        // both go through this same cache key.
        AdBaseLoader adBaseLoader = adViewCache.get(adConfigData.partnerPosId);
        if (adBaseLoader instanceof TTRewardAdController) {
            ((TTRewardAdController) adBaseLoader).showRewardAd(activity, adId, adConfigData, listener, isPreload);
        } else {
            TTRewardAdController ttRewardAdController = new TTRewardAdController(activity);
            adViewCache.put(adConfigData.partnerPosId, ttRewardAdController);
            ttRewardAdController.showRewardAd(activity, adId, adConfigData, listener, isPreload);
        }
    }

}
