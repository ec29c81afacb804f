/*
 * Loads template feed ads from the ad SDK, wraps each returned NativeExpressADView in an
 * ExpressAdView and hands the batch to the base loader through loadFeedAdDone. loadListAd tries
 * the base cache first; loadAdFromPartner builds a fresh NativeExpressAD through loadExpressAd and
 * calls loadAD. The SDK listener then reports statistics and sends results to showCachedAds or
 * reportLoadFailure. Preloaded results, and results that arrive after onDestroy, go into AdCache
 * instead of being shown. The callbacks read the activity and destroyed fields when they fire, so
 * a later loadListAd or onDestroy changes how an earlier request's result is handled.
 */
package com.smart.system.advertisement.gdt;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;
import com.smart.system.advertisement.AdBaseLoader;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdCache;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.nativead.ExpressAdView;
import com.smart.system.advertisement.statistics2.AdStatistics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 广点通文信流模板广告的使用
 */

public class GdtFeedExpressAd extends AdBaseLoader<NativeExpressADView> {
    private static final String TAG = "c";

    /**
     * Replaced on every loadExpressAd call, so loadAdFromPartner loads through the instance built
     * just before it.
     */
    private NativeExpressAD expressAd;
    // 广告缓存
    private HashMap<NativeExpressADView, ExpressAdView> cachedViews = new HashMap<>();
    /**
     * Request from the latest loadListAd or loadAdFromPartner call, kept so onDestroy can detach
     * its listener.
     */
    private AdRequest adRequest;
    private Activity activity;
    /**
     * Set by onDestroy and cleared by loadListAd; while true, loaded ads go to the cache and are
     * reported with mode 3 instead of being shown.
     */
    private boolean destroyed = false;

    @Override
    public void onDestroy() {
        AdLogger.logDebug(TAG, "onDestroy ->");
        // Set first so that SDK callbacks still in flight take the cache path in showCachedAds.
        destroyed = true;

        // After clearing, onADClosed for earlier ads finds no wrapper and notifies nobody.
        cachedViews.clear();
        if (adRequest != null) {
            // Callbacks that read the listener from this same request then see null and skip
            // notifying the caller.
            adRequest.setListener(null);
        }
        // With no activity, onADLoaded can still use the application context because destroyed is
        // true, but exposure, click, close and no-ad reports are skipped.
        activity = null;
    }

    @Override
    public void onPause() {
        AdLogger.logDebug(TAG, "onPause ->");
    }

    @Override
    public void onResume() {
        AdLogger.logDebug(TAG, "onResume ->");
    }

    public void loadListAd(Context context, String posId, final int count, final AdConfigData config
            , final boolean preLoad, final JJAdManager.ADDrawLoadListener listener, AdPosition position) {
        AdLogger.logDebug(TAG, "loadListAd ->");
        // A new load revives the loader after onDestroy, so this request's results are shown
        // rather than cached.
        destroyed = false;

        if (context instanceof Activity) {
            activity = (Activity) context;
            // A finished activity ends the call at once with a null result and code "0", so the
            // caller still gets an answer.
            if (JJAdManager.isDestroy(activity)) { // 界面销毁了，刷新广告没必要刷新了
                if (listener != null) {
                    listener.loadAdSuccess(null, config, "0", "isDestory");
                }
                return;
            }
        }

        // posId becomes the request name used in every statistics report for this load.
        AdRequest adRequest = new AdRequest.AdRequestBuilder().withAdConfig(config)
                .withName(posId).withListener(listener).withPosition(position).build();
        this.adRequest = adRequest;

        // 从缓存获取
        if (loadAdFromCache(context, count, config, adRequest)) return;

        AdLogger.logDebug(TAG, "缓存没广告，从三方拿广告 ");
        // Both flags false make this a direct load: request mode 3, default response report,
        // results shown.
        loadAdFromPartner(adRequest, context, count, false, false);
    }

    @Override
    public boolean loadAdFromCache(Context context, int count, AdConfigData config, AdRequest adRequest) {
        // Builds an SDK instance with count 0 before the lookup; the base implementation's return
        // value decides whether loadListAd stops here.
        loadExpressAd(adRequest, context, 0, false, false);
        return super.loadAdFromCache(context, count, config, adRequest);
    }

    @Override
    public void loadAdFromPartner(final AdRequest adRequest, Context context, final int count, final boolean preLoad, final boolean internalPreLoad) {
        AdLogger.logDebug(TAG, "GDTFeedExpressAd ->");
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        this.adRequest = adRequest;
        markLoadStart();
        // preLoading is inherited; reportLoadFailure sets it back to false when a preload fails.
        if (preLoad || internalPreLoad) {
            preLoading = true;
        }
        markLoadStart();

        // Request mode is 1 for a caller preload, 2 for an internal preload and 3 for a direct
        // load; preLoad wins when both flags are set.
        if (preLoad) {
            AdStatistics.reportAdRequestAdapter(context, adRequest.getAdConfig(), adRequest.getName(), 1);
        } else if (internalPreLoad) {
            AdStatistics.reportAdRequestAdapter(context, adRequest.getAdConfig(), adRequest.getName(), 2);
        } else {
            AdStatistics.reportAdRequestAdapter(context, adRequest.getAdConfig(), adRequest.getName(), 3);
        }
        // Each partner load gets a new SDK instance whose listener captures this call's request
        // and flags.
        loadExpressAd(adRequest, context, count, preLoad, internalPreLoad);
        if (expressAd != null) {
            // count is the number of ads asked of the SDK.
            expressAd.loadAD(count);
        }
    }

    /**
     * requestSuccess is true for fresh results from onADLoaded and marks the wrappers as not taken
     * from cache.
     */
    @Override
    public void showCachedAds(List<NativeExpressADView> ts, Context context, AdRequest adRequest,
                   boolean requestSuccess, boolean preLoad, boolean internalPreLoad) {
        final List<AdBaseView> xMediaNativeADList = new ArrayList<>();
        for (int i = 0; i < ts.size(); i++) {
            final NativeExpressADView bean = ts.get(i);
            // The decision is per ad: a preload of three ads puts all three in AdCache and passes
            // an empty list on.
            if (destroyed || preLoad || internalPreLoad) { // 预加载的广告，放到缓存
                onAdCacheAdded(adRequest.getAdConfig(), bean);
                continue;
            }

            ExpressAdView expressView = new ExpressAdView(context, adRequest.getAdConfig(), adRequest.getName());
            expressView.addExpressAdView(bean);
            expressView.renderAd();
            expressView.setPartnerAd(bean);

            if (requestSuccess) {
                expressView.setUseCache(false);
            } else {
                expressView.setUseCache(true);
            }
            AdLogger.logDebug(TAG, i + ": eCPM = " + bean.getBoundData().getECPM());
            xMediaNativeADList.add(expressView); // 广告放入队列，缓存中
            // Registered so that onADClosed can map the SDK view back to its wrapper.
            cachedViews.put(bean, expressView);
        }
        // Runs even when every ad was cached; the list is then empty and destroyed is passed
        // along.
        loadFeedAdDone(context, adRequest, preLoad, xMediaNativeADList, null, internalPreLoad, destroyed);
    }

    /**
     * Width comes from AdPosition when positive, otherwise full width; height is always automatic.
     */
    private void loadExpressAd(final AdRequest adRequest, final Context context, int count, final boolean preLoad, final boolean internalPreLoad) {
        // 1. 创建广告类对象
        ADSize adSize;
        if (adRequest.getPosition().getWidth() > 0) {
            adSize = new ADSize(adRequest.getPosition().getWidth(), ADSize.AUTO_HEIGHT);
        } else {
            adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        }
        // Application context keeps the SDK object from holding the Activity. Callbacks use the
        // activity field, which destroy() clears; after destroy() they use this context instead.
        final Context appContext = context.getApplicationContext();
        // Each listener captures this call's adRequest, preLoad and internalPreLoad, but reads
        // activity and destroyed only when it fires.
        expressAd = new NativeExpressAD(appContext,
                adSize,
                adRequest.getAdConfig().partnerPosId,
                new NativeExpressAD.NativeExpressADListener() {
                    /**
                     * 广告点击之后将要打开一个Activity的回调
                     */
                    @Override
                    public void onADLeftApplication(NativeExpressADView ad) {
                        AdLogger.logDebug(TAG, "onADLeftApplication: " + ad.toString());
                    }

                    /**
                     * 请求广告后得到结果的回调
                     */
                    @Override
                    public void onADLoaded(List<NativeExpressADView> ads) {
                        AdLogger.logDebug(TAG, "onADLoaded: " + ads.size() + preLoad + "internalPreLoad=" + internalPreLoad);

                        // With no activity and no destroy(), a result is neither reported nor
                        // passed on, so the caller is not told.
                        final Context ctx = activity != null ? activity : (destroyed ? appContext : null);
                        // An empty list counts as failure code 0 "no data"; a non-empty list with
                        // a usable context is reported as success and passed on.
                        if (ads.isEmpty() && ctx != null) {
                            AdLogger.logDebug(TAG, "onFeedAdLoad ad is null!");
                            reportLoadFailure(0, "no data", ctx, adRequest, preLoad, internalPreLoad);
                        } else {
                            if (ctx != null) {
                                if(destroyed) { // activity 已经销毁了，只放入缓存
                                    // Success report mode: 3 after onDestroy, 2 for an internal
                                    // preload, 1 for a caller preload; a direct load uses the
                                    // default report.
                                    AdStatistics.reportAdResponseAdapter(ctx,
                                            adRequest.getAdConfig(), adRequest.getName(), true, "0", "success", getRequestDuration(), true, 3);
                                } else if (internalPreLoad) {
                                    AdStatistics.reportAdResponseAdapter(ctx,
                                            adRequest.getAdConfig(), adRequest.getName(), true, "0", "success", getRequestDuration(), true, 2);
                                } else if (preLoad){
                                    AdStatistics.reportAdResponseAdapter(ctx,
                                            adRequest.getAdConfig(), adRequest.getName(), true, "0", "success", getRequestDuration(), true,1);

                                } else {
                                    AdStatistics.reportAdResponseDefault(ctx,
                                            adRequest.getAdConfig(), adRequest.getName(), true, "0", "success", getRequestDuration());
                                }

                                // destroyed or either preload flag sends these ads to the cache
                                // inside showCachedAds.
                                showCachedAds(ads, ctx, adRequest, true, preLoad,internalPreLoad);
                            }
                        }
                    }

                    /**
                     * 广告曝光的回调
                     */
                    @Override
                    public void onADExposure(NativeExpressADView ad) {
                        AdLogger.logDebug(TAG, "onADExposure: " + ad.toString());
                        // Reports only while an activity is held, so after onDestroy exposures are
                        // not counted.
                        if (activity != null) {
                            AdStatistics.reportAdExceptionDefault(activity, adRequest.getAdConfig(), adRequest.getName());
                        }
                    }

                    /**
                     * 关闭广告
                     */
                    @Override
                    public void onADClosed(NativeExpressADView ad) {
                        AdLogger.logDebug(TAG, "onADClosed: " + ad.toString());
                        if (activity != null) {
                            AdStatistics.reportAdClose(activity, adRequest.getAdConfig(), adRequest.getName());
                        }

                        // 删除广告
                        AdBaseView xMediaNativeAD = cachedViews.get(ad);
                        // A wrapper exists only for ads shown through showCachedAds since the last
                        // onDestroy; cached preloads find none and nothing is removed.
                        if (xMediaNativeAD != null && adRequest.getListener() != null) {
                            adRequest.getListener().removeView(xMediaNativeAD);
                        }

                        // 关闭广告
                        if (xMediaNativeAD != null && xMediaNativeAD.getFeedViewOperateListener() != null) {
                            // The wrapper's own operate listener, when set, is told after the
                            // caller's listener.
                            xMediaNativeAD.getFeedViewOperateListener().onRemoveView();
                        }
                    }

                    /**
                     * 广告点击的回调
                     */
                    @Override
                    public void onADClicked(NativeExpressADView ad) {
                        AdLogger.logDebug(TAG, "onADClicked: " + ad.toString());
                        if (activity != null) {
                            AdStatistics.reportAdClick(activity, adRequest.getAdConfig(), adRequest.getName());
                        }
                    }

                    /**
                     * 广告加载失败的回调
                     */
                    @Override
                    public void onNoAD(AdError error) {
                        AdLogger.logDebug(TAG, String.format("onNoAD, error code: %d, error msg: %s",
                                error.getErrorCode(), error.getErrorMsg()));
                        // With no activity the failure is neither reported nor passed on, so the
                        // caller's listener is not told.
                        if (activity != null) {
                            reportLoadFailure(error.getErrorCode(), error.getErrorMsg(), activity, adRequest, preLoad, internalPreLoad);
                        }

                    }

                    /**
                     * 模板渲染成功的回调
                     */
                    @Override
                    public void onRenderSuccess(NativeExpressADView ad) {
                        // describeAd returns null when the view has no bound data, and the
                        // concatenation then prints null.
                        AdLogger.logDebug(TAG, "onRenderSuccess: " + ad.toString() + ", adInfo: " + describeAd(ad));
                    }

                    /**
                     * 模板渲染失败的回调
                     */
                    @Override
                    public void onRenderFail(NativeExpressADView ad) {
                        AdLogger.logDebug(TAG, "onRenderFail: " + ad.toString());
                    }
                });

        // Set after construction and before any loadAD: auto-play policy 0 with videos muted.
        expressAd.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(0)
                .setAutoPlayMuted(true)
                .build());
    }

    /**
     * Null for a missing player, which describeAd then prints as null.
     */
    private String describeVideo(AdData.VideoPlayer videoPlayer) {
        if (videoPlayer != null) {
            String sb = "state:" + videoPlayer.getVideoState()
                    + ",duration:" + videoPlayer.getDuration()
                    + ",position:" + videoPlayer.getCurrentPosition();
            return sb;
        } else {
            return null;
        }
    }

    /**
     * Produces text such as "title:T,desc:D,patternType:P", with video state, duration and
     * position appended only for NATIVE_VIDEO ads.
     */
    private String describeAd(NativeExpressADView ad) {
        AdData data = ad.getBoundData();
        if (data != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("title:");
            sb.append(data.getTitle());
            sb.append(",");
            sb.append("desc:");
            sb.append(data.getDesc());
            sb.append(",");
            sb.append("patternType:");
            sb.append(data.getAdPatternType());
            if (data.getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
                sb.append(", video info: ");
                sb.append(describeVideo(data.getProperty(AdData.VideoPlayer.class)));
            }
            return sb.toString();
        } else {
            return null;
        }
    }

    /**
     * Uses the same mode order as the success path, clears preLoading for preloads, then tells the
     * listener: preLoadedAd(false) for a caller preload, loadAdSuccess(null) for a direct load,
     * nothing for an internal preload.
     */
    private void reportLoadFailure(int errorCode, String msg, Context context, AdRequest adRequest, boolean preLoad, boolean internalPreLoad) {
        if(destroyed) {
            AdStatistics.reportAdResponseAdapter(context,
                    adRequest.getAdConfig(), adRequest.getName(), false, String.valueOf(errorCode), msg, getRequestDuration(),true,3);
        } else if (internalPreLoad) {
            AdStatistics.reportAdResponseAdapter(context,
                    adRequest.getAdConfig(), adRequest.getName(), false, String.valueOf(errorCode), msg, getRequestDuration(),true,2);
        } else if (preLoad) {
            AdStatistics.reportAdResponseAdapter(context,
                    adRequest.getAdConfig(), adRequest.getName(), false, String.valueOf(errorCode), msg, getRequestDuration(),true,1);
        } else {
            AdStatistics.reportAdResponseDefault(context,
                    adRequest.getAdConfig(), adRequest.getName(), false, String.valueOf(errorCode), msg, getRequestDuration());
        }
        if (preLoad || internalPreLoad) {
            preLoading = false;
        }

        if (preLoad) {
            if (adRequest.getListener() != null) {
                adRequest.getListener().preLoadedAd(false, adRequest.getAdConfig(), String.valueOf(errorCode), msg);
            }
        } else if (!internalPreLoad) {
            if (adRequest.getListener() != null) {
                adRequest.getListener().loadAdSuccess(null, adRequest.getAdConfig(), String.valueOf(errorCode), msg);
            }
            // A failed direct load on a live loader starts an internal preload through the base
            // class, passing the current preLoading value.
            if (!destroyed) {
                internalPreLoadAd(context, adRequest, preLoading);
            }

        }
    }

    // 放入缓存
    @Override
    public void onAdCacheAdded(AdConfigData data, final NativeExpressADView view) {
        AdLogger.logDebug(TAG, "putCached..，放入缓存");
        // Keyed by partner position id and load start time; the destroy override is the entry's
        // cleanup hook and releases the SDK view.
        AdCache.CacheEntry<NativeExpressADView> cacheEntry = new AdCache.CacheEntry<NativeExpressADView>(view, data.partnerPosId, getLoadStartTime()) {
            @Override
            public void destroy() { // 缓存超时后，需要走回收的方法
                AdLogger.logDebug(TAG, "缓存超时，清楚一个缓存数据");
                // An entry whose ad is already gone needs no release.
                if (getAd() == null) return;

                if(getAd() instanceof NativeExpressADView) {
                    AdLogger.logDebug(TAG,"缓存超时，清楚一个缓存穿山甲数据");
                    ((NativeExpressADView)getAd()).destroy();
                }
            }
        };
        AdCache.putCachedAd(cacheEntry, data);
    }
}
