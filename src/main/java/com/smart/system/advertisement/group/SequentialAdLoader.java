/*
 * Requests a group's ads one at a time in priority order, starting the next one when the current
 * one fails or its priority wait runs out, and gives the first successful ad to the caller.
 * onAdListReady sorts the list; startRequest counts each request in pendingCount and schedules a
 * main-thread timeout message; AdEventDispatcher receives every result. The loader and its
 * dispatcher share pendingCount, adShown and timeoutHandler. Once adShown is set, later results
 * are only reported and counted. When the parent has no ad left, onError2 ends the group with a
 * failure, but only if no request is still pending.
 */
package com.smart.system.advertisement.group;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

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

/**
 * 同组广告按优先级依次请求，超时后开始请求下一个，第一个成功的广告回调给外部
 */
public class SequentialAdLoader extends SerialRequestTask {

    /**
     * Used as the log tag for every message from this loader and its dispatcher.
     */
    private String tag = SequentialAdLoader.class.getSimpleName();

    /**
     * The context kept for the interstitial load path and for group statistics.
     */
    private Context context4;
    private String groupId;
    private String sourceId;

    // 全局广告事件回调
    private AdEventDispatcher listenerWrapper;

    /**
     * The position passed with every request in the group.
     */
    protected AdPosition adPosition;

    // 广告超时时间到的消息 what
    private int timeoutWhat = hashCode();

    // 当前正在对该广告，发起请求的数量
    private int pendingCount = 0;

    // 当前一组广告是否展示过 广告
    private boolean adShown = false;

    /**
     * 预加载广告使用
     */
    public SequentialAdLoader(Context context, String groupId, String sourceId, JJAdManager.PreLoadAdEventListener listener, AdPosition adPosition, boolean done) {
        // Constructor for preload mode: the dispatcher wraps a preload listener, so loaded views
        // are never forwarded to an ad listener.
        super(context, groupId, sourceId);
        this.context4 = context;
        this.groupId = groupId;
        this.sourceId = sourceId;

        this.listenerWrapper = new AdEventDispatcher(listener);
        this.adPosition = adPosition;
        // The done flag later makes startRequest preload a splash ad instead of loading an
        // interstitial.
        setDone(done);
    }




    /**
     * Constructor for normal loading; the dispatcher forwards to an ad event listener.
     */
    public SequentialAdLoader(Context context, String groupId, String sourceId, JJAdManager.AdEventListener listener, AdPosition adPosition) {
        super(context, groupId, sourceId);
        this.context4 = context;
        this.groupId = groupId;
        this.sourceId = sourceId;

        this.listenerWrapper = new AdEventDispatcher(listener);
        this.adPosition = adPosition;
    }

    @Override
    public void startRequest(Context context, String scene, AdConfigData adData, BaseAdManager adManager) {

        // Each request started here is matched by a decrement when its result arrives, so
        // pendingCount is the number still in flight.
        pendingCount++;
        AdLogger.logDebug(tag, "当前正在请求广告数量->" + pendingCount+"hashcode"+hashCode()+"delaytime="+adData.getPriorityTime());
        // 设置了优先等待时间时，启动请求超时消息
        if (adData.getPriorityTime() > 0) {
            // All timeouts share one message code, so a single removeMessages call cancels every
            // pending timeout of this loader. Example: a priority time of 3000 ms starts the next
            // round after 3 s, while this request stays pending.
            timeoutHandler.sendEmptyMessageDelayed(timeoutWhat, adData.getPriorityTime());
        }

        AdRequest adRequest = new AdRequest.AdRequestBuilder()
                .withAdConfig(adData)
                .withName(scene)
                .withPosition(adPosition)
                .withListener(listenerWrapper)
                .build();
        // The AdRequest built above is used only on the preload path; the interstitial path takes
        // groupId as its scene and uses the stored context.
        if(isDone()){
            adManager.preLoadSplashAd(context,adRequest, 1);
        }else{
            adManager.loadInterstitialAd(context4, groupId, adData, listenerWrapper, adPosition);
        }

    }

    @Override
    public void onAdListReady(List<AdConfigData> adList) {
        // 广告排序，按优先级
        Collections.sort(adList, new Comparator<AdConfigData>() {
            @Override
            public int compare(AdConfigData o1, AdConfigData o2) {
                // Sorts in ascending order, so priority 1 is requested before priority 2.
                return o1.getPriority() - o2.getPriority();
            }
        });
    }

    /**
     * 是否可以请求下一个广告
     */
    @Override
    public boolean canDoNext() {
        // No limit here; the sequence moves on whenever a round ends.
        return true;
    }

    /**
     * 请求超时的消息，以控制同时请求多个广告
     */
    protected Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Only this loader's timeout code starts a new round; other messages are ignored.
            if (msg.what == timeoutWhat) {
                AdLogger.logDebug(tag, "超时，开始请求下一个 -> this= " + timeoutWhat);
                onNewRound("timeout");
            }
        }
    };

    /**
     * 组内广告请求的回调，只把第一个成功的广告转发给外部监听器
     */
    private class AdEventDispatcher implements JJAdManager.ADBannerListener {
        private JJAdManager.AdEventListener adListener;
        private JJAdManager.PreLoadAdEventListener preLoadListener;

        /**
         * Only one of the two listeners is set; each forwarding method checks for null.
         */
        public AdEventDispatcher(JJAdManager.AdEventListener listener) {
            this.adListener = listener;
        }
        public AdEventDispatcher(JJAdManager.PreLoadAdEventListener listener) {
            this.preLoadListener = listener;
        }

        /**
         * 整组广告请求结束，且失败
         */
        public void notifyGroupFailed() {
            AdLogger.logDebug(tag,"整组广告请求结束，且失败"+timeoutWhat );
            if (adListener != null) {
                adListener.onError();
            }
            if (preLoadListener != null) {
                preLoadListener.preLoadedAd(false);
            }

        }

        @Override
        public void onADDismissed() {
            AdLogger.logDebug(tag, "onADDismissed ->");

            if (adListener != null) {
                adListener.onADDismissed();
            }
        }

        @Override
        public void onADExposure() {
            AdLogger.logDebug(tag, "onADExposure ->");
            if (adListener != null) {
                adListener.onADExposure();
            }
        }

        @Override
        public void onAdClick() {
            AdLogger.logDebug(tag, "onAdClick ->");
            if (adListener != null) {
                adListener.onAdClick();
            }
        }

        @Override
        public void onAdClose() {
            AdLogger.logDebug(tag, "onAdClose ->");
            if (adListener != null) {
                adListener.onAdClose();
            }
        }

        @Override
        public void onAdLoaded(AdBaseView adBaseView) {

            if (adBaseView != null && adBaseView.getmAdConfigData() != null) {
                // Success is reported before the adShown check, so late results are still
                // recorded.
                reportEvent(adBaseView.getmAdConfigData(), groupId, true, "0", "success", adBaseView.getUseCache());
            }
            // Decremented for every result, even one that arrives after an ad was shown.
            pendingCount --;

            AdLogger.logDebug(tag,"请求一个广告返回，当前正在请求其他广告数"+pendingCount);
            if (adShown) {
                AdLogger.logDebug(tag,"请求一个广告返回，已经有广告展示，不在展示其他广告"+timeoutWhat);

                return;
            }
            if (adBaseView != null) {// 成功，展示，要移除超时消息
                AdLogger.logDebug(tag,"请求一个广告成功"+timeoutWhat );
                // Removing the timeout stops any further rounds once an ad has succeeded.
                if (timeoutHandler.hasMessages(timeoutWhat)) {
                    timeoutHandler.removeMessages(timeoutWhat);
                }

                // With only a preload listener, a loaded view is neither forwarded nor marked as
                // shown.
                if(adListener != null && !adShown ){
                    AdLogger.logDebug(tag,"展示请求成功的广告"+timeoutWhat );

                    if(adBaseView.getmAdConfigData()!=null){
                        onDone(adBaseView.getmAdConfigData());//展示成功 记录下当前广告
                    }

                    adShown = true;
                    adListener.onAdLoaded(adBaseView);
                }
            } else { // 失败, 继续请求，要移除超时消息
                // Example: two requests in flight and one fails, so pendingCount goes 2 to 1 and
                // the loader waits for the other.
                if (pendingCount > 0) { // 当前请求有广告没有返回，继续等待
                    return;
                }

                if (timeoutHandler.hasMessages(timeoutWhat)) {
                    AdLogger.logDebug(tag,"请求一个广告失败 ->移除消息");
                    timeoutHandler.removeMessages(timeoutWhat);
                }

                // Posted rather than called directly, so the next round runs on the main thread
                // after this callback returns.
                timeoutHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onNewRound("current ad failed");
                    }
                });
            }

        }

        @Override
        public void onError(AdConfigData reqAdData, String code, String message) {
            AdLogger.logDebug(tag,"请求一个广告失败"+timeoutWhat);
            // 单个广告请求失败上报
            reportEvent(reqAdData, groupId, false, code, message, false);
            // Counted like a null load: the request is no longer in flight.
            pendingCount --;

            if (adShown) {
                AdLogger.logDebug(tag,"请求一个广告返回，已经有广告展示，不在展示其他广告"+timeoutWhat);

                return;
            }
            if (pendingCount > 0) { // 当前请求有广告没有返回，继续等待
                return;
            }

            if (timeoutHandler.hasMessages(timeoutWhat)) {
                AdLogger.logDebug(tag,"请求一个广告失败 ->移除消息");
                timeoutHandler.removeMessages(timeoutWhat);
            }

            timeoutHandler.post(new Runnable() {
                @Override
                public void run() {
                    onNewRound("current ad failed");
                }
            });
        }

        @Override
        public void preLoadedAd(final boolean preLoadSuccess, final AdConfigData adData, String code, String message) {

            AdLogger.logDebug(tag,"preLoadSuccess ->"+preLoadSuccess );
            reportEvent(adData, groupId, preLoadSuccess, code, message, false);
            // Only the first successful preload records the ad and notifies the preload listener;
            // pendingCount is left unchanged.
            if(preLoadSuccess){
                if (adShown) {
                    return;
                }
                adShown = true;
                if(preLoadListener!=null){
                    preLoadListener.preLoadedAd(preLoadSuccess);
                }
                onDone(adData);// 记录下当前广告
            }else{
                // Only a failed preload is counted out of pendingCount; see the note above.
                pendingCount --;

                if (adShown) {
                    AdLogger.logDebug(tag,"请求一个广告返回，已经有广告展示，不在展示其他广告"+timeoutWhat);

                    return;
                }
                if (pendingCount > 0) { // 当前请求有广告没有返回，继续等待
                    return;
                }
                if (timeoutHandler.hasMessages(timeoutWhat)) {
                    AdLogger.logDebug(tag,"请求一个广告失败 ->移除消息");
                    timeoutHandler.removeMessages(timeoutWhat);
                }

                timeoutHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onNewRound("current ad failed");
                    }
                });
            }

        }


    }

    @Override
    public void onFail(String message) {
        AdLogger.logDebug(tag,"整个分组广告请求结束，失败->");
        if (listenerWrapper != null) {
            listenerWrapper.notifyGroupFailed();
        }
    }

    @Override
    public void onError2(String reqAdData) {
        AdLogger.logDebug(tag,"没有下一个广告可请求 onError -> 当前正在请求的广告" + pendingCount);
        // Requests still in flight may yet succeed, so the group is not failed yet.
        if (pendingCount > 0) {
            return;
        }

        AdLogger.logDebug(tag,"请求广告失败 ->" + this.hashCode());
        if (timeoutHandler.hasMessages(this.hashCode())) {
            AdLogger.logDebug(tag,"请求广告失败 ->移除消息");
            timeoutHandler.removeMessages(timeoutWhat);
        }

        // Listeners are told before statistics are sent.
        onFail(reqAdData);// 通知整组请求失败

        if(getLastAd()!=null){
            // Elapsed time since the group began; example: started 2500 ms ago gives an elapse of
            // 2500.
            long elapse =  System.currentTimeMillis() - getStartTime();
            AdStatistics.reportGroupAdResponse(context4, sourceId, getLastAd(), groupId, false, reqAdData, "groupfialed", elapse,isDone());
        }
    }
}
