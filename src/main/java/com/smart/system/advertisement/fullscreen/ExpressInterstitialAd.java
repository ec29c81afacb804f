/*
 * Requests a Sigmob interstitial ad and shows it as soon as the SDK reports it loaded, passing
 * outcomes to a JJAdManager.ADBannerListener and to AdStatistics. loadExpressInterstitialAd drops
 * a call while an earlier request is still in flight, rejects a destroyed activity, marks the load
 * start, builds a WindInterstitialAd for adConfig.partnerPosId, attaches an InterstitialListener
 * and calls loadAd. Each SDK callback posts a small Runnable to a Handler on the main looper, so
 * reporting and listener calls run on the UI thread. The load, preload and play-start callbacks
 * clear the shared loading flag on the calling thread before posting. After onDestroy clears
 * interstitialAd, a later load success skips the show but still reports.
 */
package com.smart.system.advertisement.fullscreen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.interstitial.WindInterstitialAd;
import com.sigmob.windad.interstitial.WindInterstitialAdListener;
import com.sigmob.windad.interstitial.WindInterstitialAdRequest;
import com.smart.system.advertisement.AdBaseLoader;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.statistics2.AdStatistics;

import java.util.HashMap;
import java.util.Map;

/**
 * 插屏广告-Sigmob广告
 */

public class ExpressInterstitialAd extends AdBaseLoader {
    /**
     * Log tag shared by this class and every task inside InterstitialListener.
     */
    static final String TAG = "c";

    /**
     * Ad of the latest request; each load replaces it, LoadSuccessTask reads it to show, and
     * onDestroy sets it to null.
     */
    WindInterstitialAd interstitialAd;

    /**
     * True from the start of a request until a load success or error, a preload success or
     * failure, or play start; while true, further load calls return with no callback at all.
     */
    boolean loading = false;

    public ExpressInterstitialAd(Context context) {
        AdLogger.logDebug(TAG, "TTExpressInterAd");
    }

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
        // Nulling after destroy makes a pending LoadSuccessTask find no ad and skip the show.
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }

    /**
     * Results reach adListener later through the tasks posted by InterstitialListener; adConfig
     * must be non-null because its partnerPosId is read.
     */
    public void loadExpressInterstitialAd(Activity context, String sceneId, AdConfigData adConfig, JJAdManager.ADBannerListener adListener,AdPosition adReportPosition) {
        AdLogger.logDebug(TAG, "loadExpressInterAd ->");
        // A second call during a request is dropped silently, so its caller never hears back.
        if (loading) {
            AdLogger.logDebug(TAG, "ad is requesting.");
            return;
        }
        if (JJAdManager.isDestroy(context)) {
            // The destroyed case is reported as a failed response with code 0 before loading is
            // set, so the flag stays clear for a later attempt.
            AdStatistics.reportAdResponseWithCode(context, adConfig, sceneId, false, 0, "isDestory", getRequestDuration());
            if (adListener != null) {
                adListener.onError(adConfig, "0", "isDestory");
            }
            return;
        }
        loading = true;
        // Marked here so that getRequestDuration in whichever task reports the response measures
        // from this point.
        markLoadStart();
        Map<String, Object> options = new HashMap<>();
        interstitialAd = new WindInterstitialAd(context,new WindInterstitialAdRequest(adConfig.partnerPosId, null,options));
        // The listener holds this call's activity, config, scene and listener, so reports go to
        // the request that started them even if another load follows.
        interstitialAd.setWindInterstitialAdListener(new InterstitialListener(context, adConfig, sceneId, adListener));
        if (interstitialAd != null) {
            interstitialAd.loadAd();
        }
    }

    /**
     * Bridges SDK callbacks for one request to tasks that run on the main thread; the task classes
     * are inner classes, so they read these four fields and the outer interstitialAd.
     */
    class InterstitialListener implements WindInterstitialAdListener {
        final Activity activity;
        final AdConfigData adConfig;
        final String sceneId;
        final JJAdManager.ADBannerListener adListener;

        public InterstitialListener(Activity context, AdConfigData adConfig, String sceneId, JJAdManager.ADBannerListener adListener) {
            this.activity = context;
            this.adConfig = adConfig;
            this.sceneId = sceneId;
            this.adListener = adListener;
        }

        @Override
        public void onInterstitialAdClosed(final String placementId) {
            new Handler(Looper.getMainLooper()).post(new ClosedTask(placementId));
        }

        @Override
        public void onInterstitialAdClicked(final String placementId) {
            new Handler(Looper.getMainLooper()).post(new ClickedTask(placementId));
        }

        @Override
        public void onInterstitialAdLoadError(final WindAdError error, final String placementId) {
            // Cleared on the SDK's calling thread before posting, so a new load may start before
            // the error task has run.
            loading = false;
            new Handler(Looper.getMainLooper()).post(new LoadErrorTask(placementId, error));
        }

        @Override
        public void onInterstitialAdLoadSuccess(final String placementId) {
            loading = false;
            new Handler(Looper.getMainLooper()).post(new LoadSuccessTask(placementId));
        }

        @Override
        public void onInterstitialAdPlayEnd(final String placementId) {
            // Play end is only logged; nothing is reported or forwarded.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    AdLogger.logDebug(TAG, "onInterstitialAdPlayEnd [ " + placementId + " ]");
                }
            });
        }

        @Override
        public void onInterstitialAdPlayError(final WindAdError error, final String placementId) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    AdLogger.logDebug(TAG, "onInterstitialAdPlayError [ " + placementId + " ]"+"error="+error);
                }
            });
        }

        @Override
        public void onInterstitialAdPlayStart(final String placementId) {
            // Play start also clears loading, covering the case where no load callback cleared it.
            loading = false;
            new Handler(Looper.getMainLooper()).post(new PlayStartTask(placementId));
        }

        @Override
        public void onInterstitialAdPreLoadFail(final String placementId) {
            loading = false;
            new Handler(Looper.getMainLooper()).post(new PreLoadFailTask(placementId));
        }

        @Override
        public void onInterstitialAdPreLoadSuccess(final String placementId) {
            loading = false;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    AdLogger.logDebug(TAG, "onInterstitialAdPreLoadSuccess [ " + placementId + " ]");
                }
            });
        }

        /**
         * A preload failure becomes a failed response with the fixed code "100000", sent both to
         * statistics and to onError.
         */
        class PreLoadFailTask implements Runnable {
            final String placementId;

            public PreLoadFailTask(String placementId) {
                this.placementId = placementId;
            }

            @Override
            public void run() {
                AdLogger.logDebug(TAG, "onInterstitialAdPreLoadFail [ " + placementId + " ]");
                AdStatistics.reportAdResponseDefault(activity, adConfig, sceneId, false, "100000", "onInterstitialAdPreLoadFail", getRequestDuration());
                if (adListener != null) {
                    adListener.onError(adConfig, "100000", "onInterstitialAdPreLoadFail");
                }
            }
        }

        class PlayStartTask implements Runnable {
            final String placementId;

            public PlayStartTask(String placementId) {
                this.placementId = placementId;
            }

            @Override
            public void run() {
                AdLogger.logDebug(TAG, "onInterstitialAdPlayStart [ " + placementId + " ]");
                // The impression is reported through the exception-default report at play start
                // and handed on to the caller; clicks are counted separately.
                AdStatistics.reportAdExceptionDefault(activity, adConfig, sceneId);
                if (adListener != null) adListener.onADExposure();
            }
        }

        class ClickedTask implements Runnable {
            final String placementId;

            public ClickedTask(String placementId) {
                this.placementId = placementId;
            }

            @Override
            public void run() {
                AdLogger.logDebug(TAG, "onInterstitialAdClicked [ " + placementId + " ]");
                // Clicks go only to statistics; adListener is not told.
                AdStatistics.reportAdClick(activity, adConfig, sceneId);
            }
        }

        class ClosedTask implements Runnable {
            final String placementId;

            public ClosedTask(String placementId) {
                this.placementId = placementId;
            }

            @Override
            public void run() {
                AdLogger.logDebug(TAG, "onInterstitialAdClosed [ " + placementId + " ]");
                if (adListener != null) {
                    // The close is forwarded to the caller without any statistics report.
                    adListener.onAdClose();
                }
            }
        }

        class LoadErrorTask implements Runnable {
            final String placementId;
            final WindAdError error;

            public LoadErrorTask(String placementId, WindAdError error) {
                this.placementId = placementId;
                this.error = error;
            }

            @Override
            public void run() {
                AdLogger.logDebug(TAG, "onInterstitialAdLoadError [ " + placementId + " ]"+"error="+error);
                // error must be non-null; its code goes to statistics as an int and to the
                // listener as a string, e.g. code 5001 becomes "5001".
                AdStatistics.reportAdResponseWithCode(activity, adConfig, sceneId, false, error.getErrorCode(),error.getMessage(), getRequestDuration());
                if (adListener != null) {
                    adListener.onError(adConfig, String.valueOf(error.getErrorCode()), error.getMessage());
                }
            }
        }

        class LoadSuccessTask implements Runnable {
            final String placementId;

            public LoadSuccessTask(String placementId) {
                this.placementId = placementId;
            }

            @Override
            public void run() {
                AdLogger.logDebug(TAG, "onInterstitialAdLoadSuccess [ " + placementId + " ]");
                try {
                    // Shows right away with null options, but only when the SDK says it is ready;
                    // if not ready or already destroyed, success is still reported and onAdLoaded
                    // still fires.
                    if (interstitialAd != null && interstitialAd.isReady()) {
                            // If show throws, the report and onAdLoaded below are skipped, since
                            // they share this try block and the catch only prints the stack trace.
                            interstitialAd.show(activity,null);
                    }
                    AdStatistics.reportAdResponseWithCode(activity, adConfig,sceneId, true, 0, "success",getRequestDuration());
                    if (adListener != null) {
                        adListener.onAdLoaded(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
