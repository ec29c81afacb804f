/*
 * Loads TopOn native express ads for a feed, then either wraps each ad in a TopOnNativeAdView for
 * the caller or stores it in AdCache for later. loadExpressListAd tries the cache first and
 * otherwise calls loadAdFromPartner. That method normalises the size, records statistics, and
 * either reuses an ad the single ATNative already holds or issues a new request. Each partner load
 * pushes one flag onto internalPreLoadFlags, and whichever path answers (the immediate reuse,
 * onNativeAdLoaded or onNativeAdLoadFail) pops one, so pushes and pops must stay paired.
 * showCachedAds and reportLoadFailed end each attempt, and onPause, onResume and onDestroy forward
 * to the views still weakly held in cachedViews.
 */
package com.smart.system.advertisement.topon;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.smart.system.advertisement.AdBaseLoader;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdCache;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.partner.feed.TopOnNativeAdView;
import com.smart.system.advertisement.statistics2.AdStatistics;
import com.smart.system.advertisement.config2.DeviceInfo;
import com.smart.system.advertisement.support.DensityUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class TopOnNativeExpressAd extends AdBaseLoader<NativeAd> {
    private static final String logTag = "c";
    /**
     * Weak references to every view built by showCachedAds, so lifecycle calls can reach the views
     * that are still alive without keeping dropped views in memory.
     */
    List<WeakReference<AdBaseView>> cachedViews = Collections.synchronizedList(new LinkedList<WeakReference<AdBaseView>>());
    /**
     * Queue of internalPreLoad flags with one entry per loadAdFromPartner call. Every answer
     * removes index 0, so callbacks are matched to requests by arrival order.
     */
    List<Boolean> internalPreLoadFlags = new ArrayList<>();
    private ATNative atNative;
    /**
     * Request and context of the most recent loadAdFromPartner call. The shared ATNative listener
     * reads these fields instead of its own captured parameters.
     */
    private AdRequest currentAdRequest;
    private Context currentContext;
    private Context appContext;
    private boolean destroyed = false;//是否销毁广告
    /**
     * Set from hasSupplier on each partner load and read later by the asynchronous callbacks, so a
     * newer call changes what a pending callback sees.
     */
    private boolean fromPartner = false;//标记是否由合作伙伴或者供应商提供

    /**
     * Only the application context is kept, so the loader does not hold on to the Activity that
     * created it.
     */
    public TopOnNativeExpressAd(Context context) {
        AdLogger.logDebug(logTag, "MyTTExpressFeedAd");
        destroyed = false;
        appContext = context.getApplicationContext();
    }

    @Override
    public void onDestroy() {
        AdLogger.logDebug(logTag, "onDestroy ->");
        // Set first, so any ad that still arrives goes to the cache and is reported with category
        // 3 instead of being turned into views.
        destroyed = true;
       // Detaching the listeners and dropping the ATNative means the next loadAdFromPartner builds
       // a fresh instance.
       if(atNative!=null){
           atNative.setAdListener(null);
           atNative.setAdSourceStatusListener(null);
           atNative=null;
       }
        if (!cachedViews.isEmpty()) {
            for (WeakReference<AdBaseView> ref : cachedViews) {
                if (null != ref) {
                    AdLogger.logDebug(logTag, "onDestroy call");
                    AdBaseView adBaseView = ref.get();
                    if (null != adBaseView) {
                        adBaseView.onDestroy();
                    }
                    // Cleared right after onDestroy, so this entry cannot reach the view again
                    // before the list itself is cleared.
                    ref.clear();
                }
            }
            cachedViews.clear();
        }
        //最后来清空标记类
        internalPreLoadFlags.clear();

    }


    @Override
    public void onPause() {
        AdLogger.logDebug(logTag, "onPause ->");
        // Forwards to each view that is still reachable; entries whose view was collected are
        // skipped but stay in the list until onDestroy.
        if (!cachedViews.isEmpty()) {
            for (WeakReference<AdBaseView> ref : cachedViews) {
                if (null != ref) {
                    AdLogger.logDebug(logTag, "onDestroy call");
                    AdBaseView adBaseView = ref.get();
                    if (null != adBaseView) {
                        adBaseView.onPause();
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        AdLogger.logDebug(logTag, "onResume ->");
        // Same walk as onPause, forwarding onResume to the live views.
        if (!cachedViews.isEmpty()) {
            for (WeakReference<AdBaseView> ref : cachedViews) {
                if (null != ref) {
                    AdLogger.logDebug(logTag, "onDestroy call");
                    AdBaseView adBaseView = ref.get();
                    if (null != adBaseView) {
                        adBaseView.onResume();
                    }
                }
            }
        }
    }

    /**
     * Public display request. The partner load below always passes false for both the supplier and
     * internal-preload flags, so a fresh result comes back to the listener as views rather than
     * going into the cache.
     */
    public void loadExpressListAd(Context context, String placementId, final int expressWidthDp, AdConfigData adConfigData, boolean hasSupplier, final JJAdManager.ADDrawLoadListener listener, AdPosition adPosition) {
        AdLogger.logDebug(logTag, "loadExpressListAd ->" + context);
        // Reset so that a loader used again after onDestroy can serve requests.
        destroyed = false;
        appContext = context.getApplicationContext();
        // A destroyed Activity gets loadAdSuccess with a null ad and code "0" instead of an error
        // callback, and no request is made.
        if (context instanceof Activity && JJAdManager.isDestroy((Activity) context)) {
            if (listener != null) {
                listener.loadAdSuccess(null, adConfigData, "0", "isDestory");
            }
            return;
        }
        // 标记是否由合作伙伴或者供应商提供
        fromPartner = false;
        final AdRequest adRequest = new AdRequest.AdRequestBuilder()
                .withAdConfig(adConfigData)
                .withName(placementId)
                .withPosition(adPosition)
                .withListener(listener)
                .build();
        // 如果有合适的缓存，直接返回
        if (loadAdFromCache(context, expressWidthDp, adConfigData, adRequest)) {
            return;
        }
        AdLogger.logDebug(logTag, "缓存没广告，从TopOn拿广告 ");
        loadAdFromPartner(adRequest, context, expressWidthDp, false, false);

    }

    @Override
    public void loadAdFromPartner(final AdRequest adRequest, final Context context, final int expressWidthDp, final boolean hasSupplier, final boolean internalPreLoad) {
        int widthPx;
        if (adRequest.getPosition().getWidth() != 0) {
            widthPx = adRequest.getPosition().getWidth();
        } else {
            widthPx = DensityUtils.dp2px(context, getMinScreenWidth(context));
        }
        int heightPx = adRequest.getPosition().getHeight();
        AdLogger.logDebug(logTag, "loadAdFromParterner TopOn..preLoadAd" + hasSupplier + "internalPreLoad=" + internalPreLoad);
        AdPosition adPosition = new AdPosition.Builder()
                .setWidth(widthPx)
                .setHeight(heightPx)
                .build();

        // The request's position is replaced with the pixel-sized one, which createAdView later
        // passes to bindAd.
        adRequest.setPosition(adPosition);

        fromPartner = hasSupplier;

        // 每次请求入队一个标记，回调时按顺序取出
        internalPreLoadFlags.add(internalPreLoad);

        // The inherited preLoading flag is raised for supplier loads and internal preloads;
        // reportLoadFailed or the empty-result branch lowers it again.
        if (hasSupplier || internalPreLoad) {
            preLoading = true;
        }

        //上报统计
        markLoadStart();
        // Request category: 1 for supplier loads, 2 for internal preloads, 3 for an ordinary
        // display request.
        if (hasSupplier) {
            AdStatistics.reportAdRequestAdapter(context, adRequest.getAdConfig(), adRequest.getName(), 1);

        } else {
            if (internalPreLoad) {
                AdStatistics.reportAdRequestAdapter(context, adRequest.getAdConfig(), adRequest.getName(), 2);
            } else {
                AdStatistics.reportAdRequestAdapter(context, adRequest.getAdConfig(), adRequest.getName(), 3);
            }
        }

        // When the ATNative already holds an ad, that ad is used immediately and its queue flag is
        // popped here, so no new request goes out.
        if (atNative != null) {
            NativeAd atNextView = atNative.getNativeAd();
            if (atNextView != null) {
                // Response category: 3 when destroyed, otherwise 2 for an internal preload, 1 for
                // a supplier load, else the default report. The listener below checks them in the
                // same order.
                if (destroyed) {
                    AdStatistics.reportAdResponseAdapter(appContext, adRequest.getAdConfig(), adRequest.getName(), true, "0", "success", getRequestDuration(), true, 3);

                } else {
                    if (internalPreLoad) {
                        AdStatistics.reportAdResponseAdapter(appContext, adRequest.getAdConfig(), adRequest.getName(), true, "0", "success", getRequestDuration(), true, 2);
                    } else {
                        if (hasSupplier) {
                            AdStatistics.reportAdResponseAdapter(appContext, adRequest.getAdConfig(), adRequest.getName(), true, "0", "success", getRequestDuration(), true, 1);
                        } else {
                            AdStatistics.reportAdResponseDefault(appContext, adRequest.getAdConfig(), adRequest.getName(), true, "0", "success", getRequestDuration());
                        }
                    }
                }

                List<NativeAd> datas = new ArrayList<>();
                datas.add(atNextView);
                // Removes the oldest queued flag, keeping the queue at one entry per unanswered
                // request.
                showCachedAds(datas, context, adRequest, true, fromPartner, internalPreLoadFlags.remove(0));
                return;
            }
        }
        // Only the first call creates the ATNative. Its anonymous listener reads the adRequest and
        // context of the latest request made through it.
        if (atNative == null) {
            atNative = new ATNative(context, adRequest.getAdConfig().getPartnerPosId(), new ATNativeNetworkListener() {
                @Override
                public void onNativeAdLoaded() {
                    NativeAd atNextView = atNative.getNativeAd();
                    final AdRequest adRequest = currentAdRequest;
                    final Context context = currentContext;
                    // Removed before any check, so the success branch and the empty branch both
                    // use up this request's queue entry.
                    boolean internalPreLoad = internalPreLoadFlags.remove(0);
                    AdLogger.logDebug(logTag, "onNativeExpressAdLoad ->从TopOn获取大广告internalPreLoad=" + internalPreLoad);

                    // Only express-type ads are accepted; a null or non-express ad takes the
                    // failure path with code "000".
                    if (atNextView != null && atNextView.isNativeExpress()) {
                        //上报统计
                        if (destroyed) {
                            AdStatistics.reportAdResponseAdapter(appContext, adRequest.getAdConfig(), adRequest.getName(), true, "0", "success", getRequestDuration(), true, 3);
                        } else {
                            if (internalPreLoad) {
                                AdStatistics.reportAdResponseAdapter(appContext, adRequest.getAdConfig(), adRequest.getName(), true, "0", "success", getRequestDuration(), true, 2);
                            } else {
                                if (fromPartner) {
                                    AdStatistics.reportAdResponseAdapter(appContext, adRequest.getAdConfig(), adRequest.getName(), true, "0", "success", getRequestDuration(), true, 1);
                                } else {
                                    AdStatistics.reportAdResponseDefault(appContext, adRequest.getAdConfig(), adRequest.getName(), true, "0", "success", getRequestDuration());
                                }
                            }

                        }
                        List<NativeAd> datas = new ArrayList<>();
                        datas.add(atNextView);
                        showCachedAds(datas, context, adRequest, true, fromPartner, internalPreLoad);
                    } else {
                        AdLogger.logDebug(logTag, "onNativeExpressAdLoad --> empty datas");
                        // Cleared unconditionally for every request type; reportLoadFailed may
                        // clear it again.
                        preLoading = false;
                        reportLoadFailed("000", "onNativeExpressAdLoad --> empty datas", context, adRequest, fromPartner,internalPreLoad);
                    }

                }

                @Override
                public void onNativeAdLoadFail(AdError adError) {
                    AdLogger.logDebug(logTag, "onError -> code= " + adError.getCode() + ", msg= " + adError.getFullErrorInfo());
                    final AdRequest adRequest = currentAdRequest;
                    // The failure is reported against the application context rather than
                    // currentContext, and it also removes one queue flag.
                    reportLoadFailed(adError.getCode(), adError.getFullErrorInfo(), appContext, adRequest, fromPartner,internalPreLoadFlags.remove(0));

                }
            });
        }

        // Sizes go to TopOn in dp under key_width and key_height, converted back from the pixel
        // values with px2dp.
        Map<String, Object> localParams = new HashMap<>();
        localParams.put("key_width", DensityUtils.px2dp(context, widthPx));
        localParams.put("key_height", DensityUtils.px2dp(context, heightPx));
        // 仅在集成了对应广告平台时设置其高度参数
        if (TopOnAdManager.isClassAvailable("com.anythink.network.toutiao.TTATConst")) {
            localParams.put("tt_image_height", 0);
        }
        if (TopOnAdManager.isClassAvailable("com.qq.e.ads.nativ.ADSize")) {
            localParams.put("gdtad_height", -2);
        }
        AdLogger.logDebug(logTag, "LoadexpressfromTop ....." + DensityUtils.px2dp(context, widthPx) + "h=" + DensityUtils.px2dp(context, heightPx));

        // Set just before makeAdRequest, so the callback for this request finds its own request
        // and context in these fields.
        currentAdRequest = adRequest;
        currentContext = context;
        atNative.setLocalExtra(localParams);
        atNative.makeAdRequest();
    }

    /**
     * Ends a failed attempt: reports the response, clears preLoading for supplier or internal
     * loads, then notifies. Supplier loads get preLoadedAd(false, ...). Ordinary display loads get
     * loadAdSuccess with a null ad, then, unless destroyed, start internalPreLoadAd with the
     * current preLoading. A failed internal preload notifies nobody. Example: an ordinary request
     * failing with code "40001" sends the default report, calls loadAdSuccess(null, config,
     * "40001", msg) and starts an internal preload.
     */
    private void reportLoadFailed(String code, String msg, Context context, AdRequest adRequest, boolean hasSupplier, boolean internalPreLoad) {
        if (destroyed) {
            AdStatistics.reportAdResponseAdapter(context, adRequest.getAdConfig(), adRequest.getName(), false, String.valueOf(code), msg, getRequestDuration(), true, 3);
        } else {
            if (internalPreLoad) {
                AdStatistics.reportAdResponseAdapter(context, adRequest.getAdConfig(), adRequest.getName(), false, String.valueOf(code), msg, getRequestDuration(), true, 2);
            } else {
                if (hasSupplier) {
                    AdStatistics.reportAdResponseAdapter(context, adRequest.getAdConfig(), adRequest.getName(), false, String.valueOf(code), msg, getRequestDuration(), true, 1);
                } else {
                    AdStatistics.reportAdResponseDefault(context, adRequest.getAdConfig(), adRequest.getName(), false, String.valueOf(code), msg, getRequestDuration());
                }
            }

        }
        if (hasSupplier || internalPreLoad) {
            preLoading = false;
        }
        if (hasSupplier) {
            if (adRequest.getListener() != null) {
                adRequest.getListener().preLoadedAd(false, adRequest.getAdConfig(), String.valueOf(code), msg);
            }
        } else {
            if (!internalPreLoad) {
                if (adRequest.getListener() != null) {
                    adRequest.getListener().loadAdSuccess(null, adRequest.getAdConfig(), String.valueOf(code), msg);
                }
                if (!destroyed) {
                    internalPreLoadAd(context, adRequest, preLoading);
                }
            }
        }
    }

    @Override
    public void showCachedAds(List<NativeAd> datas, Context context, AdRequest adRequest, boolean isSuccess, boolean hasSupplier, boolean internalPreLoad) {
        List<AdBaseView> views = new ArrayList<>();
        for (NativeAd data : datas) {
            if (destroyed || hasSupplier || internalPreLoad) {
                onAdCacheAdded(adRequest.getAdConfig(), data);
            } else {
                AdBaseView view = null;
                view = createAdView(context, adRequest, data);
                if (view != null) {
                    // isSuccess true marks a freshly loaded ad with setUseCache(false), and false
                    // marks one served from cache; both callers in this class pass true.
                    if (isSuccess) {
                        view.setUseCache(false);
                    } else {
                        view.setUseCache(true);
                    }
                    views.add(view);

                    cachedViews.add(new WeakReference<AdBaseView>(view));
                    AdLogger.logDebug(logTag, "on ExpFeedAdLoaded: successend");
                }
            }
        }

        loadFeedAdDone(context, adRequest, hasSupplier, views, null, internalPreLoad, destroyed);
    }

    /**
     * Returns null for a null context, and showCachedAds then drops that ad without caching it.
     */
    public TopOnNativeAdView createAdView(Context context, AdRequest adRequest, NativeAd data) {
        if (context == null) {
            AdLogger.logDebug(logTag, "context is null");
            return null;
        }

        return new TopOnNativeAdView(context, adRequest.getAdConfig(), adRequest.getName()).bindAd(data, adRequest, adRequest.getPosition());
    }


    @Override
    public void onAdCacheAdded(AdConfigData adConfigData, NativeAd data) {
        AdLogger.logDebug(logTag, "putCached..，放入缓存");
        // Cache entry keyed by partnerPosId and the load start time. When the cache discards it,
        // destroy() releases the NativeAd through destory().
        AdCache.CacheEntry entry = new AdCache.CacheEntry<NativeAd>(data, adConfigData.partnerPosId, getLoadStartTime()) {
            @Override
            public void destroy() {
                AdLogger.logDebug(logTag, "缓存超时，清楚一个缓存数据");
                if (getAd() != null && getAd() instanceof NativeAd) {
                    AdLogger.logDebug(logTag, "缓存超时，清楚一个缓存穿山甲数据");
                    ((NativeAd) getAd()).destory();
                }
            }
        };
        AdCache.putCachedAd(entry, adConfigData);
    }

    private int getMinScreenWidth(Context context) {
        // Takes the smaller of the two sides, so the fallback width is the same in portrait and
        // landscape.
        int screenSizeMin = Math.min(DeviceInfo.getMinScreenSide(context), DeviceInfo.getMaxScreenSide(context));
        AdLogger.logDebug(logTag, "min width = " + screenSizeMin);
        return screenSizeMin;
    }
}
