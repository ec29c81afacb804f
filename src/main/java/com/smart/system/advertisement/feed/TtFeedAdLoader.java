/*
 * Loads express feed ads through the ad SDK's TTAdNative and either turns them into views for the
 * caller or stores them in AdCache. loadListAd checks the host Activity, asks loadAdFromCache
 * first and falls back to loadAdFromPartner, which builds a dp-sized AdSlot, reports the request
 * and calls loadFeedAd. The SDK callbacks report the response, then hand a non-empty express batch
 * to showCachedAds or route failures through the same reporting and listener steps as
 * onLoadFailed. The destroyed flag, preLoading and the weak views list are shared between these
 * callbacks: onDestroy sets destroyed and destroys tracked views, while loadListAd clears
 * destroyed again.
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

public class TtFeedAdLoader extends AdBaseLoader<TTFeedAd> {
    /**
     * Created in the constructor, set to null in onDestroy and created again on demand in
     * loadAdFromPartner, so the loader can still request after being destroyed.
     */
    private TTAdNative adNative;
    private static final String TAG = "f";
    /**
     * Application context the SDK callbacks use for statistics, replaced on every loadListAd call.
     */
    private Context appContext;
    /**
     * Weak references to every view handed out by showCachedAds; onAdShow searches it to find the
     * view for a shown ad and onDestroy destroys and empties it.
     */
    List<WeakReference<AdBaseView>> views = Collections.synchronizedList(
            new LinkedList<WeakReference<AdBaseView>>());
    /**
     * Set by onDestroy and cleared by the constructor and loadListAd; while true, loaded ads go to
     * the cache instead of becoming views, and responses are reported with the tag 3.
     */
    private boolean destroyed = false;

    public TtFeedAdLoader(Context context) {
        AdLogger.logDebug(TAG, "MyTTFeedAd");
        destroyed = false;
        adNative = TTAdSdkHolder.getAdManager().createAdNative(context.getApplicationContext());
        appContext = context.getApplicationContext();
    }


    @Override
    public void onDestroy() {
        AdLogger.logDebug(TAG, "onDestroy ->");
        // Setting this first means a load still in flight delivers its ads into the cache rather
        // than creating views for a screen that is gone.
        destroyed = true;
        if (adNative != null) {
            adNative = null;
        }

        if (!views.isEmpty()) {
            for (WeakReference<AdBaseView> view : views) {
                if (view != null) {
                    AdLogger.logDebug(TAG, "onDestroy1111");
                    AdBaseView adBaseView = view.get();
                    if (adBaseView != null) {
                        adBaseView.onDestroy();
                    }
                    // Each reference and then the list are cleared, so a later onAdShow finds no
                    // match and falls back to reportAdExceptionDefault.
                    view.clear();
                }
            }
            views.clear();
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

    public void loadListAd(Context context, String partnerPosId, int count, AdConfigData adVO, boolean isPreLoadAd, JJAdManager.ADDrawLoadListener adLoadListener, AdPosition position) {
        AdLogger.logDebug(TAG, "loadListAd ->");
        destroyed = false;
        appContext = context.getApplicationContext();
        // Only an Activity context can be checked; if it is already destroyed the listener gets
        // loadAdSuccess with null ads and code "0", and no request is made.
        if (context instanceof Activity) {
            boolean isDestroy = JJAdManager.isDestroy((Activity) context);
            if (isDestroy) {
                if (adLoadListener != null) {
                    adLoadListener.loadAdSuccess(null, adVO, "0", "isDestory");
                }
                return;
            }
        }
        AdRequest adRequest = new AdRequest.AdRequestBuilder()
                .withAdConfig(adVO)
                .withPosition(position)
                .withName(partnerPosId)
                .withListener(adLoadListener)
                .build();

        //读取缓存的动作
        boolean isNeedRequest = loadAdFromCache(context, count, adVO, adRequest);

        // A true result from loadAdFromCache ends the call here; only a false result leads to a
        // network request.
        if (isNeedRequest) {
            return;
        }
        AdLogger.logDebug(TAG, "缓存没广告，从穿山甲拿广告 ");
        loadAdFromPartner(adRequest, context, count, false, false);

    }

    /**
     * Returns the smaller of the two screen sides in pixels; the caller converts it to dp.
     */
    private int getMinWidth(Context context) {
        int w = Math.min(DeviceInfo.getMinScreenSide(context),
                DeviceInfo.getMaxScreenSide(context));
        AdLogger.logDebug(TAG, "min width = " + w);
        return w;
    }

    @Override
    public void loadAdFromPartner(AdRequest adRequest, Context context, int adCount, boolean isPreLoad, boolean isCached) {
        // A non-zero position width is taken as a dp value unchanged; a width of 0 falls back to
        // the screen's smaller side converted from px to dp.
        int minWidth;
        //根据广告位，获取宽度
        if (adRequest.getPosition().getWidth() != 0) {
            minWidth = adRequest.getPosition().getWidth();
        } else {
            minWidth = getMinWidth(context);
            minWidth = DensityUtils.pxToDp(context, (float) minWidth);
        }

        // Height is passed through as given, including 0.
        int height = adRequest.getPosition().getHeight();
        //重新组装一个对象传递下去

        AdPosition newAdPosition = new AdPosition.Builder()
                .setWidth(minWidth)
                .setHeight(height)
                .build();

        // The request now carries a position with only width and height set, and this rebuilt
        // position is what showCachedAds later passes to FeedAdView.
        adRequest.setPosition(newAdPosition);
        AdLogger.logDebug(TAG, "loadAdFromParterner...w=" + minWidth + "h=" + height);

        // The image size is converted back to pixels with dpToPx, while the express view size
        // receives the same width and height as dp values.
        AdSlot adSlot = new AdSlot.Builder()
                //广告位ID
                .setCodeId(adRequest.getAdConfig().getPartnerPosId())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(DensityUtils.dpToPx(context, minWidth), DensityUtils.dpToPx(context, height))
                //请求广告的数量
                .setAdCount(adCount)
                //声明模板广告的宽高
                .setExpressViewAcceptedSize(minWidth, height)
                .setMediationAdSlot(new MediationAdSlot.Builder().setBidNotify(true).build())
                .build();

        // Marks a background load in progress; the failure paths reset it, and it is passed on to
        // internalPreLoadAd.
        if (isPreLoad || isCached) {
            this.preLoading = true;
        }

        // Starts the clock read by getRequestDuration in the responses and by getLoadStartTime
        // when ads are cached.
        markLoadStart();

        //上报广告接口
        if (isPreLoad) {
            // Request tags are 1 for a preload, 2 for a cache refill and 3 for a normal load; a
            // preload flag wins when both flags are true.
            AdStatistics.reportAdRequestAdapter(context, adRequest.getAdConfig(), adRequest.getName(), 1);
        } else if (isCached) {
            AdStatistics.reportAdRequestAdapter(context, adRequest.getAdConfig(), adRequest.getName(), 2);
        } else {
            AdStatistics.reportAdRequestAdapter(context, adRequest.getAdConfig(), adRequest.getName(), 3);
        }

        // Needed after onDestroy, which sets adNative to null.
        if (adNative == null) {
            adNative = TTAdSdkHolder.getAdManager().createAdNative(context.getApplicationContext());
        }

        adNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int i, final String s) {
                AdLogger.logDebug(TAG, "onError -> code= " + i + "msg= " + s);
                // Response tags follow a different order from the request tags: destroyed comes
                // first with tag 3, then cached 2, then preload 1, and a normal live load uses
                // reportAdResponseDefault instead.
                if (destroyed) {
                    AdStatistics.reportAdResponseAdapter(appContext, adRequest.getAdConfig(), adRequest.getName(), false, String.valueOf(i), s, getRequestDuration(),true, 3);
                } else if (isCached) {
                    AdStatistics.reportAdResponseAdapter(appContext, adRequest.getAdConfig(), adRequest.getName(), false, String.valueOf(i), s, getRequestDuration(),true, 2);
                } else if (isPreLoad) {
                    AdStatistics.reportAdResponseAdapter(appContext, adRequest.getAdConfig(), adRequest.getName(), false, String.valueOf(i), s, getRequestDuration(),true, 1);
                } else {
                    AdStatistics.reportAdResponseDefault(appContext, adRequest.getAdConfig(), adRequest.getName(), false, String.valueOf(i), s, getRequestDuration());
                }

                // From here the steps match onLoadFailed, so both failure routes leave preLoading
                // and the listener in the same state.
                if (isPreLoad || isCached) {
                    preLoading = false;
                }
                if (isPreLoad) {
                    if (adRequest.getListener() != null) {
                        adRequest.getListener().preLoadedAd(false, adRequest.getAdConfig(), String.valueOf(i), s);
                    }
                } else if (isCached) {
                    //缓存加载广告失败
                } else {
                    if (adRequest.getListener() != null) {
                        adRequest.getListener().loadAdSuccess(null, adRequest.getAdConfig(), String.valueOf(i), s);
                    }
                    // After a failed normal load a preload is started unless the loader has been
                    // destroyed meanwhile.
                    if (!destroyed) {
                        internalPreLoadAd(context, adRequest, preLoading);
                    }
                }
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ad) {
                AdLogger.logDebug(TAG, "onFeedAdLoad ->");
                // An empty or null list is treated as a failure with code 0 rather than a success
                // with no ads.
                if (ad == null || ad.isEmpty()) {
                    AdLogger.logDebug(TAG, "onFeedAdLoad ad is null!");
                    onLoadFailed(0, "no data", appContext, adRequest, isPreLoad, isCached);
                    return;
                }
                // Only the first ad is checked; if it is not an express ad the whole batch fails,
                // even if later ads are express ads.
                if (!ad.get(0).getMediationManager().isExpress()){
                    AdLogger.logDebug(TAG, "onFeedAdLoad ad is null!");
                    onLoadFailed(0, "feed ad style is not express", appContext, adRequest, isPreLoad, isCached);
                    return;
                }
                if (destroyed) {
                    AdStatistics.reportAdResponseAdapter(appContext, adRequest.getAdConfig(), adRequest.getName(), true, "0", "success", getRequestDuration(), true, 3);
                } else if (isCached) {
                    AdStatistics.reportAdResponseAdapter(appContext, adRequest.getAdConfig(), adRequest.getName(), true, "0", "success", getRequestDuration(), true, 2);
                } else if (isPreLoad) {
                    AdStatistics.reportAdResponseAdapter(appContext, adRequest.getAdConfig(), adRequest.getName(), true, "0", "success", getRequestDuration(), true, 1);
                } else {
                    AdStatistics.reportAdResponseDefault(appContext, adRequest.getAdConfig(), adRequest.getName(), true, "0", "success", getRequestDuration());
                }
                //处理广告返回
                showCachedAds(ad, context, adRequest, true, isPreLoad, isCached);
            }
        });
    }

    /**
     * Shared failure route for results the SDK delivered through onFeedAdLoad. For example, a
     * preload failure while not destroyed reports tag 1, clears preLoading and calls
     * preLoadedAd(false, ...); a cache refill failure only reports and clears preLoading,
     * notifying no listener.
     */
    private void onLoadFailed(int i, String s, Context context, AdRequest adRequest, boolean isPreLoad, boolean isCached) {
        if (destroyed) {
            AdStatistics.reportAdResponseAdapter(appContext, adRequest.getAdConfig(), adRequest.getName(), false, String.valueOf(i), s, getRequestDuration(),true, 3);
        } else if (isCached) {
            AdStatistics.reportAdResponseAdapter(appContext, adRequest.getAdConfig(), adRequest.getName(), false, String.valueOf(i), s, getRequestDuration(),true, 2);
        } else if (isPreLoad) {
            AdStatistics.reportAdResponseAdapter(appContext, adRequest.getAdConfig(), adRequest.getName(), false, String.valueOf(i), s, getRequestDuration(),true, 1);
        } else {
            AdStatistics.reportAdResponseDefault(appContext, adRequest.getAdConfig(), adRequest.getName(), false, String.valueOf(i), s, getRequestDuration());
        }

        if (isPreLoad || isCached) {
            preLoading = false;
        }
        if (isPreLoad) {
            if (adRequest.getListener() != null) {
                adRequest.getListener().preLoadedAd(false, adRequest.getAdConfig(), String.valueOf(i), s);
            }
        } else if (isCached) {
            //缓存加载广告失败
        } else {
            if (adRequest.getListener() != null) {
                adRequest.getListener().loadAdSuccess(null, adRequest.getAdConfig(), String.valueOf(i), s);
            }
            if (!destroyed) {
                internalPreLoadAd(context, adRequest, preLoading);
            }
        }
    }

    @Override
    public void showCachedAds(List<TTFeedAd> ads, final Context context, final AdRequest adRequest, boolean isFromPartner, boolean isPreLoad, boolean isCached) {
        // Collects the views built in this call; it stays empty when every ad goes to the cache.
        List<AdBaseView> adViews= new ArrayList<>();

        AdLogger.logDebug(TAG, "loadAdView success" + (context instanceof Activity));
        for (final TTFeedAd ad : ads) {
            if (ad.getMediationManager().isExpress()) {
                // Listeners are bound and rendering starts only for ads fresh from the SDK; ads
                // passed in from the cache are not bound again here.
                if (isFromPartner) {
                    bindAdListener(adRequest.getName(), adRequest.getAdConfig(), ad, context);
                }
            }

            // When destroyed, preloading or refilling the cache, each ad is stored with the load
            // start time and no view is built for it.
            if (destroyed || isPreLoad || isCached) {
                onAdCacheAdded(adRequest.getAdConfig(), ad);
                continue;
            }

            // Falls back to type 0 when the request has no config.
            int adType = 0;
            if (adRequest.getAdConfig() != null) {
                adType = adRequest.getAdConfig().adType;
            }

            FeedAdView feedAdView = new FeedAdView(context.getApplicationContext(), adRequest.getAdConfig(), adRequest.getName(), false);
            AdBaseView adView = feedAdView.showAdView(context, ad, adRequest.getListener(), adType, adRequest.getPosition());
            // Ads for which FeedAdView returns no view are dropped from the batch without any
            // report.
            if (adView != null) {
                AdLogger.logDebug(TAG, "onFeedAdLoad success");
                // setUseCache records whether the view came from the cache (true) or straight from
                // the SDK (false).
                if (isFromPartner) {
                    adView.setUseCache(false);
                } else {
                    adView.setUseCache(true);
                }
                adViews.add(adView);

                // Registered weakly so onAdShow can match the view to its ad and onDestroy can
                // destroy it without keeping it alive.
                views.add(new WeakReference<>(adView));
                AdLogger.logDebug(TAG, "onFeedAdLoad successend");
            }

        }
        // Called even when adViews is empty, with the current destroyed flag, so the batch is
        // always reported as finished.
        loadFeedAdDone(context,adRequest,isPreLoad,adViews,null,isCached,destroyed);
    }

    private void bindAdListener(final String posdId, final AdConfigData config, final TTFeedAd ad, final Context context) {
        AdLogger.logDebug(TAG, "bindAdListener -->");
        // The listener captures the position name and config, so clicks and shows are reported
        // against the request that loaded the ad.
        ad.setExpressRenderListener(new MediationExpressRenderListener() {

            @Override
            public void onAdClick() {
                AdLogger.logDebug(TAG, "onAdClicked -->");
                AdStatistics.reportAdClick(appContext, config, posdId);
            }

            @Override
            public void onAdShow() {
                // Looks for the tracked view whose partner ad is this exact ad object and reports
                // 1 or 0 from its exception flag; with no match, reportAdExceptionDefault is used.
                if (!views.isEmpty()) {
                    for (WeakReference<AdBaseView> view : views) {
                        if (view != null) {
                            AdBaseView adBaseView = view.get();
                            if (adBaseView != null) {
                                if (adBaseView.getPartnerAd() == ad) {
                                    AdLogger.logDebug(TAG, "onAdShow -->" + adBaseView.isExceptionAd());
                                    AdStatistics.reportAdException(appContext, config, posdId, adBaseView.isExceptionAd() ? 1 : 0);
                                    return;
                                }
                            }
                        }
                    }
                }
                AdStatistics.reportAdExceptionDefault(appContext, config, posdId);
            }


            @Override
            public void onRenderFail(View view, String s, int code) {
                AdLogger.logDebug(TAG, "onRenderFail --> code=" + code + ", msg= " + s);
            }


            @Override
            public void onRenderSuccess(View view, float width, float height, boolean b) {
                AdLogger.logDebug(TAG, "onRenderSuccess -->");
            }
        });

        // render is called only after the listener is set, so the render and show callbacks reach
        // it.
        ad.render();

    }

    @Override
    public void onAdCacheAdded(AdConfigData configData, TTFeedAd nativeAd) {
        AdLogger.logDebug(TAG, "putCached..，放入缓存");
        // Each ad is stored under the config's partnerPosId with the load start time of the
        // request that fetched it.
        AdCache.putCachedAd(new AdCache.CacheEntry<TTFeedAd>(nativeAd, configData.partnerPosId, getLoadStartTime()) {

            @Override
            public void destroy() {
                // When the cache discards the entry, the SDK ad is destroyed here.
                AdLogger.logDebug(TAG, "缓存超时，清楚一个缓存数据");
                if (getAd() != null && getAd() instanceof TTFeedAd) {
                    AdLogger.logDebug(TAG, "缓存超时，清楚一个缓存穿山甲数据");
                    getAd().destroy();
                }
            }
        }, configData);
    }

}
