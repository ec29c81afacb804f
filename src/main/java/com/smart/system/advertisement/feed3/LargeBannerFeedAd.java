/*
 * Loads native large banner ads from the Umeng union SDK and turns each result into an
 * UmFeedCardView for the caller. loadListAd builds the AdRequest and calls loadAdFromPartner,
 * which marks the start time, reports the request and registers a LargeBannerLoadListener. That
 * listener posts a success or failure task to mainHandler, so showCachedAds or reportFailure
 * always runs on the main thread. Built views are tracked weakly in adViews for onDestroy, and the
 * destroyed flag, shared with the posted tasks, switches a late response to statistics type 3.
 */
package com.smart.system.advertisement.feed3;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.smart.system.advertisement.AdBaseLoader;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.statistics2.AdStatistics;
import com.umeng.union.UMNativeAD;
import com.umeng.union.UMUnionSdk;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class LargeBannerFeedAd extends AdBaseLoader<UMNativeAD> {

    static final String logTag = "g";

    /**
     * Weak references to each card built by showCachedAds, letting onDestroy destroy the cards
     * still alive without keeping them from being collected.
     */
    List<WeakReference<AdBaseView>> adViews = Collections.synchronizedList(new LinkedList<>());

    /**
     * Set by onDestroy and reset by the constructor and every loadListAd; read by the posted tasks
     * and reportFailure when picking the statistics type.
     */
    boolean destroyed = false; // 是否已经被销毁，当在加载广告过程中销毁；

    public LargeBannerFeedAd(Context context) {
        AdLogger.logDebug(logTag, "MyTTFeedAd");
        destroyed = false;
    }

    /**
     * Used only through post, so SDK callbacks continue on the main looper; no messages are
     * handled.
     */
    protected Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
        }
    };


    @Override
    public void onDestroy() {
        AdLogger.logDebug(logTag, "onDestroy ->");
       // Set before the views are torn down so that a task still queued on mainHandler reports the
       // response as arriving after destruction.
       destroyed = true;
        if (!adViews.isEmpty()) {
            for (WeakReference<AdBaseView> weakReference : adViews) {
                if (weakReference != null) {
                    AdLogger.logDebug(logTag, "onDestroy1111");
                    AdBaseView adBaseView = weakReference.get();
                    if (adBaseView != null) {
                        adBaseView.onDestroy();
                    }
                    // Each reference is cleared and then the list, so a repeated onDestroy finds
                    // nothing to destroy.
                    weakReference.clear();
                }

            }
            adViews.clear();
        }
    }


    @Override
    public void onPause() {
        AdLogger.logDebug(logTag, "onPause ->");
    }

    @Override
    public void onResume() {
        AdLogger.logDebug(logTag, "onResume ->");
    }




    /**
     * isVideo is not forwarded: the load always runs with isVideo and isPreload false, and the
     * result reaches mAdDrawLoadListener through showCachedAds or reportFailure.
     */
    public void loadListAd(Context context, String fromId, int adNum, AdConfigData adConfigData, boolean isVideo, JJAdManager.ADDrawLoadListener mAdDrawLoadListener) {
        AdLogger.logDebug(logTag, "loadListAd ->");
        // Reset so that a loader reused after onDestroy reports new responses normally.
        destroyed = false;
        // A destroyed host Activity means no request: the listener gets loadAdSuccess with a null
        // list, code "0" and message "isDestory".
        if (context instanceof Activity && JJAdManager.isDestroy((Activity) context)) {
            if (mAdDrawLoadListener != null) {
                mAdDrawLoadListener.loadAdSuccess(null, adConfigData, "0", "isDestory");
            }
            return;
        }
        AdRequest request = new AdRequest.AdRequestBuilder()
                // 广告配置项
                    .withAdConfig(adConfigData)
                //广告位id
                    .withName(fromId)
                    .withListener(mAdDrawLoadListener)
                    .build();

            AdLogger.logDebug(logTag, "缓存没广告，从UM拿广告 ");
            // With both flags false the request is counted as type 3 and a failure is answered
            // through loadAdSuccess.
            loadAdFromPartner(request, context,adNum, false, false);

    }

    /**
     * 加载广告
     */
    @Override
    public void loadAdFromPartner(AdRequest request, Context context, int  adNum, boolean isVideo, boolean isPreload) {
        // A preload request stops here with no statistics and no listener call.
        if (isPreload) {
            return;
        }
        if (isVideo || isPreload) {
            preLoading = true;
        }

        // Records the start time that the response statistics later read; it must come before the
        // SDK call.
        markLoadStart();
        //添加广告请求的统计
       if (isVideo) {
            AdStatistics.reportAdRequestAdapter(context, request.getAdConfig(), request.getName(), 1);
        } else if (isPreload) {
            AdStatistics.reportAdRequestAdapter(context, request.getAdConfig(), request.getName(), 2);
        } else {
            AdStatistics.reportAdRequestAdapter(context, request.getAdConfig(), request.getName(), 3);
        }
        // The listener holds this loader, context, request and flags so the SDK's answer can be
        // matched back to them.
        UMUnionSdk.loadNativeLargeBannerAd(new LargeBannerLoadListener(this,context, request, isVideo,isPreload));
    }

    /**
     * Runs on the main thread from LargeBannerFailureTask. A destroyed loader reports type 3
     * whatever the flags; otherwise preload 2, video 1, and a normal load uses the default report.
     */
    void reportFailure(int code, String msg, Context context, AdRequest request,boolean isVideo, boolean isPreload) {
        //广告请求失败时的统计方法
        if (destroyed) {
            AdStatistics.reportAdResponseAdapter(context, request.getAdConfig(), request.getName(), false, String.valueOf(code), msg,
                    getRequestDuration(),true,3);
        } else if (isPreload) {
            AdStatistics.reportAdResponseAdapter(context, request.getAdConfig(), request.getName(), false, String.valueOf(code), msg,
                    getRequestDuration(),true,2);
        } else if (isVideo) {
            AdStatistics.reportAdResponseAdapter(context, request.getAdConfig(), request.getName(), false, String.valueOf(code), msg,
                    getRequestDuration(),true,1);
        } else {
            AdStatistics.reportAdResponseDefault(context, request.getAdConfig(), request.getName(), false, String.valueOf(code), msg,
                    getRequestDuration());
        }

        // Clears the in-progress flag only for the video or preload cases that set it.
        if (isVideo || isPreload) {
            preLoading = false;
        }

        // Video gets preLoadedAd(false, ...); a normal load gets loadAdSuccess with a null list
        // and the code as a string, such as "-1010101"; preload gets no callback.
        if (isVideo) {
            if (request.getListener() != null) {
                request.getListener().preLoadedAd(false, request.getAdConfig(), String.valueOf(code), msg);
            }
        } else if (!isPreload) {
            if (request.getListener() != null) {
                request.getListener().loadAdSuccess(null, request.getAdConfig(), String.valueOf(code), msg);
            }
        }
    }


    @Override
    public void showCachedAds(List<UMNativeAD> ads, Context context, AdRequest request, boolean needCache, boolean isVideo, boolean isPreload) {
        // One UmFeedCardView per ad is built on the application context and bound with the
        // request's listener, then the list goes to loadFeedAdDone.
        List<AdBaseView> listViews = new ArrayList<>();
        for (UMNativeAD ad : ads) {
            AdLogger.logDebug(logTag, "loadAdView");
            UmFeedCardView adView = new UmFeedCardView(context.getApplicationContext(),request.getAdConfig(),request.getName(),false);
            if (request.getAdConfig() != null) {
                //获取广告模板类型
                int adExtraType = request.getAdConfig().adType;
            }
            adView.bindAd(ad, request.getListener());
            AdLogger.logDebug(logTag, "onFeedAdLoad success");
            // LargeBannerSuccessTask always passes true, giving setUseCache(false); only false
            // turns caching on.
            if (needCache) {
                adView.setUseCache(false);
            } else {
                adView.setUseCache(true);
            }
            listViews.add(adView);
            // Tracked weakly as well, so onDestroy can reach this card later.
            adViews.add(new WeakReference<AdBaseView>(adView));
            AdLogger.logDebug(logTag, "onFeedAdLoad successend");
        }
        // destroyed tells the base class whether onDestroy ran while the load was pending.
        loadFeedAdDone(context, request, isVideo, listViews, null, isPreload,destroyed);

    }

}
