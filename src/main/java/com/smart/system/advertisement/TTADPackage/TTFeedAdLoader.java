/*
 * Loads feed ads through the ad SDK's TTAdNative and either turns each returned TTFeedAd into an
 * AdBaseView for the caller or puts it into AdCache. loadListAd first tries loadAdFromCache and,
 * only if that returns false, calls loadAdFromPartner. That method reports the request, starts
 * loadFeedAd, and routes the SDK callback to onLoadFailed or showCachedAds. The isDestroyed flag,
 * the inherited preLoading flag and the weakly held adViews are shared across these steps.
 * onDestroy tears down the views and drops adNative, and a later loadListAd revives the loader.
 */
package com.smart.system.advertisement.TTADPackage;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.smart.system.advertisement.AdBaseLoader;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdCache;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.TTADPackage.express.FeedAdView;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.statistics2.AdStatistics;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class TTFeedAdLoader extends AdBaseLoader<TTFeedAd>{

    private static final String TAG = "b";

    /**
     * Set to null by onDestroy and recreated only in loadListAd, so loadAdFromPartner must not run
     * between the two.
     */
    private TTAdNative adNative;


    /**
     * Weak references to every view built in showCachedAds, so onDestroy can destroy views that
     * are still alive without keeping collected ones in memory.
     */
    List<WeakReference<AdBaseView>> adViews = Collections.synchronizedList(new LinkedList<WeakReference<AdBaseView>>());
    private Context context;
    /**
     * Set by onDestroy and cleared by loadListAd; while true, loaded ads go to the cache and
     * statistics use mode 3.
     */
    private boolean isDestroyed = false;
    public TTFeedAdLoader(Context context){
        AdLogger.logDebug(TAG,"MyTTFeedAd");
        isDestroyed = false;
        // The application context is used for both the SDK client and the stored context, so the
        // loader keeps no reference to an Activity.
        adNative = TTAdManagerHolder.get().createAdNative(context.getApplicationContext());
        this.context = context.getApplicationContext();
    }


    @Override
    public void onDestroy() {
        AdLogger.logDebug(TAG, "onDestroy ->");
        isDestroyed = true;


        if (adNative != null) {
            adNative = null;
        }
        if(!adViews.isEmpty()){
            // Each live view is destroyed and its reference cleared; references whose view has
            // already been collected are just cleared.
            for(WeakReference<AdBaseView>v:adViews){
                if(v!=null){
                    AdLogger.logDebug(TAG, "onDestroy1111");
                    AdBaseView myTTFNAd = v.get();
                    if(myTTFNAd!=null)
                        myTTFNAd.onDestroy();
                    v.clear();
                }
            }
            adViews.clear();

        }

    }

    @Override
    public void onPause() {
        AdLogger.logDebug(TAG, "onPause ->");
    }

    @Override
    public void onResume() {
        AdLogger.logDebug(TAG, "onResume ->");
    }


    public void loadListAd(Context context, String posId, int adCount, final AdConfigData adConfig, final boolean preload,
                                      final JJAdManager.ADDrawLoadListener adListener) {
        AdLogger.logDebug(TAG, "loadListAd ->");

        // A new load revives a destroyed loader, recreating adNative if onDestroy dropped it.
        isDestroyed = false;
        this.context = context.getApplicationContext();
        if (adNative == null) {
            adNative = TTAdManagerHolder.get().createAdNative(this.context);
        }

        // When the caller's Activity is already destroyed, the listener gets loadAdSuccess with a
        // null ad, code "0" and "isDestory", and no request is made.
        if (context instanceof Activity && JJAdManager.isDestroy((Activity) context)) {

            if(adListener != null){
                adListener.loadAdSuccess(null, adConfig, "0", "isDestory");
            }

            return;
        }


        AdRequest adRequest = new AdRequest.AdRequestBuilder()
                .withAdConfig(adConfig)
                .withName(posId)
                .withListener(adListener)
                .build();

        // When loadAdFromCache returns true, the request counts as served and nothing is fetched
        // from the network.
        if (loadAdFromCache(context, adCount, adConfig, adRequest)) {
            return;
        }

        AdLogger.logDebug(TAG, "缓存没广告，从穿山甲拿广告 ");
        // A direct fetch runs with both preload and fromCache false, so its ads are shown rather
        // than cached.
        loadAdFromPartner(adRequest, context, adCount, false, false);
    }


    /**
     *
     * @param adCount  广告count
     * @param preload  是否是预加载
     * @param fromCache  是否广告缓存加载的广告
     */
    @Override
    public void loadAdFromPartner(final AdRequest adRequest, final Context context, final int adCount, final boolean preload, final boolean fromCache) {

        // The slot asks for adCount ads at a 640x320 image size, with deep links enabled, under
        // the partner position id from the config.
        final AdSlot adSlot = new AdSlot.Builder().setCodeId(adRequest.getAdConfig().getPartnerPosId()).setSupportDeepLink(true)
                        .setImageAcceptedSize(640, 320)
                        .setAdCount(adCount)
                        .build();


        //预加载or缓存
        if (preload || fromCache) {
            // Cleared again by onLoadFailed on failure; this method itself never resets it.
            this.preLoading = true;
        }

        // Marks the start before the request, so getRequestDuration in the callbacks measures the
        // SDK round trip.
        markLoadStart();
        // preload is checked before fromCache, so when both are true the request is reported with
        // 1.
        if (preload) {
            AdStatistics.reportAdRequestAdapter(context, adRequest.getAdConfig(), adRequest.getName(), 1);
        } else if (fromCache) {
            AdStatistics.reportAdRequestAdapter(context, adRequest.getAdConfig(), adRequest.getName(), 2);
        } else {
            AdStatistics.reportAdRequestAdapter(context, adRequest.getAdConfig(), adRequest.getName(), 3);
        }


        // adNative is null after onDestroy until loadListAd creates a new one.
        adNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                AdLogger.logDebug(TAG, "onError -> code= " + code + "msg= " + msg);

                // Passes the loader's stored application context rather than the caller's context
                // parameter.
                onLoadFailed(code, msg, TTFeedAdLoader.this.context, adRequest, preload, fromCache);
            }

            /**
             * 广告数据加载成功回调
             */
            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                AdLogger.logDebug(TAG, "onFeedAdLoad ->");
                // A null or empty list is handled exactly like an SDK error, with code 0 and "no
                // data".
                if (ads == null || ads.isEmpty()) {
                    AdLogger.logDebug(TAG, "onFeedAdLoad ad is null!");
                    onLoadFailed(0, "no data", TTFeedAdLoader.this.context, adRequest, preload, fromCache);
                    return;
                }

                // The order differs from the request report: isDestroyed wins, then fromCache,
                // then preload. With preload and fromCache both true, the request goes out as 1
                // but the response comes back as 2.
                if(isDestroyed){
                    AdStatistics.reportAdResponseAdapter(TTFeedAdLoader.this.context, adRequest.getAdConfig(), adRequest.getName(), true, "0", "success", getRequestDuration(), true, 3);
                }else if(fromCache){
                    AdStatistics.reportAdResponseAdapter(TTFeedAdLoader.this.context, adRequest.getAdConfig(), adRequest.getName(), true, "0", "success", getRequestDuration(), true, 2);
                }else if(preload){
                    AdStatistics.reportAdResponseAdapter(TTFeedAdLoader.this.context, adRequest.getAdConfig(), adRequest.getName(), true, "0", "success", getRequestDuration(), true, 1);
                }else{
                    AdStatistics.reportAdResponseDefault(TTFeedAdLoader.this.context, adRequest.getAdConfig(), adRequest.getName(), true, "0", "success", getRequestDuration());
                }


                // success is true here, so every view built from this response gets
                // setUseCache(false).
                showCachedAds(ads, TTFeedAdLoader.this.context, adRequest, true, preload, fromCache);
            }
        });
    }

    /**
     * Reports the failure using the same branch order as onFeedAdLoad, clears preLoading for
     * background loads, then notifies the caller. A failure that is only fromCache produces no
     * callback at all.
     */
    private void onLoadFailed(int code, String msg, Context context, AdRequest adRequest,
                                       boolean preload, boolean fromCache) {
        // 失败统计
        if (isDestroyed) {
            AdStatistics.reportAdResponseAdapter(context, adRequest.getAdConfig(), adRequest.getName(), false, String.valueOf(code), msg, getRequestDuration(), true, 3);
        } else if (fromCache) {
            AdStatistics.reportAdResponseAdapter(context, adRequest.getAdConfig(), adRequest.getName(), false, String.valueOf(code), msg, getRequestDuration(), true, 2);
        } else if (preload) {
            AdStatistics.reportAdResponseAdapter(context, adRequest.getAdConfig(), adRequest.getName(), false, String.valueOf(code), msg, getRequestDuration(), true, 1);
        } else {
            AdStatistics.reportAdResponseDefault(context, adRequest.getAdConfig(), adRequest.getName(), false, String.valueOf(code), msg, getRequestDuration());
        }

        // 清标记
        if (preload || fromCache ) {
            preLoading = false;
        }

        //回调
        if (preload) {
            if(adRequest.getListener() != null){
                // A failed preload reports preLoadedAd(false) and does not trigger a retry through
                // internalPreLoadAd.
                adRequest.getListener().preLoadedAd(false, adRequest.getAdConfig(), String.valueOf(code), msg);
            }
        } else if (!fromCache){
            if(adRequest.getListener() != null){
                // A failed direct load still calls loadAdSuccess, with a null ad and the error
                // code and message.
                adRequest.getListener().loadAdSuccess(null, adRequest.getAdConfig(), String.valueOf(code), msg);
            }

            //请求其他广告
            if (!isDestroyed) {
                // The preLoading value passed on is left unchanged by this branch.
                internalPreLoadAd(context, adRequest, preLoading);
            }
        }

    }

    /**
     * Ads from a destroyed loader, a preload or a cache refill are all diverted to the cache. The
     * rest are rendered through FeedAdView, and loadFeedAdDone is always called, even with an
     * empty list.
     */
    @Override
    public void showCachedAds(List<TTFeedAd> list, Context context, AdRequest adRequest, boolean success, boolean preload, boolean fromCache) {
        List<AdBaseView> list11 = new ArrayList<AdBaseView>();
        for (TTFeedAd next : list) {

            if (isDestroyed || preload || fromCache) {
                onAdCacheAdded(adRequest.getAdConfig(), next);
                continue;
            }

            FeedAdView feedAdView = new FeedAdView(context.getApplicationContext(),adRequest.getAdConfig(), adRequest.getName(),false);
            // Falls back to 0 when the request has no config.
            int adType = 0;
            if(adRequest.getAdConfig()!=null){
                adType = adRequest.getAdConfig().adType;
            }
            AdBaseView myTTFNAd = feedAdView.showAd(next, adRequest.getListener(), adType);
            if (myTTFNAd != null) {
                AdLogger.logDebug(TAG, "onFeedAdLoad success");
                // success false marks the view as coming from the cache; the SDK callback path
                // always passes true.
                if (success) {
                    myTTFNAd.setUseCache(false);
                } else {
                    myTTFNAd.setUseCache(true);
                }
                list11.add(myTTFNAd);
                // Views are tracked only after showAd returns non-null, so rejected ads are
                // neither returned nor destroyed here.
                adViews.add(new WeakReference<AdBaseView>(myTTFNAd));
                AdLogger.logDebug(TAG, "onFeedAdLoad successend");
            }
        }

        loadFeedAdDone(context, adRequest, preload, list11, null, fromCache, isDestroyed);
    }




    /**
     * 预缓存广告
     */
    @Override
    public void onAdCacheAdded(AdConfigData adConfig, TTFeedAd next) {
        AdLogger.logDebug(TAG, "putCached..，放入缓存");
        // The entry carries the partner position id and the load start time from markLoadStart,
        // and adConfig goes with it into AdCache.
        AdCache.putCachedAd(new AdCache.CacheEntry<TTFeedAd>(next, adConfig.partnerPosId, getLoadStartTime()) {
            @Override
            public void destroy() {
                AdLogger.logDebug(TAG, "缓存超时，清楚一个缓存数据");
                // The instanceof test also rules out a null ad before destroy() releases the SDK
                // object.
                if (getAd() != null && getAd() instanceof TTFeedAd) {
                    AdLogger.logDebug(TAG, "缓存超时，清楚一个缓存穿山甲数据");
                        getAd().destroy();
                }
            }

        }, adConfig);

    }

}
