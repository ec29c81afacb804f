/*
 * Loads and displays banner ads for one partner position through the SDK's ATBannerView.
 * loadExpressAd resets the destroyed flag, builds an AdRequest and lazily creates a single banner
 * view for the placement. It then tries the base class's cache before asking the network, and the
 * network path sizes the view, installs a listener and calls loadAd. On load, the banner view is
 * wrapped in a BannerAdView, tracked by weak reference in adViews and passed to handleAdLoaded. On
 * failure, statistics are reported and the caller's listener gets a null view with the error code.
 * The shared destroyed flag decides which statistics call is used and whether a view is built.
 */
package com.smart.system.advertisement.topon;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.anythink.banner.api.ATBannerExListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.smart.system.advertisement.AdBaseLoader;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.statistics2.AdStatistics;
import com.smart.system.advertisement.support.DensityUtils;
import com.smart.system.advertisement.config2.DeviceInfo;
import com.smart.system.advertisement.partner.feed.BannerAdView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class TopOnBannerAd extends AdBaseLoader<ATBannerView> {
    private static final String TAG = "b";

    /**
     * Created on the first load and reused for later loads. onDestroy and the close callback set
     * it to null, after which the next loadExpressAd builds a new one.
     */
    ATBannerView bannerView;
    /**
     * Set by onDestroy, or when onBannerLoaded finds the host Activity destroyed, and cleared at
     * the start of each loadExpressAd. While true, no BannerAdView is built and responses go
     * through the adapter statistics call.
     */
    boolean destroyed = false;



    /**
     * Stored on each loadExpressAd and read when the view is bound, so it reflects the most recent
     * load call.
     */
    private boolean cacheOnly = false;
    /**
     * Weak references, so tracking a view does not keep it alive. onDestroy destroys each one
     * still reachable and empties the list.
     */
    List<WeakReference<AdBaseView>> adViews = Collections.synchronizedList(new LinkedList<>());
    private Context appContext;


    public TopOnBannerAd(Context context) {
        AdLogger.logDebug(TAG, "TTExpressBanner ->");
        // Keeps only the application context, used for click and show statistics, so the loader
        // does not hold an Activity.
        appContext = context.getApplicationContext();
    }

    /**
     * Pause and resume only log; the banner view itself is not paused.
     */
    @Override
    public void onPause() {
        AdLogger.logDebug(TAG, "onPause ->");

    }

    @Override
    public void onResume() {
        AdLogger.logDebug(TAG, "onResume ->");

    }

    @Override
    public void onDestroy() {
        AdLogger.logDebug(TAG, "onDestroy ->");
       destroyed = true;
        if (bannerView != null) {
            bannerView.destroy();
            bannerView = null;
        }

        // Each tracked view that is still reachable gets onDestroy, and its reference is cleared.
        // Entries whose view was collected or was null are just dropped.
        if (!adViews.isEmpty()) {
            Iterator<WeakReference<AdBaseView>> iterator = adViews.iterator();
            while (iterator.hasNext()) {
                WeakReference<AdBaseView> weakAdView = iterator.next();
                if (weakAdView != null) {
                    AdLogger.logDebug(TAG, "onDestroy call");
                    AdBaseView adView = weakAdView.get();
                    if (adView != null) {
                        adView.onDestroy();
                    }
                    weakAdView.clear();
                }
            }
            adViews.clear();
        }
    }

    public void loadExpressAd(Context context, final String posId, final AdConfigData param,
                              JJAdManager.ADBannerListener listener, final AdPosition sceneName, boolean cacheOnly) {
        AdLogger.logDebug(TAG, "loadExpressAd ->");
        // Reset so that a loader destroyed earlier can load again; otherwise createBannerAdItem
        // would keep returning null.
        destroyed = false;

        this.cacheOnly = cacheOnly;

        final AdRequest request = new AdRequest.AdRequestBuilder().withAdConfig(param).withName(posId)
                .withPosition(sceneName).withListener(listener).build();

        // The placement id is set only when the view is created. The manager caches one loader per
        // partnerPosId, so each loader serves one placement.
        if (bannerView == null) {
            bannerView = new ATBannerView(context);
            //set placeId
            bannerView.setPlacementId(param.partnerPosId);
        }
        // Loading into a destroyed Activity is skipped. The listener still gets loadAdSuccess,
        // with a null view and the "isDestory" message.
        if (context instanceof Activity && JJAdManager.isDestroy((Activity) context)) {
            if (request.getListener() != null) {
                request.getListener().loadAdSuccess(null, param, "0", "isDestory");
            }
            return;
        }
        // The network is asked only when the cache yields nothing, with isFormCache and
        // isHighPrice both false.
        if (!loadAdFromCache(context, 1, param, request)) {
            AdLogger.logDebug(TAG, "缓存没广告，从TopOn拿广告 ");
            loadAdFromPartner(request, context, 1, false, false);
        }

    }

    @Override
    public void loadAdFromPartner(final AdRequest request, final Context context, int cacheType, final boolean isFormCache, final boolean isHighPrice) {
        // The view can be null after onDestroy or a close callback. The request is then dropped
        // without notifying the listener.
        if (bannerView == null) {
            AdLogger.logDebug(TAG, "mTTAdNative == null");
            return;
        }
        this.renderBannerAd(request, context, isFormCache, isHighPrice);
    }


    private void renderBannerAd(final AdRequest request, final Context context, final boolean isFormCache,final boolean isHighPrice) {
        // Width starts as the smaller screen side in dp, and a positive position width overrides
        // it. Height follows banner_ratio: a width of 320 with ratio 0.15 gives (int)(320 × 0.15)
        // = 48 dp. A positive position height replaces the computed height.
        int expressViewWidth = DensityUtils.px2dp(context, (float) getMinScreenWidth(context));
        if (request.getPosition().getWidth() > 0) {
            expressViewWidth = request.getPosition().getWidth();
        }
        int expressViewHeight = (int) (expressViewWidth * request.getAdConfig().getBanner_ratio());
        if (request.getPosition().getHeight() > 0) {
            expressViewWidth = request.getPosition().getWidth() > 0 ? request.getPosition().getWidth() : expressViewWidth;
            expressViewHeight = request.getPosition().getHeight();
        }
        Map<String, Object> localExtraSize = new HashMap<>();
        // The dp sizes are converted back to pixels and given to the SDK as local extras before
        // loadAd.
        localExtraSize.put("key_width", DensityUtils.dp2px(context, expressViewWidth));
        localExtraSize.put("key_height", DensityUtils.dp2px(context, expressViewHeight));
        bannerView.setLocalExtra(localExtraSize);

        // Marks the request start; getRequestDuration is reported with both success and failure.
        markLoadStart();
        AdStatistics.reportAdRequestAdapter(context, request.getAdConfig(), request.getName(), 3);
        bannerView.setBannerAdListener(new ATBannerExListener() {
            //Callback when an ad is loaded.
            @Override
            public void onBannerLoaded() {
                AdLogger.logInfo(TAG, "onBannerLoaded");
                Context appContext = context;
                // The host Activity may have been destroyed during loading. Setting the shared
                // flag switches to the adapter statistics call and makes createBannerAdItem return
                // no view.
                if (appContext instanceof Activity && JJAdManager.isDestroy((Activity) context)) {
                    destroyed = true;
                }
                if (destroyed) {
                    AdStatistics.reportAdResponseAdapter(appContext, request.getAdConfig(), request.getName(), true, "0", "success", getRequestDuration(), true,3);
                } else {
                    AdStatistics.reportAdResponseDefault(appContext, request.getAdConfig(), request.getName(),true, "0", "success", getRequestDuration());
                }
                List<ATBannerView> resultList = new ArrayList<>();
                // The single reused banner view is the only item handed on.
                resultList.add(bannerView);
                showCachedAds(resultList, context, request, true, isFormCache, isHighPrice);

            }

            //Callback when failing to load an ad, containing the details when the ad load fails
            @Override
            public void onBannerFailed(AdError adError) {
                AdLogger.logDebug(TAG,"onError code= " +adError.getCode() + ", msg= " + adError.getFullErrorInfo());
                onBannerError(adError.getCode(), adError.getFullErrorInfo(), context, request, isFormCache, isHighPrice);
            }

            //Callback when AD clicked
            @Override
            public void onBannerClicked(ATAdInfo entity) {
                AdLogger.logDebug(TAG, "onAdClicked -> ");
                AdStatistics.reportAdClick(appContext, request.getAdConfig(), request.getName());
            }

            //Callback for ad request opening.
            @Override
            public void onBannerShow(ATAdInfo entity) {
                AdLogger.logDebug(TAG, "onAdShow");
                AdStatistics.reportAdExceptionDefault(appContext, request.getAdConfig(), request.getName());
            }

            //Callback for ad close
            @Override
            public void onBannerClose(ATAdInfo entity) {
                Log.i(TAG, "onBannerClose:" + entity.toString());
                //Call topBanner.destroy() when the advertisement is closed
                if (bannerView != null) {
                    bannerView.destroy();
                    bannerView = null;
                }
                AdStatistics.reportAdClose(context,request.getAdConfig(), request.getName());
                // The close event goes to the preload listener, not the banner listener.
                if (request.getPreLoadListener() != null) {
                    request.getPreLoadListener().onAdClose();
                }
            }

            //Callback for ad autoRefreshed
            @Override
            public void onBannerAutoRefreshed(ATAdInfo entity) {
                AdLogger.logInfo(TAG, "onBannerAutoRefreshed:" + entity.toString());
            }

            //Callback for ad autoRefresh fail
            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                AdLogger.logInfo(TAG, "onBannerAutoRefreshFail: " + adError.getFullErrorInfo());
            }

            @Override
            public void onDeeplinkCallback(boolean isSuccess, ATAdInfo adInfo, boolean isReturnCurrentPage) {
                AdLogger.logInfo(TAG, "onDeeplinkCallback:" + adInfo.toString() + "--status:" + isReturnCurrentPage);
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo networkConfirmInfo) {
            }
        });

        bannerView.loadAd();
    }

    /**
     * 上报广告异常
     */
    private void onBannerError(String errCode, String message, Context context, final AdRequest request, final boolean isFormCache,
                               final boolean isHighPrice) {
        // Uses the same destroyed-based choice of statistics call as the success path.
        if (destroyed) {
            AdStatistics.reportAdResponseAdapter(context, request.getAdConfig(),request.getName(), false, String.valueOf(errCode), message, getRequestDuration(), true,3);
        } else {
            AdStatistics.reportAdResponseDefault(context, request.getAdConfig(), request.getName(),false, String.valueOf(errCode), message, getRequestDuration());
        }

        // Cache and high-price loads reset the base class's preLoading flag; ordinary loads leave
        // it unchanged.
        if (isHighPrice || isFormCache) {
            preLoading = false;
        }
        if (request.getListener() != null) {
            // Failure is delivered through loadAdSuccess, with a null view, the SDK error code and
            // its full error text.
            request.getListener().loadAdSuccess(null, request.getAdConfig(), String.valueOf(errCode), message);
        }
    }



    @Override
    public void showCachedAds(List<ATBannerView> ads, Context context, AdRequest request, boolean isLoaded, boolean isFormCache, boolean isHighPrice) {
        // Only the first list element is used. The built view may be null for cache, high-price or
        // destroyed loads. It is still wrapped and added, and handleAdLoaded receives the current
        // destroyed flag.
        final BannerAdView adView = createBannerAdItem(context, request, ads.get(0), isLoaded, isFormCache, isHighPrice);
        adViews.add(new WeakReference<AdBaseView>(adView));
        AdLogger.logDebug(TAG, "on ExpFeedAdLoaded: successend");
        handleAdLoaded(context, request, isFormCache, adView, ads.get(0), isHighPrice,destroyed);
    }

    /**
     * create Ad View and bind data
     */
    public BannerAdView createBannerAdItem(Context context, AdRequest request, ATBannerView data, boolean isLoaded, boolean isFormCache, boolean isHighPrice) {
        BannerAdView adView = null;
        // No view is built for cache fills, high-price loads or after destruction; callers receive
        // null.
        if (isFormCache || isHighPrice || destroyed) {
            return adView;
        }
        adView = new BannerAdView(context, request.getAdConfig(), request.getName());
        // Binds the SDK banner with the cacheOnly value from the latest loadExpressAd and the
        // request's preload listener, then forces useCache off.
        adView.bindBanner(this.cacheOnly, data, request.getPreLoadListener());
        if (adView != null) {
            adView.setUseCache(false);
        }
        return adView;
    }



    /**
     * 获取Banner 广告 最小宽度
     */
    private int getMinScreenWidth(final Context context) {
        // Takes the smaller of the two screen sides, so the default width is the same in portrait
        // and landscape.
        int minWidth = Math.min(DeviceInfo.getMinScreenSide(context), DeviceInfo.getMaxScreenSide(context));
        AdLogger.logDebug(TAG, "min width = " + minWidth);
        return minWidth;
    }
}
