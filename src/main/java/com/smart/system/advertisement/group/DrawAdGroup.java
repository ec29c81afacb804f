/*
 * Runs a serial request for draw ads across a group of ad sources, ordering the sources first and
 * then handing each one to a BaseAdManager. onAdListReady sorts the config list by score, and
 * startRequest issues either a preload or a live load depending on isDone(). The inner adapter
 * receives each result: success reports the event and calls onDone, while failure reports it and
 * calls onNewRound. When onError2 is reached, the caller is told once and a group-level statistics
 * report is sent. The adapter is the only listener given to the manager, so every callback passes
 * through it before reaching the caller.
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

public class DrawAdGroup extends SerialRequestTask {
    private String logTag = DrawAdGroup.class.getSimpleName();
    private Context groupContext;
    private String posId;
    private String unitId;
    private DrawListenerAdapter listener;
    protected AdPosition adPosition;
    /**
     * Requested ad count, passed unchanged to loadDrawAd; the preload branch ignores it and passes
     * 1.
     */
    private int drawCount;

    /**
     * The caller's listener is wrapped rather than given to the manager, so group bookkeeping runs
     * before each callback. isDone is stored through setDone and selects the preload branch in
     * startRequest and the extra preLoadedAd call in notifyAllFailed.
     */
    public DrawAdGroup(Context context, String adPosId, String unitId, int maxCount, JJAdManager.DrawAdEventListener listener, AdPosition adPosition,boolean isDone) {
        super(context, adPosId, unitId);
        this.groupContext = context;
        this.posId = adPosId;
        this.unitId = unitId;
        this.drawCount = maxCount;
        this.setDone(isDone);
        this.listener = new DrawListenerAdapter(listener);
        this.adPosition = adPosition;
    }

    @Override
    public void onError2(String errMsg) {
        AdLogger.logDebug(logTag, "没有下一个广告可请求 onError -> ");
        onFail(errMsg);
        long useTime = System.currentTimeMillis() - getStartTime();
        AdStatistics.reportGroupAdResponse(groupContext, unitId, getLastAd(), posId, false, errMsg, "groupfialed", useTime, isDone());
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
        // In done mode the built AdRequest, with the adapter as its listener, goes to
        // preLoadRewardAd with a count of 1. The live branch ignores the AdRequest and calls
        // loadDrawAd directly.
        if (isDone()) {
            manager.preLoadRewardAd(context, request, 1);
        } else {
            // Uses the same adId and partnerPosId key that getCacheCount reads while sorting in
            // onAdListReady.
            AdCacheManager.getInstance(groupContext.getApplicationContext()).removeCache(configData.adId, configData.partnerPosId);
            manager.loadDrawAd(groupContext, posId, configData, drawCount, listener, adPosition);
        }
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
                // Ranked by weight * mod^cacheCount in descending order. Example: weight 8, mod
                // 0.5, count 1 gives 4, which sorts after weight 5 with count 0. Ties return 0.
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
     * Forwards exposure and click straight to the caller. Load and preload results first become
     * reportEvent, onDone or onNewRound calls, so the serial task learns each source's outcome.
     */
    private class DrawListenerAdapter implements JJAdManager.DrawAdEventListener {
        public DrawListenerAdapter(JJAdManager.DrawAdEventListener listener) {
            this.drawListener = listener;
        }

        private JJAdManager.DrawAdEventListener drawListener;

        @Override
        public void onAdLoaded(AdBaseView view) {
            AdLogger.logDebug(logTag, "请求一个广告返回");
            if (null != view && null != view.getmAdConfigData()) {
                reportEvent(view.getmAdConfigData(), posId, true, "0", "success", view.getUseCache());
            }
            if (null != view) {
                if (drawListener != null) {
                    AdLogger.logDebug(logTag, "展示请求成功的广告");
                    if (view.getmAdConfigData() != null) {
                        onDone(view.getmAdConfigData());
                    }
                    drawListener.onAdLoaded(view);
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
        public void onADExposure() {
            AdLogger.logDebug(logTag, "onADExposure ->");
            if (drawListener != null) {
                drawListener.onADExposure();
            }
        }

        @Override
        public void onAdClick() {
            AdLogger.logDebug(logTag, "onAdClick ->");
            if (drawListener != null) {
                drawListener.onAdClick();
            }
        }

        @Override
        public void preLoadedAd(boolean success, AdConfigData configData, String errCode, String errMsg) {
            AdLogger.logDebug(logTag, "preLoadSuccess ->" + success);
            reportEvent(configData, posId, success, errCode, errMsg, false);
            if (success) {
                if (drawListener != null) {
                    drawListener.preLoadedAd(success, configData, errCode, errMsg);
                }
                onDone(configData);
            } else {
                onNewRound("current ad failed");
            }
        }

        /**
         * Sends onError with a null config and code "0". In done mode it also sends a failed
         * preLoadedAd, so a preloading caller gets both callbacks.
         */
        public void notifyAllFailed() {
            AdLogger.logDebug(logTag, "整组广告请求结束，且失败");
            if (drawListener != null) {
                drawListener.onError(null, "0", "all failed");
            }
            if (drawListener != null && isDone()) {
                drawListener.preLoadedAd(false, null, "0", "all failed");
            }
        }
    }
}
