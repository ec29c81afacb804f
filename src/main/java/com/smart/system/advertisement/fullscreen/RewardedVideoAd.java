/*
 * Requests a Sigmob rewarded video, plays it as soon as it loads, and relays its lifecycle to a
 * JJAdManager.AdLoadEventListener while reporting to AdStatistics. showRewardAd stores the
 * activity, scene, config and callback in fields and clears destroyed before calling
 * fetchRewardAd. fetchRewardAd checks the network, an in-flight request and a destroyed activity,
 * then builds a WindRewardedVideoAd with an anonymous listener and loads it. Every listener
 * callback posts its work to the main looper and reads the shared fields, so reports use the
 * values of the latest showRewardAd call. Showing the ad queues a message that starts the
 * FloatMonkManager view 10 seconds later, unless play start, play error, preload failure or
 * onDestroy removes it first.
 */
package com.smart.system.advertisement.fullscreen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardedVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardedVideo.WindRewardInfo;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAdListener;
import com.smart.system.advertisement.AdBaseLoader;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.statistics2.AdStatistics;
import com.smart.system.advertisement.support.NetworkUtils;
import com.smart.system.advertisement.window.FloatMonkManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 激励视频广告-Sigmob广告
 */

public class RewardedVideoAd extends AdBaseLoader {
    private static final String TAG = "d";

    /**
     * Replaced on each fetch; onDestroy destroys it and sets it to null, so the load-success task
     * then finds nothing to show.
     */
    private WindRewardedVideoAd rewardedVideoAd;
    /**
     * Set by showRewardAd and cleared by onDestroy, so callbacks arriving after destroy reach no
     * caller.
     */
    private JJAdManager.AdLoadEventListener rewardCallback;

    /**
     * context, sceneId and adConfig are written by showRewardAd and read by the posted tasks and
     * customViewHandler, so a newer call changes what pending tasks report.
     */
    private Context context;
    private String sceneId;
    private AdConfigData adConfig;

    /**
     * True from the start of a request until load success or error, preload success or failure,
     * play start or play error; fetchRewardAd returns silently while it is set.
     */
    private boolean requesting = false;

    public RewardedVideoAd(Context context) {}

    @Override
    public void onResume() {
        AdLogger.logDebug(TAG, "onResume ->");
    }

    @Override
    public void onPause() {
        AdLogger.logDebug(TAG, "onPause ->");
    }

    @Override
    public void onDestroy() {
        AdLogger.logDebug(TAG, "onDestroy ->");
        // Load success reads this flag after notifying the caller, so only the show itself is
        // skipped.
        destroyed = true;
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
            rewardedVideoAd = null;
        }
        rewardCallback = null;
        // Cancels any queued floating-view message and stops the view if it is already running.
        removeCustomViewIfNeed();
    }

    /**
     * Cleared again by showRewardAd, so the same instance can show another ad after onDestroy.
     */
    private boolean destroyed = false;

    /**
     * The fields must be stored before fetchRewardAd, because its early onError paths and all the
     * later callbacks read rewardCallback and the other fields.
     */
    public void showRewardAd(Activity context, String sceneId, final AdConfigData adConfig, JJAdManager.AdLoadEventListener callback, boolean highEcpmRetry) {
        AdLogger.logDebug(TAG, "showRewardAd ->");
        this.context = context;
        this.sceneId = sceneId;
        this.adConfig = adConfig;
        this.rewardCallback = callback;
        destroyed = false;
        fetchRewardAd(context, adConfig, highEcpmRetry);
    }

    private void fetchRewardAd(Activity activity, final AdConfigData adConfig, boolean highEcpmRetry) {
        AdLogger.logDebug(TAG, "fetchRewardAd ->");
        // The network check comes first, so with no network the caller gets onError code 0 even
        // while a request is in flight, and nothing is sent to statistics.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            AdLogger.logDebug(TAG, "fetchRewardAd -> net disconnect");
            if (rewardCallback != null) {
                rewardCallback.onError(0, "network disconnect!", adConfig);
            }
            return;
        }
        // A call during a request is dropped silently; its callback was already stored, so it
        // replaces the earlier caller's callback for the pending result.
        if (requesting) {
            AdLogger.logDebug(TAG, "ad is requesting.");
            return;
        }
        // A destroyed activity fails with code 0 before requesting is set, and no statistics are
        // sent.
        if (JJAdManager.isDestroy(activity)) {
            if (rewardCallback != null) {
                rewardCallback.onError(0, "isDestory",adConfig);
            }
            return;
        }
        requesting = true;
        // Marked before the request report so that getRequestDuration in the response reports
        // counts from here.
        markLoadStart();
        Map<String, Object> options = new HashMap<>();
        AdStatistics.reportAdRequestAdapter(activity,adConfig,sceneId,3);
        rewardedVideoAd = new WindRewardedVideoAd(activity,new WindRewardAdRequest(adConfig.partnerPosId,null,options));
        rewardedVideoAd.setWindRewardedVideoAdListener(new WindRewardedVideoAdListener() {
            @Override
            public void onVideoAdPlayStart(String placementId) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        AdLogger.logDebug(TAG, "onVideoAdPlayStart");
                        // Play start cancels the floating-view message queued after show and stops
                        // any running view, so the view starts only if play start takes more than
                        // 10 seconds to arrive.
                        removeCustomViewIfNeed();
                        requesting = false;

                        AdStatistics.markSplashShowBegin();
                        AdStatistics.reportAdExceptionDefault(context, RewardedVideoAd.this.adConfig, sceneId);

                        if (rewardCallback != null) {
                            rewardCallback.onShowed();
                        }
                    }
                });
            }

            @Override
            public void onVideoAdPlayEnd(String placementId) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        AdLogger.logDebug(TAG, "onVideoAdPlayEnd");
                        if (rewardCallback != null) {
                            rewardCallback.onVideoComplete();
                        }
                        AdStatistics.reportSplashSkip(context, RewardedVideoAd.this.adConfig, sceneId,1);
                    }
                });
            }

            @Override
            public void onVideoAdLoadSuccess(String placementId) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        AdLogger.logDebug(TAG, "onVideoAdLoadSuccess");
                        requesting = false;
                        // Reports use the adConfig field, but the caller callbacks get the
                        // adConfig captured by this fetch.
                        AdStatistics.reportAdResponseWithCode(context,RewardedVideoAd.this.adConfig,sceneId,true,0,"succ",getRequestDuration());

                        if (rewardCallback != null) {
                            rewardCallback.onLoaded(adConfig);
                        }
                        // Checked after notifying the caller, so onLoaded still fires when only
                        // the show must be skipped.
                        if (destroyed) {
                            return;
                        }
                        Map<String, Object> options = new HashMap<>();
                        try {
                                // Shows only when the SDK reports ready; a show exception is only
                                // logged, and the caller gets no error.
                                if (rewardedVideoAd!=null && rewardedVideoAd.isReady()){
                                    rewardedVideoAd.show(activity,options);
                                    // Queued after show, so a play start that arrives later
                                    // cancels the floating view.
                                    showCustomViewIfNeed();
                                }
                        } catch (Exception e) {
                            AdLogger.logDebug(TAG, "onVideoAdLoadSuccess play error=" + e.getMessage());
                        }
                    }
                });
            }

            @Override
            public void onVideoAdPreLoadSuccess(String placementId) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Preload success only clears the request flag; nothing is reported.
                        requesting = false;
                        AdLogger.logDebug(TAG, "onVideoAdPreLoadSuccess");
                    }
                });
            }

            @Override
            public void onVideoAdLoadError(final WindAdError error, final  String placementId) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        AdLogger.logDebug(TAG, "onVideoAdLoadError() called with: error = [" + error + "], placementId = [" + placementId + "]");
                        requesting = false;
                        if (rewardCallback != null) {
                            // error must be non-null; its int code and message go to both the
                            // caller and statistics.
                            rewardCallback.onError(error.getErrorCode(), error.getMessage(), adConfig);
                        }
                        AdStatistics.reportAdResponseWithCode(context,RewardedVideoAd.this.adConfig,sceneId,false,error.getErrorCode(), error.getMessage(), getRequestDuration());
                    }
                });
            }

            @Override
            public void onVideoAdPlayError(final WindAdError error, final String placementId) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        removeCustomViewIfNeed();
                        AdLogger.logDebug(TAG, "onVideoAdPlayError() called with: error = [" + error + "], placementId = [" + placementId + "]");
                        // Play errors clear the flag and the floating view but are not forwarded
                        // to the caller.
                        requesting = false;
                    }
                });
            }

            @Override
            public void onVideoAdClosed(final WindRewardInfo info,final String placementId) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        AdLogger.logDebug(TAG, "onVideoAdClosed..info=" + info);
                        // info must be non-null; the reward fires only for a completed view, and
                        // always before onClosed.
                        if (info.isComplete()){
                            if (rewardCallback != null) {
                                rewardCallback.onRewarded();
                            }
                        }
                        if (rewardCallback != null) {
                            rewardCallback.onClosed();
                        }
                        AdStatistics.reportSplashSkip(context, RewardedVideoAd.this.adConfig, sceneId,2);
                    }
                });
            }

            @Override
            public void onVideoAdPreLoadFail(String placementId) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        AdLogger.logDebug(TAG, "onVideoAdPreLoadFail");
                        removeCustomViewIfNeed();
                        requesting = false;
                        if (rewardCallback != null) {
                            // A preload failure is reported with the fixed code 100000, as an int
                            // to the caller and as a string to statistics.
                            rewardCallback.onError(100000, "onVideoAdPreLoadFail", adConfig);
                        }
                        AdStatistics.reportAdResponseDefault(context,RewardedVideoAd.this.adConfig,sceneId,false,"100000","onVideoAdPreLoadFail",getRequestDuration());
                    }
                });
            }

            @Override
            public void onVideoAdClicked(String s) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        AdLogger.logDebug(TAG, "onVideoAdClicked");
                        AdStatistics.reportAdClick(context, RewardedVideoAd.this.adConfig, sceneId);
                        if (rewardCallback != null) {
                            rewardCallback.onClicked();
                        }
                    }
                });
            }
        });
        if (rewardedVideoAd != null) {
            rewardedVideoAd.loadAd();
        }
        AdLogger.logDebug(TAG, " load ->");
    }


    // Message 1000 shows the floating view over the playing video
    private Handler customViewHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Handles only message 1000 and starts the view with whatever context the field holds
            // when the message fires.
            if (msg.what == 1000) {
                AdLogger.logDebug(TAG, "MSG_SHOW_CUSTOM_VIEW ->");
                FloatMonkManager.getInstance().start(context);
            }
        }
    };

    private void showCustomViewIfNeed() {
        AdLogger.logDebug(TAG, "showCustomViewIfNeed ->");
        // Delay of 10000 ms, so a show at time t starts the view at t+10 s unless message 1000 is
        // removed first.
        customViewHandler.sendEmptyMessageDelayed(1000, 10000L);
    }

    private void removeCustomViewIfNeed() {
        AdLogger.logDebug(TAG, "removeCustomViewIfNeed ->");
        // Removing the pending message first keeps a queued start from running after this stop.
        customViewHandler.removeMessages(1000);
        FloatMonkManager.getInstance().stop(context);
    }
}
