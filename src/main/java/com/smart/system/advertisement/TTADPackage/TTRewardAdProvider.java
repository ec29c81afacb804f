/*
 * Requests, caches and shows a rewarded video through the SDK, passing its events to a
 * JJAdManager.AdLoadEventListener and to AdStatistics. showRewardAd stores the activity, position,
 * config and listener in fields, resets the per-show flags and calls fetchRewardAd. That call
 * either plays an ad already cached or issues a new load. The load callback stores the ad in
 * rewardVideoAd, onRewardVideoCached sets adCached, and showAd plays the ad only when both are
 * set. A main-thread handler starts a floating view 10 seconds after a show unless onAdShow, a
 * load error or onDestroy cancels it first.
 */
package com.smart.system.advertisement.TTADPackage;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.smart.system.advertisement.AdBaseLoader;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.statistics2.AdStatistics;
import com.smart.system.advertisement.support.NetworkUtils;
import com.smart.system.advertisement.window.FloatMonkManager;

import java.util.Locale;

/**
 * 激励视频广告
 */
public class TTRewardAdProvider extends AdBaseLoader {
    private final String TAG = "TTRewardAd";
    private TTAdNative reWardAdNative;
    private Context context;
    private TTRewardVideoAd rewardVideoAd;
    private String posId;
    private AdConfigData adConfig;
    /**
     * This field is replaced on each showRewardAd call and nulled in onDestroy, so every callback
     * checks it for null before using it.
     */
    private JJAdManager.AdLoadEventListener rewardListener;
    /**
     * requesting blocks overlapping loads. adCached is set only by onRewardVideoCached(ad) and is
     * cleared when a new ad loads or the current one ends. adClosed and videoCompleted decide
     * which skip report is sent. mHasShowDownloadActive limits the download-start report to one
     * per active run.
     */
    private boolean adClosed = false, videoCompleted = false, requesting = false, adCached = false, mHasShowDownloadActive = false;
    /**
     * onDestroy sets this and showRewardAd clears it again. showAd refuses to play while it is
     * set.
     */
    private boolean destroy = false;
    /**
     * The handler is bound to the main looper, so FloatMonkManager.start runs on the UI thread. It
     * uses the context field that showRewardAd sets, not the constructor argument.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull final Message msg) {
            if (msg.what == MSG_SHOW_CUSTOM_VIEW) {
                AdLogger.logDebug(TAG, "MSG_SHOW_CUSTOM_VIEW ->");
                FloatMonkManager.getInstance().start(context);
            }
        }
    };
    private static final int MSG_SHOW_CUSTOM_VIEW = 1000;

    /**
     * The context passed here is used only to create the loader. The context field stays unset
     * until showRewardAd runs.
     */
    public TTRewardAdProvider(final Context context) {
        reWardAdNative = TTAdManagerHolder.get().createAdNative(context);
    }


    private void removeCustomViewIfNeed() {
        AdLogger.logDebug(TAG, "removeCustomViewIfNeed ->");
        // The pending delayed start is removed first, so a start queued earlier cannot fire after
        // the view is stopped.
        handler.removeMessages(MSG_SHOW_CUSTOM_VIEW);
        FloatMonkManager.getInstance().stop(context);
    }

    private void showCustomViewIfNeed() {
        AdLogger.logDebug(TAG, "showCustomViewIfNeed ->");
        // The floating view is scheduled 10000 ms ahead. onAdShow, a load error or onDestroy
        // cancel it, so it starts only if none of those comes within 10 s of the show call.
        handler.sendEmptyMessageDelayed(MSG_SHOW_CUSTOM_VIEW, 10000);
    }

    @Override
    public void onDestroy() {
        AdLogger.logDebug(TAG, "onDestroy ->");
        // Nulling the ad, the loader and the listener makes later SDK callbacks notify no
        // listener. fetchRewardAd recreates the loader if the provider is used again.
        destroy = true;
        if (rewardVideoAd != null) {
            rewardVideoAd = null;
        }
        if (reWardAdNative != null) {
            reWardAdNative = null;
        }
        if (this.rewardListener != null) {
            this.rewardListener = null;
        }
        removeCustomViewIfNeed();
    }

    @Override
    public void onPause() {
        AdLogger.logDebug(TAG, "onPause ->");
    }

    @Override
    public void onResume() {
        AdLogger.logDebug(TAG, "onResume ->");
    }

    public void showRewardAd(
            Activity activity,
            String posId,
            AdConfigData adConfig,
            JJAdManager.AdLoadEventListener listener,
            boolean isShowQuikcly) {
        AdLogger.logDebug(TAG, "showRewardAd ->" + "isShowQuikcly" + isShowQuikcly);
        // Every call overwrites these shared fields. Callbacks from an earlier load still in
        // flight then report with the newest context, position, config and listener.
        context = activity;
        this.posId = posId;
        this.adConfig = adConfig;
        this.rewardListener = listener;
        // These flags are reset for each show, so the skip-report logic in onAdClose and
        // onVideoComplete starts fresh. Clearing destroy lets a provider used after onDestroy load
        // again.
        adClosed = false;
        videoCompleted = false;
        destroy = false;
        fetchRewardAd(activity, adConfig, isShowQuikcly);
    }

    private void fetchRewardAd(final Activity activity, final AdConfigData adConfig, final boolean isShowQuikcly) {
        AdLogger.logDebug(TAG, "fetchRewardAd ->" + isShowQuikcly);
        //判断网络
        if (!NetworkUtils.isNetworkConnected(activity)) {
            // An offline call fails at once with code 0 and sends no request statistics.
            AdLogger.logDebug(TAG, "fetchRewardAd -> net disconnect");
            if (rewardListener != null) {
                rewardListener.onError(0, "network disconnect!", adConfig);
            }
            return;
        }
        // A call made while a load is in flight returns without any listener callback. requesting
        // is cleared by onError, onRewardVideoAdLoad and onRewardVideoCached(ad).
        if (requesting) {
            AdLogger.logDebug(TAG, "ad is requesting.");
            return;
        }
        //判断 回调或者调用 是否可用
        if (JJAdManager.isDestroy(activity) || destroy) {
            if (rewardListener != null) {
                rewardListener.onError(0, "isDestory", adConfig);
            }
            return;
        }
        // requesting is set before the fast path, so a showAd call that fails falls through to a
        // real request with the flag already held.
        requesting = true;


        // Fast path: if a cached ad is ready it is shown at once and no new request is made. In
        // that case requesting is cleared again.
        if (isShowQuikcly && showAd(activity)) {
            requesting = false;
            return;
        }
        //请求必要数据
        String codeId = adConfig.partnerPosId;


        AdSlot adSlotRe = new AdSlot.Builder()
                .setCodeId(codeId)
                .setExpressViewAcceptedSize(500, 500)
                .setOrientation(1)
                .build();
        markLoadStart();  /*加载广告的时候设置request*/
        // The request is reported with 1 for a plain preload and with 3 when the ad is to be shown
        // at once. The response reports below also split on the same flag.
        if (!isShowQuikcly) {
            AdStatistics.reportAdRequestAdapter(activity, adConfig, posId, 1);
        } else {
            AdStatistics.reportAdRequestAdapter(activity, adConfig, posId, 3);
        }

        // onDestroy nulls the loader, so it is recreated here from the activity when the provider
        // is reused.
        if (reWardAdNative == null) {
            reWardAdNative = TTAdManagerHolder.get().createAdNative(activity);
        }
        reWardAdNative.loadRewardVideoAd(adSlotRe, new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int code, String msg) {
                AdLogger.logDebug(TAG, String.format("onError -> code= %d, msg= %s", code, msg));
                // Clearing requesting lets a retry start. The listener gets this.adConfig while
                // statistics get the adConfig passed in, and these differ only if showRewardAd ran
                // again in the meantime. Nothing will be shown, so the floating view is cancelled.
                requesting = false;
                if (rewardListener != null) {
                    rewardListener.onError(code, msg, TTRewardAdProvider.this.adConfig);
                }
                //请求失败
                if (!isShowQuikcly) {
                    AdStatistics.reportAdResponseAdapter(activity, adConfig, posId, false, String.valueOf(code), msg, getRequestDuration(), true, 1);
                } else {
                    AdStatistics.reportAdResponseDefault(activity, adConfig, posId, false, String.valueOf(code), msg, getRequestDuration());
                }
                removeCustomViewIfNeed();
            }

            // This overload is left empty. Only the overload that receives the ad marks it cached.
            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                AdLogger.logDebug(TAG, "onRewardVideoCached ->111111");
                AdLogger.logDebug(TAG, "onRewardVideoCached ->" + isShowQuikcly);
                // adCached is the second condition showAd needs. In quick mode the ad plays as
                // soon as it is cached. In preload mode it waits for a later showRewardAd call
                // with isShowQuikcly true, which takes the fast path. showAd still returns false
                // if onDestroy ran in between or no ad is stored.
                adCached = true;
                requesting = false;
                if (isShowQuikcly) {
                    AdLogger.logDebug(TAG, "" + "onRewardVideoCached ->" + "showAd");
                    showAd(activity);
                }

            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // The ad is stored here but adCached is cleared, so showAd plays it only after
                // onRewardVideoCached marks it cached.
                requesting = false;
                adCached = false;
                AdLogger.logDebug(TAG, "onRewardVideoAdLoad -> 广告类型：" + getRewardTypeName(ad.getRewardVideoAdType()));
                rewardVideoAd = ad;
                // In this main listener, onAdClose, onVideoError, onRewardVerify, onSkippedVideo
                // and onRewardArrived each drop rewardVideoAd and adCached. A finished ad
                // therefore cannot be shown twice, and the next fetch must load a new one.
                rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        AdLogger.logDebug(TAG, "onAdShow ->");
                        // Marks the show time, reports the show, notifies the listener, then
                        // cancels the floating view that showAd scheduled.
                        AdStatistics.markSplashShowBegin();
                        AdStatistics.reportAdExceptionDefault(context, TTRewardAdProvider.this.adConfig, posId);


                        if (rewardListener != null) {
                            rewardListener.onShowed();
                        }
                        //广告展示
                        removeCustomViewIfNeed();
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        AdLogger.logDebug(TAG, "onAdVideoBarClick ->");
                        AdStatistics.reportAdClick(context, TTRewardAdProvider.this.adConfig, posId);

                        if (rewardListener != null) {
                            rewardListener.onClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        AdLogger.logDebug(TAG, "onAdClose ->");
                        // A close before completion reports a skip with 2. If onVideoComplete
                        // already ran, it reported 1 and this returns early. Trace: complete then
                        // close gives one report of 1, and close without completion gives one
                        // report of 2.
                        adClosed = true;
                        if (rewardListener != null) {
                            rewardListener.onClosed();
                        }
                        rewardVideoAd = null;
                        adCached = false;

                        if (videoCompleted) {
                            AdLogger.logDebug(TAG, "no statistical 1");
                            return;
                        }
                        AdStatistics.reportSplashSkip(context, TTRewardAdProvider.this.adConfig, posId, 2);


                    }

                    @Override
                    public void onVideoComplete() {
                        AdLogger.logDebug(TAG, "onVideoComplete ->");
                        // Completion reports 1 only if the ad has not been closed yet. If
                        // onAdClose ran first, its report of 2 stands alone.
                        videoCompleted = true;
                        if (rewardListener != null) {
                            rewardListener.onVideoComplete();
                        }
                        if (adClosed) {
                            AdLogger.logDebug(TAG, "no statistical 2");
                            return;
                        }
                        AdStatistics.reportSplashSkip(context, TTRewardAdProvider.this.adConfig, posId, 1);


                    }

                    @Override
                    public void onVideoError() {
                        AdLogger.logDebug(TAG, "onVideoError ->");
                        rewardVideoAd = null;
                        adCached = false;

                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        AdLogger.logDebug(TAG, "onRewardVerify -> rewardVerify= " + rewardVerify);

                        // The listener is rewarded only when the SDK verifies the reward. Amount,
                        // name and error arguments are not used.
                        if (rewardVerify && rewardListener != null) {
                            rewardListener.onRewarded();
                        }

                        rewardVideoAd = null;
                        adCached = false;
                    }

                    @Override
                    public void onSkippedVideo() {
                        AdLogger.logDebug(TAG, "onSkippedVideo ->");

                        rewardVideoAd = null;
                        adCached = false;
                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                        String rewardMsg = "onRewardArrived -> 奖励是否有效：" + isRewardValid + ", 奖励类型：" + rewardType;
                        // The reward extras are parsed only for the log line. A null bundle logs
                        // null and zeros.
                        RewardBundleInfo reward = new RewardBundleInfo(extraInfo);
                        rewardMsg += ", 奖励名称：" + reward.getRewardName() + ", 奖励数量：" + reward.getRewardAmount() + ", 建议奖励百分比：" + reward.getProposePercent();
                        AdLogger.logDebug(TAG, rewardMsg);

                        rewardVideoAd = null;
                        adCached = false;
                    }
                });
                // This listener handles the play-again round. It only logs and clears the ad
                // state, and forwards nothing to rewardListener or AdStatistics.
                rewardVideoAd.setRewardPlayAgainInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        AdLogger.logDebug(TAG, "onAdShow ->");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                        AdLogger.logDebug(TAG, "onAdClose ->");
                        rewardVideoAd = null;
                        adCached = false;

                    }

                    @Override
                    public void onVideoComplete() {
                        AdLogger.logDebug(TAG, "onVideoComplete ->");
                    }

                    @Override
                    public void onVideoError() {
                        AdLogger.logDebug(TAG, "onVideoError ->");
                        rewardVideoAd = null;
                        adCached = false;

                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        String msg = "rewardPlayAgain verify:" + rewardVerify + " amount:" + rewardAmount + " name:" + rewardName + " errorCode:" + errorCode + " errorMsg:" + errorMsg;
                        AdLogger.logDebug(TAG, "onRewardVerify -> rewardVerify= " + msg);

                        rewardVideoAd = null;
                        adCached = false;
                    }

                    @Override
                    public void onSkippedVideo() {
                        AdLogger.logDebug(TAG, "onSkippedVideo ->");

                        rewardVideoAd = null;
                        adCached = false;
                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                        String rewardMsg = "onRewardArrived -> 奖励是否有效：" + isRewardValid + ", 奖励类型：" + rewardType;
                        RewardBundleInfo reward = new RewardBundleInfo(extraInfo);
                        rewardMsg += ", 奖励名称：" + reward.getRewardName() + ", 奖励数量：" + reward.getRewardAmount() + ", 建议奖励百分比：" + reward.getProposePercent();
                        AdLogger.logDebug(TAG, rewardMsg);

                        rewardVideoAd = null;
                        adCached = false;
                    }
                });
                rewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        // Resetting here lets the next active run report a download start again.
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        AdLogger.logDebug(TAG, String.format(Locale.US, "onDownloadActive -> total= %d, cur= %d, fileName= %s, appName= %s", totalBytes, currBytes, fileName, appName));
                        AdLogger.logDebug(TAG, "mHasShowDownloadActive= " + mHasShowDownloadActive);
                        // Only the first progress callback of a run reports download stage 1 and
                        // fires onDownloadStarted. Later progress only logs.
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                            AdStatistics.reportAdDownload(context, TTRewardAdProvider.this.adConfig, posId, 1, appName);

                            if (rewardListener != null) {
                                rewardListener.onDownloadStarted(appName);
                            }

                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        AdLogger.logDebug(TAG, String.format(Locale.US, "onDownloadPaused -> total= %d, cur= %d, fileName= %s, appName= %s", totalBytes, currBytes, fileName, appName));
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        AdLogger.logDebug(TAG, String.format(Locale.US, "onDownloadFailed -> total= %d, cur= %d, fileName= %s, appName= %s", totalBytes, currBytes, fileName, appName));
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        AdLogger.logDebug(TAG, String.format(Locale.US, "onInstalled -> fileName= %s, appName= %s", fileName, appName));
                        // An install is reported as stage 3, and onDownloadFinished reports stage
                        // 2. Each is forwarded to the listener with the app and file names.
                        AdStatistics.reportAdDownload(context, TTRewardAdProvider.this.adConfig, posId, 3, appName);

                        if (rewardListener != null) {
                            rewardListener.onInstalled(appName, fileName);
                        }

                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        AdLogger.logDebug(TAG, String.format(Locale.US, "onDownloadFinished -> total= %d, fileName= %s, appName= %s", totalBytes, fileName, appName));
                        AdStatistics.reportAdDownload(context, TTRewardAdProvider.this.adConfig, posId, 2, appName);

                        if (rewardListener != null) {
                            rewardListener.onDownloadFinished(appName, fileName);
                        }

                    }
                });
                //广告加载成功
                if (!isShowQuikcly) {
                    // Success is reported with the same quick/preload split as the request.
                    // onLoaded then goes to the listener with the config passed to this fetch.
                    AdStatistics.reportAdResponseAdapter(context, TTRewardAdProvider.this.adConfig, posId, true, "0", "success", getRequestDuration(), true, 1);
                } else {
                    AdStatistics.reportAdResponseWithCode(context, TTRewardAdProvider.this.adConfig, posId, true, 0, "success", getRequestDuration());
                }
                if (rewardListener != null) {
                    rewardListener.onLoaded(adConfig);
                }


            }
        });
        // This log line runs as soon as the request has been handed to the SDK, not when a result
        // arrives.
        AdLogger.logDebug(TAG, "tt load ->");
    }

    /**
     * 展示广告
     */
    private boolean showAd(Activity activity) {
        AdLogger.logDebug(TAG, "showAd ->" + destroy);
        // Returns true only when the provider is not destroyed and the ad is both stored and
        // cached. On success the reference is dropped at once so the same object cannot be shown
        // again, and the floating view is scheduled.
        if (destroy) {
            return false;
        }

        if (rewardVideoAd != null && adCached) {
            rewardVideoAd.showRewardVideoAd(activity);
            rewardVideoAd = null;
            //广告展示
            showCustomViewIfNeed();

            return true;
        }
        return false;
    }

    /**
     * Maps the SDK's reward video type to a log label with the number appended. For example, 1
     * gives the Playable label with "type=1", and any value outside 0 to 2 gets the unknown label.
     */
    private String getRewardTypeName(int type) {
        String typeDesc = "";
        switch (type) {
            case 0:
                typeDesc = "普通激励视频，type=" + type;
                break;
            case 1:
                typeDesc = "Playable激励视频，type=" + type;
                break;
            case 2:
                typeDesc = "纯Playable，type=" + type;
                break;
            default:
                typeDesc = "未知类型+type=" + type;
                break;
        }
        return typeDesc;

    }

}
