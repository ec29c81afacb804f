/*
 * Loads and shows a rewarded video ad through the ad SDK's TTAdNative for one position. It reports
 * request, response, show, click, video and download events to AdStatistics and forwards them to a
 * JJAdManager.AdLoadEventListener. showRewardAd stores the activity, config and listener and
 * resets per-show flags, then fetchRewardAd checks the network, any in-flight request and the
 * activity. In quick mode it shows an already cached ad; otherwise it starts a load whose
 * callbacks store the ad, attach interaction and download listeners, and mark it showable once the
 * video is cached. showAd hands the ad to the SDK and schedules a floating view ten seconds later,
 * which onAdShow, a load error or onDestroy cancel. All state sits in instance fields that these
 * callbacks read at the time they fire, not at the time the load started.
 */
package com.smart.system.advertisement.feed;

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
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.smart.system.advertisement.AdBaseLoader;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.TTADPackage.RewardBundleInfo;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.statistics2.AdStatistics;
import com.smart.system.advertisement.support.NetworkUtils;
import com.smart.system.advertisement.window.FloatMonkManager;

import java.util.Locale;

public class TTRewardAdController extends AdBaseLoader
{
    private static final String TAG = "TTGroRewardAd";
    /**
     * What messageHandler matches to start the floating view; showCustomViewDelayed posts it and
     * removeCustomView removes it.
     */
    private static final int MSG_SHOW_CUSTOM_VIEW = 1000;

    private TTAdNative adNative;

    private String positionId;
    private AdConfigData adConfig;
    /**
     * adClosed and videoCompleted make each show send at most one reportAdVideo. Complete then
     * close reports type 1 only; close then complete reports type 2 only. Both are reset in
     * showRewardAd.
     */
    private boolean adClosed = false;
    private boolean videoCompleted = false;
    /**
     * True from the start of a load until its error, load or cache callback. While true,
     * fetchRewardAd returns without calling the listener at all.
     */
    private boolean requesting = false;
    /**
     * Set only by the cache callbacks and cleared when a new ad loads; showAd plays only when this
     * is true and rewardVideoAd is non-null.
     */
    private boolean cached = false;
    /**
     * Makes onDownloadActive report and notify once per download; onIdle sets it back to false.
     */
    private boolean downloadActiveShown = false;
    /**
     * Set by onRewardVideoAdLoad and nulled by showAd right after showing, so a loaded ad is
     * played at most once.
     */
    private TTRewardVideoAd rewardVideoAd;
    /**
     * Taken from the activity in showRewardAd; the constructor does not set it, so it stays null
     * until the first showRewardAd call.
     */
    private Context context;
    private JJAdManager.AdLoadEventListener listener;
    /**
     * Makes showAd refuse to play after onDestroy until showRewardAd clears it again.
     */
    private boolean destroyed = false;
    /**
     * Bound to the main looper, so the floating view is started on the UI thread whatever thread
     * posted the message.
     */
    private Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == MSG_SHOW_CUSTOM_VIEW) {
                AdLogger.logDebug(TAG, "MSG_SHOW_CUSTOM_VIEW ->");
                FloatMonkManager.getInstance().start(context);
            }
        }
    };

    /**
     * Uses the context only to create adNative; it does not store it in the context field.
     */
    public TTRewardAdController(Context context)
    {
        adNative = TTAdSdkHolder.getAdManager().createAdNative(context);
    }

    /**
     * Removes the pending message and also stops the manager, so a view that already appeared is
     * removed as well as one still scheduled.
     */
    private void removeCustomView() {
        AdLogger.logDebug(TAG, "removeCustomViewIfNeed ->");
        messageHandler.removeMessages(MSG_SHOW_CUSTOM_VIEW);
        FloatMonkManager.getInstance().stop(context);
    }

    private void showCustomViewDelayed() {
        AdLogger.logDebug(TAG, "showCustomViewIfNeed ->");
        // 10 * 1000 is 10000 ms, ten seconds after the SDK is asked to show the video.
        messageHandler.sendEmptyMessageDelayed(MSG_SHOW_CUSTOM_VIEW, 10 * 1000);
    }

    @Override
    public void onDestroy()
    {
        AdLogger.logDebug(TAG, "onDestroy ->");
        // Set first, so a cache callback still arriving after this point cannot show the ad
        // through showAd.
        destroyed = true;
        if (rewardVideoAd != null) {
            rewardVideoAd = null;
        }
        // A later showRewardAd creates adNative again before loading.
        adNative = null;
        listener = null;
        // Also cancels a floating view that is still scheduled ten seconds after a show.
        removeCustomView();
    }

    @Override
    public void onPause()
    {
        AdLogger.logDebug(TAG, "onPause ->");
    }

    @Override
    public void onResume()
    {
        AdLogger.logDebug(TAG, "onResume ->");
    }


    /**
     * With isShowQuikcly false, the call only loads and caches an ad. With true, it plays a cached
     * ad at once, or loads one and plays it when caching finishes. For example, a call with false
     * loads the ad and sets cached; a later call with true then finds it in showAd and returns
     * before any new request.
     */
    public void showRewardAd(Activity activity, final String positionId, final AdConfigData adConfig, JJAdManager.AdLoadEventListener listener, boolean isShowQuikcly)
    {
        AdLogger.logDebug(TAG, "showRewardAd ->" + "isShowQuikcly" + isShowQuikcly);
        this.context = activity;
        this.positionId = positionId;
        this.adConfig = adConfig;
        this.listener = listener;
        // Per-show flags are reset here, so the close/complete statistics of the previous show do
        // not suppress the next one.
        adClosed = false;
        videoCompleted = false;
        // Clears a prior onDestroy, so the same instance can be reused after destroy, with
        // adNative created again if it was released.
        destroyed = false;
        if (adNative == null) {
            adNative = TTAdSdkHolder.getAdManager().createAdNative(activity);
        }
        fetchRewardAd(activity, adConfig, isShowQuikcly);
    }


    private void fetchRewardAd(final Activity activity, final AdConfigData adConfig, final boolean isShowQuikcly) {
        AdLogger.logDebug(TAG, "fetchRewardAd ->" + isShowQuikcly);
        // Without a network, the listener gets onError with code 0 and no request statistic is
        // reported.
        if (!NetworkUtils.isNetworkConnected(activity)) {
            AdLogger.logDebug(TAG, "fetchRewardAd -> net disconnect");
            if (listener != null) {
                listener.onError(0, "network disconnect!", adConfig);
            }
            return;
        }
        // A second call during a load is dropped silently. Because callbacks read the listener
        // field, that second call's listener still receives the pending load's events.
        if (requesting) {
            AdLogger.logDebug(TAG, "ad is requesting.");
            return;
        }
        // An activity that JJAdManager considers destroyed ends the call with onError code 0 and
        // no request.
        if (JJAdManager.isDestroy(activity)) {
            if (listener != null) {
                listener.onError(0, "isDestory", adConfig);
            }
            return;
        }
        // In quick mode, a ready ad skips the request; if showAd returns false, the code falls
        // through to a fresh load.
        if (isShowQuikcly) {
            if (showAd(activity)) {
                return;
            }
        }
        // Set before building the slot and loading, so a re-entrant call in between is already
        // rejected.
        requesting = true;
        String adId = adConfig.partnerPosId;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId) //广告位id
                .setExpressViewAcceptedSize(500,500) //期望模板广告view的size,单位dp
                .setOrientation(1) //期望视频的播放方向：1为垂直，2为水平:
                .setMediationAdSlot(new MediationAdSlot
                        .Builder()
                        .setExtraObject("key_baidu_appsid", "")
                        .setExtraObject("key_baidu_show_dialog_on_skip", true)
                        .setExtraObject("key_baidu_use_reward_countdown", false)
                        .setUseSurfaceView(false)
                        .setBidNotify(true)
                        .build())
                .build();
        markLoadStart();
        // The request statistic uses type 1 for a plain load and 3 for a quick-show load; the
        // response reports below split the same way.
        if (!isShowQuikcly) {
            AdStatistics.reportAdRequestAdapter(activity, adConfig, positionId, 1);
        } else {
            AdStatistics.reportAdRequestAdapter(activity, adConfig, positionId, 3);
        }
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                AdLogger.logDebug(TAG, String.format("onError -> code= %d, msg= %s", code, message));
                // Cleared so that a later call can retry the load.
                requesting = false;
                if (listener != null) {
                    listener.onError(code, message, TTRewardAdController.this.adConfig);
                }
                // Statistics use the adConfig captured for this fetch, while the listener above
                // gets the current field, which a later showRewardAd may have replaced.
                if (!isShowQuikcly) {
                    AdStatistics.reportAdResponseAdapter(activity, adConfig, positionId, false, String.valueOf(code), message, getRequestDuration(), true, 1);
                } else {
                    AdStatistics.reportAdResponseDefault(activity, adConfig, positionId, false, String.valueOf(code), message, getRequestDuration());
                }
                // A failed load cancels any floating view still scheduled from an earlier show.
                removeCustomView();
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                requesting = false;
                // A new ad is not playable until a cache callback sets cached again, so showAd
                // cannot start an uncached video.
                cached = false;
                AdLogger.logDebug(TAG, "onRewardVideoAdLoad -> 广告类型：" + getRewardTypeName(ad.getRewardVideoAdType()));

                // Replaces any earlier ad that was loaded but never shown.
                rewardVideoAd = ad;
                rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        AdLogger.logDebug(TAG, "onAdShow ->");
                        AdStatistics.markSplashShowBegin();
                        AdStatistics.reportAdExceptionDefault(context, TTRewardAdController.this.adConfig, positionId);
                        if (listener != null) {
                            listener.onShowed();
                        }

                        // 广告已显示，移除自定义view
                        removeCustomView();
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        AdLogger.logDebug(TAG, "onAdVideoBarClick ->");
                        AdStatistics.reportAdClick(context, TTRewardAdController.this.adConfig, positionId);
                        if (listener != null) {
                            listener.onClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        AdLogger.logDebug(TAG, "onAdClose ->");
                        // Marked before the check below so a later onVideoComplete skips its
                        // report.
                        adClosed = true;
                        if (listener != null) {
                            listener.onClosed();
                        }
                        // If the video already completed, its type 1 report stands and no type 2
                        // report is added.
                        if (videoCompleted) {
                            AdLogger.logDebug(TAG, "no statistical 1");
                            return;
                        }
                        AdStatistics.reportAdVideo(context, TTRewardAdController.this.adConfig, positionId, 2, 0);
                    }

                    @Override
                    public void onVideoComplete() {
                        AdLogger.logDebug(TAG, "onVideoComplete ->");
                        videoCompleted = true;
                        if (listener != null) {
                            listener.onVideoComplete();
                        }
                        // If the ad was already closed, the type 2 report stands, so no completion
                        // report follows.
                        if (adClosed) {
                            AdLogger.logDebug(TAG, "no statistical 2");
                            return;
                        }
                        AdStatistics.reportAdVideo(context, TTRewardAdController.this.adConfig, positionId, 1, 0);
                    }

                    @Override
                    public void onVideoError() {
                        AdLogger.logDebug(TAG, "onVideoError ->");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        AdLogger.logDebug(TAG, "onRewardVerify -> rewardVerify= " + rewardVerify);

                        // Only a verified reward reaches onRewarded; onRewardArrived below just
                        // logs.
                        if (rewardVerify && listener != null) {
                            listener.onRewarded();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        AdLogger.logDebug(TAG, "onSkippedVideo ->");
                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                        // RewardBundleInfo wraps the SDK's extras bundle and is used here only to
                        // build a log line.
                        RewardBundleInfo bundleInfo = new RewardBundleInfo(extraInfo);
                        AdLogger.logDebug(TAG, "onRewardArrived -> " + "奖励是否有效：" + isRewardValid + ", 奖励类型：" + rewardType + ", 奖励名称：" + bundleInfo.getRewardName() + ", 奖励数量：" + bundleInfo.getRewardAmount() + ", 建议奖励百分比：" + bundleInfo.getProposePercent());
                    }
                });

                // The play-again listener only logs, so a replayed video sends no statistics and
                // no listener events.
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
                    }

                    @Override
                    public void onVideoComplete() {
                        AdLogger.logDebug(TAG, "onVideoComplete ->");
                    }

                    @Override
                    public void onVideoError() {
                        AdLogger.logDebug(TAG, "onVideoError ->");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        String logString = "rewardPlayAgain verify:" + rewardVerify + " " +
                                "amount:" + rewardAmount +
                                " name:" + rewardName +
                                " errorCode:" + errorCode +
                                " errorMsg:" + errorMsg;
                        AdLogger.logDebug(TAG, "onRewardVerify -> rewardVerify= " + logString);
                    }

                    @Override
                    public void onSkippedVideo() {
                        AdLogger.logDebug(TAG, "onSkippedVideo ->");
                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                        RewardBundleInfo bundleInfo = new RewardBundleInfo(extraInfo);
                        AdLogger.logDebug(TAG, "onRewardArrived -> " + "奖励是否有效：" + isRewardValid + ", 奖励类型：" + rewardType + ", 奖励名称：" + bundleInfo.getRewardName() + ", 奖励数量：" + bundleInfo.getRewardAmount() + ", 建议奖励百分比：" + bundleInfo.getProposePercent());
                    }
                });
                rewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        downloadActiveShown = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        AdLogger.logDebug(TAG, String.format(Locale.US, "onDownloadActive -> total= %d, cur= %d, fileName= %s, appName= %s", totalBytes, currBytes, fileName, appName));
                        AdLogger.logDebug(TAG, "mHasShowDownloadActive= " + downloadActiveShown);
                        // The first active progress event reports download type 1 and calls
                        // onDownloadStarted; later progress events for the same download are only
                        // logged.
                        if (!downloadActiveShown) {
                            downloadActiveShown = true;
                            AdStatistics.reportAdDownload(context, TTRewardAdController.this.adConfig, positionId, 1, appName);
                            if (listener != null) {
                                listener.onDownloadStarted(appName);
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
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        AdLogger.logDebug(TAG, String.format(Locale.US, "onDownloadFinished -> total= %d, fileName= %s, appName= %s", totalBytes, fileName, appName));
                        // Finished downloads report type 2 and installs report type 3, matching
                        // type 1 for a started download.
                        AdStatistics.reportAdDownload(context, TTRewardAdController.this.adConfig, positionId, 2, appName);
                        if (listener != null) {
                            listener.onDownloadFinished(appName, fileName);
                        }
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        AdLogger.logDebug(TAG, String.format(Locale.US, "onInstalled -> fileName= %s, appName= %s", fileName, appName));
                        AdStatistics.reportAdDownload(context, TTRewardAdController.this.adConfig, positionId, 3, appName);
                        if (listener != null) {
                            listener.onInstalled(appName, fileName);
                        }
                    }
                });

                // Success is reported when the ad loads, before its video is cached or shown.
                if (!isShowQuikcly) {
                    AdStatistics.reportAdResponseAdapter(context, TTRewardAdController.this.adConfig, positionId, true, "0",
                            "success", getRequestDuration(), true, 1);
                } else {
                    AdStatistics.reportAdResponseWithCode(context, TTRewardAdController.this.adConfig, positionId, true, 0,
                            "success", getRequestDuration());
                }
                if (listener != null) {
                    // Passes the adConfig captured for this fetch, even if a later showRewardAd
                    // changed the field.
                    listener.onLoaded(adConfig);
                }
            }


            // Both cache overloads behave the same. In quick mode, showAd uses the activity
            // captured when this fetch started.
            @Override
            public void onRewardVideoCached() {
                AdLogger.logDebug(TAG, "onRewardVideoCached ->" + isShowQuikcly);
                cached = true;
                requesting = false;
                if (isShowQuikcly) {
                    AdLogger.logDebug(TAG, "onRewardVideoCached ->" + "showAd");
                    // If both overloads fire, the second showAd finds rewardVideoAd already null
                    // and returns false, so the ad is not played twice.
                    showAd(activity);
                }
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                AdLogger.logDebug(TAG, "onRewardVideoCached ->" + isShowQuikcly);
                cached = true;
                requesting = false;
                if (isShowQuikcly) {
                    AdLogger.logDebug(TAG, "onRewardVideoCached ->" + "showAd");
                    showAd(activity);
                }
            }

        });
        AdLogger.logDebug(TAG, "tt load ->");

    }

    /**
     * Returns true only when it hands an ad to the SDK. fetchRewardAd uses a false result to
     * decide whether to start a new request.
     */
    private boolean showAd(Activity activity) {
        AdLogger.logDebug(TAG, "showAd ->" + destroyed);
        if (destroyed) {
            return false;
        }
        if (rewardVideoAd != null && cached) {
            rewardVideoAd.showRewardVideoAd(activity);
            // cached stays true here, but the null ad makes later calls return false until a new
            // load and cache.
            rewardVideoAd = null;
            // 延迟展示自定义view
            showCustomViewDelayed();
            return true;
        }
        return false;
    }

    /**
     * Used only for the load log: types 0, 1 and 2 get their own labels, and any other value, such
     * as 5, gets the unknown label with its number.
     */
    private String getRewardTypeName(int rewardType) {
        String res = "";
        switch (rewardType) {
            case 0: //普通激励视频广告
                res = "普通激励视频，type=" + rewardType;
                break;
            case 1: //playable激励视频广告
                res = "Playable激励视频，type=" + rewardType;
                break;
            case 2: //纯playable
                res = "纯Playable，type=" + rewardType;
                break;
            default:
                res = "未知类型+type=" + rewardType;
        }
        return res;
    }

}
