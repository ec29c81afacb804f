/*
 * Shows a splash ad by trying the ad sources of a group through the serial request base task,
 * under one overall deadline. onStart arms a main-thread timeout of AdDataParser.sdkSpotLimit ms,
 * and startRequest loads each source through its BaseAdManager with ListenerProxy as the callback.
 * The proxy forwards SDK events to the caller's listener, reports each source's success or
 * failure, and cancels the deadline on display, click, close, skip and timeout events. When the
 * group fails or the deadline passes, onFail starts the caller's close intent, may finish the
 * activity, and sends one "group" error to the caller.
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
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.manager.BaseAdManager;
import com.smart.system.advertisement.statistics2.AdStatistics;

public class GroupSplashAdTask extends SerialRequestTask {
    private final Activity activity;
    private final ViewGroup container;
    /**
     * Wraps the caller's listener; this proxy, not the raw listener, is handed to every ad
     * manager, so the task sees each callback before the caller does.
     */
    private final GroupSplashAdTask.ListenerProxy listener;
    private final boolean finishOnJump;
    private final AdPosition adPosition;
    private String adSlotId;

    public GroupSplashAdTask(Activity activity, String adSlotId, ViewGroup container, final String positionId, JJAdManager.LoadSplashListener listener, boolean finishOnJump, final AdPosition adPosition) {
        super(activity, adSlotId, positionId);
        this.activity = activity;
        this.container = container;
        this.listener = new GroupSplashAdTask.ListenerProxy(listener);
        this.finishOnJump = finishOnJump;
        this.adPosition = adPosition;
        this.adSlotId = adSlotId;
    }

    /**
     * Leaves the splash screen by starting the caller's close intent, then finishes the activity
     * only when finishOnJump is set and it is not already finishing.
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
        // Arms the group deadline; it fires only if neither dispatchError nor one of the
        // cancelling proxy callbacks runs within sdkSpotLimit ms.
        timeoutHandler.sendEmptyMessageDelayed(100000001, AdDataParser.sdkSpotLimit);
    }

    @Override
    public void startRequest(Context context, String positionId, AdConfigData adConfigData, BaseAdManager adManager) {
        // Runs once per ad source; results come back through the proxy's onAdLoaded and onError,
        // which drive onSuccess or onNewRound.
        adManager.loadSplashAd(activity, positionId, container, adConfigData, listener, finishOnJump, adPosition);
    }

    @Override
    public void onFail(final String message) {
        // The close intent is started before the caller hears the error, and dispatchError also
        // removes the pending deadline so it cannot call onFail a second time.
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
                    // when there is no current source, passing sdkSpotLimit along, then ends the
                    // group through onFail.
                    AdStatistics.reportGroupAdResponse(activity, getCurrentAd()!=null?getCurrentAd().adId:"1111", null, adSlotId, false, "0", "splash request time out", AdDataParser.sdkSpotLimit,false);
                    onFail("splash request time out");
                    break;

                default:
                    break;
            }
        }
    };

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

    private class ListenerProxy implements JJAdManager.LoadSplashListener {
        private final JJAdManager.LoadSplashListener listener;

        public ListenerProxy(JJAdManager.LoadSplashListener listener) {
            this.listener = listener;
        }

        ///错误在搜索一轮的结果后或者前端等待超时后才调用
        public void dispatchError(String adId, String message) {
            // Clears the deadline first, then calls the wrapped listener's onError directly,
            // bypassing the proxy's own onError so no new round is started.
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
            // late deadline cannot run onFail and leave the splash after the ad has reached the
            // user.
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
            // reported for the current source, and only then does onSuccess run.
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
            // A single source's error is not forwarded to the caller; it is reported for that
            // source and onNewRound gets "adId : message", e.g. "5 : no fill". String.valueOf
            // makes a null adId appear as "null" in the report.
            AdLogger.logDebug("GroupSplashAdTask", "onError");
            reportEvent(getCurrentAd(), adSlotId,false, String.valueOf(adId), message,false);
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
            // Unlike onError, the SDK timeout is forwarded to the caller and reported afterwards
            // as a failure with code "0", and no new round is started.
            timeoutHandler.removeMessages(100000001);
            if (listener != null){
                AdLogger.logDebug("GroupSplashAdTask", "onTimeout");
                listener.onTimeout();
            }
            reportEvent(getCurrentAd(), adSlotId,false, String.valueOf(0), "onTimeout",false);
        }
    }
}
