/*
 * Requests one feed-ad group through the parallel base class, giving each source config its own
 * FeedAdCallback that reports the result and hands it to handleSuccess or handleFail. A final
 * result reaches the caller's unified listener through returnSuccess; notifyFailure sends null to
 * the caller for a held result and a failed result to the source's callback otherwise. A result
 * can be held in cacheData and cachedViews by addRequestCache and dropped by cancelOtherRequests;
 * hasCache returns true only while both are null.
 */
package com.smart.system.advertisement.group;

import android.content.Context;

import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.manager.BaseAdManager;

import java.util.List;

public class GroupFeedAdTask extends ParallelRequestTask<List<AdBaseView>> {

    /**
     * Caller's listener; it receives every final delivery, and each FeedAdCallback holds the same
     * reference.
     */
    private JJAdManager.ADUnifiedListener adListener;
    private int adCount;
    private boolean useCacheFlag;
    /**
     * Views stored with cacheData by addRequestCache and handed out by returnSuccess when isCache
     * is true.
     */
    private List<AdBaseView> cachedViews;

    /**
     * context, scene, configKey and position are base class fields; scene is also the name passed
     * to loadFeedAd and to reportEvent.
     */
    public GroupFeedAdTask(Context context, String scene, String configKey, int adCount, boolean useCache, JJAdManager.ADUnifiedListener adListener, AdPosition position) {
        this.context = context;
        this.scene = scene;
        this.configKey = configKey;
        this.adCount = adCount;
        this.useCacheFlag = useCache;
        this.adListener = adListener;
        this.position = position;
    }

    /**
     * A new callback per config, so each result is tied to the config it was requested for,
     * whatever config the manager passes back.
     */
    @Override
    protected AdResultCallback createListener(AdConfigData adData) {

        FeedAdCallback callback = new FeedAdCallback(adData, adListener);
        AdLogger.logDebug("GroupFeedAdTask", "groupADUnifiedListener= " + callback);

        return callback;
    }

    @Override
    protected void cancelOtherRequests() {

        AdLogger.logDebug("GroupFeedAdTask", "removeRequestCache ->");

        // clear empties the very list given to addRequestCache, so any other holder of that list
        // sees it empty, and then the reference is dropped.
        this.cacheData = null;
        if (cachedViews != null) {
            cachedViews.clear();
            cachedViews = null;
        }
    }

    private boolean hasAdViews(List<AdBaseView> views) {
        if (views == null || views.isEmpty()) {
            return false;
        } else {
            AdLogger.logDebug("GroupFeedAdTask", "checkResult ad size= " + views.size());
            return true;
        }
    }

    /**
     * 检查是否有广告数据
     *
     * @param dataList 广告数据集合
     * @return false：集合为空；true：集合有数据
     */
    private boolean hasDataItems(List<AdBaseData> dataList) {
        if (dataList == null || dataList.isEmpty()) {
            return false;
        } else {
            AdLogger.logDebug("GroupFeedAdTask", "checkDataResult ad size= " + dataList.size());
            return true;
        }
    }

    /**
     * The cast requires the callback from createListener to implement ADDrawLoadListener,
     * otherwise it throws ClassCastException; adCount and useCacheFlag go unchanged to every
     * source.
     */
    @Override
    protected void doRequest(BaseAdManager manager, AdConfigData adData, AdResultCallback callback) {
        AdLogger.logDebug("GroupFeedAdTask", "requestAd -> adData= " + adData + " this= " + hashCode());

        manager.loadFeedAd(context, scene, adData, adCount, useCacheFlag, (JJAdManager.ADDrawLoadListener) callback,position);
    }

    @Override
    protected void notifyFailure(AdResultCallback li, boolean isCache) {

        AdLogger.logDebug("GroupFeedAdTask", "requestFail -> mCacheAdBaseViews= " + cachedViews);
        AdLogger.logDebug("GroupFeedAdTask", "returnFail -> li= " + li + ", isCache= " + isCache);


        // A held result that fails goes to the caller as null; a live failure goes back through
        // the source's callback instead.
        if (isCache) {
            if (adListener != null) {
                adListener.loadAdSuccess(null);
            }
        } else {
            if (li instanceof JJAdManager.ADDrawLoadListener) {
                ((JJAdManager.ADDrawLoadListener) li).loadAdSuccess(null,null, "0", "failed");
            }
        }

    }

    @Override
    protected void returnSuccess(AdResultCallback li, List<AdBaseView> data, boolean isCache) {

        AdLogger.logDebug("GroupFeedAdTask", "requestSuccess -> mCacheAdBaseViews= " + cachedViews);
        AdLogger.logDebug("GroupFeedAdTask", "returnSuccess -> li= " + li + ", isCache= " + isCache);


        // For a held result the stored views are sent, not the data argument.
        if (isCache) {
            if (adListener != null) {
                adListener.loadAdSuccess(cachedViews);
            }
        } else {
            // li is the winning source's own callback, which would only feed the views back into
            // the finished task, so they go to the caller as the held ones do.
            if (adListener != null) {
                adListener.loadAdSuccess(data);
            }
        }
    }

    /**
     * Returns true only when both cacheData and cachedViews are null, e.g. right after
     * cancelOtherRequests.
     */
    @Override
    protected boolean hasCache() {
        return cacheData == null && cachedViews == null;
    }

    @Override
    protected void addRequestCache(AdConfigData adData, List<AdBaseView> list) {

        AdLogger.logDebug("GroupFeedAdTask", "addRequestCache ->");

        // Replaces any earlier held result; both fields are set together so cancelOtherRequests
        // and hasCache treat them as a pair.
        this.cacheData = adData;
        this.cachedViews = list;
    }

    /**
     * Bound to one config: reportEvent uses the config the manager returns, while handleFail,
     * handleSuccess and the interruption check use the stored one.
     */
    private class FeedAdCallback implements JJAdManager.ADNativeLoadListener {

        private AdConfigData adData;
        private JJAdManager.ADUnifiedListener listener;

        public FeedAdCallback(AdConfigData adData, JJAdManager.ADUnifiedListener listener) {
            this.adData = adData;
            this.listener = listener;
        }


        @Override
        public void loadAdSuccess(List<AdBaseView> list, AdConfigData adData, String errorCode, String errorMsg) {

            AdLogger.logDebug("GroupFeedAdTask", String.format("loadAdResult -> mTaskOver= %b, adData= %s", over, this.adData));
            // Reported as filled only when views are present, using the first view's cache flag.
            if (hasAdViews(list)) {
                reportEvent(adData, scene, true, errorCode, errorMsg, list.get(0).getUseCache());
            } else {
                reportEvent(adData, scene, false, errorCode, errorMsg, false);
            }
            if (!hasAdViews(list)) {
                handleFail(this.adData, listener);
            } else {
                handleSuccess(list, this.adData, listener);
            }

            AdLogger.logDebug("GroupFeedAdTask", "loadAdResult end");
        }

        @Override
        public void loadAdSuccess(List<AdBaseView> list, List<AdBaseData> list1, AdConfigData adData, String errorCode, String errorMsg) {
            AdLogger.logDebug("GroupFeedAdTask", String.format("loadAdResult -> mTaskOver= %b, adData= %s", over, this.adData));

            if (hasAdViews(list)) {
                reportEvent(adData, scene, true, errorCode, errorMsg, list.get(0).getUseCache());
            } else {
                reportEvent(adData, scene, false, errorCode, errorMsg, false);
            }
            // Success here needs views or data items, but the report above looks only at views,
            // and only the views list is passed to handleSuccess.
            if (!hasAdViews(list) && !hasDataItems(list1)) {
                handleFail(this.adData, listener);
            } else {
                handleSuccess(list, this.adData, listener);
            }

            AdLogger.logDebug("GroupFeedAdTask", "loadAdResult end");
        }

        @Override
        public void preLoadedAd(boolean preloadSuccess, AdConfigData adData, String errorCode, String errorMsg) {

        }

        @Override
        public void removeView(AdBaseView v) {
            AdLogger.logDebug("GroupFeedAdTask", String.format("removeView -> mTaskOver= %b, adData= %s", over, adData));
            // Once the task is interrupted for this callback's config, view removals are no longer
            // forwarded to the caller.
            if (isTaskInterrupted(adData)) {
                AdLogger.logDebug("GroupFeedAdTask", "removeView -> interrupted");
                return;
            }
            if (listener != null) {
                listener.removeView(v);
            }

            AdLogger.logDebug("GroupFeedAdTask", "removeView end ->");

        }


    }

}
