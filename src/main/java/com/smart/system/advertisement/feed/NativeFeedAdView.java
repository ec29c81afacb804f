/*
 * Loads feed ads from the SDK for a request and hands them out as express views, native data or
 * cache entries. loadFeedAds first refuses destroyed activities, then tries the cache, and
 * otherwise calls loadAdFromPartner, which sizes an AdSlot and requests ads. Both the success and
 * error callbacks send request and response statistics tagged by request kind (preload, to-cache
 * or foreground). showCachedAds then wraps each ad for display or puts it in the cache. The
 * destroyed flag and the weak-reference lists are shared by these paths and by onDestroy, which
 * tears down everything still reachable.
 */
package com.smart.system.advertisement.feed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseLoader;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdCache;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.feed2.FeedAdView;
import com.smart.system.advertisement.statistics2.AdStatistics;
import com.smart.system.advertisement.config2.DeviceInfo;
import com.smart.system.advertisement.support.DensityUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Loader for SDK feed ads; one instance keeps the SDK native loader and the ads it produced.
 */
public class NativeFeedAdView extends AdBaseLoader<TTFeedAd> {
    private static final String TAG = "j";


    /**
     * Created in the constructor, set to null by onDestroy, and created again on the next
     * loadAdFromPartner when it is null.
     */
    private TTAdNative adNative;
    private Context appContext;
    /**
     * Weak references to the express views and native data handed out, so tracking them keeps
     * neither alive; onDestroy destroys whatever is still reachable and onAdShow searches viewRefs
     * for the view of an ad.
     */
    List<WeakReference<AdBaseView>> viewRefs = Collections.synchronizedList(new LinkedList<WeakReference<AdBaseView>>());
    List<WeakReference<AdBaseData>> dataRefs = Collections.synchronizedList(new LinkedList<WeakReference<AdBaseData>>());
    /**
     * Set by onDestroy and reset by loadFeedAds; while true, loaded ads go to the cache instead of
     * being shown and response statistics use kind 3.
     */
    private boolean destroyed = false;

    public NativeFeedAdView(Context context) {
        AdLogger.logDebug(TAG, "MyTTFeedAd");
        destroyed = false;
        adNative = TTAdSdkHolder.getAdManager().createAdNative(context.getApplicationContext());
        appContext = context.getApplicationContext();
    }


    @Override
    public void onDestroy() {

        AdLogger.logDebug(TAG, "onDestroy ->");
        // Set before anything is released, so load callbacks that arrive afterwards take the
        // destroyed path.
        destroyed = true;
        if(adNative != null){
            adNative = null;
        }

        // Each view or data object still alive is destroyed and its reference cleared, then the
        // list is emptied; dataRefs below follows the same steps.
        if (!viewRefs.isEmpty()){
            for (WeakReference<AdBaseView> ref : viewRefs){
                if(ref != null){
                    AdLogger.logDebug(TAG, "onDestroy1111");
                    AdBaseView view = ref.get();
                    if(view!= null){
                        view.onDestroy();
                    }
                    ref.clear();
                }
            }
            viewRefs.clear();
        }

        if (!dataRefs.isEmpty()){
            for (WeakReference<AdBaseData> ref : dataRefs){
                if(ref != null){
                    AdLogger.logDebug(TAG, "onDestroy1111");
                    AdBaseData data = ref.get();
                    if(data != null){
                        data.onDestory();
                    }
                    ref.clear();
                }
            }
            dataRefs.clear();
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

    /**
     * Foreground load: checks the activity, builds the request, then tries the cache and goes to
     * the SDK only when the cache step did not handle it.
     */
    public void loadFeedAds(final Context context, final String fromID, final int load_num,
                            final AdConfigData adConfigData, final boolean fromPreload,
                            final JJAdManager.ADDrawLoadListener drawLoadListener, final AdPosition position) {

        AdLogger.logDebug(TAG, "loadListAd ->");
        // Cleared so a loader reused after onDestroy shows ads again instead of caching them.
        destroyed = false;
        appContext = context.getApplicationContext();
        // A destroyed activity gets loadAdSuccess with a null ad and code "0" and no request is
        // made; a context that is not an Activity skips this check.
        if (context instanceof Activity) {
            boolean dead = JJAdManager.isDestroy((Activity) context);
            if (dead) {
                if (drawLoadListener != null) {
                    //activity destory
                    drawLoadListener.loadAdSuccess(null,adConfigData, "0", "isDestory");
                }
                return;
            }
        }

        AdRequest adRequest = new AdRequest.AdRequestBuilder().withAdConfig(adConfigData)
                                .withPosition(position).withName(fromID)
                                .withListener(drawLoadListener).build();

        // A true result means the cache step dealt with the request, so no SDK load follows.
        if (loadAdFromCache(context, load_num, adConfigData, adRequest)) {
            return;
        }

        //没有拿到缓存广告,那么就需要去获取一波这样子的
        AdLogger.logDebug(TAG, "缓存没广告，从Gromore穿山甲拿广告 ");


        //从合作方拿数据
        loadAdFromPartner(adRequest, context, load_num, false, false);


    }


    private int getMinWidth(Context context) {
        // Yields the shorter screen side in pixels; for a 1080 by 2400 screen it returns 1080.
        int minWidth = Math.min(DeviceInfo.getMinScreenSide(context), DeviceInfo.getMaxScreenSide(context));
        AdLogger.logDebug(TAG, "min width = " + minWidth);
        return minWidth;
    }

    /***
     *
     * 拿合作方数据
     *
     * */
    @Override
    public void loadAdFromPartner(final AdRequest adRequest, final Context context, final int load_num,final boolean fromPreload,final boolean toCached) {
        // The width comes from the request position when it is non-zero, otherwise from the
        // shorter screen side converted from pixels to dp; the height is taken as given, including
        // 0.
        int w = 0;
        if (adRequest.getPosition().getWidth() != 0) {
            w = adRequest.getPosition().getWidth();
        } else {
            w = DensityUtils.pxToDp(context, (float) getMinWidth(context));
        }
        int h = adRequest.getPosition().getHeight();
        // Replaces the request's position with one holding only the resolved width and height;
        // showCachedAds later passes this position to FeedAdView.
        AdPosition adPosition = new AdPosition.Builder().setWidth(w).setHeight(h).build();
        adRequest.setPosition(adPosition);

        AdLogger.logDebug(TAG, "loadAdFromParterner...w=" + w+"h="+ h+"adCount="+load_num);
        // Image size is given in pixels via dpToPx, while the express view size stays in dp;
        // load_num sets how many ads are asked for.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adRequest.getAdConfig().partnerPosId) // Traffic card ID
                .setSupportDeepLink(true)
                .setImageAcceptedSize(DensityUtils.dpToPx(context, w),
                        DensityUtils.dpToPx(context, h))
                .setAdCount(load_num)
                .setExpressViewAcceptedSize(w, h)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setBidNotify(true)
                        .build())
                .build();

        // Marks a preload or cache fill as running; onLoadError clears it for the same kinds of
        // request.
        if (fromPreload || toCached) {
            this.preLoading = true;
        }

        markLoadStart();

        //上报广告使用的环节
        if (fromPreload) {
            AdStatistics.reportAdRequestAdapter(context, adRequest.getAdConfig(), adRequest.getName(), 1);
        } else if (toCached) {
            AdStatistics.reportAdRequestAdapter(context, adRequest.getAdConfig(), adRequest.getName(), 2);
        } else {
            AdStatistics.reportAdRequestAdapter(context, adRequest.getAdConfig(), adRequest.getName(), 3);
        }
        if (adNative == null) {
            adNative = TTAdSdkHolder.getAdManager().createAdNative(context.getApplicationContext());
        }
        // The callbacks can arrive after onDestroy, which is why both paths check the destroyed
        // flag.
        adNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                AdLogger.logDebug(TAG, "onError -> code= " + code + "msg= " + msg);
                onLoadError(code, msg, context, adRequest, fromPreload, toCached);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                AdLogger.logDebug(TAG, "onFeedAdLoad ->");
                // A null or empty list is handled as an error with code 0 and message "no data".
                if(ads == null || ads.isEmpty()){
                    AdLogger.logDebug(TAG, "onFeedAdLoad ad is null!");
                    onLoadError(0,"no data", appContext, adRequest, fromPreload, toCached);
                    return;
                }


                // After destruction the response is reported as kind 3 whatever the flags;
                // otherwise a cache fill is kind 2, a preload kind 1, and a foreground load uses
                // the default report.
                if (destroyed) {
                    AdStatistics.reportAdResponseAdapter(appContext, adRequest.getAdConfig(), adRequest.getName(), true, "0", "success", getRequestDuration(), true, 3);
                }else{
                    if (toCached) {
                        AdStatistics.reportAdResponseAdapter(appContext, adRequest.getAdConfig(), adRequest.getName(), true, "0", "success", getRequestDuration(), true,2);
                    } else if (fromPreload) {
                        AdStatistics.reportAdResponseAdapter(appContext, adRequest.getAdConfig(), adRequest.getName(), true, "0", "success", getRequestDuration(), true,1);
                    } else {
                        AdStatistics.reportAdResponseDefault(appContext, adRequest.getAdConfig(), adRequest.getName(), true, "0", "success", getRequestDuration());
                    }
                }

                // Passes fromPartner true, so express ads get their render listener and the
                // wrapped ads are marked as not from the cache.
                showCachedAds(ads, context, adRequest, true, fromPreload, toCached);
            }
        });
    }


    /**
     * Reports the failure like the success path, clears the preload flag, then notifies: preloads
     * get preLoadedAd(false), foreground loads get loadAdSuccess with a null ad, and cache fills
     * that are not preloads notify nobody.
     */
    private void onLoadError(int code, String message,Context context,AdRequest adRequest,boolean fromPreload, boolean toCached){
        if (destroyed) {
            AdStatistics.reportAdResponseAdapter(appContext, adRequest.getAdConfig(), adRequest.getName(), false, String.valueOf(code), message, getRequestDuration(), true,3);
        }else{
            if (toCached) {
                AdStatistics.reportAdResponseAdapter(appContext, adRequest.getAdConfig(), adRequest.getName(), false, String.valueOf(code), message, getRequestDuration(), true,2);
            } else if (fromPreload) {
                AdStatistics.reportAdResponseAdapter(appContext, adRequest.getAdConfig(), adRequest.getName(), false, String.valueOf(code), message, getRequestDuration(), true,1);
            } else {
                AdStatistics.reportAdResponseDefault(appContext, adRequest.getAdConfig(), adRequest.getName(), false, String.valueOf(code), message, getRequestDuration());
            }
        }

        if(fromPreload || toCached){
            this.preLoading = false;
        }

        if (fromPreload) {
            if (adRequest.getListener() != null) {
                adRequest.getListener().preLoadedAd(false, adRequest.getAdConfig(), String.valueOf(code), message);
            }
        } else if (!toCached) {
            if (adRequest.getListener() != null) {
                adRequest.getListener().loadAdSuccess(null, adRequest.getAdConfig(), String.valueOf(code), message);
            }

            if (!destroyed) {
                // After a failed foreground load a preload is started, unless the loader has been
                // destroyed.
                internalPreLoadAd(context, adRequest, preLoading);
            }
        }
    }


    /**
     * Each ad is shown only for a foreground load on a live loader; otherwise it goes to the
     * cache. The views and data built are passed to loadFeedAdDone with the flags.
     */
    @Override
    public void showCachedAds(List<TTFeedAd> loadedAds, Context context, AdRequest adRequest, boolean fromPartner, boolean fromPreload, boolean toCached) {
        List<AdBaseData> feedNativeData_list = new ArrayList<>();
        List<AdBaseView> nativeAdView_list = new ArrayList<>();
        AdLogger.logDebug(TAG, "loadAdView success"+(context instanceof Activity));

        for (TTFeedAd ad : loadedAds) {

            AdLogger.logDebug(TAG, "loadAdView success"+"...isExpress="+ad.getMediationManager().isExpress());

            // Only express ads fresh from the SDK get the render listener and a render call here;
            // express ads taken from the cache do not get them again on this path.
            if (ad.getMediationManager().isExpress()) {
                if(fromPartner){
                    bindExpressListener(adRequest.getName(), adRequest.getAdConfig(),ad, context);
                }
            }



            if (!destroyed && !fromPreload && !toCached) {
                if (ad.getMediationManager().isExpress() ) {

                    int adType = 0;
                    if (adRequest.getAdConfig() != null) {
                        adType = adRequest.getAdConfig().adType;
                    }

                    // adType stays 0 when the request has no config; showAdView may return null,
                    // and then nothing is added for this ad.
                    AdBaseView feedAdView = new FeedAdView(context.getApplicationContext(), adRequest.getAdConfig(), adRequest.getName(), false)
                                            .showAdView(context, ad, adRequest.getListener(), adType, adRequest.getPosition());

                    if (feedAdView != null) {
                        AdLogger.logDebug(TAG, "onFeedAdLoad success");
                        // Fresh SDK ads are marked as not from the cache and cached ads as from
                        // the cache; the native branch below does the same.
                        if (fromPartner) {
                            feedAdView.setUseCache(false);
                        }else{
                            feedAdView.setUseCache(true);
                        }
                        nativeAdView_list.add(feedAdView);
                        viewRefs.add(new WeakReference<>(feedAdView));
                        AdLogger.logDebug(TAG, "onFeedAdLoad successend");
                    }
                }else{
                    FeedNativeData nativeData = new FeedNativeData();
                    nativeData.bindAd(ad, adRequest.getAdConfig(), adRequest.getName(), adRequest.getListener());

                    if (fromPartner) {
                        nativeData.setUseCache(false);
                    }else{
                        nativeData.setUseCache(true);
                    }

                    dataRefs.add(new WeakReference<>(nativeData));
                    feedNativeData_list.add(nativeData);
                }
            }else{
                // Covers preloads, cache fills and loads finishing after destruction, express ads
                // included.
                onAdCacheAdded(adRequest.getAdConfig(),  ad);
            }

        }

        // Both lists may be empty, for example when every ad went to the cache.
        loadFeedAdDone(context, adRequest, fromPreload, nativeAdView_list, feedNativeData_list, toCached ,destroyed);
    }

    //feedAd绑定关联数据aconfig
    private void bindExpressListener(final String fromId,final AdConfigData config, final TTFeedAd ad,Context context){
        // Sets the express render listener, then starts rendering, so render callbacks reach the
        // listener.
        AdLogger.logDebug(TAG, "bindAdListener -->");
        ad.setExpressRenderListener(new MediationExpressRenderListener() {

            @Override
            public void onAdClick() {
                AdLogger.logDebug(TAG, "onAdClicked -->");
                AdStatistics.reportAdClick(appContext, config, fromId);
            }

            @Override
            public void onAdShow() {
                //在这里上报的是展示
                //但是这里还包含了isException的状态报错。
                if (!viewRefs.isEmpty()){
                    // Looks for a live view whose partner ad is this same object; the first match
                    // reports its exception state as 1 or 0 and returns, and no match sends the
                    // default report.
                    for (WeakReference<AdBaseView> ref : viewRefs){
                        if(ref != null){
                            AdBaseView view = ref.get();
                            if (view != null && view.getPartnerAd() == ad) {
                                AdLogger.logDebug(TAG, "onAdShow -->"+view.isExceptionAd());
                                AdStatistics.reportAdException(appContext, config, fromId,view.isExceptionAd() ? 1 : 0);
                                return;
                            }
                        }
                    }
                }
                AdStatistics.reportAdExceptionDefault(appContext, config, fromId);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                AdLogger.logDebug(TAG, "onRenderFail --> code=" + code + ", msg= " + msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height, boolean isClient) {
                AdLogger.logDebug(TAG, "onRenderSuccess -->");
            }
        });
        ad.render();
    }

    /****
     *  这时候拿到了adCard 并且需要缓存
     *
     * */
    @Override
    public void onAdCacheAdded(AdConfigData adConfigData,  TTFeedAd ad) {

        AdLogger.logDebug(TAG, "putCached..，放入缓存");

        // Entry keyed by the partner position ID and the load start time; its destroy callback
        // releases the SDK ad when the cache drops the entry.
        AdCache.putCachedAd(new AdCache.CacheEntry<TTFeedAd>(ad, adConfigData.partnerPosId, getLoadStartTime()) {
            @Override
            public void destroy() {
                AdLogger.logDebug(TAG, "缓存超时，清楚一个缓存数据");
                if (getAd() != null && getAd() instanceof TTFeedAd) {
                    AdLogger.logDebug(TAG, "缓存超时，清楚一个缓存穿山甲数据");
                    getAd().destroy();
                }
            }
        }, adConfigData);
    }




}
