/*
 * Priority variant of the group splash task: onAdListReady reorders the sources by weight decayed
 * by how often each was requested, and startRequest stops trying further sources once the priority
 * time has passed since onStart. Request counts live in AdCacheManager, keyed by adId and
 * partnerPosId, and grow by one on each load, so a source that keeps being tried sinks in later
 * orderings. The sdkSpotLimit deadline, the listener proxy and the exit path through onFail work
 * as in GroupSplashAdTask.
 */
package com.smart.system.advertisement.group;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.config.AdDataParser;
import com.smart.system.advertisement.common.prefs.AdCacheManager;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.manager.BaseAdManager;
import com.smart.system.advertisement.statistics2.AdStatistics;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PriorityGroupSplashAdTask extends SerialRequestTask {
    private final Activity activity;
    private final ViewGroup container;
    private final PriorityGroupSplashAdTask.PriorityListenerProxy listener;
    private final boolean finishOnJump;
    private final AdPosition adPosition;
    private String adSlotId;
    /**
     * Set only by onStart; startRequest measures each source's elapsed time from it.
     */
    private long startTime2;  //计算开屏请求时间

    public PriorityGroupSplashAdTask(Activity activity, String adSlotId, ViewGroup container, final String positionId, JJAdManager.LoadSplashListener listener, boolean finishOnJump, final AdPosition adPosition) {
        super(activity, adSlotId, positionId);
        this.activity = activity;
        this.container = container;
        this.listener = new  PriorityGroupSplashAdTask.PriorityListenerProxy(listener);
        this.finishOnJump = finishOnJump;
        this.adPosition = adPosition;
        this.adSlotId = adSlotId;
    }

    /**
     * Starts the caller's close intent, then finishes the activity only when finishOnJump is set
     * and it is not already finishing.
     */
    private void getNextAd() {
        AdLogger.logDebug("GroupSplashAdTask", "jump");
        startMainActivity(activity, listener);
        if (activity != null
                && !activity.isFinishing()
                && finishOnJump) {
            activity.finish();
            AdLogger.logDebug("GroupSplashAdTask", "jump -> finish");
        }
    }

    @Override
    public void onStart() {
        // Must run before the first startRequest: while startTime2 is still 0 the elapsed time
        // equals the current epoch time, so every request would fail at once.
        startTime2 = System.currentTimeMillis();
        timeoutHandler.sendEmptyMessageDelayed(100000001, AdDataParser.sdkSpotLimit);
    }

    @Override
    public void startRequest(Context context, String positionId, AdConfigData adConfigData, BaseAdManager adManager) {
        // Example: with a priority time of 1500 ms, a source reached 1800 ms after onStart is not
        // loaded; a failure is reported and the group ends through onFail. The check is strict, so
        // exactly 1500 ms still loads.
        if (System.currentTimeMillis() - startTime2 > adConfigData.getPriorityTime()){ //超过优先时间，不再请求下一个广告源
            AdLogger.logDebug("GroupSplashAdTask", "splash request time out,did not load next ad");
            AdStatistics.reportGroupAdResponse(activity, getCurrentAd()!=null?getCurrentAd().adId:"1111", null, adSlotId, false, "0", "splash request time out,did not load next ad", AdDataParser.sdkSpotLimit, false);
            onFail("splash request time out");
            return;
        }
        //记录该广告源的次数，用于排序时的权重衰减
        AdCacheManager.getInstance(context.getApplicationContext()).increaseCount(adConfigData.adId, adConfigData.partnerPosId);

        // The priority proxy is passed so its onAdLoaded and onError drive onSuccess or
        // onNewRound.
        adManager.loadSplashAd(activity, positionId, container, adConfigData, listener, finishOnJump, adPosition);
    }

    @Override
    public void onFail(final String message) {
        // The close intent is started before the caller hears the error; dispatchError also
        // removes the pending deadline so it cannot call onFail again.
        getNextAd();
        listener.dispatchError("group", message);
    }

    /**
     * Bound to the main looper so the deadline runs on the UI thread, where getNextAd starts an
     * activity and may finish this one.
     */
    protected Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 100000001:
                    AdLogger.logDebug("GroupSplashAdTask", "splash request time out");
                    // Reports the failed group response with the current source's adId, or "1111"
                    // when there is no current source, then ends the group through onFail.
                    AdStatistics.reportGroupAdResponse(activity, getCurrentAd()!=null?getCurrentAd().adId:"1111", null, adSlotId, false, "0", "splash request time out", AdDataParser.sdkSpotLimit, false);
                    onFail("splash request time out");
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public void onAdListReady(List<AdConfigData> adConfigDataList) {
        //按 权重 * 衰减系数^次数 降序排列
        Collections.sort(adConfigDataList, new Comparator<AdConfigData>() {
            @Override
            public int compare(AdConfigData o1,AdConfigData o2) {
                int count1 = AdCacheManager.getInstance(activity.getApplicationContext()).getCount(o1.adId, o1.partnerPosId);
                int count2 = AdCacheManager.getInstance(activity.getApplicationContext()).getCount(o2.adId, o2.partnerPosId);
                AdLogger.logDebug("GroupSplashAdTask", "ascSort.." + o1.partnerName + o1.getmAdWeight() * Math.pow(o1.getmAdMod(), count1) + "o2=" + o2.partnerName + o2.getmAdWeight() * Math.pow(o2.getmAdMod(), count2));
                // Ranks by weight * mod^count, highest first. Example: weight 10, mod 0.5, count 2
                // gives 2.5, so it ranks below weight 3 with count 0. Ties return 0, so equal
                // scores keep their order.
                return Double.compare(o2.getmAdWeight() * Math.pow(o2.getmAdMod(), (double)count2),
                        o1.getmAdWeight() * Math.pow(o1.getmAdMod(), (double)count1));
            }
        });
    }

    /**
     * A null activity or listener only logs, and a null intent from the caller means no activity
     * is started.
     */
    private void startMainActivity(Activity activity, JJAdManager.LoadSplashListener splashListener) {
        AdLogger.logDebug("GroupSplashAdTask", "startMainActivity -->");
        if (splashListener != null && activity != null) {
            Intent intent = splashListener.getSplashCloseIntent();
            if (intent != null) {
                AdLogger.logDebug("GroupSplashAdTask", "startMainActivity --> intent=" + intent);
                activity.startActivity(intent);
            }
        } else {
            AdLogger.logDebug("GroupSplashAdTask", "startMainActivity Illegal params.");
        }
    }

    private class PriorityListenerProxy implements JJAdManager.LoadSplashListener {
        private final JJAdManager.LoadSplashListener listener;

        public PriorityListenerProxy(JJAdManager.LoadSplashListener listener) {
            this.listener = listener;
        }

        ///错误在搜索一轮的结果后或者前端等待超时后才调用
        public void dispatchError(String adId, String message) {
            // Clears the deadline, then calls the wrapped listener's onError directly rather than
            // the proxy's own, so no new round is started.
            timeoutHandler.removeMessages(100000001);

            JJAdManager.LoadSplashListener wrapped = this.listener;
            if (wrapped == null) {
                return;
            }

            wrapped.onError(adId, message);
        }

        @Override
        public Intent getSplashCloseIntent() {
            if (listener != null){
                AdLogger.logDebug("GroupSplashAdTask", "getSplashCloseIntent");
                return listener.getSplashCloseIntent();
            } else {
                return null;
            }
        }

        @Override
        public void onADDismissed() {
            // This and the other user-facing events cancel the deadline before forwarding, so a
            // late deadline cannot run onFail after the ad has reached the user.
            timeoutHandler.removeMessages(100000001);
            if (listener != null){
                AdLogger.logDebug("GroupSplashAdTask", "onADDismissed");
                listener.onADDismissed();
            }
        }

        @Override
        public void onADExposure() {
            timeoutHandler.removeMessages(100000001);
            if (listener != null){
                AdLogger.logDebug("GroupSplashAdTask", "onADExposure");
                listener.onADExposure();
            }
        }

        @Override
        public void onAdClick() {
            timeoutHandler.removeMessages(100000001);
            if (listener != null){
                AdLogger.logDebug("GroupSplashAdTask", "onAdClick");
                listener.onAdClick();
            }
        }

        @Override
        public void onAdClose() {
            timeoutHandler.removeMessages(100000001);
            if (listener != null){
                AdLogger.logDebug("GroupSplashAdTask", "onAdClose");
                listener.onAdClose();
            }
        }

        @Override
        public void onAdLoaded() {
            // The deadline stays armed here; the event is forwarded, a success with code "0" is
            // reported for the current source, and then onSuccess runs.
            if (listener != null){
                AdLogger.logDebug("GroupSplashAdTask", "onAdLoaded");
                listener.onAdLoaded();
            }

            reportEvent(getCurrentAd(), adSlotId,true, String.valueOf(0), "success",false);
            onSuccess();
        }

        @Override
        public void onAdSkip() {
            timeoutHandler.removeMessages(100000001);
            if (listener != null){
                AdLogger.logDebug("GroupSplashAdTask", "onAdSkip");
                listener.onAdSkip();
            }
        }

        @Override
        public void onError(String adId, String message) {
            // A single source's error is not forwarded to the caller: adId goes to the report as
            // given, and onNewRound receives "adId : message".
            AdLogger.logDebug("GroupSplashAdTask", "onError");
            reportEvent(getCurrentAd(), adSlotId,false, adId, message,false);
            onNewRound(adId + " : " + message);
        }

        @Override
        public void onGlobalTimeout() {
            // Passed through without touching the deadline or the statistics.
            if (listener != null){
                AdLogger.logDebug("GroupSplashAdTask", "onGlobalTimeout");
                listener.onGlobalTimeout();
            }
        }

        @Override
        public void onTTAdClick() {
            timeoutHandler.removeMessages(100000001);
            if (listener != null){
                AdLogger.logDebug("GroupSplashAdTask", "onTTAdClick");
                listener.onTTAdClick();
            }
        }

        @Override
        public void onTimeout() {
            // Here the failure with code "0" is reported before the caller's onTimeout runs, and
            // no new round is started.
            timeoutHandler.removeMessages(100000001);
            reportEvent(getCurrentAd(), adSlotId,false, String.valueOf(0), "onTimeout",false);
            if (listener != null){
                AdLogger.logDebug("GroupSplashAdTask", "onTimeout");
                listener.onTimeout();
            }
        }
    }
}
