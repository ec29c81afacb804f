/*
 * Loads ads for one ad group by trying its sources through the SerialRequestTask base.
 * onAdListReady orders the source configs by weight times mod raised to each source's stored
 * request count. startRequest issues a request for one source, with the inner LoadCallback as
 * listener. LoadCallback moves each result onto the main thread and reports it through
 * reportEvent; on success it calls onDone and hands the ads to the caller's listener, and on an
 * empty result it calls onNewRound. onError2 ends the group as failed, and the flag the preload
 * constructor passes to setDone switches startRequest between preloading and a normal feed load.
 */
package com.smart.system.advertisement.group;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.smart.system.advertisement.AdBaseData;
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

/**
 * 以分组为单位进行广告加载
 */
public class GroupAdLoader extends SerialRequestTask {


    private static final String TAG = GroupAdLoader.class.getSimpleName();
    /**
     * Number of ads asked for in each request, passed to both loadFeedAd and preLoadFeedAd.
     */
    private int adCount;
    /**
     * Passed only to loadFeedAd; the preload path in startRequest does not use it.
     */
    private boolean cacheEnabled;
    /**
     * Wraps whichever listener the constructor got; it is the listener for every request this
     * class issues, so all per-source results come back through it.
     */
    private LoadCallback callback;

    private Context context;
    private String groupId;
    /**
     * Placed in each AdRequest and passed to loadFeedAd.
     */
    protected AdPosition adPosition;
    private String posId;

    /**
     * handleMessage is empty; the handler only serves the post calls that move LoadCallback
     * results onto the main thread.
     */
    protected Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {

        }
    };


    /**
     * Normal load: results go to the unified listener, and the done flag is not touched here.
     */
    public GroupAdLoader(Context context,
                         String groupId,
                         String posId,
                         int adCount,
                         boolean cacheEnabled,
                         JJAdManager.ADUnifiedListener callback,
                         AdPosition adPosition) {
        super(context, groupId, posId);
        this.adCount = adCount;
        this.cacheEnabled = cacheEnabled;
        this.callback = new LoadCallback(callback);
        this.adPosition = adPosition;
        this.context = context;
        this.groupId = groupId;
        this.posId = posId;
    }

    /**
     * Preload variant: the extra cache argument goes to setDone, and a true value makes
     * startRequest call preLoadFeedAd instead of loadFeedAd; results reach the preload listener as
     * a boolean.
     */
    public GroupAdLoader(Context context,
                         String groupId,
                         String posId,
                         int adCount,
                         boolean cacheEnabled,
                         JJAdManager.PreLoadAdEventListener callback,
                         AdPosition adPosition,
                         boolean cache) {
        super(context, groupId, posId);
        this.adCount = adCount;
        this.cacheEnabled = cacheEnabled;
        this.callback = new LoadCallback(callback);
        this.adPosition = adPosition;
        this.context = context;
        this.groupId = groupId;
        this.posId = posId;
        setDone(cache);
    }

    /**
     * Returns true on every call without looking at any state.
     */
    @Override
    public boolean canDoNext() {
        return true;
    }

    /**
     * Ends the whole group as failed: listeners hear of it through onFail before the group
     * response is reported with a false result.
     */
    @Override
    public void onError2(String msg) {
        AdLogger.logDebug(TAG, "没有下一个广告可请求 onError ->");
        onFail(msg);
        // The cost time is measured from getStartTime() to the point where the whole group is
        // reported failed, after onFail has already notified the listeners.
        long costTime = System.currentTimeMillis() - getStartTime();
        // getLastAd supplies the last tried ad, and isDone passes the same flag that startRequest
        // uses to choose preloading.
        AdStatistics.reportGroupAdResponse(context, posId, getLastAd(), groupId, false, msg, "groupfialed", costTime, isDone());
    }

    /**
     * Calls onStatus, whose body is empty, and then notifyGroupFailed, so a unified listener
     * receives null and a preload listener receives false.
     */
    @Override
    public void onFail(String msg) {
        AdLogger.logDebug(TAG, "整个分组广告请求结束，失败->");
        LoadCallback callback = this.callback;
        if (callback != null) {
            callback.onStatus(true);
            this.callback.notifyGroupFailed();
        }
    }


    /**
     * Adapts the per-source ADNativeLoadListener callbacks to the caller's listener. Each
     * constructor fills only one of the two listener fields, so the other stays null and every
     * delivery checks for null first.
     */
    private class LoadCallback implements JJAdManager.ADNativeLoadListener {

        private JJAdManager.ADUnifiedListener unifiedListener;

        private JJAdManager.PreLoadAdEventListener preLoadListener;

        public LoadCallback(JJAdManager.ADUnifiedListener callback) {
            unifiedListener = callback;
        }

        public LoadCallback(JJAdManager.PreLoadAdEventListener callback) {
            preLoadListener = callback;
        }

        /**
         * Group failure: loadAdSuccess receives null and preLoadedAd receives false. Listeners must
         * treat a null list as "nothing loaded".
         */
        public void notifyGroupFailed() {
            AdLogger.logDebug(TAG, "整组广告请求结束，且失败");
            if (unifiedListener != null) {
                unifiedListener.loadAdSuccess(null);
            }
            if (preLoadListener != null) {
                preLoadListener.preLoadedAd(false);
            }
        }

        /**
         * Has an empty body, so the call from onFail changes nothing.
         */
        public void onStatus(boolean isCache) {

        }

        /**
         * 结果在主线程处理，不在主线程时切回主线程
         */
        @Override
        public void loadAdSuccess(List<AdBaseView> list, AdConfigData adConfigData, String paramString, String requestId) {
            // The report is sent on the calling thread before any switch to the main thread, and
            // its cache flag comes from the first view; on a null or empty list the flag is false.
            if (hasViews(list)) {
                reportEvent(adConfigData, groupId, true, paramString, requestId, list.get(0).getUseCache());
            } else {
                reportEvent(adConfigData, groupId, false, paramString, requestId, false);
            }
            // Both branches run the same steps; the check only avoids posting when the callback
            // already runs on the main thread.
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                AdLogger.logDebug(TAG, "请求一个广告返回，当前正在请求其他广告数");
                if (hasViews(list)) {
                    AdLogger.logDebug(TAG, "请求一个广告成功");
                    if (unifiedListener != null) {
                        AdLogger.logDebug(TAG, "展示请求成功的广告");
                        // onDone receives the first view's config only when it has one; the list
                        // is delivered either way.
                        if (list.get(0).getmAdConfigData() != null) {
                            onDone(list.get(0).getmAdConfigData());
                        }
                        unifiedListener.loadAdSuccess(list);
                    }
                } else {
                    AdLogger.logDebug(TAG, "请求一个广告失败");
                    // A null or empty list counts as this source failing, and onNewRound is given
                    // the reason string.
                    onNewRound("current ad failed");
                }
            } else {
                // The posted work runs later on the main thread, using the list and parameters
                // captured when the callback fired.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        AdLogger.logDebug(TAG, "请求一个广告返回，当前正在请求其他广告数");
                        if (hasViews(list)) {
                            AdLogger.logDebug(TAG, "请求一个广告成功");
                            if (unifiedListener != null) {
                                AdLogger.logDebug(TAG, "展示请求成功的广告");
                                if (list.get(0).getmAdConfigData() != null) {
                                    onDone(list.get(0).getmAdConfigData());
                                }
                                unifiedListener.loadAdSuccess(list);
                            }
                        } else {
                            AdLogger.logDebug(TAG, "请求一个广告失败");
                            onNewRound("current ad failed");
                        }
                    }
                });

            }
        }


        /**
         * 结果在主线程处理，不在主线程时切回主线程
         */
        @Override
        public void loadAdSuccess(List<AdBaseView> list, List<AdBaseData> mNativeAdDataList, AdConfigData adConfigData, String paramString, String requestId) {

            // Unlike the four-argument overload, every reportEvent here runs on the main thread. A
            // result counts as failed only when both the view list and the data list are null or
            // empty.
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                AdLogger.logDebug(TAG, "请求一个广告返回");
                if (!hasViews(list) && !hasDataResults(mNativeAdDataList)) {
                    AdLogger.logDebug(TAG, "请求一个广告失败");
                    reportEvent(adConfigData, groupId, false, paramString, requestId, false);
                    onNewRound("current ad failed");
                } else {
                    AdLogger.logDebug(TAG, "请求一个广告成功");
                    if (unifiedListener != null) {
                        // A native listener receives both lists, so a result with only data items
                        // also counts as success for it.
                        if (unifiedListener instanceof JJAdManager.ADNativeUnifiedListener) {
                            JJAdManager.ADNativeUnifiedListener listener =
                                    (JJAdManager.ADNativeUnifiedListener) unifiedListener;
                            // The data list is preferred as the source of the reported cache flag
                            // and the onDone config. The view list is used only when the data list
                            // is empty or its first entry has no config. With no config on either
                            // side, no success is reported and onDone is not called.
                            if (hasDataResults(mNativeAdDataList) && mNativeAdDataList.get(0).getmAdConfigData() != null) {
                                reportEvent(adConfigData, groupId, true, paramString, requestId, mNativeAdDataList.get(0).useCache);
                                onDone(mNativeAdDataList.get(0).getmAdConfigData());
                            } else if (hasViews(list) && list.get(0).getmAdConfigData() != null) {
                                reportEvent(adConfigData, groupId, true, paramString, requestId, list.get(0).getUseCache());
                                onDone(list.get(0).getmAdConfigData());
                            }
                            AdLogger.logDebug(TAG, "展示请求成功的广告");
                            // Delivered even when no success report was sent, so one of the two
                            // lists may be null or empty.
                            listener.loadAdSuccess(mNativeAdDataList, list);
                        } else {
                            // A plain unified listener cannot take data items, so only the view
                            // list decides success here.
                            if (hasViews(list)) {
                                if (list.get(0).getmAdConfigData() != null) {
                                    reportEvent(adConfigData, groupId, true, paramString, requestId, list.get(0).getUseCache());
                                    onDone(list.get(0).getmAdConfigData());

                                }
                            }

                            if (hasViews(list)) {
                                AdLogger.logDebug(TAG, "展示请求成功的广告");
                                unifiedListener.loadAdSuccess(list);
                            } else {
                                AdLogger.logDebug(TAG, "请求一个广告失败");
                                reportEvent(adConfigData, groupId, false, paramString, requestId, false);
                                onNewRound("current ad failed");
                            }
                        }
                    }
                }
            } else {
                // Same steps as the main-thread branch above, posted through mainHandler.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        AdLogger.logDebug(TAG, "请求一个广告返回");
                        if (!hasViews(list) && !hasDataResults(mNativeAdDataList)) {
                            AdLogger.logDebug(TAG, "请求一个广告失败");
                            reportEvent(adConfigData, groupId, false, paramString, requestId, false);
                            onNewRound("current ad failed");
                        } else {
                            AdLogger.logDebug(TAG, "请求一个广告成功");
                            if (unifiedListener != null) {
                                if (unifiedListener instanceof JJAdManager.ADNativeUnifiedListener) {
                                    JJAdManager.ADNativeUnifiedListener listener =
                                            (JJAdManager.ADNativeUnifiedListener) unifiedListener;
                                    if (hasDataResults(mNativeAdDataList) && mNativeAdDataList.get(0).getmAdConfigData() != null) {
                                        reportEvent(adConfigData, groupId, true, paramString, requestId, mNativeAdDataList.get(0).useCache);
                                        onDone(mNativeAdDataList.get(0).getmAdConfigData());
                                    } else if (hasViews(list) && list.get(0).getmAdConfigData() != null) {
                                        reportEvent(adConfigData, groupId, true, paramString, requestId, list.get(0).getUseCache());
                                        onDone(list.get(0).getmAdConfigData());
                                    }
                                    AdLogger.logDebug(TAG, "展示请求成功的广告");
                                    listener.loadAdSuccess(mNativeAdDataList, list);
                                } else {
                                    if (hasViews(list)) {
                                        if (list.get(0).getmAdConfigData() != null) {
                                            reportEvent(adConfigData, groupId, true, paramString, requestId, list.get(0).getUseCache());
                                            onDone(list.get(0).getmAdConfigData());

                                        }
                                    }

                                    if (hasViews(list)) {
                                        AdLogger.logDebug(TAG, "展示请求成功的广告");
                                        unifiedListener.loadAdSuccess(list);
                                    } else {
                                        AdLogger.logDebug(TAG, "请求一个广告失败");
                                        reportEvent(adConfigData, groupId, false, paramString, requestId, false);
                                        onNewRound("current ad failed");
                                    }
                                }
                            }
                        }
                    }
                });

            }
        }

        /**
         * Preload result: reportEvent always runs first with the boolean result and a false cache
         * flag. Success notifies the preload listener and calls onDone with this source's config;
         * failure calls onNewRound.
         */
        @Override
        public void preLoadedAd(boolean success, AdConfigData adConfigData, String paramString, String requestId) {
            AdLogger.logDebug(TAG, "preLoadSuccess ->" + success);
            reportEvent(adConfigData, groupId, success, paramString, requestId, false);
            if (success) {
                if (preLoadListener != null) {
                    preLoadListener.preLoadedAd(success);
                }
                onDone(adConfigData);
            } else {
                AdLogger.logDebug(TAG, "混存一家广告失败");
                onNewRound("current ad failed");
            }
        }

        /**
         * Forwarded only to a unified listener; a callback built for preloading just logs.
         */
        @Override
        public void removeView(AdBaseView view) {
            if (unifiedListener != null) {
                unifiedListener.removeView(view);
            }
            AdLogger.logDebug(TAG, "removeView end ->");
        }
    }

    /**
     * True only for a non-null list with at least one element, whose size is then logged;
     * hasDataResults applies the same test to data items.
     */
    private boolean hasViews(List<AdBaseView> list) {
        boolean sucess = false;
        if (list != null && !list.isEmpty()) {
            AdLogger.logDebug(TAG, "checkResult ad size= " + list.size());
            sucess = true;
        }
        return sucess;
    }

    private boolean hasDataResults(List<AdBaseData> adBaseList) {
        boolean ret = false;
        if (adBaseList != null && !adBaseList.isEmpty()) {
            AdLogger.logDebug(TAG, "checkDataResult ad size= " + adBaseList.size());
            ret = true;
        }
        return ret;
    }

    /**
     * The AdRequest carries callback as its listener for the preload path, while the normal path
     * passes callback straight to loadFeedAd.
     */
    @Override
    public void startRequest(Context sourceCtx, String adPosId, AdConfigData adData, BaseAdManager
            baseAdManager) {
        AdLogger.logDebug(TAG, "当前正在请求广告数量->" + adData.partnerName);
        AdRequest adRequest = new AdRequest.AdRequestBuilder().withAdConfig(adData).withName(adPosId).withPosition(adPosition).withListener(callback).build();
        // The request count is raised only on the normal path, before loadFeedAd, so preloads
        // leave unchanged the count that onAdListReady sorts by.
        if (isDone()) {
            baseAdManager.preLoadFeedAd(sourceCtx, adRequest, adCount);
        } else {
            AdCacheManager.getInstance(sourceCtx.getApplicationContext())
                    .addRequestCount(adData.adId, adData.partnerPosId);
            baseAdManager.loadFeedAd(sourceCtx, adPosId, adData, adCount, cacheEnabled, callback, adPosition);
        }
    }

    /**
     * Sorts the given list in place, highest score first, where the score is getmAdWeight times
     * getmAdMod raised to the source's stored request count. Nothing is returned, so the caller
     * sees the new order through its own list. For example, weight 100 with mod 0.9 and two prior
     * requests scores 81, while weight 90 with mod 1 and five requests scores 90, so the second
     * source comes first.
     */
    @Override
    public void onAdListReady(List<AdConfigData> list) {
        Collections.sort(list, new Comparator<AdConfigData>() {
            //降序排序
            @Override
            public int compare(AdConfigData o1, AdConfigData o2) {
                //比较两个数据相乘后谁更大
                int f1Time = AdCacheManager.getInstance(context.getApplicationContext())
                        .getRequestCount(o1.adId, o1.partnerPosId);
                // Counts are read from AdCacheManager on every comparison, so they include the
                // increments made in startRequest.
                int f2Time = AdCacheManager.getInstance(context.getApplicationContext())
                        .getRequestCount(o2.adId, o2.partnerPosId);

                AdLogger.logDebug(TAG, "ascSort.." + o1.getPartnerType() + o1.partnerName + o1.partnerPosId
                        + o1.getmAdWeight() * Math.pow(o1.getmAdMod(), f1Time) + "o2=" + o2.getPartnerType()
                        + o2.partnerName + o2.partnerPosId + o2.getmAdWeight() * Math.pow(o2.getmAdMod(), f2Time));

                // Ties, including an element compared with itself, return 0, so equal scores keep
                // their relative order in the stable sort.
                if (o1.getmAdWeight() * Math.pow(o1.getmAdMod(), f1Time) > o2.getmAdWeight() * Math.pow(o2.getmAdMod(), f2Time)) {
                    // A negative result puts o1 before o2, which gives the descending order.
                    return -1;
                } else {
                    // Double.compare with the arguments swapped returns 1 when o2 scores higher
                    // and 0 when the scores are equal.
                    return Double.compare(o2.getmAdWeight() * Math.pow(o2.getmAdMod(), f2Time),
                            o1.getmAdWeight() * Math.pow(o1.getmAdMod(), f1Time));
                }
            }
        });
    }
}
