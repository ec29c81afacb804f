/*
 * Runs one ad group's banner requests in parallel and sends the first usable result to a single
 * global event listener. For each ad config, the parent task gets a TaskAdListener from
 * createListener and passes it to doRequest, which starts the load on the given manager. Each
 * TaskAdListener reports the outcome, then hands it to handleSuccess or handleFail in the parent
 * task. The cacheData and cacheAdView pair holds a result kept for later; addRequestCache sets
 * both and cancelOtherRequests clears both. Click, exposure, close and dismiss events are dropped
 * once the parent reports the source's task as interrupted.
 */
package com.smart.system.advertisement.group;

import android.content.Context;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.manager.BaseAdManager;

/**
 * 分组 Banner 广告请求任务，可缓存请求到的广告
 */
public class GroupBannerTask extends ParallelRequestTask<AdBaseView> {

    // 全局广告事件回调
    private JJAdManager.AdEventListener listener;

    // 用于同组任务缓存数据使用
    private String tag = "GroupBannerAdTask";
    private AdBaseView cacheAdView;

    public GroupBannerTask(Context context, String scene, String configKey, JJAdManager.AdEventListener listener, AdPosition adPosition) {
        this.context = context;
        this.scene = scene;
        this.configKey = configKey;
        this.listener = listener;
        this.position = adPosition;

        // isTaskOver returns the current tag, so this assignment leaves the tag at its initial
        // value.
        this.tag = isTaskOver();
    }

    @Override
    protected AdResultCallback createListener(AdConfigData adData) {
        // One listener per ad config, so each callback knows which source it belongs to when the
        // parent checks interruption.
        TaskAdListener li = new TaskAdListener(adData, listener);
        AdLogger.logDebug(tag, "groupAdEventListener= " + li);
        return li;
    }

    @Override
    protected void cancelOtherRequests() {
        AdLogger.logDebug(tag, "removeRequestCache ->");
        // Both fields are cleared together, so the config and the view of a cached result never
        // get out of step.
        this.cacheData = null;
        this.cacheAdView = null;
    }

    protected String isTaskOver() {
        return this.tag;
    }

    @Override
    protected boolean hasCache() {
        // Yields true only while neither a cached config nor a cached view is held.
        return this.cacheData == null && this.cacheAdView == null;
    }

    @Override
    protected void addRequestCache(AdConfigData adConfigData, AdBaseView adBaseView) {
        AdLogger.logDebug(tag, "addRequestCache ->");
        this.cacheData = adConfigData;
        this.cacheAdView = adBaseView;
    }

    @Override
    protected void doRequest(BaseAdManager adManager, AdConfigData adData, AdResultCallback li) {
        AdLogger.logDebug(tag, "requestAd -> adData= " + adData + " this= " + this.hashCode());
        // The cast holds because createListener always returns a TaskAdListener; a callback from
        // anywhere else would throw ClassCastException here.
        adManager.loadInterstitialAd(context, scene, adData, (JJAdManager.ADBannerListener) li, position);
    }

    @Override
    protected void returnSuccess(AdResultCallback li, AdBaseView adView, boolean useCache) {
        AdLogger.logDebug(tag, "requestSuccess -> mCacheAdBaseView= " + cacheAdView);
        AdLogger.logDebug(tag, "returnSuccess -> li= " + li + ", isCache= " + useCache);
        // Both the cached and the new result go to the global listener.
        if (useCache) {
            if (listener != null) {
                // The cache path sends the stored cacheAdView, not the adView argument.
                listener.onAdLoaded(cacheAdView);
            }
        } else {
            // li is the winning source's own callback, which would only feed the view back into
            // the finished task, so it goes to the global listener as the cached one does.
            if (listener != null) {
                listener.onAdLoaded(adView);
            }
        }
    }

    @Override
    protected void notifyFailure(AdResultCallback li, boolean useCache) {
        AdLogger.logDebug(tag, "requestFail -> mCacheAdBaseView= " + cacheAdView);
        AdLogger.logDebug(tag, "returnFail -> li= " + li + ", isCache= " + useCache);
        // A cached failure goes straight to the global listener's onError with no details.
        if (useCache) {
            if (listener != null) {
                listener.onError();
            }
        } else {
            // An uncached failure is fed into the source's own onError with a null config and code
            // "0".
            if (li instanceof JJAdManager.ADBannerListener) {
                ((JJAdManager.ADBannerListener) li).onError(null, "0", "failed");
            }
        }
    }

    /**
     * 单个广告请求的回调，任务未被中断时转发给外部监听器
     */
    private class TaskAdListener implements JJAdManager.ADBannerListener {
        // 当前任务的广告配置
        private AdConfigData adData;

        // 外部广告事件回调
        private JJAdManager.AdEventListener listener;

        /**
         * Keeps the source's config so each event can check whether this source's task was
         * interrupted.
         */
        public TaskAdListener(AdConfigData adData, JJAdManager.AdEventListener listener) {
            this.adData = adData;
            this.listener = listener;

        }

        @Override
        public void onADDismissed() {
            AdLogger.logDebug(tag, "onADDismissed ->");

            if (isTaskInterrupted(adData)) {
                AdLogger.logDebug(tag, "onADDismissed -> interrupted");
                return;
            }

            if (listener != null) {
                listener.onADDismissed();
            }
        }

        @Override
        public void onADExposure() {
            AdLogger.logDebug(tag, "onADExposure ->");

            if (isTaskInterrupted(adData)) {
                AdLogger.logDebug(tag, "onADExposure -> interrupted");
                return;
            }

            if (listener != null) {
                listener.onADExposure();
            }
        }

        @Override
        public void onAdClick() {
            AdLogger.logDebug(tag, "onAdClick ->");

            if (isTaskInterrupted(adData)) {
                AdLogger.logDebug(tag, "onAdClick -> interrupted");
                return;
            }

            if (listener != null) {
                listener.onAdClick();
            }
        }

        @Override
        public void onAdClose() {
            AdLogger.logDebug(tag, "onAdClose ->");

            if (isTaskInterrupted(adData)) {
                AdLogger.logDebug(tag, "onAdClose -> interrupted");
                return;
            }

            if (listener != null) {
                listener.onAdClose();
            }

        }

        @Override
        public void onAdLoaded(AdBaseView adBaseView) {
            // No interruption check here; a loaded view always reaches handleSuccess.
            AdLogger.logDebug(tag, String.format("onAdLoaded -> mTaskOver= %b, adData= %s", over, adData));

            // Success is reported only when the view carries its config, tagged with whether it
            // came from cache.
            if (adBaseView != null && adBaseView.getmAdConfigData() != null) {
                reportEvent(adBaseView.getmAdConfigData(), scene, true, "0", "success", adBaseView.getUseCache());
            }

            handleSuccess(adBaseView, adData, listener);

            AdLogger.logDebug(tag, "onAdLoaded end");

        }

        @Override
        public void onError(AdConfigData adData, String code, String message) {
            // The failure is reported before the interruption check, so even an interrupted
            // source's error is recorded.
            AdLogger.logDebug(tag, String.format("onError -> mTaskOver= %b, adData= %s", over, this.adData));
            // 请求失败原因上报
            reportEvent(adData, scene, false, code, message, false);

            // Uses this listener's own config, not the adData argument, to decide interruption and
            // failure handling.
            if (isTaskInterrupted(this.adData)) {
                AdLogger.logDebug(tag, "onError -> interrupted");
                return;
            }

            handleFail(this.adData, listener);

            AdLogger.logDebug(tag, "onError end ->");
        }

        @Override
        public void preLoadedAd(boolean preLoadSuccess, AdConfigData adData, String errorCode, String errorMsg) {

            // A successful preload does nothing here; only a failed one counts as a failure for
            // this source.
            if (!preLoadSuccess) {
                handleFail(this.adData, listener);
            }
        }

    }

}
