/*
 * Fetches an interstitial ad for a position from a group of units tried one after another under
 * SerialRequestTask, either as a preload or for immediate display. onAdListReady orders the units
 * by weight times mod raised to each unit's request count, highest first. When the task is done,
 * startRequest preloads through the manager. Otherwise it enforces the unit's minimum interval
 * since its last request, records the new request time and asks the manager to show the ad.
 * GroupListenerAdapter relays callbacks to whichever caller listener was given, reports each
 * unit's result, and calls onDone on success or onNewRound on failure.
 */
package com.smart.system.advertisement.group;

import android.content.Context;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.manager.BaseAdManager;
import com.smart.system.advertisement.common.prefs.AdCacheManager;
import com.smart.system.advertisement.statistics2.AdStatistics;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PreloadGroupAdTask extends SerialRequestTask {
    /**
     * Used for every log line in this class and its adapter.
     */
    private String TAG = PreloadGroupAdTask.class.getSimpleName();
    private Context taskContext;
    private String positionId;
    private String groupId;

    /**
     * Passed unchanged into both the preload request and the show call.
     */
    protected AdPosition adPosition;
    /**
     * Built from whichever listener the constructor received. The adapter's other listener field
     * stays null.
     */
    private GroupListenerAdapter listener;

    /**
     * Preload constructor. The caller chooses the done state, and a true value sends startRequest
     * to preLoadInterstitialAd.
     */
    public PreloadGroupAdTask(Context con, String positionId, String adGroupId, JJAdManager.PreLoadAdEventListener list, AdPosition position, boolean isDone) {
        super(con, positionId, adGroupId);
        this.taskContext = con;
        this.positionId = positionId;
        this.groupId =adGroupId;
        this.listener = new GroupListenerAdapter(list);
        this.adPosition = position;
        this.setDone(isDone);
    }

    /**
     * Display constructor. It leaves the done state as the base class sets it.
     */
    public PreloadGroupAdTask(Context con, String positionId, String adGroupId, JJAdManager.AdEventListener list, AdPosition position) {
        super(con, positionId, adGroupId);
        this.taskContext = con;
        this.positionId = positionId;
        this.groupId =adGroupId;
        this.listener = new GroupListenerAdapter(list);
        this.adPosition = position;
    }

    @Override
    public boolean canDoNext() {
        // Answers true whenever the base class asks, without checking anything.
        return true;
    }

    @Override
    public void onAdListReady(List<AdConfigData> allAdUnits) {
        // Collections.sort is stable, so units with equal scores keep their list order. Example:
        // weight 8, mod 0.9 and count 0 score 8, while weight 10, mod 0.5 and count 1 score 5, so
        // the first unit stays ahead.
        Collections.sort(allAdUnits, new Comparator<AdConfigData>() {
            @Override
            public int compare(AdConfigData o1, AdConfigData o2) {
                // Both counts are fetched from AdCacheManager again on each comparison, so every
                // compare makes two lookups.
                int count = AdCacheManager.getInstance(taskContext.getApplicationContext()).getRequestCount(o1.adId, o1.partnerPosId);
                int count2 = AdCacheManager.getInstance(taskContext.getApplicationContext()).getRequestCount(o2.adId, o2.partnerPosId);

                AdLogger.logDebug(TAG, "ascSort。。01" + o1.getmAdWeight() + "count" + count + "mod=" + o1.getmAdMod());
                AdLogger.logDebug(TAG, "ascSort。02。" + o2.getmAdWeight() + "count" + count2 + "mod=" + o2.getmAdMod());
                AdLogger.logDebug(TAG, "ascSort。01。" + Math.pow(o1.getmAdMod(), count));
                AdLogger.logDebug(TAG, "ascSort。02。" + Math.pow(o2.getmAdMod(), count2));

                AdLogger.logDebug(TAG, "ascSort.." + o1.partnerName + o1.getmAdWeight() * Math.pow(o1.getmAdMod(), count) + "o2=" + o2.partnerName + o2.getmAdWeight() * Math.pow(o2.getmAdMod(), count2));
                //权重*mod^count 越大越靠前
                if ((o1.getmAdWeight() * Math.pow(o1.getmAdMod(), count)) > (o2.getmAdWeight() * Math.pow(o2.getmAdMod(), count2)))
                    return -1;
                else
                    return Double.compare(o2.getmAdWeight() * Math.pow(o2.getmAdMod(), count2), o1.getmAdWeight() * Math.pow(o1.getmAdMod(), count));
            }
        });
    }

    @Override
    public void onFail(String errorMsg) {
        // Tells the caller the whole group failed. Display callers get onError, and preload
        // callers get preLoadedAd(false).
        AdLogger.logDebug(TAG, "整个分组广告请求结束，失败->");
        if (listener != null) listener.notifyGroupFailed();
    }

    @Override
    public void onError2(String errorMsg) {
        AdLogger.logDebug(TAG,"没有下一个广告可请求 onError -> ");
        this.onFail(errorMsg);
        // The report carries getLastAd(), the time elapsed since getStartTime() and the current
        // done state.
        long spendTime = System.currentTimeMillis() - getStartTime();
        AdStatistics.reportGroupAdResponse(taskContext, groupId,getLastAd(), positionId, false, errorMsg, "groupfialed", spendTime, this.isDone());
    }

    @Override
    public void startRequest(Context context, String positionId, AdConfigData config, BaseAdManager manager) {
        AdLogger.logDebug(TAG,"singleRequest->" + config.partnerName);
        AdRequest request = new AdRequest.AdRequestBuilder()
                .withAdConfig(config)
                .withName(positionId)
                .withPosition(adPosition)
                .withListener(listener)
                .build();

        // The done state picks the path: preload the request built above, or check the interval
        // and show directly.
        if (isDone()) {
            manager.preLoadInterstitialAd(context, request, 1);
        } else {
            // The interval check is skipped when showIntervalTime is 0 or less. Example: with
            // showIntervalTime 30000 and a last request 10000 ms ago, 10000 < 30000, so the unit
            // is refused.
            if (config.showIntervalTime > 0 && System.currentTimeMillis() - AdCacheManager.getInstance(context).getLastRequestTime(config.adId, config.partnerPosId) < config.showIntervalTime) {
                long spendTime = System.currentTimeMillis() - getStartTime();
                AdStatistics.reportGroupAdResponse(taskContext, groupId,config, this.positionId, false, "10000000", "The interval since the last request is too short", spendTime, this.isDone());
                // A refused unit ends the task through onFail rather than onNewRound. The caller
                // gets the group failure, and this path does not move on to another unit.
                this.onFail("10000000");
                return;
            }
            // The time is recorded only after the interval check passes, so a refused attempt does
            // not restart the interval.
            AdCacheManager.getInstance(taskContext.getApplicationContext()).recordRequestTime(config.adId, config.partnerPosId);
            manager.showInterstitialAd(taskContext, this.positionId, config, this.listener,this.adPosition);
        }
    }

    /**
     * Relays callbacks to the one listener that was set. For preload callers the display callbacks
     * are dropped, because adListener is null.
     */
    private class GroupListenerAdapter implements JJAdManager.ADBannerListener {
        private JJAdManager.PreLoadAdEventListener preLoadListener;
        private JJAdManager.AdEventListener adListener;
        public GroupListenerAdapter(JJAdManager.PreLoadAdEventListener listener) {
            preLoadListener = listener;
        }
        public GroupListenerAdapter(JJAdManager.AdEventListener listener) {
            adListener = listener;
        }
        public void notifyGroupFailed() {
            AdLogger.logDebug(TAG,"整组广告请求结束，且失败");
            if (adListener != null) {
                adListener.onError();
            }
            if (preLoadListener != null) {
                preLoadListener.preLoadedAd(false);
            }
        }
        @Override
        public void onADDismissed() {
            AdLogger.logDebug(TAG,"onADDismissed ->");
            if (adListener != null) adListener.onADDismissed();
        }
        @Override
        public void onADExposure() {
            AdLogger.logDebug(TAG,"onADExposure ->");
            if (adListener != null) adListener.onADExposure();
        }
        @Override
        public void onAdClick() {
            AdLogger.logDebug(TAG,"onAdClick ->");
            if (adListener != null) adListener.onAdClick();
        }
        @Override
        public void onAdClose() {
            AdLogger.logDebug(TAG,"onAdClose ->");
            if (adListener != null) adListener.onAdClose();
        }
        @Override
        public void onAdLoaded(AdBaseView adView) {
            AdLogger.logDebug(TAG,"请求一个广告返回");
            // Success is reported only when the view carries its config, and the report uses the
            // view's cache flag.
            if(adView != null && adView.getmAdConfigData() != null){
                reportEvent(adView.getmAdConfigData(), positionId, true, "0", "success",adView.getUseCache());
            }
            AdLogger.logDebug(TAG,"请求一个广告成功");
            // onDone and the forward happen only for display callers. For a preload caller this
            // callback does nothing beyond the report.
            if (adListener != null) {
                AdLogger.logDebug(TAG,"展示请求成功的广告");
                AdConfigData configData = null;
                // Falls back to getCurrentAd() when the view has no config, and skips onDone if
                // neither is available.
                if(adView != null && adView.getmAdConfigData() != null){
                    configData = adView.getmAdConfigData();
                }else if(getCurrentAd() != null){
                    configData = getCurrentAd();
                }
                if( configData != null ){
                    onDone(configData);
                }
                adListener.onAdLoaded(adView);
            }
        }
        /**
         * Reports the network's code and message, then hands back to the base class through
         * onNewRound with a fixed message instead of the network's.
         */
        @Override
        public void onError(AdConfigData config, String errorCode, String errorMsg) {
            AdLogger.logDebug(TAG,"请求一个广告失败");
            reportEvent(config, positionId, false, errorCode, errorMsg,false);
            onNewRound("current ad failed");
        }
        /**
         * Both outcomes are reported first, with the cache flag false.
         */
        @Override
        public void preLoadedAd(boolean success, AdConfigData config, String errorCode, String errorMsg) {
            AdLogger.logDebug(TAG,"preLoadedAd ->");
            reportEvent(config, positionId, success, errorCode, errorMsg,false);
            if (success) {
                if (preLoadListener != null) {
                    preLoadListener.preLoadedAd(success);
                }
                // onDone runs only after the preload caller has heard about the success.
                onDone(config);
            } else {
                // A failed preload does not notify the caller. It reaches the caller only later,
                // through onFail, if the whole group fails.
                onNewRound("current ad failed");
            }
        }
    }
}
