/*
 * Runs one ad group as a sequence of source requests, each counted in pendingCount and watched by
 * a main-thread timeout, and forwards the first source that fills to either a unified listener or
 * a preload listener. startRequest either preloads (done flag set) or loads a feed, always passing
 * the one shared AdLoadCallback. That callback reports results, and the first fill calls onDone
 * and sets adShown so later results are dropped. A failure or timeout with no other request
 * pending calls onNewRound, and onError2 ends the group with onFail and a group statistic once
 * nothing is pending.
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
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.manager.BaseAdManager;
import com.smart.system.advertisement.statistics2.AdStatistics;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GroupAdTask extends SerialRequestTask {
    /**
     * Number of ads asked of each source, passed to both loadFeedAd and preLoadFeedAd.
     */
    private int maxCount;
    private boolean allowCache;
    /**
     * Single callback shared by every request of the group, so pendingCount and adShown are judged
     * across all sources rather than per source.
     */
    private AdLoadCallback listener;
    protected AdPosition position;
    private Context appContext;
    private String groupId;
    private String slotId;

    /**
     * Preload constructor: isDone goes to setDone, and a true value later sends startRequest down
     * preLoadFeedAd instead of loadFeedAd; results reach the caller only as a boolean through
     * preLoadedAd.
     */
    public GroupAdTask(Context context, String groupId, String slotId, int maxCount, boolean allowCache, JJAdManager.PreLoadAdEventListener listener, AdPosition position, boolean isDone) {
        super(context, groupId, slotId);
        this.maxCount = maxCount;
        this.allowCache = allowCache;
        this.listener = new AdLoadCallback(listener);
        this.position = position;
        this.appContext = context;
        this.groupId = groupId;
        this.slotId = slotId;
        setDone(isDone);
    }

    private static final String TAG = GroupAdTask.class.getSimpleName();

    /**
     * Display constructor: wraps a unified listener and does not call setDone, so the load path
     * startRequest takes depends on the done flag as the base class leaves it.
     */
    public GroupAdTask(Context context, String groupId, String slotId, int maxCount, boolean allowCache, JJAdManager.ADUnifiedListener listener, AdPosition position) {
        super(context, groupId, slotId);
        this.maxCount = maxCount;
        this.allowCache = allowCache;
        this.listener = new AdLoadCallback(listener);
        this.position = position;
        this.appContext = context;
        this.groupId = groupId;
        this.slotId = slotId;
    }

    @Override
    public void startRequest(Context context, String slotId, AdConfigData adData, BaseAdManager manager) {
        // Counted before the request starts so a failing result can tell whether other sources are
        // still outstanding; each result callback decrements it.
        pendingCount++;
        AdLogger.logDebug(TAG, "当前正在请求广告数量->" + pendingCount+"hashcode"+hashCode()+"time"+adData.getPriorityTime());
        // A priority time of 0 or less schedules no timeout, so the group waits for this source's
        // result; otherwise, e.g. 3000 ms later, the handler starts a new round unless a fill or
        // the last failure removes the message first.
        if (adData.getPriorityTime() > 0) {
            timeoutHandler.sendEmptyMessageDelayed(requestId, adData.getPriorityTime());
        }
        AdRequest request = new AdRequest.AdRequestBuilder()
                .withAdConfig(adData) // 广告数据
                .withName(slotId) // 广告位
                .withPosition(position) // 广告位
                .withListener(listener)  // 广告回调，当广告请求完成后会回调这个 listener
                .build();
        // The built AdRequest is used only on the preload path; the feed path passes the same
        // config, listener and position as separate arguments.
        if (isDone()) {
            manager.preLoadFeedAd(context,request, maxCount);
        } else {
            manager.loadFeedAd(context, slotId, adData, maxCount, allowCache, listener, position);
        }
    }

    @Override
    public void onAdListReady(List<AdConfigData> adList) {
        // Ascending by priority, so the config with the smallest priority value comes first; the
        // subtraction orders correctly only while priority differences fit in an int.
        Collections.sort(adList, new Comparator<AdConfigData>() {
            @Override
            public int compare(AdConfigData o1, AdConfigData o2) {
                return o1.getPriority() - o2.getPriority();
            }
        });
    }

    /**
     * 是否可以去请求下一个广告
     */
    @Override
    public boolean canDoNext() {
        return true;
    }


    /**
     * Runs on the main looper; a message whose what equals requestId is this group's timeout and
     * triggers onNewRound. handleMessage reads requestId at dispatch time, so it sees the
     * initialized value even though this field is declared first.
     */
    protected Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == requestId) {

                AdLogger.logDebug(TAG, "超时，开始请求下一个 -> this= " + requestId);
                onNewRound("timeout");

            }
        }
    };
    /**
     * Equals this object's hashCode, so the hasMessages(hashCode()) checks elsewhere test the same
     * message that removeMessages(requestId) removes.
     */
    private int requestId = hashCode();
    private int pendingCount = 0;
    /**
     * Set once the first ad is handed out; after that, later results still decrement pendingCount
     * but are never delivered.
     */
    private boolean adShown = false;

    /**
     * Only one of the two listener fields is set, by the constructor used; the other stays null
     * and every call on it is skipped.
     */
    private class AdLoadCallback implements JJAdManager.ADNativeLoadListener {

        private JJAdManager.ADUnifiedListener unifiedListener;
        private JJAdManager.PreLoadAdEventListener preLoadListener;

        public AdLoadCallback(JJAdManager.ADUnifiedListener listener) {
            super();
            unifiedListener = listener;
        }

        public AdLoadCallback(JJAdManager.PreLoadAdEventListener listener) {
            super();
            preLoadListener = listener;
        }

        @Override
        public void loadAdSuccess(List<AdBaseView> list, AdConfigData adData, String errorCode, String errorMsg) {

            // Reported before any other check, so statistics include sources that return after an
            // ad was already shown.
            if (hasAdViews(list)) {
                reportEvent(adData, groupId, true, errorCode, errorMsg, list.get(0).getUseCache());
            } else {
                reportEvent(adData, groupId, false, errorCode, errorMsg, false);


            }
            pendingCount--;
            AdLogger.logDebug(TAG, "请求一个广告返回，当前正在请求其他广告数" + pendingCount);
            if (adShown) {
                AdLogger.logDebug(TAG, "请求一个广告返回，已经有广告展示，不在展示其他广告" + requestId);
                return;
            }
            if (hasAdViews(list)) {
                AdLogger.logDebug(TAG, "请求一个广告成功" + requestId);
                if (timeoutHandler.hasMessages(GroupAdTask.this.hashCode())) {
                    timeoutHandler.removeMessages(requestId);
                }
                // With no unified listener (the preload case) a filled result is neither delivered
                // nor marks adShown, so the group keeps waiting on other results.
                if (unifiedListener != null && !adShown) {
                    AdLogger.logDebug(TAG, "展示请求成功的广告" + requestId);
                    // onDone receives the config stored on the first view, not the adData
                    // argument; a view without one skips onDone but the ad is still delivered.
                    if (list.get(0).getmAdConfigData() != null) {
                        onDone(list.get(0).getmAdConfigData());
                    }
                    adShown = true;
                    unifiedListener.loadAdSuccess(list);

                }

            } else {
                AdLogger.logDebug(TAG, "请求一个广告失败" + requestId);
                // Another source is still loading, so its result decides the next step; only the
                // last outstanding failure moves on to a new round.
                if (pendingCount > 0) {
                    return;
                }
                // The timeout is cancelled before onNewRound so it cannot fire and start a second
                // round for the same failure.
                if (timeoutHandler.hasMessages(GroupAdTask.this.hashCode())) {
                    AdLogger.logDebug(TAG, "请求一个广告失败 ->移除消息");
                    timeoutHandler.removeMessages(requestId);
                }
                onNewRound("current ad failed");

            }
        }

        @Override
        public void loadAdSuccess(List<AdBaseView> list, List<AdBaseData> list1, AdConfigData adData, String errorCode, String errorMsg) {
            pendingCount--;
            AdLogger.logDebug(TAG, "请求一个广告返回，当前正在请求其他广告数" + pendingCount);
            if (adShown) {
                AdLogger.logDebug(TAG, "请求一个广告返回，已经有广告展示，不在展示其他广告" + requestId);
                return;
            }
            // This overload counts a result as filled when either list has items, e.g. no views
            // but one data item still goes to the listener.
            if (hasAdViews(list) || hasDataItems(list1)) {
                AdLogger.logDebug(TAG, "请求一个广告成功" + requestId);
                if (timeoutHandler.hasMessages(GroupAdTask.this.hashCode())) {
                    timeoutHandler.removeMessages(requestId);
                }
                if (unifiedListener != null && !adShown) {
                    AdLogger.logDebug(TAG, "展示请求成功的广告" + requestId);

                    // A native unified listener receives both lists; reporting and onDone prefer
                    // the first data item's config and fall back to the first view's, and neither
                    // runs when neither has a config.
                    if (unifiedListener instanceof JJAdManager.ADNativeUnifiedListener) {
                        JJAdManager.ADNativeUnifiedListener unifiedListener2 = (JJAdManager.ADNativeUnifiedListener) unifiedListener;
                        if (hasDataItems(list1) && list1.get(0).getmAdConfigData() != null) {
                            reportEvent(adData, groupId, true, errorCode, errorMsg, list1.get(0).useCache);
                            onDone(list1.get(0).getmAdConfigData());
                        } else if (hasAdViews(list) && list.get(0).getmAdConfigData() != null) {
                            reportEvent(adData, groupId, true, errorCode, errorMsg, list.get(0).getUseCache());
                            onDone(list.get(0).getmAdConfigData());
                        }

                        AdLogger.logDebug(TAG, "展示请求成功的广告");
                        unifiedListener2.loadAdSuccess(list1, list);
                    } else {
                        if (hasAdViews(list)) {
                            if (list.get(0).getmAdConfigData() != null) {
                                reportEvent(adData, groupId, true, errorCode, errorMsg, list.get(0).getUseCache());
                                onDone(list.get(0).getmAdConfigData());
                            }
                        }
                        unifiedListener.loadAdSuccess(list);
                    }
                    adShown = true;

                }

            } else {
                // failCurrentAd applies the same wait-while-pending, cancel-timeout, new-round
                // rule as the four-argument overload.
                failCurrentAd();

            }
        }

        public void onPreLoadFinished(boolean finish) {

        }


        @Override
        public void preLoadedAd(boolean preloadSuccess, AdConfigData adData, String errorCode, String errorMsg) {

            AdLogger.logDebug(TAG, "preLoadSuccess ->" + preloadSuccess);

            // Every preload result is reported, including ones arriving after another source
            // already filled.
            reportEvent(adData, groupId, preloadSuccess, errorCode, errorMsg, false);
            pendingCount--;
            if (adShown) {
                return;
            }
            // A successful preload delivers only true to the preload listener and passes the
            // adData argument itself to onDone.
            if (preloadSuccess) {
                adShown = true;
                if (preLoadListener != null) {
                    preLoadListener.preLoadedAd(preloadSuccess);
                }
                onDone(adData);

            } else {
                AdLogger.logDebug(TAG, "请求一个广告失败" + requestId);
                if (pendingCount > 0) {
                    return;
                }
                if (timeoutHandler.hasMessages(GroupAdTask.this.hashCode())) {
                    AdLogger.logDebug(TAG, "请求一个广告失败 ->移除消息");
                    timeoutHandler.removeMessages(requestId);
                }
                onNewRound("current ad failed");

            }
        }

        /**
         * The group finished without an ad: a null success, and a false preload result.
         */
        public void notifyGroupComplete() {
            AdLogger.logDebug(TAG, "整组广告请求结束，且失败" + requestId);

            if (unifiedListener != null) {
                unifiedListener.loadAdSuccess(null);
            }

            if (preLoadListener != null) {
                preLoadListener.preLoadedAd(false);
            }
        }


        @Override
        public void removeView(AdBaseView v) {
            if (unifiedListener != null) {
                unifiedListener.removeView(v);
            }
            AdLogger.logDebug(TAG, "removeView end ->");
        }
    }


    /**
     * Its log marks this as the point where no config is left to request; it waits while any
     * request is pending, since that result may still fill or start the next step, and otherwise
     * cancels the timeout and ends the group.
     */
    @Override
    public void onError2(String errorMsg) {
        AdLogger.logDebug(TAG, "没有下一个广告可请求 onError -> 当前正在请求的广告" + pendingCount);

        if (pendingCount > 0) {
            return;
        }
        AdLogger.logDebug(TAG, "请求广告失败 ->" + hashCode());



        if (timeoutHandler.hasMessages(hashCode())) {
            AdLogger.logDebug(TAG, "请求广告失败 ->移除消息");
            timeoutHandler.removeMessages(requestId);
        }
        // onFail notifies whichever listener was given: a null success list or a false preload
        // result.
        onFail(errorMsg);
        // The group statistic is sent only if some source was requested; elapsed time is now minus
        // the base class start time, e.g. started at 1000 ms and failing at 4500 ms reports 3500.
        if (getLastAd() != null) {

            long time = System.currentTimeMillis() - getStartTime();

            AdStatistics.reportGroupAdResponse(appContext, slotId, getLastAd(), groupId, false, errorMsg, "groupfialed", time, isDone());
        }

    }

    @Override
    public void onFail(String errorMsg) {
        AdLogger.logDebug(TAG, "整个分组广告请求结束，失败->");

        if (listener != null) {
            listener.onPreLoadFinished(true);
            listener.notifyGroupComplete();
        }
    }

    /**
     * Shared failure step for the five-argument result overload.
     */
    private void failCurrentAd() {
        AdLogger.logDebug(TAG, "请求一个广告失败" + requestId);
        if (pendingCount > 0) {
            return;
        }
        if (timeoutHandler.hasMessages(hashCode())) {
            AdLogger.logDebug(TAG, "请求一个广告失败 ->移除消息");
            timeoutHandler.removeMessages(requestId);
        }
        onNewRound("current ad failed");
    }

    /**
     * True for any non-null, non-empty list; null and empty both count as no fill.
     */
    private boolean hasAdViews(List<AdBaseView> views) {
        if (views == null || views.isEmpty()) {
            return false;
        } else {
            AdLogger.logDebug(TAG, "checkResult ad size= " + views.size());
            return true;
        }
    }

    /**
     * 检查是否有广告数据
     * @param dataList 广告数据集合
     * @return false：集合为空；true：集合有数据
     */
    private boolean hasDataItems(List<AdBaseData> dataList) {
        if (dataList == null || dataList.isEmpty()) {
            return false;
        } else {
            AdLogger.logDebug(TAG, "checkDataResult ad size= " + dataList.size());
            return true;
        }
    }

}
