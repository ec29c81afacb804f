/*
 * Loads template-rendered draw feed ads through the ByteDance open ad SDK, several per request,
 * serving from AdCache first. loadListAd checks the Activity and the cache; loadFeedAd sizes the
 * slot and requests the ads. Its callback reports statistics, then passes the ads to showCachedAds
 * or the error to reportLoadError. Ads bound by bindAdListener are rendered first and reach
 * handleSingleAd from onRenderSuccess, which either caches the raw ad or wraps it in a
 * TTExpressFeedView for handleDrawAdLoaded. The drawAdListener and adPosition fields are shared by
 * every listener, so callbacks use the values from the latest loadListAd.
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
import com.smart.system.advertisement.TTADPackage.express.TTExpressFeedView;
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
 * 穿山甲模板渲染信息流广告加载器
 */
public class TTExpressDrawFeedAd extends AdBaseLoader<TTNativeExpressAd> {
    private static final String TAG = "e";

    /**
     * Set only when a load callback finds the Activity destroyed, and never cleared in this class.
     * From then on every later result is cached instead of shown.
     */
    private boolean destroyed = false;

    private TTAdNative adNative;
    /**
     * Latest caller listener, read when an SDK callback fires. onDestroy nulls it, after which
     * clicks, exposures and render results no longer reach the caller.
     */
    private JJAdManager.DrawAdEventListener drawAdListener;
    /**
     * Latest position; onRenderSuccess builds its request from this field.
     */
    private AdPosition adPosition;
    /**
     * SDK ads whose views were handed out, held weakly; onDestroy destroys those still reachable.
     */
    private List<WeakReference<TTNativeExpressAd>> adRefs = Collections.synchronizedList(new LinkedList<>());

    public TTExpressDrawFeedAd(Context context) {
        adNative = TTAdManagerHolder.get().createAdNative(context);
    }

    public void loadFeedAd(final AdRequest adRequest, final Context context, final int finalAdCount, final boolean inPreload, final boolean inCache) {

        // Slot size in dp. A nonzero drawWidth or drawHeight from the position wins; otherwise
        // width is the screen's shorter side and height its longer side. Example: drawWidth 0 and
        // drawHeight 640 on a screen whose sides convert to 360 and 780 dp give 360x640.
        float acceptedWith = 0;
        float acceptedHeight = 0;
        if (adRequest.getPosition().getDrawWidth() != 0) {
            acceptedWith = adRequest.getPosition().getDrawWidth();
        } else {
            acceptedWith = DensityUtils.pxToDp(context, getMinWidth(context));// 宽度值，单位dp
        }
        if (adRequest.getPosition().getDrawHeight() != 0) {
            acceptedHeight = adRequest.getPosition().getDrawHeight();
        } else {
            acceptedHeight = DensityUtils.pxToDp(context, DeviceInfo.getMaxScreenSide(context));//高度值，单位dp
        }

        AdLogger.logDebug(TAG, "LoadExpressFeedAdFromTT 从穿山甲拿广告w=" + acceptedWith + "h=" + acceptedHeight);
        /**
         * 创建广告请求参数AdSlot,具体参数含义参考文档
         * 注意：当代码位的类型是模板渲染的类型，那么创建AdSlot的时候调用():
         * 1、setExpressViewAcceptedSize(float expressViewWidth, float expressViewHeight)
         * 2、setImageAcceptedSize(int, int)不调用
         */
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(adRequest.getAdConfig().partnerPosId)
                .setExpressViewAcceptedSize(acceptedWith, acceptedHeight)//期望模板广告view的size,单位dp
                .setAdCount(finalAdCount)//广告数量（服务器返回广告的数量只会小于等于该数）
                .build();
        // Checked only after the slot is built; with no SDK loader nothing is reported and
        // preLoading keeps its value.
        if (adNative == null) {
            AdLogger.logDebug(TAG, "mTTAdNative == null");
            return;
        }
        /*如果是预加载，需要设置状态，方便检测*/
        if (inPreload || inCache) {
            preLoading = true;
        }

        // Kept for onRenderSuccess, which rebuilds the request from this field.
        this.adPosition = adRequest.getPosition();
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
        // Asks for finalAdCount ads in one SDK call; the server may return fewer.
        adNative.loadExpressDrawFeedAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                AdLogger.logDebug(TAG, "onError -> code= " + code + ", msg= " + message);
                reportLoadError(code, message, context.getApplicationContext(), adRequest, inPreload, inCache);
                // Cleared after reporting, so even a failed direct load leaves preLoading false.
                // The retry inside reportLoadError has already read the old value.
                preLoading = false;
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                AdLogger.logDebug(TAG, "onNativeExpressAdLoad ->从穿山甲获取大广告");
                if (list == null || list.isEmpty()) {
                    AdLogger.logDebug(TAG, "onNativeExpressAdLoad --> empty datas");
                    reportLoadError(0, "no data", context.getApplicationContext(), adRequest, inPreload, inCache);
                    preLoading = false;
                    return;
                }

                // An Activity that died during the request marks the loader destroyed for good,
                // sending this and every later result to the cache.
                if (context instanceof Activity && JJAdManager.isDestroy((Activity) context)) {
                    destroyed = true;
                }
                // Response type codes match the request report: 3 destroyed, 2 cache refill, 1
                // preload. destroyed is checked first.
                if (destroyed) {
                    AdStatistics.reportAdResponseAdapter(context.getApplicationContext(), adRequest.getAdConfig(), adRequest.getName(),
                            true, "0", "success",
                            getRequestDuration(), true, 3);
                } else if (inCache) {
                    AdStatistics.reportAdResponseAdapter(context.getApplicationContext(), adRequest.getAdConfig(), adRequest.getName(),
                            true, "0", "success",
                            getRequestDuration(), true, 2);
                } else if (inPreload) {
                    AdStatistics.reportAdResponseAdapter(context.getApplicationContext(), adRequest.getAdConfig(), adRequest.getName(),
                            true, "0", "success",
                            getRequestDuration(), true, 1);
                } else {
                    AdStatistics.reportAdResponseDefault(context.getApplicationContext(), adRequest.getAdConfig(), adRequest.getName(),
                            true, "0", "success", getRequestDuration());
                }
                // showCachedAds receives true as its inPreload, so each ad here is bound and
                // rendered before handleSingleAd runs. This call's inPreload and inCache fill its
                // fromCache and hasReportLoadSuccess slots.
                showCachedAds(list, context, adRequest, true, inPreload, inCache);
            }
        });
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
        // Drops the caller listener and destroys each SDK ad still reachable. adNative and
        // destroyed are left as they are, so the loader can still send requests.
        if (drawAdListener != null) {
            drawAdListener = null;
        }
        if (!adRefs.isEmpty()) {
            for (WeakReference<TTNativeExpressAd> item : adRefs) {
                if (item != null) {
                    AdLogger.logDebug(TAG, "onDestroy call");
                    TTNativeExpressAd bannerAd = item.get();
                    if (bannerAd != null) {
                        bannerAd.destroy();
                    }
                    item.clear();
                }
            }
            adRefs.clear();
        }
    }

    public void loadListAd(Context context, String posId, final int cnt, AdConfigData config,
                           JJAdManager.DrawAdEventListener drawAdEventListener, AdPosition adPosition) {
        AdLogger.logDebug(TAG, "loadExpressListAd ->" + context);
        // A destroyed Activity gets onError with code "0" before the listener and position are
        // stored.
        if (context instanceof Activity && JJAdManager.isDestroy((Activity) context)) {
            if (drawAdEventListener != null) {
                drawAdEventListener.onError(config, "0", "isDestory");
            }
            return;
        }
        this.drawAdListener = drawAdEventListener;
        this.adPosition = adPosition;
        AdRequest adRequest = new AdRequest.AdRequestBuilder()
                .withAdConfig(config)
                .withName(posId)
                .withPosition(adPosition)
                .withDrawListener(drawAdListener)
                .build();
        // The cache is asked for cnt ads first; the SDK is called only when loadAdFromCache
        // returns false.
        if (loadAdFromCache(context, cnt, config, adRequest)) {
            return;
        }
        AdLogger.logDebug(TAG, "缓存没广告，从穿山甲拿广告 ");
        loadFeedAd(adRequest, context, cnt, false, false);
    }


    private void reportLoadError(int code, String msg, Context context, AdRequest adRequest, boolean inPreload, boolean fromCache) {
        if (destroyed) {
            AdStatistics.reportAdResponseAdapter(context, adRequest.getAdConfig(), adRequest.getName(),
                    false, String.valueOf(code), msg,
                    getRequestDuration(), true, 3);
        } else if (fromCache) {
            AdStatistics.reportAdResponseAdapter(context, adRequest.getAdConfig(), adRequest.getName(),
                    false, String.valueOf(code), msg,
                    getRequestDuration(), true, 2);
        } else if (inPreload) {
            AdStatistics.reportAdResponseAdapter(context, adRequest.getAdConfig(), adRequest.getName(),
                    false, String.valueOf(code), msg,
                    getRequestDuration(), true, 1);
        } else {
            AdStatistics.reportAdResponseDefault(context, adRequest.getAdConfig(), adRequest.getName(),
                    false, String.valueOf(code), msg, getRequestDuration());
        }

        // A failed preload or cache refill ends here, so preLoading is released.
        if (inPreload || fromCache) {
            preLoading = false;
        }

        // A preload failure goes to preLoadedAd(false, ...). A direct load failure goes to onError
        // and, unless destroyed, starts a retry through internalPreLoadAd with the current
        // preLoading flag. A cache refill failure reaches no listener.
        if (inPreload) {
            if (adRequest.getDrawListener() != null) {
                adRequest.getDrawListener().preLoadedAd(false, adRequest.getAdConfig(), String.valueOf(code), msg);
            }
        } else if (!fromCache) {
            // 广告请求失败回调
            if (adRequest.getDrawListener() != null) {
                adRequest.getDrawListener().onError(adRequest.getAdConfig(), String.valueOf(code), msg);
            }
            /*重试加载机制*/
            if (!destroyed) {
                internalPreLoadAd(context, adRequest, preLoading);
            }
        }
    }

    @Override
    public void showCachedAds(List<TTNativeExpressAd> list, Context context, AdRequest adRequest, boolean inPreload, boolean fromCache, boolean hasReportLoadSuccess) {
        // With inPreload true, each ad is rendered first and handled later from onRenderSuccess;
        // otherwise it is handled at once, without rendering here.
        for (TTNativeExpressAd item : list) {
            if (inPreload) {
                bindAdListener(adRequest.getName(), adRequest.getAdConfig(), item, context, inPreload, fromCache, hasReportLoadSuccess);
            } else {
                handleSingleAd(context, adRequest, inPreload, fromCache, hasReportLoadSuccess, item);
            }
        }
    }

    private void handleSingleAd(Context context, AdRequest adRequest, boolean inPreload, boolean fromCache, boolean hasReportLoadSuccess, TTNativeExpressAd item) {
        // Any ad reaching this point ends the in-flight load, whichever branch follows.
        preLoading = false;
        // If destroyed, fromCache or hasReportLoadSuccess holds, the ad is parked in AdCache and
        // the caller hears nothing. Otherwise it is tracked for onDestroy, wrapped in a view and
        // handed to handleDrawAdLoaded.
        if (destroyed || fromCache || hasReportLoadSuccess) {
            onAdCacheAdded(adRequest.getAdConfig(), item);
        } else {
            adRefs.add(new WeakReference<>(item));
            AdBaseView adView = createAdView(context, adRequest, item);
            // createAdView never returns null, so this block always runs. setUseCache is false for
            // a preload and true otherwise.
            if (adView != null) {
                if (inPreload) {
                    adView.setUseCache(false);
                } else {
                    adView.setUseCache(true);
                }
                AdLogger.logDebug(TAG, "on ExpFeedAdLoaded: successend");
            }
            handleDrawAdLoaded(context, adRequest, fromCache, adView, hasReportLoadSuccess, destroyed);
        }

    }

    /**
     * Wraps the SDK ad in a TTExpressFeedView and shows it at once; never returns null.
     */
    public TTExpressFeedView createAdView(Context context, AdRequest request, TTNativeExpressAd item) {
        TTExpressFeedView view = new TTExpressFeedView(context, request.getAdConfig(), request.getName());
        view.showExpressAd(item);
        return view;
    }

    /**
     * 缓存广告
     *
     * @param config       广告配置数据
     * @param ttNativeAd 广告实例
     */
    @Override
    public void onAdCacheAdded(AdConfigData config, TTNativeExpressAd ttNativeAd) {
        AdLogger.logDebug(TAG, "putCached..，放入缓存");
        // The entry keeps the SDK ad, its partner position id and the load start time. Its destroy
        // hook frees the SDK ad when the cache discards the entry.
        AdCache.putCachedAd(new AdCache.CacheEntry<TTNativeExpressAd>(ttNativeAd, config.partnerPosId, getLoadStartTime()) {
            @Override
            public void destroy() {
                AdLogger.logDebug(TAG, "缓存超时，清楚一个缓存数据");
                if (this.getAd() != null && this.getAd() instanceof TTNativeExpressAd) {
                    AdLogger.logDebug(TAG, "缓存超时，清楚一个缓存穿山甲数据");
                    this.getAd().destroy();
                }
            }
        }, config);
    }

    private void bindAdListener(final String posId, final AdConfigData config,
                                TTNativeExpressAd ad, final Context context, final boolean inPreload, final boolean fromCache, final boolean hasReportLoadSuccess) {
        AdLogger.logDebug(TAG, "bindAdListener -->");
        // Every video callback is empty except onClickRetry, which only logs.
        ad.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
            @Override
            public void onVideoLoad() {
                // 视频加载完成的回调
            }

            @Override
            public void onVideoError(int errorCode, int extraCode) {
                // 视频播放出错的回调
            }

            @Override
            public void onVideoAdStartPlay() {
                // 视频开始播放的回调
            }

            @Override
            public void onVideoAdPaused() {
                // 视频暂停的回调
            }

            @Override
            public void onVideoAdContinuePlay() {
                // 视频恢复播放的回调
            }

            @Override
            public void onProgressUpdate(long current, long duration) {
                // 视频播放进度回调
            }

            @Override
            public void onVideoAdComplete() {
                // 视频播放完成的回调
            }

            @Override
            public void onClickRetry() {

                AdLogger.logDebug("drawss", "onClickRetry!");

            }


        });
        ad.setCanInterruptVideoPlay(true);
        // Clicks and exposures go to statistics and to the drawAdListener field as it stands when
        // the event fires, not to the listener of the load that produced this ad.
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                //点击上报
                AdStatistics.reportAdClick(context.getApplicationContext(), config, posId);
                if (drawAdListener != null) {
                    drawAdListener.onAdClick();
                }
            }

            @Override
            public void onAdShow(View view, int type) {
                AdLogger.logDebug(TAG, "onAdShow -->");
                if (drawAdListener != null) {
                    drawAdListener.onADExposure();
                }
                AdStatistics.reportAdExceptionDefault(context.getApplicationContext(), config, posId);
            }

            @Override
            public void onRenderFail(View view, String s, int i) {
                // 广告渲染失败回调
                // Told as reportLoadError tells a failed load: a preload through preLoadedAd(false),
                // a direct load through onError, a cache refill not at all.
                preLoading = false;
                if (inPreload) {
                    if (drawAdListener != null) {
                        drawAdListener.preLoadedAd(false, config, String.valueOf(i), s);
                    }
                } else if (!fromCache && drawAdListener != null) {
                    drawAdListener.onError(config, String.valueOf(i), s);
                }
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // 模板广告渲染成功回调
                AdLogger.logDebug(TAG, "onRenderSuccess -->"+"width="+width+"height="+height);
                // The request is rebuilt from the captured config and posId plus the current
                // drawAdListener and adPosition fields. A later loadListAd therefore changes where
                // this ad reports.
                AdRequest request = new AdRequest.AdRequestBuilder()
                        .withAdConfig(config)
                        .withName(posId)
                        .withDrawListener(drawAdListener)
                        .withPosition(adPosition)
                        .build();
                // fromCache and hasReportLoadSuccess come from the showCachedAds call and decide
                // whether the rendered ad is cached or shown.
                handleSingleAd(context, request, inPreload, fromCache, hasReportLoadSuccess, ad);
            }
        });

        // Rendering starts only after both listeners are attached, so its success or failure
        // reaches them.
        ad.render();//调用render，开始渲染素材。

    }

    /**
     * Shorter screen side in pixels whatever the orientation; for example, sides 1080 and 2340
     * give 1080.
     */
    private int getMinWidth(Context context) {
        int minScreenSide = DeviceInfo.getMinScreenSide(context);
        int maxScreenSide = DeviceInfo.getMaxScreenSide(context);
        int miniWidth = Math.min(minScreenSide, maxScreenSide);
        AdLogger.logDebug(TAG, "min width = " + miniWidth);
        return miniWidth;
    }
}
