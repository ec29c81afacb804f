/*
 * Loads template banner ads through the ByteDance open ad SDK, serving from AdCache first and
 * otherwise asking the SDK for one ad per request. loadAd checks the host Activity and the cache,
 * then loadAdFromPartner calls requestAd, whose SDK callback reports statistics and hands an error
 * to reportLoadError or the ads to showCachedAds. showCachedAds builds a CachedExpressAd through
 * createAdView and bindAdInteraction, then either tracks it weakly in adViews for onDestroy or
 * parks the raw ad in AdCache. The destroyed, useCache and inherited preLoading flags are shared
 * by all these steps and decide which path a result takes.
 */
package com.smart.system.advertisement.TTADPackage;

import android.annotation.TargetApi;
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
import com.smart.system.advertisement.TTADPackage.express.CachedExpressAd;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.statistics2.AdStatistics;
import com.smart.system.advertisement.config2.DeviceInfo;
import com.smart.system.advertisement.support.DensityUtils;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 穿山甲横幅广告加载器 <p>
 */
public class TTExpressBannerAd extends AdBaseLoader<TTNativeExpressAd> {
    private static final String TAG = "f";

    /**
     * Application context used by the click and show listeners instead of the context passed to
     * each load.
     */
    private Context appContext;
    /**
     * Set by onDestroy, or by the load callback when the Activity has died. While it is true,
     * loaded ads go to AdCache instead of into a view. Each loadAd clears it again.
     */
    boolean destroyed = false;
    /**
     * SDK loader, nulled by onDestroy; loadAdFromPartner then does nothing until loadAd creates a
     * new one.
     */
    private TTAdNative adNative;
    /**
     * Taken from the latest loadAd call and passed to each CachedExpressAd through bindExpressAd.
     */
    private boolean useCache = false;
    /**
     * Views handed to the caller, held weakly so this loader does not keep them alive. Entries are
     * added from the SDK load callback; onDestroy destroys whatever is still reachable.
     */
    List<WeakReference<AdBaseView>> adViews = Collections.synchronizedList(new LinkedList<>());

    public TTExpressBannerAd(Context context) {
        AdLogger.logDebug(TAG, "TTExpressBanner ->");
        adNative = TTAdManagerHolder.get().createAdNative(context);
        this.appContext = context.getApplicationContext();
    }

    @Override
    public void onResume() {
        AdLogger.logDebug(TAG, "onResume ->");
    }

    @Override
    public void onPause() {
        AdLogger.logDebug(TAG, "onPause ->");
    }

    @Override
    public void onDestroy() {
        // Marks the loader destroyed so late SDK results are cached rather than shown, and drops
        // the SDK loader. It then calls onDestroy on each view that is still alive and empties
        // both the references and the list.
        AdLogger.logDebug(TAG, "onDestroy ->");
        destroyed = true;
        if (adNative != null) {
            adNative = null;
        }
        if (!adViews.isEmpty()) {
            for (WeakReference<AdBaseView> item : adViews) {
                if (item != null) {
                    AdLogger.logDebug(TAG, "onDestroy call");
                    AdBaseView bannerAd = item.get();
                    if (bannerAd != null) {
                        bannerAd.onDestroy();
                    }
                    item.clear();
                }
            }
            adViews.clear();
        }
    }

    /**
     * 加载广告方法
     */
    public void loadAd(Context context, String posId, final AdConfigData config, JJAdManager.ADBannerListener adBannerListener, AdPosition adPosition,
                       boolean useCache) {
        AdLogger.logDebug(TAG, "loadExpressAd ->");
        // Undoes an earlier onDestroy so this load can deliver a view again.
        destroyed = false;
        this.useCache = useCache;
        // onDestroy nulls adNative, so a reused loader needs a fresh one before it can request.
        if (adNative == null) {
            adNative = TTAdManagerHolder.get().createAdNative(context);
        }
        AdRequest adRequest = new AdRequest.AdRequestBuilder()
                .withAdConfig(config)
                .withName(posId)
                .withPosition(adPosition)
                .withListener(adBannerListener)
                .build();
        // A destroyed Activity gets onError with code "0" at once, through the request's preload
        // listener, before any cache lookup or SDK request.
        if (context instanceof Activity && JJAdManager.isDestroy((Activity) context)) {
            if (adRequest.getPreLoadListener() != null) {
                adRequest.getPreLoadListener().onError(config, "0", "isDestory");
            }
            return;
        }

        // loadAdFromCache returns true when it served the request, so the SDK is asked only on a
        // cache miss.
        if (loadAdFromCache(context, 1, config, adRequest)) {
            return;
        }
        AdLogger.logDebug(TAG, "缓存没广告，从穿山甲拿广告 ");
        // Direct load, neither preload nor cache refill: statistics use type 3, and a failure
        // reaches onError and a retry.
        loadAdFromPartner(adRequest, context, 1, false, false);
    }

    @Override
    public void loadAdFromPartner(final AdRequest adRequest, final Context context, final int adCount, final boolean inPreload, final boolean inCache) {
        // With no SDK loader (after onDestroy) the request is dropped without any report, and
        // preLoading is left unchanged.
        if (adNative == null) {
            AdLogger.logDebug(TAG, "mTTAdNative == null");
            return;
        }
        /*如果是预加载，需要设置状态，方便检测*/
        if (inPreload) {
            preLoading = true;
        }
        // Each pass issues its own single-ad SDK request, so an adCount of 3 yields three separate
        // callbacks.
        for (int i = 0; i < adCount; i++) {
            requestAd(adRequest, context, inPreload, inCache);
        }
    }

    private void requestAd(final AdRequest adRequest, final Context context, final boolean inPreload, final boolean inCache) {

        // Width defaults to the screen's shorter side in dp and is replaced by the position width
        // when that is positive. Height is that width times banner_ratio, truncated, unless the
        // position gives a positive height. Example: width 360 and ratio 0.15 give (int) 54.0 =
        // 54; a 320x50 position gives 320x50.
        int acceptedWith = DensityUtils.pxToDp(context, getMinWidth(context));// 宽度值，单位dp
        if (adRequest.getPosition().getWidth() > 0) {
            acceptedWith = adRequest.getPosition().getWidth();
        }
        int acceptedHeight = (int) (acceptedWith * adRequest.getAdConfig().getBanner_ratio());//高度值，单位dp
        if (adRequest.getPosition().getHeight() > 0) {
            if (adRequest.getPosition().getWidth() > 0) {
                acceptedWith = adRequest.getPosition().getWidth();
            }
            acceptedHeight = adRequest.getPosition().getHeight();
        }
        /**
         * 创建广告请求参数AdSlot,具体参数含义参考文档
         * 注意：当代码位的类型是模板渲染的类型，那么创建AdSlot的时候调用():
         * 1、setExpressViewAcceptedSize(float expressViewWidth, float expressViewHeight)
         * 2、setImageAcceptedSize(int, int)不调用
         */
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(adRequest.getAdConfig().getPartnerPosId())
                .setSupportDeepLink(true)
                .setAdCount(1)//广告数量（服务器返回广告的数量只会小于等于该数）
                .setExpressViewAcceptedSize(acceptedWith, acceptedHeight)//期望模板广告view的size,单位dp
                .build();
        // Marks the request start before it is reported; the callbacks below read
        // getRequestDuration from it.
        markLoadStart();
        /**
         * 上报参数反馈广告请求
         */
        if (inPreload) {//预加载
            AdStatistics.reportAdRequestAdapter(context, adRequest.getAdConfig(), adRequest.getName(), 1);
        } else if (inCache) {//缓存加载
            AdStatistics.reportAdRequestAdapter(context, adRequest.getAdConfig(), adRequest.getName(), 2);
        } else {
            AdStatistics.reportAdRequestAdapter(context, adRequest.getAdConfig(), adRequest.getName(), 3);
        }
        adNative.loadBannerExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                AdLogger.logDebug(TAG, "onError code= " + code + ", msg= " + message);
                //请求广告失败
                reportLoadError(code, message, context, adRequest, inPreload, inCache);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                AdLogger.logDebug(TAG, "onNativeExpressAdLoad ->");
                if (ads == null || ads.size() == 0) {
                    reportLoadError(0, "no data", context, adRequest, inPreload, inCache);
                    return;
                }
                //请求广告成功
                if (context instanceof Activity && JJAdManager.isDestroy((Activity) context)) {
                    destroyed = true;
                }
                // destroyed is checked before the other flags, so even a destroyed preload is
                // reported as type 3. Only a live direct load uses the default response report.
                if (destroyed) {
                    AdStatistics.reportAdResponseAdapter(context, adRequest.getAdConfig(), adRequest.getName(),
                            true, "0", "success",
                            getRequestDuration(), true, 3);
                } else if (inCache) {
                    AdStatistics.reportAdResponseAdapter(context, adRequest.getAdConfig(), adRequest.getName(),
                            true, "0", "success",
                            getRequestDuration(), true, 2);
                } else if (inPreload) {
                    AdStatistics.reportAdResponseAdapter(context, adRequest.getAdConfig(), adRequest.getName(),
                            true, "0", "success",
                            getRequestDuration(), true, 1);
                } else {
                    AdStatistics.reportAdResponseDefault(context, adRequest.getAdConfig(), adRequest.getName(),
                            true, "0", "success", getRequestDuration());
                }
                // The arguments fill showCachedAds' inPreload, inCache and hasReportLoadSuccess
                // slots with true, this call's inPreload and this call's inCache, in that order.
                showCachedAds(ads, context, adRequest, true, inPreload, inCache);

            }
        });
    }

    private void reportLoadError(int code, String msg, Context context, AdRequest adRequest, boolean inPreload, boolean inCache) {
        boolean hasReportLoadSuccess = true;
        if (destroyed) {
            AdStatistics.reportAdResponseAdapter(context, adRequest.getAdConfig(), adRequest.getName(),
                    false, String.valueOf(code), msg,
                    getRequestDuration(), hasReportLoadSuccess, 3);
        } else if (inCache) {
            AdStatistics.reportAdResponseAdapter(context, adRequest.getAdConfig(), adRequest.getName(),
                    false, String.valueOf(code), msg,
                    getRequestDuration(), hasReportLoadSuccess, 2);
        } else if (inPreload) {
            AdStatistics.reportAdResponseAdapter(context, adRequest.getAdConfig(), adRequest.getName(),
                    false, String.valueOf(code), msg,
                    getRequestDuration(), hasReportLoadSuccess, 1);
        } else {
            AdStatistics.reportAdResponseDefault(context, adRequest.getAdConfig(), adRequest.getName(),
                    false, String.valueOf(code), msg, getRequestDuration());
        }
        /*如果是预加载，需要设置状态，方便检测*/
        if (inCache || inPreload) {
            preLoading = false;
        }
        // How a failure is told depends on the load kind. A preload gets preLoadedAd(false, ...).
        // A direct load gets onError and then, unless destroyed, a retry through
        // internalPreLoadAd. A cache refill tells no listener.
        if (inPreload) {
            if (adRequest.getPreLoadListener() != null) {
                adRequest.getPreLoadListener().preLoadedAd(false, adRequest.getAdConfig(), String.valueOf(code), msg);
            }
        } else if (!inCache) {
            // 广告请求失败回调
            if (adRequest.getPreLoadListener() != null) {
                adRequest.getPreLoadListener().onError(adRequest.getAdConfig(), String.valueOf(code), msg);
            }
            /*重试加载机制*/
            if (!destroyed) {
                internalPreLoadAd(context, adRequest, preLoading);
            }
        }
    }

    @Override
    public void showCachedAds(List<TTNativeExpressAd> ads, final Context context, AdRequest adRequest, boolean inPreload, boolean inCache, boolean hasReportLoadSuccess) {
        CachedExpressAd cachedExpressAd;
        // Only the first ad is used; requestAd asks the SDK for one ad per request.
        TTNativeExpressAd item = ads.get(0);
        cachedExpressAd = createAdView(context, adRequest, item, inPreload, inCache, hasReportLoadSuccess);
        // This is the same condition under which createAdView returns null. The raw ad goes to
        // AdCache, and the preload listener is removed so later callbacks through this request
        // find no listener.
        if (destroyed || inCache || hasReportLoadSuccess) {
            onAdCacheAdded(adRequest.getAdConfig(), ads.get(0));
            adRequest.setPreLoadListener(null);
        } else {
            if (cachedExpressAd != null) {
                adViews.add(new WeakReference<AdBaseView>(cachedExpressAd));
                AdLogger.logDebug(TAG, "on ExpFeedAdLoaded: successend");
            }
        }
        // Runs in both branches; in the cache branch cachedExpressAd is null.
        handleAdLoaded(context, adRequest, inCache, cachedExpressAd, ads.get(0), hasReportLoadSuccess, destroyed);
    }

    public CachedExpressAd createAdView(Context context, AdRequest adRequest, TTNativeExpressAd item, boolean inPreload, boolean inCache, boolean hasReportLoadSuccess) {
        // In preload mode the SDK ad gets its listener and starts rendering before any view
        // exists.
        if (inPreload) {
            bindAdInteraction(context, item, adRequest, useCache, inCache, hasReportLoadSuccess);
        }
        CachedExpressAd ttAd;
        // No view is built when any of inCache, hasReportLoadSuccess or destroyed holds.
        if (inCache || hasReportLoadSuccess || destroyed) {
            ttAd = null;
        } else {
            ttAd = new CachedExpressAd(context, adRequest.getAdConfig(), adRequest.getName());
            ttAd.bindExpressAd(useCache, item, adRequest.getPreLoadListener());
        }
        if (ttAd != null) {
            if (inPreload) {
                ttAd.setUseCache(false);
            } else {
                ttAd.setUseCache(true);
            }
        }
        if (destroyed || inCache || hasReportLoadSuccess) {
            return null;
        } else {
            return ttAd;
        }
    }

    private void bindAdInteraction(final Context context, final TTNativeExpressAd item, final AdRequest adRequest, final boolean useCache, boolean inPreload, boolean inCache) {
        // A value of -1 leaves the slide interval unset; any other value is passed to the SDK as
        // the rotation interval.
        if (adRequest.getAdConfig().getBanner_rotation_time() != -1) {
            item.setSlideIntervalTime(adRequest.getAdConfig().getBanner_rotation_time());//轮询时间
        }
        // Set before render() below, so the render and show callbacks find a listener.
        item.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @TargetApi(26)
            @Override
            public void onAdClicked(View view, int i) {
                AdLogger.logDebug(TAG, "onAdClicked -> ");
                //点击上报
                AdStatistics.reportAdClick(appContext, adRequest.getAdConfig(), adRequest.getName());

            }

            @Override
            public void onAdShow(View view, int i) {
                AdLogger.logDebug(TAG, "onAdShow");
                // Exposure is reported through reportAdExceptionDefault; render failure and
                // success are only logged.
                AdStatistics.reportAdExceptionDefault(appContext, adRequest.getAdConfig(), adRequest.getName());
            }

            @Override
            public void onRenderFail(View view, String s, int i) {
                AdLogger.logDebug(TAG, "onRenderFail: code= " + i + ", msg= " + s);
            }

            @Override
            public void onRenderSuccess(View view, float v, float v1) {
                AdLogger.logDebug(TAG, "onRenderSuccess :" );

            }
        });
        item.render();//调用render，开始渲染素材。
    }

    /**
     * 缓存广告
     *
     * @param config 广告配置数据
     * @param ad     广告实例
     */
    @Override
    public void onAdCacheAdded(AdConfigData config, TTNativeExpressAd ad) {
        AdLogger.logDebug(TAG, "putCached..，放入缓存");
        // The entry keeps the SDK ad, its partner position id and the load start time. Its destroy
        // hook frees the SDK ad when the cache discards the entry.
        AdCache.putCachedAd(new AdCache.CacheEntry<TTNativeExpressAd>(ad, config.partnerPosId, getLoadStartTime()) {
            @Override
            public void destroy() {
                AdLogger.logDebug(TAG, "缓存超时，清楚一个缓存数据");
                if (this.getAd() != null) {
                    this.getAd().destroy();
                }
            }
        }, config);
    }

    /**
     * Returns the shorter screen side in pixels whatever the orientation; for example, sides 1080
     * and 2340 give 1080.
     */
    private int getMinWidth(Context context) {
        int minScreenSide = DeviceInfo.getMinScreenSide(context);
        int maxScreenSide = DeviceInfo.getMaxScreenSide(context);
        int miniWidth = Math.min(minScreenSide, maxScreenSide);
        AdLogger.logDebug(TAG, "min width = " + miniWidth);
        return miniWidth;
    }
}
