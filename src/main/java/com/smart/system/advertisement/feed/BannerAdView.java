/*
 * Loads banner express ads through the TTAdNative SDK, either from the shared AdCache or with a
 * fresh network request, and keeps track of the views it hands out so they can be destroyed with
 * the page. loadExpressAd builds an AdRequest and tries loadAdFromCache first. If that fails, it
 * calls loadAdFromPartner, which runs loadSingle once per requested ad. loadSingle sizes and
 * builds the AdSlot, reports the request, and routes the SDK callback to reportError or
 * showCachedAds. The shared destroyed flag decides, at callback time, whether a loaded ad becomes
 * a displayed CachedExpressAd or is stored in AdCache.
 */
package com.smart.system.advertisement.feed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.StyleParams;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationNativeAdInfo;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationNativeToBannerListener;
import com.smart.system.advertisement.AdBaseLoader;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdCache;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.TTADPackage.TTAdManagerHolder;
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
 * Loader state is reused across loads, so destroyed and useCache always reflect the most recent
 * loadExpressAd call.
 */
public class BannerAdView extends AdBaseLoader<TTNativeExpressAd> {
    private static final String TAG = "e";
    /**
     * Set by onDestroy, or by a load callback that finds its Activity destroyed; while true,
     * loaded ads go to the cache instead of becoming views, and failures no longer trigger
     * internalPreLoadAd.
     */
    boolean destroyed = false;//页面是否销毁
    private Context appContext;
    private TTAdNative adNative;
    private boolean useCache = false;
    /**
     * Weak references to the views handed out for display, so this loader does not keep them
     * alive; onDestroy walks the list to destroy any that are still reachable.
     */
    List<WeakReference<AdBaseView>> adViews = Collections.synchronizedList(new LinkedList<WeakReference<AdBaseView>>());

    public BannerAdView(Context context) {
        AdLogger.logDebug(TAG, "TTGroExpressBanner ->");
        adNative = TTAdSdkHolder.getAdManager().createAdNative(context);
        // The application context is what the click and show callbacks in renderAd report with,
        // rather than the request's context.
        appContext = context.getApplicationContext();
    }


    /************************** 基类函数重载 *********************************/
    /**
     * 重写基类函数：销毁已创建的广告视图
     */
    @Override
    public void onDestroy() {
        AdLogger.logDebug(TAG, "onDestroy ->");
        // Set first so that SDK callbacks still in flight see the page as gone and send their ads
        // to the cache. Nulling adNative makes loadAdFromPartner return early until loadExpressAd
        // creates a new one.
        destroyed = true;
        if (adNative != null) {
            adNative = null;
        }

        if (!adViews.isEmpty()) {
            for (WeakReference<AdBaseView> viewWeakReference : adViews) {
                if (viewWeakReference != null) {
                    AdLogger.logDebug(TAG, "onDestroy call");
                    AdBaseView adBaseView = viewWeakReference.get();
                    if (adBaseView != null) {
                        adBaseView.onDestroy();
                    }
                    // Each reference is cleared after its view is destroyed, and the list is then
                    // emptied, so a later load starts with no tracked views.
                    viewWeakReference.clear();
                }
            }

            adViews.clear();
        }
    }

    /**
     * 重写基类函数
     */
    @Override
    public void onPause() {
        AdLogger.logDebug(TAG, "onPause ->");
    }

    /**
     * 重写基类函数
     */
    @Override
    public void onResume() {
        AdLogger.logDebug(TAG, "onResume ->");
    }

    /**
     * 加载 Banner 模板广告
     *
     * @param config 广告项配置
     */
    public void loadExpressAd(Context context, String promotionPositionEntity, AdConfigData config, JJAdManager.ADBannerListener listener, AdPosition adPosition, boolean useCache) {
        AdLogger.logDebug(TAG, "loadExpressAd ->");
        // Resetting destroyed lets a loader that was reused after onDestroy show ads again;
        // adNative is recreated because onDestroy nulled it.
        this.destroyed = false;
        this.useCache = useCache;
        if (adNative == null) {
            adNative = TTAdManagerHolder.get().createAdNative(context);
        }
        AdRequest adRequest = new AdRequest.AdRequestBuilder().withAdConfig(config).withName(promotionPositionEntity).withPosition(adPosition).withListener(listener).build();

        // For an already destroyed Activity, the listener receives loadAdSuccess with a null ad,
        // and no request is made.
        if ((context instanceof Activity) && (JJAdManager.isDestroy((Activity) context))) {
            if (adRequest.getListener() != null) {
                adRequest.getListener().loadAdSuccess(null, config, "0", "isDestory");
            }
            return;
        }

        // 读取缓存
        boolean fromCache = loadAdFromCache(context, 1, config, adRequest);
        if (fromCache) {
            return;
        }

        AdLogger.logDebug(TAG, "缓存没广告，从穿山甲拿广告 ");
        // 读取原始数据
        loadAdFromPartner(adRequest, context, 1, false, false);
    }

    /**
     * 从原厂读取数据，每次读取一个数据
     *
     * @param count     数量
     * @param isPreload true: 预加载， false：正常拉取
     * @param isFromCache   true 是使用缓存， false 不是使用缓存
     */
    @Override
    public void loadAdFromPartner(final AdRequest adRequest, final Context context, int count, final boolean isPreload, final boolean isFromCache) {
        if (adNative == null) {
            // Returns without calling any listener, so a caller whose loader was destroyed gets no
            // callback at all.
            AdLogger.logDebug(TAG, "mTTAdNative == null");

            return;
        }

       if(isPreload) {
           // preLoading is only raised here; reportError lowers it when a preload or cache-refill
           // request fails.
           preLoading = true;
       }

        // Each iteration is an independent one-ad request with its own callback; for example,
        // count 3 means three loadSingle calls and three responses.
        for (int i = 0; i < count; i++) {
            loadSingle(adRequest, context, isPreload, isFromCache);
        }
    }

    private void loadSingle(final AdRequest adRequest, final Context context, final boolean isPreload, final boolean isFromCache) {
        // The default width is the shorter screen side converted with DensityUtils, and a
        // configured position width overrides it. Height is width times banner_ratio, truncated;
        // for example, width 360 with ratio 0.15 gives 54.
        int scrollSizeWidth = DensityUtils.convertSize(context, (float) getMinWidth(context));

        if(adRequest.getPosition().getWidth() > 0) {
            scrollSizeWidth = adRequest.getPosition().getWidth();
        }

        int scrollSizeHeight = (int)(scrollSizeWidth * adRequest.getAdConfig().getBanner_ratio());

        if(adRequest.getPosition().getHeight() > 0) {
            // When a height is configured, the width is replaced by the configured width only if
            // one is set; otherwise the computed default width is kept.
            if (adRequest.getPosition().getWidth() > 0) {
                scrollSizeWidth = adRequest.getPosition().getWidth();
            }
            // A configured height replaces the ratio result outright; for example, width 360 and
            // configured height 60 give 360x60, whatever the ratio is.
            scrollSizeHeight = adRequest.getPosition().getHeight();
        }

        // 创建广告参数
        AdSlot adSlot;
        // The Baidu branch adds the Baidu RequestParameters and StyleParams as string-keyed
        // mediation extras; the rest of the slot matches the other branch.
        if (GroMoreAdManager.peekInstance().isBaiduSupported()) {
            // 百度广告的请求参数
            RequestParameters requestParameters = new RequestParameters.Builder()
                    .setWidth(DensityUtils.convertSize(context, scrollSizeWidth))
                    .setHeight(DensityUtils.convertSize(context, scrollSizeHeight))
                    .build();

            // 百度模板样式参数
            StyleParams styleParams = new StyleParams.Builder()
                    .build();

            // The express view size takes the width and height as they are, while the image size
            // and the Baidu parameters pass them through convertSize again.
            adSlot = new AdSlot.Builder()
                    .setCodeId(adRequest.getAdConfig().getPartnerPosId())
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(scrollSizeWidth, scrollSizeHeight)
                    .setImageAcceptedSize(DensityUtils.convertSize(context, scrollSizeWidth), DensityUtils.convertSize(context, scrollSizeHeight))
                    .setMediationAdSlot(new MediationAdSlot.Builder()
                            //设置必要的媒体请求参数RequestParameters
                            .setExtraObject("key_baidu_request_parameters", requestParameters)
                            //设置模板样式参数
                            .setExtraObject("key_baidu_native_smart_opt_style_params", styleParams)
                            .setAllowShowCloseBtn(true)
                            .setBidNotify(true)
                            //原生广告转 Banner 视图，使用默认实现
                            .setMediationNativeToBannerListener(new MediationNativeToBannerListener() {
                                // Defers to the listener's default native-to-banner conversion.
                                @Override
                                public View getMediationBannerViewFromNativeAd(IMediationNativeAdInfo iMediationNativeAdInfo) {
                                    return super.getMediationBannerViewFromNativeAd(iMediationNativeAdInfo);
                                }
                            })
                            .build())
                    .build();
        } else {
            adSlot = new AdSlot.Builder()
                    .setCodeId(adRequest.getAdConfig().getPartnerPosId())
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(scrollSizeWidth, scrollSizeHeight)
                    .setImageAcceptedSize(DensityUtils.convertSize(context, scrollSizeWidth), DensityUtils.convertSize(context, scrollSizeHeight))
                    .setMediationAdSlot(new MediationAdSlot.Builder()
                            .setAllowShowCloseBtn(true)
                            .setBidNotify(true)
                            //原生广告转 Banner 视图，使用默认实现
                            .setMediationNativeToBannerListener(new MediationNativeToBannerListener() {
                                @Override
                                public View getMediationBannerViewFromNativeAd(IMediationNativeAdInfo iMediationNativeAdInfo) {
                                    return super.getMediationBannerViewFromNativeAd(iMediationNativeAdInfo);
                                }
                            })
                            .build())
                    .build();
        }

        // Records the start time that getRequestDuration measures from, and that onAdCacheAdded
        // stores as the cache entry's time.
        markLoadStart();

        // The request report carries 1 for a preload, 2 for a cache refill and 3 for a normal
        // load.
        if (isPreload) {
            AdStatistics.reportAdRequestAdapter(context, adRequest.getAdConfig(), adRequest.getName(), 1);
        } else if (isFromCache) {
            AdStatistics.reportAdRequestAdapter(context, adRequest.getAdConfig(), adRequest.getName(), 2);
        } else {
            AdStatistics.reportAdRequestAdapter(context, adRequest.getAdConfig(), adRequest.getName(), 3);
        }
        // 请求 Banner 模板广告
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                AdLogger.logDebug(TAG, "onError code= " + code + ", msg= " + message);
                reportError(code, message, context, adRequest, isPreload, isFromCache);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                AdLogger.logDebug(TAG, "onNativeExpressAdLoad ->");

                // An empty result is treated as an error with code 0, so the listener and
                // follow-up preload logic run exactly as for an SDK error.
                if (ads == null || ads.size() == 0) {
                    reportError(0, "no data", context, adRequest, isPreload, isFromCache);

                    return;
                }

                // The Activity is checked again because it may have been destroyed while the
                // request was in flight; marking destroyed diverts this ad to the cache.
                if ((context instanceof Activity) && JJAdManager.isDestroy((Activity)context)) {
                    destroyed = true;
                }

                // Report precedence is destroyed, then cache refill, then preload; only a live
                // normal load uses the default reporter.
                if (destroyed) {
                    AdStatistics.reportAdResponseAdapter(context, adRequest.getAdConfig(), adRequest.getName(), true, "0", "success", getRequestDuration(), true, 3);
                } else if (isFromCache) {
                    AdStatistics.reportAdResponseAdapter(context, adRequest.getAdConfig(), adRequest.getName(), true, "0", "success", getRequestDuration(), true, 2);
                } else if (isPreload) {
                    AdStatistics.reportAdResponseAdapter(context, adRequest.getAdConfig(), adRequest.getName(), true, "0", "success", getRequestDuration(), true, 1);
                } else {
                    AdStatistics.reportAdResponseDefault(context, adRequest.getAdConfig(), adRequest.getName(), true, "0", "success", getRequestDuration());
                }

                // 转成可以用的结构
                showCachedAds(ads, context, adRequest, true, isPreload, isFromCache);
            }
        });
    }

    private void reportError(int code, String message, Context context, AdRequest request,
                             boolean isPreload, boolean isFromCache) {
        // Failure reporting mirrors the success order in the load callback, so each response is
        // tagged 3, 2 or 1 in the same cases, or goes to the default reporter.
        if (destroyed) {
            AdStatistics.reportAdResponseAdapter(context, request.getAdConfig(), request.getName(), false, String.valueOf(code), message, getRequestDuration(), true, 3);
        } else if (isFromCache) {
            AdStatistics.reportAdResponseAdapter(context, request.getAdConfig(), request.getName(), false, String.valueOf(code), message, getRequestDuration(), true, 2);
        } else {
            if (isPreload) {
                AdStatistics.reportAdResponseAdapter(context, request.getAdConfig(), request.getName(), false, String.valueOf(code), message, getRequestDuration(), true, 1);
            } else {
                AdStatistics.reportAdResponseDefault(context, request.getAdConfig(), request.getName(), false, String.valueOf(code), message, getRequestDuration());
            }
        }

        // Lowers the flag raised in loadAdFromPartner, so it does not stay set after a failed
        // background request.
        if(isFromCache || isPreload) {
            preLoading = false;
        }

        // A preload failure goes to preLoadedAd(false, …). A normal failure gets loadAdSuccess
        // with a null ad and then, unless the page is destroyed, an internalPreLoadAd call. A
        // cache-refill failure notifies no listener.
        if(isPreload) {
            if (request.getListener() != null) {
                request.getListener().preLoadedAd(false, request.getAdConfig(), String.valueOf(code), message);
            }
        } else if(!isFromCache) {
            if (request.getListener() != null) {
                request.getListener().loadAdSuccess(null, request.getAdConfig(), String.valueOf(code), message);
            }

            if (!destroyed) {
                internalPreLoadAd(context, request, preLoading);
            }
        }
    }

    /**
     * 创建广告（View）
     */
    @Override
    public void showCachedAds(List<TTNativeExpressAd> ttNativeExpressAds, Context context, final AdRequest adRequest, boolean isRequest, boolean isPreload, boolean isFromCache) {
        // Only the first ad of the list is used; the load callback guarantees the list is
        // non-empty before calling here.
        CachedExpressAd cachedExpressAd = createExpressAd(context, adRequest, ttNativeExpressAds.get(0), isRequest, isPreload, isFromCache);

        // In these cases createExpressAd returned null, so the raw ad is stored in AdCache and the
        // request's preload listener is cleared.
        if ((destroyed || isPreload || isFromCache)) {
            // 把广告放进缓存
            AdConfigData config = adRequest.getAdConfig();

            onAdCacheAdded(config, ttNativeExpressAds.get(0));

            adRequest.setPreLoadListener((JJAdManager.ADBannerListener) null);
        } else {
            if(cachedExpressAd != null) {
                adViews.add(new WeakReference<>(cachedExpressAd));
                AdLogger.logDebug(TAG, "on ExpFeedAdLoaded: successend");
            }
        }

        // The base-class handleAdLoaded runs on both paths, receiving a null view when the ad went
        // to the cache.
        handleAdLoaded(context, adRequest, isPreload, cachedExpressAd,(TTNativeExpressAd)ttNativeExpressAds.get(0), isFromCache, destroyed);
    }

    public CachedExpressAd createExpressAd(
            final Context context, final AdRequest adRequest, final TTNativeExpressAd ttNativeExpressAd, boolean isRequest, boolean isPreload, boolean isFromCache) {
        // Only freshly requested ads (isRequest true) get the interaction listener and a render
        // call; with isRequest false, renderAd is not called here.
        if (isRequest) {
            renderAd(context, ttNativeExpressAd, adRequest, useCache, isPreload, isFromCache);
        }

        CachedExpressAd cachedExpressAd = null;

        // A view wrapper is only built on the display path; bindExpressAd receives the useCache
        // field and the request's preload listener.
        if(!isPreload && !isFromCache && !destroyed) {
            cachedExpressAd = new CachedExpressAd(context, adRequest.getAdConfig(), adRequest.getName());

            cachedExpressAd.bindExpressAd(useCache, ttNativeExpressAd, adRequest.getPreLoadListener());
        }

        // setUseCache is decided by isRequest alone: false for a fresh request, true otherwise,
        // whatever useCache was passed to bindExpressAd.
        if (cachedExpressAd != null) {
            if (isRequest) {
                cachedExpressAd.setUseCache(false);
            } else {
                cachedExpressAd.setUseCache(true);
            }
        }

        return (destroyed || isPreload || isFromCache) ? null : cachedExpressAd;
    }

    private void renderAd(final Context context, final TTNativeExpressAd ttNativeExpressAd, final AdRequest adRequest, boolean useCache, final boolean isPreload, final boolean isFromCache) {
        // A rotation time of -1 leaves the SDK's slide interval untouched; any other value is
        // passed to setSlideIntervalTime.
        if(adRequest.getAdConfig().getBanner_rotation_time() != -1) {
            ttNativeExpressAd.setSlideIntervalTime(adRequest.getAdConfig().getBanner_rotation_time());
        }

        // Clicks and shows are reported with appContext; render failure and success are only
        // logged, and no listener is told.
        ttNativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @TargetApi(Build.VERSION_CODES.O)
            @Override
            public void onAdClicked(View view, int type) {
                AdLogger.logDebug(TAG, "onAdClicked -> ");

                AdStatistics.reportAdClick(appContext, adRequest.getAdConfig(), adRequest.getName());
            }

            @Override
            public void onAdShow(View view, int type) {
                AdLogger.logDebug(TAG, "onAdShow");

                AdStatistics.reportAdExceptionDefault(appContext, adRequest.getAdConfig(), adRequest.getName());
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                AdLogger.logDebug(TAG, "onRenderFail: code= " + code + ", msg= " + msg);
            }

            @Override
            public void onRenderSuccess(View view, float v, float v1) {
                AdLogger.logDebug(TAG, "onRenderSuccess :");
            }
        });

        // render is called after the interaction listener is set, so render results reach that
        // listener.
        ttNativeExpressAd.render();
    }

    /**
     * 放入缓存
     */
    @Override
    public void onAdCacheAdded(final AdConfigData promotionPositionEntity, final TTNativeExpressAd ttNativeExpressAd) {
        // 数据直接放入缓存列表
        AdLogger.logDebug(TAG, "putCached..，放入缓存");

        // The entry is keyed by partnerPosId and stamped with the load start time; when AdCache
        // discards it, destroy releases the SDK ad if one is held.
        AdCache.putCachedAd(new AdCache.CacheEntry<TTNativeExpressAd>(ttNativeExpressAd, promotionPositionEntity.partnerPosId, getLoadStartTime()) {
            @Override
            public void destroy() {
                AdLogger.logDebug(TAG, "缓存超时，清楚一个缓存数据");

                if (getAd() != null) {
                    getAd().destroy();
                }
            }
        }, promotionPositionEntity);
    }

    /**
     * The smaller of the min and max sides is simply the shorter screen side, in DeviceInfo's
     * units; loadSingle converts it with DensityUtils before use.
     */
    private int getMinWidth(Context context) {
        int minWith = Math.min(DeviceInfo.getMinScreenSide(context), DeviceInfo.getMaxScreenSide(context));
        AdLogger.logDebug(TAG, "min width = " + minWith);
        return minWith;
    }
}
