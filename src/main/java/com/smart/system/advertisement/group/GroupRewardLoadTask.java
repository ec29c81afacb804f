/*
 * Loads a rewarded ad for a position by passing each unit of a group to its BaseAdManager, one at
 * a time, under the SerialRequestTask base class. Unit ordering, moving to the next unit and
 * handling an exhausted group are left to the base class, because only startRequest and onFail are
 * overridden here. The inner RewardCallbackAdapter forwards lifecycle callbacks to the caller,
 * reports each unit's outcome, and calls onSuccess or onNewRound so the base class can continue.
 * Unlike GroupRewardAdTask, it records no request times and does not reorder units.
 */
package com.smart.system.advertisement.group;

import android.content.Context;

import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.manager.BaseAdManager;

public class GroupRewardLoadTask extends SerialRequestTask {
    /**
     * Forwarded to loadRewardAd for every unit. The constructor sets the done state to the inverse
     * of this flag.
     */
    private boolean preloadFlag;
    private String positionId;
    /**
     * Shared by all units, so every unit's result comes back to this task and to the same caller
     * listener.
     */
    private final RewardCallbackAdapter listenerAdapter;
    public GroupRewardLoadTask(Context context, String positionId, String groupId, JJAdManager.LoadRewardListener listener, boolean isCached) {
        super(context, positionId, groupId);
        this.preloadFlag = isCached;
        this.positionId = positionId;
        this.listenerAdapter = new RewardCallbackAdapter(listener);
        this.setDone(!preloadFlag);
    }

    @Override
    public void startRequest(Context context, String positionId, AdConfigData config, BaseAdManager manager) {
        // The same adapter is passed each time. No interval check and no request-time bookkeeping
        // happen before the load.
        manager.loadRewardAd(context, positionId, config, listenerAdapter, preloadFlag);
    }

    @Override
    public void onFail(String errorMsg) {
        // This is the only route to the caller's onError, because the adapter's per-unit onError
        // never forwards to the caller.
        listenerAdapter.notifyError(errorMsg);
    }

    /**
     * With a null caller listener the forwarding callbacks do nothing, while onError and onLoaded
     * still report the unit and drive the task. Its log lines use the GroupRewardAdTask tag, so
     * filtering on that tag shows both tasks.
     */
    private class RewardCallbackAdapter implements JJAdManager.AdLoadEventListener {
        private final JJAdManager.LoadRewardListener rewardListener;
        public RewardCallbackAdapter(JJAdManager.LoadRewardListener listener) {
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
         * On a per-unit failure it reports the numeric code as a string with the cache flag false,
         * then hands control back to the base class through onNewRound with the network's message.
         */
        @Override
        public void onError(int code, String msg, AdConfigData config) {
            AdLogger.logDebug("GroupRewardAdTask","onError");
            reportEvent(config, positionId, false, String.valueOf(code), msg,false);
            GroupRewardLoadTask.this.onNewRound(msg);
        }

        @Override
        public void onInstalled(String packageName, String filePath) {
            if (rewardListener != null) {
                AdLogger.logDebug("GroupRewardAdTask","onInstalled");
                rewardListener.onInstalled(packageName, filePath);
            }
        }

        /**
         * The caller is told first. Then the success is reported with code "0", and onSuccess runs
         * after that.
         */
        @Override
        public void onLoaded(AdConfigData config) {
            if (rewardListener != null) {
                AdLogger.logDebug("GroupRewardAdTask","onLoaded");
                rewardListener.onLoaded();
            }
            reportEvent(config, positionId, true, String.valueOf(0), "success",false);
            GroupRewardLoadTask.this.onSuccess();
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
