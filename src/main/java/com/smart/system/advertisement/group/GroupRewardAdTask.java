/*
 * Loads a rewarded ad for one position by trying the units of a group one at a time under the
 * SerialRequestTask base class. Before the units are tried, onAdListReady reorders them by weight
 * times mod raised to each unit's stored request count. startRequest then hands each unit to its
 * BaseAdManager together with the one shared RewardListenerAdapter. The adapter forwards lifecycle
 * callbacks to the caller, reports each unit's outcome, and calls onSuccess on a load or
 * onNewRound on an error. When no unit is left, onError2 tells the caller and reports the group
 * failure with the elapsed time.
 */
package com.smart.system.advertisement.group;

import android.content.Context;

import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.manager.BaseAdManager;
import com.smart.system.advertisement.common.prefs.AdCacheManager;
import com.smart.system.advertisement.statistics2.AdStatistics;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GroupRewardAdTask extends SerialRequestTask {
    private Context taskContext;
    private String positionId;
    private String groupId;
    /**
     * Passed to loadRewardAd as the last argument for every unit. The constructor also sets the
     * done state to the inverse of this flag.
     */
    private boolean preloadFlag;
    /**
     * One adapter serves the whole task, so the callbacks of every unit reach the same caller
     * listener and drive the same task.
     */
    private final RewardListenerAdapter listenerAdapter;

    public GroupRewardAdTask(Context context, String positionId, String groupId, JJAdManager.LoadRewardListener listener, boolean isCached) {
        super(context, positionId, groupId);
        this.preloadFlag = isCached;
        this.listenerAdapter = new RewardListenerAdapter(listener);
        this.taskContext = context;
        this.positionId = positionId;
        this.groupId = groupId;
        // With isCached true the task starts not done, and only in that state does startRequest
        // record request times. With isCached false it starts done.
        this.setDone(!preloadFlag);
    }

    @Override
    public void startRequest(Context context, String positionId, AdConfigData config, BaseAdManager manager) {
        // The request time is stored per adId and partnerPosId pair before the load begins, which
        // GroupRewardLoadTask does not do.
        if (!isDone()) {
            AdCacheManager.getInstance(context.getApplicationContext()).recordRequestTime(config.adId, config.partnerPosId);
        }
        manager.loadRewardAd(context, positionId, config, listenerAdapter, preloadFlag);
    }

    @Override
    public void onFail(String errorMsg) {
        // This is the only place the caller's onError fires. A failure of a single unit does not
        // reach the caller through the adapter.
        listenerAdapter.notifyError(errorMsg);
    }

    @Override
    public void onError2(String errorMsg) {
        AdLogger.logDebug("GroupRewardAdTask","没有下一个广告可请求 onError ->");
        this.onFail(errorMsg);
        // The group failure report carries getLastAd(), the time elapsed since getStartTime() and
        // the current done state.
        long spendTime = System.currentTimeMillis() - getStartTime();
        AdStatistics.reportGroupAdResponse(taskContext, groupId,getLastAd(), this.positionId, false, errorMsg, "groupfialed", spendTime, this.isDone());
    }

    @Override
    public void onAdListReady(List<AdConfigData> allAdUnits) {
        // Same weight * mod^count order as in the preload task. Ties return 0, so tied units keep
        // their order.
        Collections.sort(allAdUnits, new Comparator<AdConfigData>() {
            @Override
            public int compare(AdConfigData o1, AdConfigData o2) {
                // Both counts are looked up again on each comparison. Example: weight 10, mod 0.5
                // and count 2 score 2.5, while weight 4, mod 1 and count 5 score 4, so the second
                // unit sorts first. A mod below 1 lowers a unit's score each time it is requested,
                // and a mod of 1 keeps the score at its weight.
                int count = AdCacheManager.getInstance(taskContext.getApplicationContext()).getRequestCount(o1.adId, o1.partnerPosId);
                int count2 = AdCacheManager.getInstance(taskContext.getApplicationContext()).getRequestCount(o2.adId, o2.partnerPosId);
                //权重*mod^count 越大越靠前
                AdLogger.logDebug("GroupRewardAdTask","ascSort.." + o1.partnerName+(o1.getmAdWeight() * Math.pow(o1.getmAdMod(), count)) + "o2=" +o2.partnerName+ (o2.getmAdWeight() * Math.pow(o2.getmAdMod(), count2)));
                // A strictly greater score returns -1. Otherwise Double.compare with the arguments
                // swapped gives 1 or 0, and together these make the order descending.
                if ((o1.getmAdWeight() * Math.pow(o1.getmAdMod(), count)) > (o2.getmAdWeight() * Math.pow(o2.getmAdMod(), count2)))
                    return -1;
                else
                    return Double.compare(o2.getmAdWeight() * Math.pow(o2.getmAdMod(), count2), o1.getmAdWeight() * Math.pow(o1.getmAdMod(), count));
            }
        });
    }

    @Override
    public boolean canDoNext() {
        // No condition is checked here. The answer is true every time the base class asks.
        return true;
    }

    /**
     * Adapts the per-network AdLoadEventListener to the caller's LoadRewardListener. With a null
     * caller listener the plain forwarding callbacks do nothing, but onError and onLoaded still
     * report the unit and advance the task.
     */
    private class RewardListenerAdapter implements JJAdManager.AdLoadEventListener {
        private final JJAdManager.LoadRewardListener rewardListener;
        public RewardListenerAdapter(JJAdManager.LoadRewardListener listener) {
            rewardListener = listener;
        }
        public void notifyError(String errorMsg) {
            if (rewardListener != null) {
                AdLogger.logDebug("GroupRewardAdTask","onError");
                rewardListener.onError(errorMsg);
            }
        }
        @Override
        public void onClicked() {
            if (rewardListener != null) {
                AdLogger.logDebug("GroupRewardAdTask","onClicked");
                rewardListener.onClicked();
            }
        }
        @Override
        public void onClosed() {
            if (rewardListener != null) {
                AdLogger.logDebug("GroupRewardAdTask","onClosed");
                rewardListener.onClosed();
            }
        }
        @Override
        public void onDownloadFinished(String packageName, String filePath) {
            if (rewardListener != null) {
                AdLogger.logDebug("GroupRewardAdTask","onDownloadFinished");
                rewardListener.onDownloadFinished(packageName, filePath);
            }
        }
        @Override
        public void onDownloadStarted(String packageName) {
            if (rewardListener != null) {
                AdLogger.logDebug("GroupRewardAdTask","onDownloadStarted");
                rewardListener.onDownloadStarted(packageName);
            }
        }
        /**
         * This is not forwarded to the caller. It reports the unit's failure with the numeric code
         * as a string, then hands control back to the base class through onNewRound with the
         * message.
         */
        @Override
        public void onError(int code, String msg, AdConfigData config) {
            AdLogger.logDebug("GroupRewardAdTask","onError");
            reportEvent(config, positionId, false, String.valueOf(code), msg, false);
            GroupRewardAdTask.this.onNewRound(msg);
        }
        @Override
        public void onInstalled(String packageName, String filePath) {
            if (rewardListener != null) {
                AdLogger.logDebug("GroupRewardAdTask","onInstalled");
                rewardListener.onInstalled(packageName, filePath);
            }
        }
        /**
         * The caller hears onLoaded first. After that the success is reported with code "0", and
         * onSuccess runs last.
         */
        @Override
        public void onLoaded(AdConfigData config) {
            if (rewardListener != null) {
                AdLogger.logDebug("GroupRewardAdTask","onLoaded");
                rewardListener.onLoaded();
            }
            reportEvent(config, positionId, true, String.valueOf(0), "success", false);
            GroupRewardAdTask.this.onSuccess();
        }
        @Override
        public void onRewarded() {
            if (rewardListener != null) {
                AdLogger.logDebug("GroupRewardAdTask","onRewarded");
                rewardListener.onRewarded();
            }
        }
        @Override
        public void onShowed() {
            if (rewardListener != null) {
                AdLogger.logDebug("GroupRewardAdTask","onShowed");
                rewardListener.onShowed();
            }
        }
        @Override
        public void onVideoComplete() {
            if (rewardListener != null) {
                AdLogger.logDebug("GroupRewardAdTask","onVideoComplete");
                rewardListener.onVideoComplete();
            }
        }
    }

}
