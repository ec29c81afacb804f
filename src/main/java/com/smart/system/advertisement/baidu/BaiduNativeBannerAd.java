/*
 * Loads Baidu native ads through BaiduNativeManager and shows them as one rotating banner in a
 * NativeBannerView. showBanner starts a display, and showBannerView first tries the shared cache
 * before asking the SDK through loadAdFromPartner and requestBmobAd. A result goes to
 * showCachedAds, which either caches the first ad or renders it, then schedules the next rotation
 * on the main-thread handler; failures go to reportBannerFailure. The fields activity, adListener,
 * bannerView, destroyed and rotateEnabled are shared state that each round overwrites. Once
 * onDestroy has run, later show calls report an error and no rotation is scheduled again.
 */
package com.smart.system.advertisement.baidu;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.smart.system.advertisement.AdBaseLoader;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdCache;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.bmob.NativeBannerView;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.statistics2.AdStatistics;

import java.util.List;

public class BaiduNativeBannerAd extends AdBaseLoader<NativeResponse> {
    private static final String TAG = "BMobNativeBannerAd";
    /**
     * Created on the first request with that request's partnerPosId, then reused for every later
     * request of this loader.
     */
    private BaiduNativeManager nativeManager;
    private JJAdManager.ADBannerListener adListener;
    private NativeBannerView bannerView;
    private Context activity;
    private Context appContext;
    /**
     * Set by onDestroy, or by a load callback that finds the Activity finished; from then on
     * loaded ads go to the cache instead of the screen.
     */
    boolean destroyed = false;
    /**
     * True for a display started by showBanner and false for a rotation started by the handler,
     * since showBannerView copies its needFirstReuqest argument here.
     */
    boolean rotateEnabled = true;
    // 以实例哈希作为消息标识，只移除本实例的轮播消息
    public final int messageWhat = hashCode();
    /**
     * Each delayed message carries the AdRequest of the round that scheduled it, so a rotation
     * reloads the same position with the same config and size.
     */
    private Handler handler = new Handler(Looper.getMainLooper()){
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == messageWhat) {
                AdLogger.logDebug(TAG, "handleMessage" + messageWhat);
                AdRequest adRequest = (AdRequest) msg.obj;
                // Cleared by onDestroy, so a message that is already being handled after destroy
                // does nothing.
                if(activity == null){
                    return;
                }
                // Passing false marks this as a rotation round, which changes how showCachedAds
                // and reportBannerFailure treat the result.
                showBannerView(activity.getApplicationContext(), adRequest.getName(),adRequest.getAdConfig(),adListener,adRequest.getPosition(),false);
            }
        }

    };
    @Override
    public void onDestroy(){
        AdLogger.logDebug(TAG, "onDestroy -->");
        destroyed = true;
        if(handler != null){
            handler.removeMessages(messageWhat);
            handler = null;
        }
        if(bannerView != null){
            bannerView.onDestroy();
            bannerView = null;
        }
        adListener = null;
        activity = null;
    }
    @Override
    public void onPause(){
        AdLogger.logDebug(TAG, "onPause -->");
    }
    @Override
    public void onResume(){
        AdLogger.logDebug(TAG, "onResume -->");
    }
    /**
     * Cancels any rotation still pending from an earlier display, so only one rotation chain runs
     * per loader.
     */
    public void showBanner(Context context, String positionId, AdConfigData group, JJAdManager.ADBannerListener adListener, AdPosition adSize) {
        if(handler != null){
            handler.removeMessages(messageWhat);
        }
        showBannerView(context,positionId,group,adListener,adSize,true);
    }
    /**
     * Needs non-null context and adSize, because both are read before any check. The listener
     * hears an error when the Activity is finished or the loader destroyed; otherwise one ad is
     * taken from the cache or requested from the SDK.
     */
    public void showBannerView(Context context, String positionId, AdConfigData group, JJAdManager.ADBannerListener adListener, AdPosition adSize, boolean needFirstReuqest) {
        AdLogger.logDebug(TAG, "showNativeBannerView ->" + adSize.getHeight() + "w=" + adSize.getWidth());
        this.activity = context;
        this.appContext = context.getApplicationContext();
        AdRequest.AdRequestBuilder builder = new AdRequest.AdRequestBuilder();
        AdRequest adRequest = builder.withAdConfig(group).withName(positionId).withPosition(adSize).withListener(adListener).build();
        // Set before the destroyed checks, so even a rejected call leaves this flag describing its
        // round.
        this.rotateEnabled = needFirstReuqest;
        this.adListener = adListener;
        if (context instanceof Activity) {
            boolean isDestory = JJAdManager.isDestroy((Activity) context);
            if (isDestory) {
                if (this.adListener != null) {
                    this.adListener.onError(group, "0", "isDestory");
                }
                return;
            }
        }
        if (this.destroyed) {
            if (this.adListener != null) {
                this.adListener.onError(group, "0", "isDestory");
            }
            return;
        }
        // Asks the cache for one ad and stops when it returns true.
        if (this.loadAdFromCache(context, 1, group, adRequest)) {
            return;
        }
        AdLogger.logDebug(TAG, "缓存没广告，从Bmob拿广告 ");
        this.loadAdFromPartner(adRequest, this.activity, 1, false, false);
    }
    /**
     * Reports the failure with the value 3 when destroyed, 2 for a first request, 1 for a
     * prefetch, or through the default report for a normal display, then decides who is told and
     * whether another attempt is scheduled.
     */
    private void reportBannerFailure(int code, String msg, Context context,
                                     AdRequest request,
                                     boolean prefetch,
                                     boolean needNextPlanRequest){
        if (this.destroyed) {
            AdStatistics.reportAdResponseAdapter(context, request.getAdConfig(), request.getName(), false, String.valueOf(code), msg, getRequestDuration(), true, 3);
        } else {
            if (needNextPlanRequest) {
                AdStatistics.reportAdResponseAdapter(context, request.getAdConfig(), request.getName(), false, String.valueOf(code), msg, getRequestDuration(), true, 2);
            } else {
                if (prefetch) {
                    AdStatistics.reportAdResponseAdapter(context, request.getAdConfig(), request.getName(), false, String.valueOf(code), msg, getRequestDuration(), true, 1);
                } else {
                    AdStatistics.reportAdResponseDefault(context, request.getAdConfig(), request.getName(), false, String.valueOf(code), msg, getRequestDuration());
                }
            }
        }
        // Removes any pending rotation so that the branch below is the only place a new one can be
        // queued.
        if(handler != null) {
            handler.removeMessages(messageWhat);
        }
        // A failed prefetch or first request turns cache use off for the next internalPreLoadAd.
        if(needNextPlanRequest || prefetch){
            this.useCache = false;
        }
        if(prefetch){
            if (request.getPreLoadListener() != null) {
                request.getPreLoadListener().preLoadedAd(false,request.getAdConfig(), String.valueOf(code), msg);
            }
        }else {
            // First-request failures notify nobody here. A failed initial display tells the
            // listener through onError, while a failed rotation silently queues the next rotation;
            // both then prefetch unless destroyed.
            if (!needNextPlanRequest) {
                if(this.rotateEnabled){
                    if (request.getPreLoadListener() != null) {
                        request.getPreLoadListener().onError(request.getAdConfig(), String.valueOf(code), msg);
                    }
                }else {
                    if (handler != null) {
                        Message msgHandler = handler.obtainMessage(messageWhat, request);
                        // A configured time of -1 means the 30 * 1000 default, so the retry comes
                        // 30 seconds later; any other value is used as given in milliseconds.
                        long rotation_time = request.getAdConfig().getBanner_rotation_time() == -1 ? 30 * 1000 : request.getAdConfig().getBanner_rotation_time();
                        handler.sendMessageDelayed(msgHandler, rotation_time);
                    }
                }
                if (!this.destroyed) {
                    this.internalPreLoadAd(context, request, this.useCache);
                }
            }
        }
    }
    /**
     * Any prefetch or first request turns cache use on. A preload listener on the request replaces
     * the stored listener, so later error callbacks reach it. adNum separate SDK requests are
     * sent.
     */
    @Override
    public void loadAdFromPartner(AdRequest adRequest,Context context,
                           int adNum,
                           boolean prefetch,boolean needFirstReuqest){
        if(prefetch || needFirstReuqest){
            this.useCache = true;
        }
        if (adRequest.getPreLoadListener() != null) {
            this.adListener = adRequest.getPreLoadListener();
        }
        this.activity = context;
        this.appContext = activity.getApplicationContext();
        for(int index = 0;index < adNum;++index) {
            this.requestBmobAd(adRequest,context,prefetch,needFirstReuqest);
        }
    }
    private void requestBmobAd(AdRequest request, Context context,
                               boolean preload,boolean needFirstReuqest){
        // The manager is built from the application context so that it does not hold the Activity.
        if (nativeManager == null) {
            nativeManager = new BaiduNativeManager(context.getApplicationContext(), request.getAdConfig().partnerPosId);
        }
        // Marks the start time read later by getRequestDuration and used as the cache entry's load
        // time.
        markLoadStart();
        // The request is reported with 1 for a prefetch, 2 for a first request, or 3 for an
        // initial display; rotation requests are not reported.
        if (preload) {
            AdStatistics.reportAdRequestAdapter(context, request.getAdConfig(), request.getName(), 1);
        } else if (needFirstReuqest) {
            AdStatistics.reportAdRequestAdapter(context, request.getAdConfig(), request.getName(), 2);
        } else {
            if (rotateEnabled) {
                AdStatistics.reportAdRequestAdapter(context, request.getAdConfig(), request.getName(), 3);
            }
        }
        nativeManager.setAppSid(request.getAdConfig().partnerAppId);
        nativeManager.loadFeedAd(null, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> adList) {
                AdLogger.logDebug(TAG, "onNativeLoad ->");
                // A finished Activity marks the whole loader destroyed, so this and all later
                // results are cached instead of shown.
                if(activity != null && activity instanceof Activity && JJAdManager.isDestroy(((Activity)activity))){
                    destroyed = true;
                }
                // Success uses the same 3 / 2 / 1 / default choice as failures, except that a
                // rotation success is not reported at all.
                if (destroyed) {
                    AdStatistics.reportAdResponseAdapter(appContext, request.getAdConfig(), request.getName(), true, "0", "success", getRequestDuration(), true, 3);
                } else {
                    if (needFirstReuqest) {
                        AdStatistics.reportAdResponseAdapter(appContext, request.getAdConfig(), request.getName(), true, "0", "success", getRequestDuration(), true, 2);
                    } else {
                        if (preload) {
                            AdStatistics.reportAdResponseAdapter(appContext, request.getAdConfig(), request.getName(), true, "0", "success", getRequestDuration(), true, 1);
                        } else {
                            if (rotateEnabled) {
                                AdStatistics.reportAdResponseDefault(appContext, request.getAdConfig(), request.getName(), true, "0", "success", getRequestDuration());
                            }
                        }
                    }
                }
                // Passes isSdk as true because these ads come straight from the SDK rather than
                // from the cache.
                showCachedAds(adList,appContext,request,true,preload,needFirstReuqest);
            }

            @Override
            public void onLpClosed() {
                AdLogger.logDebug(TAG, "onLpClosed ->");
            }

            @Override
            public void onNativeFail(int code, String msg) {
                AdLogger.logDebug(TAG, String.format("onLoadFail -> code= %s, msg= %s", code, msg));
                reportBannerFailure(code,msg,appContext,request,preload,needFirstReuqest);
            }

            @Override
            public void onNoAd(int code, String msg) {
                AdLogger.logDebug(TAG, String.format("onNoAd -> code= %s, msg= %s", code, msg));
                reportBannerFailure(code,msg,appContext,request,preload,needFirstReuqest);
            }

            @Override
            public void onVideoDownloadSuccess() {
                AdLogger.logDebug(TAG, "onVideoDownloadSuccess ->");
            }

            @Override
            public void onVideoDownloadFailed() {
                AdLogger.logDebug(TAG, "onVideoDownloadFailed ->");
            }
        });
    }
    /**
     * Maps the SDK style type onto the local codes 0 to 4 through the switch. Any value not listed
     * gives -1, which showCachedAds still tries to render; for example 35 gives 1, and 37 gives 4,
     * which is rejected.
     */
    private int toLocalStyle(NativeResponse ad){
        int type = -1;
        int sdkType = ad.getStyleType();
        AdLogger.logDebug(TAG, "getStyleType= " + sdkType);
        switch (sdkType) {
            case 28:
            case 29:
            case 30:
            {
                type = 0;
            } break;
            case 33:
            {
                type = 2;
            } break;
            case 34:
            {
                type = 3;
            } break;
            case 35:
            case 36:
            {
                type = 1;
            } break;
            case 37:
            {
                type = 4;
            } break;
        }
        AdLogger.logDebug(TAG, "myType= " + type);
        return type;
    }
    /**
     * Uses only the first ad in the list. It either caches that ad or renders it, tells the loader
     * base class about the load, starts a prefetch after a rotation, queues the next rotation, and
     * finally detaches the request's preload listener.
     */
    @Override
    public void showCachedAds(List<NativeResponse> nativeResponseList, Context context, AdRequest request,
                    boolean isSdk,boolean preload,boolean needFirstReuqest) {
        AdLogger.logDebug(TAG, "loadAdView ->");
        if (nativeResponseList == null || nativeResponseList.isEmpty()) {
            AdLogger.logDebug(TAG, "load success, ad datas empty.");
            this.reportBannerFailure(0,"data is null",context,request,preload,needFirstReuqest);
            return;
        }
        // Only the first response's style is checked; any other responses in the list are ignored.
        int type = toLocalStyle(nativeResponseList.get(0));
        if (type == 4) {
            reportBannerFailure(0,"ad is video",context,request,preload,needFirstReuqest);
            return;
        }
        AdBaseView adView = null;

        // Prefetch, first-request and destroyed results are stored for a later display instead of
        // being drawn now, so adView stays null for them.
        if (this.destroyed || preload || needFirstReuqest) {
            this.onAdCacheAdded(request.getAdConfig(), nativeResponseList.get(0));
        } else {
            adView = this.renderBannerView(context, request, nativeResponseList.get(0), rotateEnabled, preload, needFirstReuqest);
            // During rotation a failed render has already rescheduled and prefetched.
            if (adView == null && !rotateEnabled) {
                request.setPreLoadListener((JJAdManager.ADBannerListener) null);
                return;
            }
        }
        // Marks the view as coming from the SDK or the cache, matching isSdk.
        if (adView != null) {
            if (isSdk) {
                adView.setUseCache(false);
            } else {
                adView.setUseCache(true);
            }
        }
        // After a rotation this is skipped, so a refreshed banner is drawn without a new loaded
        // callback.
        if (rotateEnabled || preload || needFirstReuqest) {
            this.handleAdLoaded(context, request, preload, adView, nativeResponseList.get(0),needFirstReuqest,destroyed);
        }

        // Only a successful rotation starts a prefetch here; after an initial display the prefetch
        // is left to handleAdLoaded or to other code.
        if(!rotateEnabled && !preload && !needFirstReuqest) {
            this.internalPreLoadAd(context, request, useCache);
        }
        // The next rotation is queued after a rotation, or after an initial display that produced
        // a view. A cached or failed result queues none.
        if(!preload && !needFirstReuqest && (!rotateEnabled || adView != null)){
            if (handler != null) {
                Message msg = handler.obtainMessage(messageWhat, request);
                // With -1 configured the delay is 30000 ms; for example, a configured 15000
                // reloads after 15 seconds.
                long rotation_time = request.getAdConfig().getBanner_rotation_time() == -1 ? 30 * 1000 : request.getAdConfig().getBanner_rotation_time();
                handler.sendMessageDelayed(msg, rotation_time);
            }
        }
        // Detaches the listener so later results for this request do not reach it.
        request.setPreLoadListener((JJAdManager.ADBannerListener) null);
    }
    /**
     * Returns the rendered banner, or null after reporting "ad not support" through
     * reportBannerFailure.
     */
    private NativeBannerView renderBannerView(Context context, AdRequest request,NativeResponse ad,
                                              boolean isFirstRequesAd,
                                              boolean preload,boolean needFirstReuqest){
        AdLogger.logDebug(TAG, "renderView ad num= ");
        // A new view is built for each initial display and, during rotation, only when none exists
        // yet; otherwise the current view is refilled in place.
        if (isFirstRequesAd || (this.bannerView == null && this.activity != null)) {
            this.bannerView = new NativeBannerView(this.activity, request.getAdConfig(), request.getName(), request.getPreLoadListener());
        }
        // The handler and this instance's message id are handed to the view, and the field is
        // replaced by render's return value, so a failed render also clears bannerView.
        this.bannerView = this.bannerView.render(ad, request.getPosition(), isFirstRequesAd,handler,messageWhat);
        if (this.bannerView == null) {
            AdLogger.logDebug(TAG, "renderView fail ->");
            reportBannerFailure(0,"ad not support",context,request,preload,needFirstReuqest);
            return null;
        }
        AdLogger.logDebug(TAG, "renderView success ->");
        return this.bannerView;
    }
    /**
     * Stores the response in the shared cache under the partner position id with the request start
     * time; the entry's destroy callback only logs the expiry and reads the ad.
     */
    @Override
    public void onAdCacheAdded(AdConfigData configData, NativeResponse ad) {
        AdLogger.logDebug(TAG, "putCached.." + "，放入缓存");
        AdCache.putCachedAd(new AdCache.CacheEntry<NativeResponse>(ad, configData.partnerPosId, getLoadStartTime()) {
            @Override
            public void destroy() {
                AdLogger.logDebug(TAG, "缓存超时，清楚一个缓存数据");
                getAd();
            }
        }, configData);
    }
}
