/*
 * Loads Baidu express feed ads through BaiduNativeManager and delivers them as ExpressFeedView
 * items, sending spare or late results to AdCache. showExpressView first tries loadAdFromCache. If
 * that fails, it either fails at once when immedidateReturn is 1 or calls loadAdFromPartner, which
 * issues cacheAdNum separate loads. Each load reports a request statistic, and its callbacks go to
 * onAdsLoaded or onAdsFailed. Those methods report the response and then either build views
 * through showCachedAds or notify the listener. The destroyed flag and hostContext are reset by
 * showExpressView and cleared by onDestroy, and they decide whether results are shown or only
 * cached.
 */
package com.smart.system.advertisement.baidu;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.smart.system.advertisement.AdBaseLoader;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdCache;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.bmob.ExpressFeedView;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.statistics2.AdStatistics;

import java.util.ArrayList;
import java.util.List;

public class BaiduExpressFeedAd extends AdBaseLoader<ExpressResponse> {

    /**
     * 是否已销毁
     */
    private boolean destroyed = false;
    /**
     * The context views are built on; onDestroy sets it to null, after which createAdView returns
     * null.
     */
    private Context hostContext;
    /**
     * Application context used for statistics and failure callbacks, so reporting does not rely on
     * the host Activity.
     */
    private Context appContext;

    @Override
    public void onDestroy() {
       AdLogger.logDebug("BMobExpressSmartFeedAd","onDestroy -->");
        // Once destroyed, later load results are reported with type 3 and go to AdCache instead of
        // being shown.
        destroyed = true;
        hostContext = null;
    }

    @Override
    public void onPause() {
        AdLogger.logDebug("BMobExpressSmartFeedAd","onPause -->");
    }

    @Override
    public void onResume() {
        AdLogger.logDebug("BMobExpressSmartFeedAd","onResume -->");
    }

    /**
     * A visible request resets destroyed so results can be shown again, and it packs config, name,
     * position and listener into one AdRequest that every later step carries.
     */
    public void showExpressView(Context context, String position, AdConfigData adConfigData,
                                int cacheAdNum, final JJAdManager.ADDrawLoadListener listener, AdPosition adPosition) {
        AdLogger.logDebug("BMobExpressSmartFeedAd", "showExpressView ->");

        destroyed = false;
        appContext = context.getApplicationContext();
        hostContext = context;
        // A destroyed host Activity is reported through loadAdSuccess with a null list and code
        // "0".
        if (context instanceof Activity && JJAdManager.isDestroy((Activity) context)) {
            if(listener != null) {
                listener.loadAdSuccess(null, adConfigData, "0", "isDestory");
            }
            return;
        }

        AdRequest adRequest = new AdRequest.AdRequestBuilder()
                .withAdConfig(adConfigData)
                .withName(position)
                .withPosition(adPosition)
                .withListener(listener)
                .build();
        // A true result means the request was served from the cache, so no network load is made.
        if (loadAdFromCache(context, cacheAdNum, adConfigData, adRequest)) {
            return;
        }
        AdLogger.logDebug("BMobExpressSmartFeedAd", "缓存没广告，从百青藤拿广告 ");
        if (adConfigData.immedidateReturn == 1) {
            //立刻返回失败，不拉取广告
            onAdsFailed(50000, "There is no cache\uff0cimmedidateReturn", appContext, adRequest, false, false);
            return;
        }
        // Both flags are false, so this counts as a direct request: request type 3 and a response
        // reported through reportAdResponseDefault.
        loadAdFromPartner(adRequest, context, cacheAdNum, false, false);

    }

    // 拉取广告
    @Override
    public void loadAdFromPartner(AdRequest mAdRequest, Context context, int cacheAdNum, boolean isPreload, boolean isFail) {
        // Runs loadNativeAd cacheAdNum times on the same AdRequest; with cacheAdNum of 0 or less,
        // no load starts and no callback follows.
        appContext = context.getApplicationContext();
        hostContext = context;
        // 根据缓存广告的数量，连续请求多次
        for(int i = 0; i < cacheAdNum; i++) {
            loadNativeAd(mAdRequest, context, isPreload, isFail);
        }
    }

    /**
     * Created with the first request's partnerPosId and reused for every later load, even one
     * whose config carries a different position id.
     */
    private BaiduNativeManager nativeManager;
    private void loadNativeAd(AdRequest mAdRequest, Context context, boolean isPreload, boolean isFail){
        String posId = mAdRequest.getAdConfig().partnerPosId;

        if(nativeManager ==null) {
            nativeManager = new BaiduNativeManager(context.getApplicationContext(), mAdRequest.getAdConfig().partnerPosId);
        }
        // 是否是预加载
        if(isPreload || isFail){
            // Preload and retry loads set preLoading, and onAdsFailed clears it again for those
            // same loads.
            preLoading = true;
        }

        // 统计请求适配器广告
        if (isPreload) {
            AdStatistics.reportAdRequestAdapter(context, mAdRequest.getAdConfig(), mAdRequest.getName(), 1);
        } else if(isFail){
            AdStatistics.reportAdRequestAdapter(context, mAdRequest.getAdConfig(), mAdRequest.getName(), 2);
        } else {
            AdStatistics.reportAdRequestAdapter(context, mAdRequest.getAdConfig(), mAdRequest.getName(), 3);
        }

        // 创建统计条目
        markLoadStart();

        nativeManager.setAppSid(mAdRequest.getAdConfig().partnerAppId);
        // Each load gets its own listener that captures that load's flags, so every response is
        // reported with the flags of the request that produced it.
        nativeManager.loadExpressAd(null, new BaiduNativeManager.ExpressAdListener() {
            @Override
            public void onNativeLoad(List<ExpressResponse> adResponse) {
                AdLogger.logDebug("BMobExpressSmartFeedAd", "onNativeLoad ->");
                onAdsLoaded(adResponse,  mAdRequest, isPreload, isFail);
            }

            @Override
            public void onNativeFail(int reason, String message) {
                AdLogger.logDebug("BMobExpressSmartFeedAd", String.format("onLoadFail -> code= %s, msg= %s", reason, message));
                // onNativeFail and onNoAd both go to onAdsFailed with the SDK's code and message.
                onAdsFailed(reason, message, appContext, mAdRequest, isPreload, isFail);
            }

            @Override
            public void onNoAd(int errCode, String message) {
                AdLogger.logDebug("BMobExpressSmartFeedAd", String.format("onNoAd -> code= %s, msg= %s", errCode, message));
                onAdsFailed(errCode, message, appContext, mAdRequest, isPreload, isFail);
            }

            @Override
            public void onVideoDownloadSuccess() {
                AdLogger.logDebug("BMobExpressSmartFeedAd", "onVideoDownloadSuccess ->");
            }

            @Override
            public void onVideoDownloadFailed() {
                AdLogger.logDebug("BMobExpressSmartFeedAd", "onVideoDownloadFailed ->");
            }

            @Override
            public void onLpClosed() {
                AdLogger.logDebug("BMobExpressSmartFeedAd", "onLpClosed ->");
            }
        });

    }

    /**
     * A null or empty list counts as a failure with code 0; otherwise the response is reported and
     * the whole list goes to showCachedAds with needCache set to true.
     */
    private void onAdsLoaded(List<ExpressResponse> adData, AdRequest mAdRequest, boolean isPreload, boolean isFail){
        if (adData == null || adData.isEmpty()) {
            AdLogger.logDebug("BMobExpressSmartFeedAd", "load success, ad datas empty.");
            onAdsFailed(0, "data is null", appContext, mAdRequest, isPreload, isFail);
            return;
        }

        // A result for an Activity that has since been destroyed marks the loader destroyed: it is
        // reported as such (3) and goes to the cache.
        if (hostContext != null && hostContext instanceof Activity && JJAdManager.isDestroy((Activity) hostContext)) {
            destroyed = true;
        }

        // Response type order: destroyed gives 3, then isFail gives 2, then isPreload gives 1; a
        // plain request goes through reportAdResponseDefault.
        if (destroyed) {
            AdStatistics.reportAdResponseAdapter(appContext, mAdRequest.getAdConfig(), mAdRequest.getName(), true, "0", "success", getRequestDuration(), true, 3);
        } else {
            if(isFail){
                AdStatistics.reportAdResponseAdapter(appContext, mAdRequest.getAdConfig(), mAdRequest.getName(), true, "0", "success", getRequestDuration(), true, 2);
            }else if(isPreload) {
                AdStatistics.reportAdResponseAdapter(appContext, mAdRequest.getAdConfig(), mAdRequest.getName(), true, "0", "success", getRequestDuration(), true, 1);
            } else {
                AdStatistics.reportAdResponseDefault(appContext, mAdRequest.getAdConfig(), mAdRequest.getName(), true, "0", "success", getRequestDuration());
            }
        }

        showCachedAds(adData, appContext, mAdRequest, true, isPreload, isFail);

    }

    /**
     * Reports the failure with the same type order as onAdsLoaded, clears preLoading for preload
     * or retry loads, and then notifies. A preload gets preLoadedAd(false, ...) and a direct
     * request gets loadAdSuccess with a null list. A retry (isFail without isPreload) notifies no
     * listener.
     */
    private void onAdsFailed(int errCode, String errMsg, Context mContext, AdRequest mAdRequest, boolean isPreload, boolean isFail) {
        if (destroyed) {
            AdStatistics.reportAdResponseAdapter(mContext, mAdRequest.getAdConfig(), mAdRequest.getName(), false, String.valueOf(errCode), errMsg, getRequestDuration(), true, 3);
        } else {
            if(isFail){
                AdStatistics.reportAdResponseAdapter(mContext, mAdRequest.getAdConfig(), mAdRequest.getName(), false, String.valueOf(errCode), errMsg, getRequestDuration(), true, 2);
            }else if(isPreload) {
                AdStatistics.reportAdResponseAdapter(mContext, mAdRequest.getAdConfig(), mAdRequest.getName(), false, String.valueOf(errCode), errMsg, getRequestDuration(), true, 1);
            } else {
                AdStatistics.reportAdResponseDefault(mContext, mAdRequest.getAdConfig(), mAdRequest.getName(), false, String.valueOf(errCode), errMsg, getRequestDuration());
            }
        }

        if(isFail || isPreload){
            preLoading = false;
        }
        if (isPreload) {
            if(mAdRequest.getListener() != null){
                mAdRequest.getListener().preLoadedAd(false, mAdRequest.getAdConfig(), String.valueOf(errCode), errMsg);
            }
        } else if(!isFail){
            if(mAdRequest.getListener() != null){
                mAdRequest.getListener().loadAdSuccess(null, mAdRequest.getAdConfig(), String.valueOf(errCode), errMsg);
            }
            // 暂缓拉取广告
            if (!destroyed) {
                // Only a failed direct request on a loader that is not destroyed starts
                // internalPreLoadAd, passing the current preLoading value.
                internalPreLoadAd(mContext, mAdRequest, preLoading);
            }
        }
    }

    /**
     * When the loader is destroyed or the load is a preload or retry, every response goes to
     * AdCache; otherwise each response becomes a view. The resulting list, which may be empty, is
     * passed to loadFeedAdDone together with the destroyed flag.
     */
    @Override
    public void showCachedAds(List<ExpressResponse> adData, Context context, AdRequest mAdRequest, boolean needCache, boolean isPreload, boolean isFail) {
        AdLogger.logDebug("BMobExpressSmartFeedAd", "renderView ad num= " + adData.size());

        List<AdBaseView> needCacheViews = new ArrayList<>();

        int size = adData.size();
        for (int i = 0; i < size; i++) {
            ExpressResponse data = adData.get(i);
            // 该广告已经被删除
            if (destroyed || isFail || isPreload) {
                onAdCacheAdded(mAdRequest.getAdConfig(), data);
                continue;
            }
            AdBaseView cacheView = createAdView(context, mAdRequest, data);
            // createAdView returns null after onDestroy, and such a response is dropped rather
            // than cached.
            if(cacheView != null) {
                // needCache true marks the view as freshly loaded (setUseCache(false));
                // onAdsLoaded always passes true.
                if(needCache){
                    cacheView.setUseCache(false);
                }else{
                    cacheView.setUseCache(true);
                }
                needCacheViews.add(cacheView);
            }
        }

        loadFeedAdDone(context, mAdRequest, isPreload, needCacheViews, null, isFail, destroyed);

        // The AdRequest is shared by all cacheAdNum loads, so after this the later loads find
        // getListener() null.
        if (mAdRequest != null) {
            AdLogger.logDebug(com.smart.system.advertisement.baidu.BaiduExpressFeedAd.class.getSimpleName(), "loadFeedAdDone ->11111111");
            mAdRequest.setListener((JJAdManager.ADDrawLoadListener) null);
        }
    }

    /**
     * Builds the view on hostContext rather than the application context and renders the response
     * with the request's current listener; returns null after onDestroy.
     */
    public AdBaseView<ExpressResponse> createAdView(Context context, AdRequest mAdRequest, ExpressResponse nativeADDataRef) {
        if(hostContext == null) {
            return null;
        }
        return new ExpressFeedView(hostContext, mAdRequest.getAdConfig(), mAdRequest.getName()).render(nativeADDataRef, mAdRequest.getListener());
    }

    /**
     * Stores the response in AdCache under partnerPosId with the load start time; the entry's
     * destroy, called by AdCache, only logs.
     */
    @Override
    public void onAdCacheAdded(final AdConfigData adConfigData, final ExpressResponse expressResponse) {
        AdLogger.logDebug("BMobExpressSmartFeedAd", "putCached..，放入缓存");
        AdCache.putCachedAd(new AdCache.CacheEntry<ExpressResponse>(expressResponse, adConfigData.partnerPosId, getLoadStartTime()){
            @Override
            public void destroy() {
                AdLogger.logDebug("BMobExpressSmartFeedAd", "缓存超时，清楚一个缓存数据");
                Object object = getAd();
                if(object != null && (object instanceof ExpressResponse)){
                    AdLogger.logDebug("BMobExpressSmartFeedAd", "缓存超时，清楚BMOB一个缓存数据");
                }
            }
        },adConfigData);
    }

}
