/*
 * Loads template-rendered feed ads from the TTAdSdk and turns them into views or cache entries.
 * loadAd first tries the cache, may then fail at once, and otherwise calls loadAdFromPartner,
 * which builds the ad slot, reports the request and forwards the SDK response to showCachedAds or
 * reportLoadFailure. Preload requests (isFirstAd or isRequestMoreImmediately) and any response
 * arriving after onDestroy go into the cache. Normal responses become TTExpressAdView instances
 * passed to loadFeedAdDone, and those views are tracked weakly for onDestroy and onAdShow.
 */
package com.smart.system.advertisement.TTADPackage;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.smart.system.advertisement.AdBaseLoader;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdCache;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.TTADPackage.express.TTExpressAdView;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.statistics2.AdStatistics;
import com.smart.system.advertisement.config2.DeviceInfo;
import com.smart.system.advertisement.support.DensityUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 大图广告
 */
public class TTExpressFeedAd extends AdBaseLoader<TTNativeExpressAd> {
    private static final String TAG = "a";
    private TTAdNative ttAdNative;
    /**
     * Set by onDestroy and cleared by loadAd. It decides whether late responses are cached and
     * whether a failure starts a fresh preload.
     */
    private boolean destroyed = false;
    private Context appContext;

    /**
     * Holds weak references so the list does not keep views alive. Collections.synchronizedList
     * locks each single call, and readers skip entries whose view has been collected.
     */
    List<WeakReference<AdBaseView>> cachedViews = Collections.synchronizedList(new LinkedList<WeakReference<AdBaseView>>());

    public TTExpressFeedAd(Context context) {
        super();
        AdLogger.logDebug(TAG, "MyTTExpressFeedAd");
        destroyed = false;
        // TTAdManagerHolder.get throws SecurityException when SDK initialization was never
        // started, so initialization must be started before construction.
        ttAdNative = TTAdManagerHolder.get().createAdNative(context);
        appContext = context.getApplicationContext();
    }

    @Override
    public void onDestroy() {
        AdLogger.logDebug(TAG, "onDestroy ->");

        destroyed = true;
        if (ttAdNative != null) {
            // Dropping ttAdNative makes later loadAdFromPartner calls return early until loadAd
            // creates a new one.
            ttAdNative = null;
        }
        // Destroys each tracked view that is still alive, clears its reference, and then empties
        // the list.
        if(!cachedViews.isEmpty()){
            Iterator<WeakReference<AdBaseView>> iterator = cachedViews.iterator();
            while(iterator.hasNext()){
                WeakReference<AdBaseView> v = iterator.next();
                if(null != v){
                    AdLogger.logDebug(TAG, "onDestroy call");
                    AdBaseView adView = v.get();
                    if(null != adView){
                        adView.onDestroy();
                    }
                    v.clear();
                }
            }
            cachedViews.clear();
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

    public void loadAd(Context context, String requestId, int adCount, AdConfigData adConfigData, boolean isFirstAd, JJAdManager.ADDrawLoadListener adDrawLoadListener, AdPosition adPosition) {
        AdLogger.logDebug(TAG, "loadExpressListAd ->" + context);
        // A new load revives a destroyed loader, so responses to this request are handled as
        // normal ones again.
        destroyed = false;
        appContext = context.getApplicationContext();
        // A destroyed Activity ends the request through loadAdSuccess with null ads and the
        // message "isDestory".
        if (context instanceof Activity
                && JJAdManager.isDestroy((Activity) context)) {
            if(adDrawLoadListener != null) {
                adDrawLoadListener.loadAdSuccess(null,adConfigData,"0","isDestory");
            }
            return;
        }

        AdRequest adRequest = new AdRequest.AdRequestBuilder()
                .withAdConfig(adConfigData)
                .withName(requestId)
                .withPosition(adPosition)
                .withListener(adDrawLoadListener)
                .build();
        // When loadAdFromCache reports cached ads, no SDK request is made.
        boolean hasCacheAds = loadAdFromCache(context, adCount, adConfigData, adRequest);
        if(hasCacheAds) {
            // 使用缓存数据
            return ;
        }

        // With immedidateReturn set to 1, an empty cache fails at once with code 50000. As a
        // normal load, that failure also calls loadAdSuccess with null and starts a background
        // preload.
        if (adConfigData.immedidateReturn == 1) {
            reportLoadFailure(50000, "There is no cache，immedidateReturn", appContext, adRequest, false, false);
            return;
        }

        AdLogger.logDebug(TAG, "缓存没广告，从穿山甲拿广告 ");

        if (ttAdNative == null) {
            ttAdNative = TTAdManagerHolder.get().createAdNative(context);
        }

        // This is a normal load, with neither isFirstAd nor isRequestMoreImmediately set, so the
        // results become views.
        loadAdFromPartner(adRequest, context, adCount, false, false);

    }

    @Override
    public void loadAdFromPartner(AdRequest adRequest, Context context, int adCount, boolean isFirstAd, boolean isRequestMoreImmediately) {
        // A width of 0 in the position means use the shorter screen side, converted from pixels to
        // dp; the height is taken as given.
        int imageWidth ;
        if (adRequest.getPosition().getWidth() != 0){
            imageWidth = adRequest.getPosition().getWidth() ;
        }else {
            imageWidth = DensityUtils.px2dp(context, (float) getMinWidth(context));
        }
        int imageHeight = adRequest.getPosition().getHeight();
        AdLogger.logDebug(TAG, "LoadExpressFeedAdFromTT 从穿山甲拿广告");
        // The position is replaced by one built from just this width and height, and createAdView
        // later hands it to each view.
        adRequest.setPosition(new AdPosition.Builder().setWidth(imageWidth).setHeight(imageHeight).build());
        AdSlot adSlot = new AdSlot.Builder()
                // 广告位ID
                .setCodeId(adRequest.getAdConfig().getPartnerPosId())
                // 支持deeplink
                .setSupportDeepLink(true)
                // 期望模板广告的大小，单位dp
                .setExpressViewAcceptedSize(imageWidth, imageHeight)
                // 广告加载数量
                .setAdCount(adCount)
                .build();

        // Null after onDestroy until loadAd creates a new one; a request in between is dropped
        // silently with no failure callback.
        if(ttAdNative == null) {
            AdLogger.logDebug(TAG,"mTTAdNative == null");
            return;
        }

        // Preload requests mark preLoading; it is cleared in reportLoadFailure and on an empty
        // response.
        if (isFirstAd || isRequestMoreImmediately){
            preLoading = true;
        }

        markLoadStart();

        // Request report type is 1 for a first-ad preload, 2 for an immediate extra request and 3
        // for a normal load; isFirstAd wins when both flags are set.
        if(isFirstAd) {
            AdStatistics.reportAdRequestAdapter(context, adRequest.getAdConfig(), adRequest.getName(), 1);
        } else if(isRequestMoreImmediately) {
            AdStatistics.reportAdRequestAdapter(context, adRequest.getAdConfig(), adRequest.getName(), 2);
        } else {
            AdStatistics.reportAdRequestAdapter(context, adRequest.getAdConfig(), adRequest.getName(), 3);
        }

        ttAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                AdLogger.logDebug(TAG,"onError -> code= " + code + ", msg= " + message);
                reportLoadFailure(code, message, appContext, adRequest, isFirstAd, isRequestMoreImmediately);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                AdLogger.logDebug(TAG,"onNativeExpressAdLoad ->从穿山甲获取大广告");

                // ads 为空时按失败处理，并把加载状态设置为 false
                if(ads == null || ads.isEmpty()) {
                    AdLogger.logDebug(TAG,"onNativeExpressAdLoad --> empty datas");
                    reportLoadFailure(0, "no data", appContext, adRequest, isFirstAd, isRequestMoreImmediately);
                    preLoading = false;
                    return;
                }

                // A response after onDestroy is reported as type 3, and showCachedAds then puts
                // every ad into the cache, so the ads are kept.
                if(destroyed){
                    AdStatistics.reportAdResponseAdapter(appContext, adRequest.getAdConfig(), adRequest.getName(), true, "0", "success", getRequestDuration(), true, 3);
                    showCachedAds(ads, context, adRequest, true, isFirstAd, isRequestMoreImmediately);
                    return;
                }

                // For responses, isRequestMoreImmediately is checked before isFirstAd, the reverse
                // of the request report, so a request with both flags reports type 2 here.
                if(isRequestMoreImmediately) {
                    AdStatistics.reportAdResponseAdapter(appContext, adRequest.getAdConfig(), adRequest.getName(), true, "0", "success", getRequestDuration(), true, 2);
                } else if(isFirstAd){
                    AdStatistics.reportAdResponseAdapter(appContext, adRequest.getAdConfig(), adRequest.getName(), true, "0", "success", getRequestDuration(), true, 1);
                } else {
                    AdStatistics.reportAdResponseDefault(appContext, adRequest.getAdConfig(), adRequest.getName(), true, "0", "success", getRequestDuration());
                }

                showCachedAds(ads, context, adRequest, true, isFirstAd, isRequestMoreImmediately);
            }
        });
    }

    /**
     * Reports a failed response and tells the listener according to the request kind: a first-ad
     * preload gets preLoadedAd(false), a normal load gets loadAdSuccess with null ads, and an
     * immediate extra request gets no callback.
     */
    private void reportLoadFailure(int errorCode, String errorMessage, Context context, AdRequest adRequest, boolean isFirstAd, boolean isRequestMoreImmediately){

        // destroyed takes precedence and reports type 3 whatever the flags are.
        if(destroyed){
            AdStatistics.reportAdResponseAdapter(context, adRequest.getAdConfig(), adRequest.getName(), false, String.valueOf(errorCode), errorMessage, getRequestDuration(), true, 3);
        } else if(isRequestMoreImmediately) {
            AdStatistics.reportAdResponseAdapter(context, adRequest.getAdConfig(), adRequest.getName(), false, String.valueOf(errorCode), errorMessage, getRequestDuration(), true, 2);
        } else if(isFirstAd){
            AdStatistics.reportAdResponseAdapter(context, adRequest.getAdConfig(), adRequest.getName(), false, String.valueOf(errorCode), errorMessage, getRequestDuration(), true, 1);
        } else {
            AdStatistics.reportAdResponseDefault(context, adRequest.getAdConfig(), adRequest.getName(), false, String.valueOf(errorCode), errorMessage, getRequestDuration());
        }

        if (isFirstAd || isRequestMoreImmediately) {
            preLoading = false;
        }

        if(isFirstAd) {
            if(adRequest.getListener() != null) {
                adRequest.getListener().preLoadedAd(false, adRequest.getAdConfig(), String.valueOf(errorCode), errorMessage);
            }
        } else if (!isRequestMoreImmediately) {
            if(adRequest.getListener() != null) {
                adRequest.getListener().loadAdSuccess(null,adRequest.getAdConfig(), String.valueOf(errorCode), errorMessage);
            }
            // After a failed normal load on a live loader, a background preload starts with the
            // current preLoading value.
            if(!destroyed){
                internalPreLoadAd(context, adRequest, this.preLoading);
            }
        }
    }

    @Override
    public void showCachedAds(List<TTNativeExpressAd> ads, Context context, AdRequest adRequest, boolean success, boolean isFirstAd, boolean isRequestMoreImmediately){

        List<AdBaseView> resultViews = new ArrayList<>();
        // When success is true, each ad gets an interaction listener and is rendered. When it is
        // false, binding is skipped and the views are marked setUseCache(true).
        for(TTNativeExpressAd it : ads) {
            // 加载成功的广告要绑定监听
            if(success) {
                bindAdListener(adRequest.getName(), adRequest.getAdConfig(), it, context);
            }
            // 已销毁或预加载时，放入缓存
            if(destroyed || isFirstAd || isRequestMoreImmediately){
                onAdCacheAdded(adRequest.getAdConfig(), it);
                continue;
            }

            TTExpressAdView adView = createAdView(context, adRequest, it);

            if(adView == null) {
                continue;
            }
            if (success) {
                adView.setUseCache(false);
            } else {
                adView.setUseCache(true);
            }

            resultViews.add(adView);
            // Only views built here are tracked, so onDestroy and onAdShow see just this loader's
            // views.
            cachedViews.add(new WeakReference<>(adView));
            AdLogger.logDebug(TAG, "on ExpFeedAdLoaded: successend");
        }
        // Called once per batch, even when resultViews is empty, and passed the destroyed flag.
        loadFeedAdDone(context, adRequest,isFirstAd, resultViews, null, isRequestMoreImmediately, destroyed);
    }

    public TTExpressAdView createAdView(Context context, AdRequest adRequest, TTNativeExpressAd ad) {
        // isAdModeMatch always returns true, so in practice only a null context yields null.
        if (!isAdModeMatch(ad.getImageMode())) {
            AdLogger.logDebug(TAG, "isAdModeMatch --> no match mode");
                return null;
        }

        if (context == null) {
            AdLogger.logDebug(TAG, "context is null");
            return null;
        }

        return new TTExpressAdView(context, adRequest.getAdConfig(), adRequest.getName())
                .bindAd(ad, adRequest.getListener(),adRequest.getPosition());
    }

    @Override
    public void onAdCacheAdded(AdConfigData adConfigData, TTNativeExpressAd ad) {
        AdLogger.logDebug(TAG, "putCached..，放入缓存");

        // The entry is keyed by the partner position id and stamped with the load start time. Its
        // destroy, called when the cache drops the entry, destroys the SDK ad.
        AdCache.putCachedAd(new AdCache.CacheEntry<TTNativeExpressAd>(ad, adConfigData.partnerPosId, getLoadStartTime()) {
            @Override
            public void destroy() {
                AdLogger.logDebug(TAG, "缓存超时，清楚一个缓存数据");

                if (getAd() != null && getAd() instanceof TTNativeExpressAd) {
                    AdLogger.logDebug(TAG, "缓存超时，清楚一个缓存穿山甲数据");
                    getAd().destroy();
                }
            }
        }, adConfigData);
    }

    private void bindAdListener(final String requestId, final AdConfigData adConfigData, final TTNativeExpressAd ad, final Context context) {
        AdLogger.logDebug(TAG, "bindAdListener -->");
        // The listener is set before render, so render callbacks reach it.
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                AdLogger.logDebug(TAG,"onAdClicked -->");
                AdStatistics.reportAdClick(appContext, adConfigData, requestId);
            }

            @Override
            public void onAdShow(View view, int type) {
                AdLogger.logDebug(TAG,"onAdShow -->");
                // 监测曝光是否有异常
                if(!cachedViews.isEmpty()) {
                    Iterator<WeakReference<AdBaseView>> iterator = cachedViews.iterator();
                    while(iterator.hasNext()) {
                        WeakReference<AdBaseView> cv = iterator.next();
                        if(null == cv) {
                            continue;
                        }
                        AdBaseView adView = cv.get();
                        if(null == adView || adView.getPartnerAd() != ad) {
                            continue;
                        }
                        AdLogger.logDebug(TAG,"onAdShow -->" + adView.isExceptionAd());
                        AdStatistics.reportAdException(appContext, adConfigData, requestId, adView.isExceptionAd() ? 1:0);
                        return;
                    }
                }
                // 没有匹配到对应的广告视图
                AdStatistics.reportAdExceptionDefault(appContext, adConfigData, requestId);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                AdLogger.logDebug(TAG,"onRenderFail --> code=" + code + ", msg= " + msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                AdLogger.logDebug(TAG,"onRenderSuccess -->");
            }
        });
        ad.render();
    }

    private boolean isAdModeMatch(int imageMode) {
        AdLogger.logDebug(TAG,"isAdModeMatch -->" + imageMode);
        return true;
    }


    private int getMinWidth(Context context) {
        // The smaller of the two sides is the screen's short side, so the default width is the
        // same in portrait and landscape.
        int minWidth = Math.min(DeviceInfo.getMinScreenSide(context),
                DeviceInfo.getMaxScreenSide(context));

        AdLogger.logDebug(TAG, "min width = " + minWidth);

        return minWidth;
    }
}
