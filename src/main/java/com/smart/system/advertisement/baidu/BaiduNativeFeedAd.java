/*
 * Loads Baidu native feed ads and turns each response into a NativeFeedAdView for a feed list.
 * showFeed tries the cache first, can fail at once when the config asks for no network request,
 * and otherwise sends adNum SDK requests. Each SDK result goes to onFeedLoaded or
 * reportFeedFailure, which report statistics and route the outcome to the request's listener.
 * showCachedAds either caches every response or renders all of them, then hands the views to
 * loadFeedAdDone. The destroyed flag is shared by all these steps and decides between caching and
 * rendering.
 */
package com.smart.system.advertisement.baidu;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.smart.system.advertisement.AdBaseLoader;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdCache;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.bmob.NativeFeedAdView;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.statistics2.AdStatistics;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeFeedAd extends AdBaseLoader<NativeResponse> {
    private static final String TAG = "BMobNativeFeedAd";
    private BaiduNativeManager nativeManager;
    private Context context;
    private Context appContext;
    /**
     * Set by onDestroy or when a load finds the Activity finished; showFeed clears it again, so
     * the loader can be reused.
     */
    private boolean destroyed = false;

    /**
     * Only marks the loader destroyed and drops the context; SDK requests already in flight still
     * complete and their ads are cached.
     */
    @Override
    public void onDestroy(){
        AdLogger.logDebug(TAG,"onDestroy -->");
        destroyed = true;
        this.context = null;
    }
    @Override
    public void onPause(){
        AdLogger.logDebug(TAG,"onPause -->");
    }
    @Override
    public void onResume(){
        AdLogger.logDebug(TAG,"onResume -->");
    }
    /**
     * Needs a non-null context and configData. Results reach adListener through loadAdSuccess,
     * which carries a null list and a code and message on failure.
     */
    public void showFeed(Context context, String codeId , AdConfigData configData
            , int adNum, JJAdManager.ADDrawLoadListener adListener, AdPosition adSize) {
        AdLogger.logDebug(TAG, String.format("showExpressView ->"));
        this.destroyed = false;
        this.appContext = context.getApplicationContext();
        this.context = context;
        // A finished Activity is reported through loadAdSuccess with a null list, code "0" and
        // "isDestory", and nothing is requested.
        if (context instanceof Activity){
            boolean isDestory = JJAdManager.isDestroy(((Activity)context));
            if(isDestory) {
                if (adListener != null) {
                    adListener.loadAdSuccess(null, configData, "0", "isDestory");
                }
                return;
            }
        }
        AdRequest.AdRequestBuilder builder = new AdRequest.AdRequestBuilder();
        AdRequest adRequest = builder.withAdConfig(configData).withName(codeId).withPosition(adSize).withListener(adListener).build();
        // Asks the cache for adNum ads and stops when it returns true.
        if(this.loadAdFromCache(context,adNum,configData,adRequest)){
            return;
        }
        AdLogger.logDebug(TAG,"缓存没广告，从百青藤拿广告 ");
        // With immedidateReturn set to 1 a cache miss fails at once with code 50000 and no SDK
        // request is made, so the failure also starts a prefetch.
        if (configData.immedidateReturn == 1) {
            this.reportFeedFailure(50000,"There is no cache，immedidateReturn"
                    ,appContext,adRequest,false,false);
            return;
        }
        this.loadAdFromPartner(adRequest, context, adNum,false,false);
    }
    /**
     * Sends adNum independent requests; each one reports and calls back separately, so the
     * listener can hear from several of them.
     */
    @Override
    public void loadAdFromPartner(AdRequest request,Context context, int adNum,
                         boolean preload,boolean needFirstReuqest) {
        this.appContext = context.getApplicationContext();
        this.context = context;
        for(int index = 0;index < adNum;++index) {
            this.requestFeedAd(request,context,preload,needFirstReuqest);
        }
    }
    private void requestFeedAd(AdRequest request, Context context
            , boolean preload, boolean needFirstReuqest) {
        String partnerPosId = request.getAdConfig().partnerPosId;
        // Built from the first request's partnerPosId and kept for later requests.
        if (nativeManager == null) {
            nativeManager = new BaiduNativeManager(context.getApplicationContext(), request.getAdConfig().partnerPosId);
        }
        // Unlike the banner loader, cache use is turned on per request here, for prefetches and
        // first requests.
        if(preload || needFirstReuqest){
            this.useCache = true;
        }
        // Every request is reported: 1 for a prefetch, 2 for a first request, 3 for a normal
        // display.
        if (preload) {
            AdStatistics.reportAdRequestAdapter(context, request.getAdConfig(),request.getName(),1);
        } else if (needFirstReuqest) {
            AdStatistics.reportAdRequestAdapter(context, request.getAdConfig(),request.getName(),2);
        } else {
            AdStatistics.reportAdRequestAdapter(context, request.getAdConfig(),request.getName(),3);
        }
        // Marks the start time used by getRequestDuration and by the cache entries created from
        // this load.
        markLoadStart();
        nativeManager.setAppSid(request.getAdConfig().partnerAppId);
        nativeManager.loadFeedAd(null ,new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> adList) {
                AdLogger.logDebug(TAG, "onNativeLoad ->");
                onFeedLoaded(adList,request,preload,needFirstReuqest);
            }

            @Override
            public void onLpClosed() {
                AdLogger.logDebug(TAG, "onLpClosed ->");
            }

            @Override
            public void onNativeFail(int code, String msg) {
                AdLogger.logDebug(TAG, String.format("onLoadFail -> code= %s, msg= %s", code, msg));
                reportFeedFailure(code,msg,appContext,request,preload,needFirstReuqest);
            }

            @Override
            public void onNoAd(int code, String msg) {
                AdLogger.logDebug(TAG, String.format("onNoAd -> code= %s, msg= %s", code, msg));
                reportFeedFailure(code,msg,appContext,request,preload,needFirstReuqest);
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
     * An empty or null list counts as a failure with code 0 and "data is null"; otherwise the
     * success is reported and the list goes on to showCachedAds.
     */
    private void onFeedLoaded(List<NativeResponse> nativeResponseList ,AdRequest adRequest
            , boolean preload,boolean needFirstReuqest) {
        if (nativeResponseList == null || nativeResponseList.isEmpty()) {
            AdLogger.logDebug(TAG, "load success, ad datas empty.");
            this.reportFeedFailure(0,"data is null"
                    ,appContext,adRequest,preload,needFirstReuqest);
            return;
        }
        // If the Activity has died, the loader is marked destroyed: the loaded ads are reported as
        // such (3) and go to the cache.
        if(this.context != null && this.context instanceof Activity){
            boolean isDestory = JJAdManager.isDestroy(((Activity)this.context));
            if(isDestory) {
                this.destroyed = true;
            }
        }
        if (this.destroyed) {
            AdStatistics.reportAdResponseAdapter(appContext,adRequest.getAdConfig(),adRequest.getName(),true,"0","success",this.getRequestDuration(),true,3);
        } else {
            if(needFirstReuqest){
                AdStatistics.reportAdResponseAdapter(appContext,adRequest.getAdConfig(),adRequest.getName(),true,"0","success",this.getRequestDuration(),true,2);
            }else{
                if(preload){
                    AdStatistics.reportAdResponseAdapter(appContext,adRequest.getAdConfig(),adRequest.getName(),true,"0","success",this.getRequestDuration(),true,1);
                }else{
                    AdStatistics.reportAdResponseDefault(appContext,adRequest.getAdConfig(),adRequest.getName(),true,"0","success",this.getRequestDuration());
                }
            }
        }
        this.showCachedAds(nativeResponseList,appContext,adRequest,true,preload,needFirstReuqest);
    }
    private void reportFeedFailure(int code, String msg, Context context,AdRequest adRequest
            , boolean preload,boolean needFirstReuqest) {
        if (this.destroyed) {
            AdStatistics.reportAdResponseAdapter(context, adRequest.getAdConfig(),adRequest.getName(), false, String.valueOf(code), msg, this.getRequestDuration(), true, 3);
        } else {
            if (needFirstReuqest) {
                AdStatistics.reportAdResponseAdapter(context, adRequest.getAdConfig(), adRequest.getName(), false, String.valueOf(code), msg, this.getRequestDuration(), true, 2);
            } else {
                if (preload) {
                    AdStatistics.reportAdResponseAdapter(context, adRequest.getAdConfig(), adRequest.getName(), false, String.valueOf(code), msg, this.getRequestDuration(), true, 1);
                } else {
                    AdStatistics.reportAdResponseDefault(context, adRequest.getAdConfig(), adRequest.getName(), false, String.valueOf(code), msg, this.getRequestDuration());
                }
            }
        }
        // A failed prefetch or first request turns cache use off for the next prefetch.
        if(preload || needFirstReuqest){
            this.useCache = false;
        }
        // A failed prefetch tells the listener through preLoadedAd(false, ...); a failed first
        // request tells nobody.
        if(preload){
            if(adRequest.getListener() != null) {
                adRequest.getListener().preLoadedAd(false,adRequest.getAdConfig(),String.valueOf(code),msg);
            }
        }else{
            // A failed normal display hands the listener a null list, then prefetches unless the
            // loader is destroyed.
            if (!needFirstReuqest) {
                if (adRequest.getListener() != null) {
                    adRequest.getListener().loadAdSuccess(null, adRequest.getAdConfig(), String.valueOf(code), msg);
                }
                if(!this.destroyed) {
                    this.internalPreLoadAd(context, adRequest, this.useCache);
                }
            }
        }
    }
    /**
     * Needs a non-null list, because its size is logged first. Each response is either cached or
     * rendered; responses that fail to render are dropped without a report, so the view list may
     * be shorter than the input or empty.
     */
    @Override
    public void showCachedAds(List<NativeResponse> nativeResponseList,Context context
            ,AdRequest adRequest, boolean isSdk, boolean preload,boolean needFirstReuqest) {
        AdLogger.logDebug(TAG, "renderView ad num= " + nativeResponseList.size());
        List<AdBaseView> feedAdPath = new ArrayList<>();
        int size = nativeResponseList.size();
        AdBaseView<NativeResponse> adView = null;
        for (int i = 0; i < size; i++) {
            NativeResponse ad = nativeResponseList.get(i);
            // Prefetch, first-request and destroyed results are all cached, so the list given to
            // loadFeedAdDone is empty for them.
            if (this.destroyed || preload || needFirstReuqest) {
                this.onAdCacheAdded(adRequest.getAdConfig(), ad);
            } else {
                adView = createFeedView(context,adRequest,ad);
                if (adView != null) {
                    if (isSdk) {
                        adView.setUseCache(false);
                    } else {
                        adView.setUseCache(true);
                    }
                    feedAdPath.add(adView);
                }
            }
        }
        // Called once for the whole batch, after every response has been cached or rendered.
        this.loadFeedAdDone(context,adRequest,preload,feedAdPath,null,needFirstReuqest,destroyed);
        if (adRequest != null) {
            AdLogger.logDebug(BaiduNativeFeedAd.class.getSimpleName(), "loadFeedAdDone ->11111111");
            // Detaches the listener so later results for this request do not reach it.
            adRequest.setListener((JJAdManager.ADDrawLoadListener) null);
        }
    }

    /**
     * Stores the response in the shared cache under the partner position id with the load start
     * time; the entry's destroy callback only logs.
     */
    @Override
    public void onAdCacheAdded(AdConfigData configData, NativeResponse ad) {
        AdLogger.logDebug(TAG, "putCached.." + "，放入缓存");
        AdCache.putCachedAd(new AdCache.CacheEntry<NativeResponse>(ad, configData.partnerPosId, this.getLoadStartTime()) {
            @Override
            public void destroy() {
                AdLogger.logDebug(TAG, "缓存超时，清楚一个缓存数据");
                if (getAd() != null && getAd() instanceof NativeResponse) {
                    AdLogger.logDebug(TAG, "缓存超时，清楚BMOB一个缓存数据");
                }
            }
        }, configData);
    }

    /**
     * Builds a new view for each ad and returns render's result, which the loop treats as a
     * failure when it is null.
     */
    public AdBaseView<NativeResponse> createFeedView(Context context,AdRequest adRequest,NativeResponse ad){
        NativeFeedAdView adView = new NativeFeedAdView(context, adRequest.getAdConfig(), adRequest.getName(), adRequest.getListener());
        return adView.render(ad, adRequest.getPosition());
    }
}
