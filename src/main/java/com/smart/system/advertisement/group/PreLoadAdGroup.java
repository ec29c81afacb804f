/*
 * Runs the same serial, sorted request flow for a group of ad sources, using a splash preload when
 * isDone() is true and an interstitial load otherwise. onAdListReady ranks the configs, and
 * startRequest sends each one to a BaseAdManager with the inner adapter as listener. The adapter
 * turns each outcome into reportEvent plus onDone or onNewRound. One constructor takes a
 * PreLoadAdEventListener and sets the done flag; the other takes an AdEventListener and does not
 * call setDone. The adapter keeps only the listener its constructor got, so load and UI callbacks
 * reach only AdEventListener callers, and boolean preload results reach only
 * PreLoadAdEventListener callers.
 */
package com.smart.system.advertisement.group;

import android.content.Context;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.common.prefs.AdCacheManager;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.manager.BaseAdManager;
import com.smart.system.advertisement.statistics2.AdStatistics;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PreLoadAdGroup extends SerialRequestTask {
    private String logTag = PreLoadAdGroup.class.getSimpleName();
    private Context groupContext;
    private String posId;
    private String unitId;
    private PreLoadListenerAdapter listener;
    protected AdPosition adPosition;

    /**
     * Constructor for preloading callers: isDone is set explicitly, and the wrapped listener
     * receives only preLoadedAd results and the final failure.
     */
    public PreLoadAdGroup(Context context, String adPosId, String unitId, JJAdManager.PreLoadAdEventListener listener, AdPosition adPosition,boolean isDone) {
        super(context, adPosId, unitId);
        this.groupContext = context;
        this.posId = adPosId;
        this.unitId = unitId;
        this.setDone(isDone);
        this.listener = new PreLoadListenerAdapter(listener);
        this.adPosition = adPosition;
    }

    @Override
    public void onError2(String errMsg) {
        AdLogger.logDebug(logTag, "没有下一个广告可请求 onError -> ");
        onFail(errMsg);
        long useTime = System.currentTimeMillis() - getStartTime();
        AdStatistics.reportGroupAdResponse(groupContext, unitId, getLastAd(),
                posId, false, errMsg, "groupfialed", useTime, isDone());
    }

    @Override
    public void onFail(String errmsg) {
        AdLogger.logDebug(logTag, "整个分组广告请求结束，失败->");
        if (listener != null) {
            listener.notifyAllFailed();
        }
    }

    @Override
    public void startRequest(Context context, String posid, AdConfigData configData, BaseAdManager manager) {
        AdLogger.logDebug(logTag, "singleRequest->" + configData.partnerName);
        AdRequest request = new AdRequest.AdRequestBuilder()
                .withAdConfig(configData)
                .withName(posid)
                .withPosition(adPosition)
                .withListener(listener)
                .build();
        // The preload branch passes the built request to preLoadSplashAd with a count of 1. The
        // live branch ignores the request and loads an interstitial with the adapter as listener.
        if (isDone()) {
            manager.preLoadSplashAd(context, request, 1);
        } else {
            // Uses the same adId and partnerPosId key that getCacheCount reads while sorting in
            // onAdListReady.
            AdCacheManager.getInstance(groupContext.getApplicationContext()).removeCache(configData.adId, configData.partnerPosId);
            manager.loadInterstitialAd(groupContext, posId, configData, listener, adPosition);
        }
    }

    /**
     * Constructor for event-listener callers. It skips setDone, so isDone() keeps whatever value
     * the base task holds, and the adapter's preLoadListener stays null.
     */
    public PreLoadAdGroup(Context context, String adPosId, String unitId, JJAdManager.AdEventListener listener, AdPosition adPosition) {
        super(context, adPosId, unitId);
        this.groupContext = context;
        this.posId = adPosId;
        this.unitId = unitId;
        this.listener = new PreLoadListenerAdapter(listener);
        this.adPosition = adPosition;
    }

    @Override
    public void onAdListReady(List<AdConfigData> datas) {
        // Higher weight * mod^count comes first
        Collections.sort(datas, new Comparator<AdConfigData>() {
            @Override
            public int compare(AdConfigData o1, AdConfigData o2) {
                int mCount = AdCacheManager.getInstance(groupContext.getApplicationContext()).getCacheCount(o1.adId, o1.partnerPosId);
                int mCount2 = AdCacheManager.getInstance(groupContext.getApplicationContext()).getCacheCount(o2.adId, o2.partnerPosId);
                AdLogger.logDebug(logTag, "ascSort。。01" + o1.getmAdWeight() + "count" + mCount + "mod=" + o1.getmAdMod());
                AdLogger.logDebug(logTag, "ascSort。02。" + o2.getmAdWeight() + "count" + mCount2 + "mod=" + o2.getmAdMod());
                AdLogger.logDebug(logTag, "ascSort。01。" + (Math.pow(o1.getmAdMod(),(double) mCount)));
                AdLogger.logDebug(logTag, "ascSort。02。" + (Math.pow(o2.getmAdMod(),(double) mCount2)));
                AdLogger.logDebug(logTag, "ascSort.." + o1.partnerName + (o1.getmAdWeight() * Math.pow(o1.getmAdMod(),(double) mCount)) + "o2=" + o2.partnerName + (o2.getmAdWeight() * Math.pow(o2.getmAdMod(),(double) mCount2)));
                // Score is weight * mod^cacheCount, so a mod below 1 lowers the rank of sources
                // that already have cached ads. Example: weight 10, mod 0.5, count 2 gives 2.5,
                // which ranks below weight 3 with count 0 (3.0). Equal scores return 0, so ties
                // keep their order.
                if ((o1.getmAdWeight() * Math.pow(o1.getmAdMod(),(double) mCount)) > (o2.getmAdWeight() * Math.pow(o2.getmAdMod(),(double) mCount2))) {
                    return -1;
                } else {
                    // Reached when o1 does not score higher; Double.compare with o2 first returns
                    // 1 if o2 scores higher and 0 on a tie.
                    return Double.compare(o2.getmAdWeight() * Math.pow(o2.getmAdMod(),(double) mCount2), o1.getmAdWeight() * Math.pow(o1.getmAdMod(),(double) mCount));
                }
            }
        });

    }

    @Override
    public boolean canDoNext() {
        return true;
    }

    /**
     * Implements the banner listener interface but holds either an AdEventListener or a
     * PreLoadAdEventListener, never both, because each constructor sets one field.
     */
    private class PreLoadListenerAdapter implements JJAdManager.ADBannerListener {
        public PreLoadListenerAdapter(JJAdManager.PreLoadAdEventListener listener) {
            this.preLoadListener = listener;
        }

        public PreLoadListenerAdapter(JJAdManager.AdEventListener listener) {
            this.eventListener = listener;
        }

        private JJAdManager.AdEventListener eventListener;
        private JJAdManager.PreLoadAdEventListener preLoadListener;

        @Override
        public void onAdLoaded(AdBaseView view) {
            AdLogger.logDebug(logTag, "请求一个广告返回");
            if (null != view && null != view.getmAdConfigData()) {
                reportEvent(view.getmAdConfigData(), posId, true, "0", "success", view.getUseCache());
            }
            if (null != view) {
                if (eventListener != null) {
                    AdLogger.logDebug(logTag, "展示请求成功的广告");
                    if (view.getmAdConfigData() != null) {
                        onDone(view.getmAdConfigData());
                    }
                    eventListener.onAdLoaded(view);
                }
            } else {
                onNewRound("current ad failed");
            }
        }

        @Override
        public void onError(AdConfigData configData, String errCode, String errMsg) {
            AdLogger.logDebug(logTag, "请求一个广告失败");
            reportEvent(configData, posId, false, errCode, errMsg, false);
            onNewRound("current ad failed");
        }

        @Override
        public void onAdClose() {
            AdLogger.logDebug(logTag, "onAdClose ->");
            if (eventListener != null) {
                eventListener.onAdClose();
            }
        }

        @Override
        public void onADExposure() {
            AdLogger.logDebug(logTag, "onADExposure ->");
            if (eventListener != null) {
                eventListener.onADExposure();
            }
        }

        @Override
        public void onAdClick() {
            AdLogger.logDebug(logTag, "onAdClick ->");
            if (eventListener != null) {
                eventListener.onAdClick();
            }
        }

        @Override
        public void onADDismissed() {
            AdLogger.logDebug(logTag, "onADDismissed ->");
            if (eventListener != null) {
                eventListener.onADDismissed();
            }
        }

        @Override
        public void preLoadedAd(boolean success, AdConfigData configData, String errCode, String errMsg) {
            AdLogger.logDebug(logTag, "preLoadSuccess ->" + success);
            reportEvent(configData, posId, success, errCode, errMsg, false);
            if (success) {
                if (preLoadListener != null) {
                    preLoadListener.preLoadedAd(success);
                }
                onDone(configData);
            } else {
                onNewRound("current ad failed");
            }
        }

        /**
         * Called once every source has failed; the preload listener gets false.
         */
        public void notifyAllFailed() {
            AdLogger.logDebug(logTag, "整组广告请求结束，且失败");
            // An AdEventListener caller gets the no-argument onError here. Unlike the draw group,
            // no isDone() check applies, so whichever listener is present is always told.
            if (eventListener != null) {
                eventListener.onError();
            }
            if (preLoadListener != null) {
                preLoadListener.preLoadedAd(false);
            }
        }
    }
}
