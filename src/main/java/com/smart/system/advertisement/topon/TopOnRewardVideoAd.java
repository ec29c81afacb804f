/*
 * Loads and shows a TopOn rewarded video for an Activity and relays the SDK callbacks to a
 * JJAdManager.AdLoadEventListener, sending statistics at each stage. showRewardAd stores the
 * activity, config and listener, then fetchRewardAd checks the network, an in-flight request and
 * destruction. After those checks it either shows an ad that is already ready (quick mode) or
 * creates a new ATRewardVideoAd and loads it; in quick mode the loaded callback shows the ad at
 * once. Each show schedules a floating view through FloatMonkManager 10 seconds later, and the
 * play-start, play-end, failure and destroy paths cancel it through removeCustomView.
 */
package com.smart.system.advertisement.topon;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoExListener;
import com.smart.system.advertisement.AdBaseLoader;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.statistics2.AdStatistics;
import com.smart.system.advertisement.support.NetworkUtils;
import com.smart.system.advertisement.window.FloatMonkManager;

public class TopOnRewardVideoAd extends AdBaseLoader {
    /**
     * Replaced by a new instance on every load that passes the guards, and set to null by
     * onDestroy.
     */
    private ATRewardVideoAd rewardVideoAd;
    private boolean ready;
    private AdConfigData adConfig;
    private String placementId;
    private boolean closed;
    /**
     * Reset on each showRewardAd; onRewardedVideoAdClosed uses it to decide whether a close counts
     * as a skip.
     */
    private boolean playCompleted = false;
    /**
     * The Activity from the last showRewardAd, used by the statistics calls and by the floating
     * view.
     */
    private Context context;
    /**
     * Guards against starting overlapping loads. It is reset by the loaded and failed callbacks,
     * and after a successful quick show.
     */
    private boolean requesting = false;
    private boolean destroyed = false;

    /**
     * Bound to the main looper, so the floating view is started on the UI thread; only
     * MSG_SHOW_CUSTOM_VIEW is handled.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case MSG_SHOW_CUSTOM_VIEW:
                    AdLogger.logDebug(TAG, "MSG_SHOW_CUSTOM_VIEW ->");
                    FloatMonkManager.getInstance().start(context);
                    break;
            }
        }
    };

    private static final String TAG = "TopOnRewardAd";
    private static final int MSG_SHOW_CUSTOM_VIEW = 1000;

    /**
     * Cancels a pending start and stops a floating view that is already running, so it works both
     * before and after the delay has fired.
     */
    private void removeCustomView() {
        AdLogger.logDebug(TAG, "removeCustomViewIfNeed ->");
        uiHandler.removeMessages(MSG_SHOW_CUSTOM_VIEW);
        FloatMonkManager.getInstance().stop(context);
    }

    private void scheduleCustomView() {
        AdLogger.logDebug(TAG, "showCustomViewIfNeed ->");
        // The delay is in milliseconds: the view appears 10 s after a show unless playback starts,
        // ends or fails first.
        uiHandler.sendEmptyMessageDelayed(MSG_SHOW_CUSTOM_VIEW, 10000);
    }

    /**
     * Nothing is stored here; the context field is filled later by showRewardAd.
     */
    public TopOnRewardVideoAd(Context context) {
    }

    @Override
    public void onResume() {
        AdLogger.logDebug(TAG, "onResume ->");
    }

    @Override
    public void onDestroy() {
        AdLogger.logDebug(TAG, "onDestroy ->");
        // Makes showAd and fetchRewardAd refuse to run. The listener is cleared so late SDK
        // callbacks reach nobody.
        destroyed = true;
        if (rewardVideoAd != null) {
            rewardVideoAd.setAdSourceStatusListener(null);
            rewardVideoAd.setAdDownloadListener(null);
            rewardVideoAd.setAdListener(null);
            rewardVideoAd = null;
        }
        listener = null;
        removeCustomView();
    }

    @Override
    public void onPause() {
        AdLogger.logDebug(TAG, "onPause ->");
    }

    private JJAdManager.AdLoadEventListener listener;

    /**
     * Each call overwrites the shared fields and resets playCompleted and destroyed, so a loader
     * destroyed earlier can be used again.
     */
    public void showRewardAd(Activity activity, String placeId, final AdConfigData config, JJAdManager.AdLoadEventListener adListener, final boolean isShowQuikcly) {
        AdLogger.logDebug(TAG, "showRewardAd ->isShowQuikcly" + isShowQuikcly);
        context = activity;
        placementId = placeId;
        adConfig = config;
        listener = adListener;
        playCompleted = false;
        destroyed = false;
        fetchRewardAd(activity, config, isShowQuikcly);
    }

    private void fetchRewardAd(final Activity activity, final AdConfigData config, final boolean isShowQuickly) {
        AdLogger.logDebug(TAG, "fetchRewardAd ->" + isShowQuickly);
        // The checks run in order: network, then an in-flight request, then a destroyed Activity
        // or loader. The first and third report onError with code 0, while a concurrent call
        // returns silently.
        if (!NetworkUtils.isNetworkConnected(activity)) {
            AdLogger.logDebug(TAG, "fetchRewardAd -> net disconnect");
            if (listener != null) {
                listener.onError(0, "network disconnect!", config);
            }
            return;
        }
        if (requesting) {
            AdLogger.logDebug(TAG, "ad is requesting.");
            return;
        }

        if (JJAdManager.isDestroy(activity) || destroyed) {
            if (listener != null) {
                listener.onError(0, "isDestory",config);
            }
            return;
        }

        // Set before the quick show so a call made during it is rejected, and cleared at once if
        // that show starts.
        requesting = true;
        // Quick mode first tries the previous instance; if it has no ready ad, a fresh load
        // follows.
        if (isShowQuickly) {
            boolean showed = showAd(activity);
            if (showed) {
                requesting = false;
                return;
            }
        }

        markLoadStart();

        //统计
        if (!isShowQuickly) {
            AdStatistics.reportAdRequestAdapter(activity, config, placementId, 1);
        } else {
            AdStatistics.reportAdRequestAdapter(activity, config, placementId, 3);
        }

        rewardVideoAd = new ATRewardVideoAd(activity, config.partnerPosId);
        rewardVideoAd.setAdListener(new ATRewardVideoExListener() {
            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                AdLogger.logDebug(TAG, "onRewardedVideoAdPlayStart:\n" + entity.toString());
                AdLogger.logDebug(TAG, "onAdShow ->");
                //增加统计
                AdStatistics.markSplashShowBegin();
                AdStatistics.reportAdExceptionDefault(context, adConfig, placementId);
                if (listener != null) {
                    listener.onShowed();
                }

                removeCustomView();

            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
                AdLogger.logDebug(TAG, "onRewardedVideoAdPlayEnd:\n" + entity.toString());
                playCompleted = true;
                if (listener != null) {
                    listener.onVideoComplete();
                }
                removeCustomView();

            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {
                AdLogger.logDebug(TAG, "onRewardedVideoAdPlayFailed:\n" + entity.toString());
                removeCustomView();
                notifyError(adError);

            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {
                AdLogger.logDebug(TAG, "onRewardedVideoAdClosed:\n" + entity.toString());
                AdLogger.logDebug(TAG, "onAdClose ->");
                //关闭广告
                closed = true;
                if (listener != null) {
                    listener.onClosed();
                }
                ready = false;
                // A close before playback ended is reported as a skip with type 2, while a
                // completed play sends no skip report.
                if (!playCompleted) {
                    //统计
                    AdStatistics.reportSplashSkip(context, adConfig, placementId, 2);
                } else {
                    AdLogger.logDebug(TAG, "no statistical 1");
                }
            }

            @Override
            public void onRewardedVideoAdLoaded() {
                AdLogger.logDebug(TAG, "onRewardedVideoAdLoaded");
                // The response report differs by mode: the adapter report for plain loads and the
                // code-based report for quick-mode loads.
                if (!isShowQuickly) {
                    AdStatistics.reportAdResponseAdapter(context, adConfig, placementId, true, "0", "success", getRequestDuration(), true, 1);
                } else {
                    AdStatistics.reportAdResponseWithCode(context, adConfig, placementId, true, 0, "success", getRequestDuration());

                }

                if (listener != null) {
                    listener.onLoaded(config);
                }
                ready = true;
                requesting = false;
                // In quick mode the ad is shown as soon as it loads, using the activity captured
                // by this load rather than the context field.
                if (isShowQuickly) {
                    AdLogger.logDebug(TAG, "onRewardVideoCached ->showAd");
                    showAd(activity);
                }
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                AdLogger.logDebug(TAG, "onRewardedVideoAdFailed error:" + adError.getFullErrorInfo());
                // Cleared before the listener is notified, so onError can start a new request
                // without being rejected.
                requesting = false;
                notifyError(adError);

                if (!isShowQuickly) {
                    AdStatistics.reportAdResponseAdapter(activity, config, placementId, false, String.valueOf(adError.getCode()), adError.getFullErrorInfo(), getRequestDuration(), true, 1);
                } else {
                    AdStatistics.reportAdResponseDefault(activity, config, placementId, false, String.valueOf(adError.getCode()), adError.getFullErrorInfo(), getRequestDuration());
                }

                removeCustomView();
            }

            @Override
            public void onReward(ATAdInfo entity) {
                AdLogger.logDebug(TAG, "onReward:\n" + entity.toString());
                if (listener != null) {
                    listener.onRewarded();
                }
                ready = false;
            }

            @Override
            public void onDeeplinkCallback(ATAdInfo entity, boolean isSuccess) {
                AdLogger.logDebug(TAG, "onDeeplinkCallback:" + entity.toString() + "--status:" + isSuccess);
            }

            @Override
            public void onAgainReward(ATAdInfo entity) {
                AdLogger.logDebug(TAG, "onAgainReward:\n" + entity.toString());

            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                AdLogger.logDebug(TAG, "onRewardedVideoAdPlayClicked:\n" + entity.toString());
                AdLogger.logDebug(TAG, "onAdVideoBarClick ->");
                //统计
                AdStatistics.reportAdClick(context, adConfig, placementId);
                if (listener != null) {
                    listener.onClicked();
                }
            }

            @Override
            public void onRewardedVideoAdAgainPlayStart(ATAdInfo entity) {
                AdLogger.logDebug(TAG, "onRewardedVideoAdAgainPlayStart:\n" + entity.toString());

            }

            @Override
            public void onRewardedVideoAdAgainPlayEnd(ATAdInfo entity) {
                AdLogger.logDebug(TAG, "onRewardedVideoAdAgainPlayEnd:\n" + entity.toString());

            }

            @Override
            public void onRewardedVideoAdAgainPlayFailed(AdError adError, ATAdInfo entity) {
                AdLogger.logDebug(TAG, "onRewardedVideoAdAgainPlayFailed error: " + adError.getFullErrorInfo());

            }

            @Override
            public void onRewardedVideoAdAgainPlayClicked(ATAdInfo entity) {
                AdLogger.logDebug(TAG, "onRewardedVideoAdAgainPlayClicked: " + entity.toString());
            }



            @Override
            public void onDownloadConfirm(Context context, ATAdInfo entity, ATNetworkConfirmInfo ATNetworkConfirmInfo) {

            }
        });
        rewardVideoAd.load();
        AdLogger.logDebug(TAG, "tt load ->");
    }

    /**
     * TopOn error codes are strings, and a non-numeric code is passed on as -1; for example "4001"
     * becomes 4001 and "timeout" becomes -1.
     */
    private void notifyError(AdError adError) {
        if (listener != null) {
            int code = -1;
            try {
                code = Integer.parseInt(adError.getCode());
            } catch (NumberFormatException e) {

            }
            listener.onError(code, adError.getFullErrorInfo(), adConfig);
        }
    }

    /**
     * Shows only when the loader is not destroyed and the SDK reports an ad ready. Returns whether
     * a show started, and a started show also schedules the floating view.
     */
    private boolean showAd(Activity activity) {
        AdLogger.logDebug(TAG, "showAd ->" + destroyed);
        if (destroyed) {
            return false;
        }
        if (rewardVideoAd != null && rewardVideoAd.isAdReady()) {
            rewardVideoAd.show(activity);
            scheduleCustomView();
            return true;
        } else {
            return false;
        }
    }
}
