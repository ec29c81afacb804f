/*
 * Loads a Baidu rewarded video and either shows it as soon as the video has downloaded or only
 * reports it as loaded, depending on autoShow. showRewardAd stores the context, placement, config
 * and listener in fields and resets the close and completion flags. fetchRewardAd then runs its
 * guards and starts a load with this object as the SDK listener, and the SDK callbacks read those
 * fields to report statistics and forward events. isRequesting blocks overlapping loads until the
 * load succeeds, fails or the ad shows. When the ad is shown, a message is scheduled ten seconds
 * later to start FloatMonkManager; it is cancelled and FloatMonkManager is stopped once the ad
 * shows, fails or this loader is destroyed.
 */
package com.smart.system.advertisement.baidu;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.smart.system.advertisement.AdBaseLoader;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.support.NetworkUtils;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.statistics2.AdStatistics;
import com.smart.system.advertisement.window.FloatMonkManager;

/**
 * BMob RewardAd
 */
public class BaiduRewardAd extends AdBaseLoader implements RewardVideoAd.RewardVideoAdListener {
    private static final String TAG = "BMobRewardAd";
    /**
     * Replaced by a new instance on every load, unless the ready-ad path in fetchRewardAd reuses
     * it; cleared in onDestroy.
     */
    public RewardVideoAd rewardVideoAd;

    private Context context;
    private String placeId;
    private AdConfigData adConfig;
    private JJAdManager.AdLoadEventListener listener;

    /**
     * closeCounted and completionCounted stop close and completion from both being reported:
     * whichever callback comes second skips reportSplashSkip. For example, playCompletion reports
     * with 1, and a later onAdClose sees completionCounted and returns.
     */
    private boolean closeCounted = false;
    private boolean completionCounted = false;
    /**
     * Set in fetchRewardAd and cleared on failure, on show, on download success and on the
     * ready-ad path.
     */
    private boolean isRequesting = false;
    /**
     * true shows the ad as soon as it has downloaded and uses the default statistics calls; false
     * only preloads it and uses the adapter variants with extra arguments.
     */
    private boolean autoShow = true;

    /**
     * Runs on the main looper, so FloatMonkManager.start always runs on the UI thread whichever
     * thread posted the message.
     */
    private Handler customViewHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 1000:
                    AdLogger.logDebug(TAG, "MSG_SHOW_CUSTOM_VIEW ->");
                    FloatMonkManager.getInstance().start(context);
                    break;
            }
        }

    };

    /**
     * Removes the pending message and also stops FloatMonkManager, in case the delayed start has
     * already run.
     */
    private void removeCustomView() {
        AdLogger.logDebug(TAG, "removeCustomViewIfNeed ->");
        customViewHandler.removeMessages(1000);

        FloatMonkManager.getInstance().stop(context);
    }

    /**
     * Does nothing when no ad object exists; otherwise it shows the ad and arms the delayed
     * message.
     */
    private void showLoadedAd() {
        if (rewardVideoAd != null) {
            rewardVideoAd.show();

            scheduleCustomView();
        }
    }

    private void scheduleCustomView() {
        AdLogger.logDebug(TAG, "showCustomViewIfNeed ->");
        // The delay is 10000 ms; onAdShow or onAdFailed within that time removes the message, so
        // FloatMonkManager starts only when neither arrives in ten seconds.
        customViewHandler.sendEmptyMessageDelayed(1000, 10000);
    }


    @Override
    public void onDestroy() {
        AdLogger.logDebug(TAG, "onDestroy ->");
        if (rewardVideoAd != null) {
            rewardVideoAd = null;
        }
        listener = null;
        // The listener is nulled, so SDK callbacks that arrive after destroy still report
        // statistics from the stored fields but notify no one.
        removeCustomView();
    }

    @Override
    public void onPause() {
        AdLogger.logDebug(TAG, "onPause ->");
    }

    @Override
    public void onResume() {
        AdLogger.logDebug(TAG, "onResume ->");
    }

    @Override
    public void onAdClick() {
        AdLogger.logDebug(TAG, "onAdClick ->");
        AdStatistics.reportAdClick(context, adConfig, placeId);
        if (listener != null) {
            listener.onClicked();
        }
    }

    @Override
    public void onAdClose(float v) {
        AdLogger.logDebug(TAG, "onAdClose -> " + v);
        closeCounted = true;
        if (listener != null) {
            listener.onClosed();
        }
        if (completionCounted) {
            AdLogger.logDebug(TAG, "no statistical close");
            return;
        }
        AdStatistics.reportSplashSkip(context, adConfig, placeId, 2);
    }

    @Override
    public void onAdFailed(String reason) {
        AdLogger.logDebug(TAG, "onAdFailed -> reason= " + reason);
        isRequesting = false;
        // Mirrors the split in fetchRewardAd: preload requests report through the adapter call,
        // auto-show requests through the default call.
        if (!autoShow) {
            AdStatistics.reportAdResponseAdapter(context, adConfig, placeId, false, String.valueOf(0), reason, getRequestDuration(), true, 1);
        } else {
            AdStatistics.reportAdResponseDefault(context, adConfig, placeId, false, String.valueOf(0), reason, getRequestDuration());
        }
        if (listener != null) {
            listener.onError(0, reason, adConfig);
        }
        // A failure also cancels or stops any custom view the show step started.
        removeCustomView();
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdShow() {
        AdLogger.logDebug(TAG, "onAdShow ->");
        isRequesting = false;
        AdStatistics.markSplashShowBegin();
        AdStatistics.reportAdExceptionDefault(context, adConfig, placeId);
        if (listener != null) {
            listener.onShowed();
        }
        removeCustomView();
    }

    @Override
    public void onAdSkip(float v) {
        AdLogger.logDebug(TAG, "onAdSkip ->");
    }

    @Override
    public void onRewardVerify(boolean b) {
        AdLogger.logDebug(TAG, "onRewardVerify ->" + b);
        if (b && listener != null) {
            listener.onRewarded();
        }
    }

    @Override
    public void onVideoDownloadFailed() {
        AdLogger.logDebug(TAG, "onVideoDownloadFailed -> ->");
        // A failed download is handled as a general load failure with this fixed reason.
        onAdFailed("video download failed");
    }

    @Override
    public void onVideoDownloadSuccess() {
        // The empty SDK onAdLoaded is ignored, so download completion is the point where the
        // response is reported as a success.
        if (!autoShow) {
            AdStatistics.reportAdResponseAdapter(context, adConfig, placeId, true, "0", "success", getRequestDuration(), true, 1);
        } else {
            AdStatistics.reportAdResponseWithCode(context, adConfig, placeId, true, 0, "success", getRequestDuration());
        }

        if (listener != null) {
            listener.onLoaded(adConfig);
        }

        // Within this class, a preloaded ad is shown only by a later showRewardAd call with
        // autoShow true, through the ready-ad path in fetchRewardAd.
        if (autoShow) {
            showLoadedAd();
        }

        AdLogger.logDebug(TAG, "onVideoDownloadSuccess -> isReady=" + (rewardVideoAd != null ? rewardVideoAd.isReady() : false));
        // Cleared only after the show call, so a new fetch cannot start during it.
        isRequesting = false;
    }

    @Override
    public void playCompletion() {
        AdLogger.logDebug(TAG, "playCompletion ->");
        completionCounted = true;
        if (listener != null) {
            listener.onVideoComplete();
        }
        if (closeCounted) {
            AdLogger.logDebug(TAG, "no statistical 2");
            return;
        }
        AdStatistics.reportSplashSkip(context, adConfig, placeId, 1);
    }

    /**
     * The fields are overwritten before the isRequesting check, so if a load is already running,
     * its callbacks use the newest context, config and listener.
     */
    public void showRewardAd(Context context, String placeId, AdConfigData adConfig, JJAdManager.AdLoadEventListener listener, boolean autoShow) {
        AdLogger.logDebug(TAG, "showRewardAd ->");
        this.context = context;
        this.placeId = placeId;
        this.adConfig = adConfig;
        this.listener = listener;
        closeCounted = false;
        completionCounted = false;
        this.autoShow = autoShow;
        fetchRewardAd(context, adConfig);
    }

    private void fetchRewardAd(Context context, AdConfigData adConfig) {
        AdLogger.logDebug(TAG, "fetchRewardAd ->");
        // When offline, the listener gets code 0 and no request is reported to statistics.
        if (!NetworkUtils.isNetworkConnected(context)) {
            AdLogger.logDebug(TAG, "fetchRewardAd -> net disconnect");
            if (listener != null) {
                listener.onError(0, "network disconnect!", adConfig);
            }
            return;
        }

        // context must be an Activity here; any other Context type fails this cast.
        if (JJAdManager.isDestroy((Activity) context)) {
            if (listener != null) {
                listener.onError(0, "isDestory", adConfig);
            }
            return;
        }

        // A repeated call while a load is pending returns silently, without notifying the
        // listener.
        if (isRequesting) {
            AdLogger.logDebug(TAG, "ad is requesting.");
            return;
        }
        isRequesting = true;

        if (!autoShow) {
            AdStatistics.reportAdRequestAdapter(context, adConfig, placeId, 1);
        } else {
            AdStatistics.reportAdRequestAdapter(context, adConfig, placeId, 3);
        }

        // Reuses the previous ad only in auto-show mode and only when it is ready, which skips
        // markLoadStart and any new load.
        if (autoShow && rewardVideoAd != null && rewardVideoAd.isReady()) {
            AdLogger.logDebug(TAG, "showAd for ready");
            isRequesting = false;
            showLoadedAd();
            return;
        }

        markLoadStart();

        // A new ad object is created on each load, with this object receiving every SDK callback.
        rewardVideoAd = new RewardVideoAd(context, adConfig.partnerPosId, this, true);
        // 设置app sid
        rewardVideoAd.setAppSid(adConfig.partnerAppId);
        rewardVideoAd.load();

        AdLogger.logDebug(TAG, "bmob load & show ->");
    }
}
