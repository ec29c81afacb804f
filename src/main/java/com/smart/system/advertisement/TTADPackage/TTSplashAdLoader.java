/*
 * Loads, renders and shows a single splash ad in a caller-supplied container, then returns to the
 * app's main screen through an Intent supplied by the listener. loadSplashAd works out the sizes,
 * stores the activity, container, listener and config, and starts the SDK load with
 * SplashLoadCallback. That callback reports statistics, puts the view into the container and
 * installs SplashShowCallback, which handles clicks, closes and exposure. The unresponsive and
 * forceGoMain flags, set by onPause and onTimeout and cleared or consumed by onResume, decide
 * whether a close moves on immediately or waits for the next resume.
 */
package com.smart.system.advertisement.TTADPackage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.SplashAdWithTimeout;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.statistics2.AdStatistics;
import com.smart.system.advertisement.config2.DeviceInfo;
import com.smart.system.advertisement.support.DensityUtils;
import com.smart.system.advertisement.common.prefs.AdPrefsManager;

public class TTSplashAdLoader extends SplashAdWithTimeout {



    static final String TAG = "c";
    /**
     * Set to null by onDestroy, so loadSplashAd must be called before onDestroy.
     */
    private TTAdNative adNative;
    /**
     * Read by the render callback; once onDestroy has cleared it, a later render success is
     * reported as a -101 error instead of being shown.
     */
    ViewGroup splashContainer;

    /**
     * posId and adConfig are stored so that the nested callbacks can attach them to every
     * statistics report.
     */
    String posId;
    AdConfigData adConfig;

    private Activity activity;

    /**
     * Set to true by the click callback.
     */
    boolean adClicked;


    /**
     * Never reset once onPause sets it, so after any pause every later onResume calls jumpToMain.
     */
    private boolean forceGoMain = false;  // true 表示返回前台时直接跳转主界面


    private boolean unresponsive = false;  // true 表示当前界面反馈停止

    //是否可以finish广告页
    private boolean canFinishActivity = true;

    public TTSplashAdLoader(Context context) {
        adNative = TTAdManagerHolder.get().createAdNative(context);
    }

     /**
      * Does nothing while paused or after a timeout. Otherwise it launches the listener's close
      * Intent and finishes the splash activity unless the caller disabled that.
      */
     final void jumpToMain() {
        if (unresponsive) {
            AdLogger.logDebug(TAG, "shouldJump Unresponsive state");
            return;
        }

        startMainActivity(activity, splashListener);

        if (activity != null && canFinishActivity) {
            activity.finish();
        }
    }


    @Override
    public void onDestroy() {
        AdLogger.logDebug(TAG, "onDestroy -->");
        // Clears the paused state and drops the listener, SDK client and container; the pending
        // SDK callbacks still hold their own listener and activity.
        unresponsive = false;
        if (splashListener != null) {
            splashListener = null;
        }

        adNative = null;

        if (splashContainer != null) {
            splashContainer.removeAllViews();
            splashContainer = null;
        }

    }

    @Override
    public void onPause() {
        AdLogger.logDebug(TAG, String.format("onPause --> mForceGoMain= %b, mUnresponsive= %b", forceGoMain, unresponsive));

        // While paused, a close only records the wish to leave, and the actual navigation happens
        // in onResume.
        forceGoMain = true;
        unresponsive = true;

        AdLogger.logDebug(TAG, String.format("onPause --> mForceGoMain= %b, mUnresponsive= %b", forceGoMain, unresponsive));
    }

    @Override
    public void onResume() {
        AdLogger.logDebug(TAG, String.format("onPause --> mForceGoMain= %b, mUnresponsive= %b", forceGoMain, unresponsive));

        // unresponsive must be cleared before jumpToMain, or that call would return early and the
        // app would stay on the splash screen.
        unresponsive = false;

        if (forceGoMain) {
            jumpToMain();
        }

        AdLogger.logDebug(TAG, String.format("onPause --> mForceGoMain= %b, mUnresponsive= %b", forceGoMain, unresponsive));

    }


    @Override
    public void onTimeout() {
        // Blocks jumpToMain until the next onResume, and reports code -101 with
        // "timeout_exception".
        unresponsive = true;

        AdStatistics.reportAdResponseWithCode(activity, adConfig,
                posId, false, -101, "timeout_exception", getRequestDuration());
    }

    public void loadSplashAd(final Activity activity, final String positionId, final AdConfigData adConfig, final ViewGroup container, final JJAdManager.LoadSplashListener listener,
                                       boolean canFinishActivity, AdPosition adPosition) {
        // The express size is in dp and the image size in px. A positive AdPosition width, say
        // 360, is used as 360 dp for the express view and converted with dpToPx for the image. A
        // width of 0 falls back to the screen's shorter side, and a height of 0 to its longer
        // side.
        float expressViewWidth;
        float expressViewHeight;
        if (adPosition.getWidth() > 0) {
            expressViewWidth = (adPosition.getWidth());
        } else {
            expressViewWidth = DensityUtils.pxToDp(activity, (float) DeviceInfo.getMinScreenSide(activity));
        }
        if (adPosition.getHeight() > 0) {
            expressViewHeight = (adPosition.getHeight());
        } else {
            expressViewHeight = DensityUtils.pxToDp(activity, (float) DeviceInfo.getMaxScreenSide(activity));
        }


        int w;
        int h;
        if (adPosition.getWidth() > 0) {
            w = DensityUtils.dpToPx(activity, adPosition.getWidth());
        } else {
            w = DeviceInfo.getMinScreenSide(activity);
        }
        if (adPosition.getHeight() > 0) {
            h = DensityUtils.dpToPx(activity, adPosition.getHeight());
        } else {
            h = DeviceInfo.getMaxScreenSide(activity);
        }


        // These fields are what jumpToMain, onDestroy and the nested callbacks read later, so they
        // must be set before the load starts.
        this.canFinishActivity = canFinishActivity;
        this.activity = activity;

        this.splashContainer = container;
        this.splashListener = listener;

        this.posId = positionId;

        this.adConfig = adConfig;


        final AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adConfig.partnerPosId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(w, h)
                .build();
        AdLogger.logDebug(TAG, "loadSplashAd -> w=" + w + "h=" + h);

        // Starts the clock that every getRequestDuration in the callbacks measures from.
        markLoadStart();


        AdStatistics.reportAdRequestAdapter(activity, this.adConfig,
                this.posId, 3);

        // The callback below receives listener directly, while jumpToMain and onDestroy work
        // through splashListener.
        this.splashListener = listener;
        /**3秒容错*/
        adNative.loadSplashAd(adSlot, new SplashLoadCallback(this, activity, listener), 3000);

    }



    /**
     * Navigates only when the listener, the activity and the returned Intent are all non-null;
     * otherwise nothing happens.
     */
    private void startMainActivity(Activity activity, JJAdManager.LoadSplashListener loadSplashListener) {
        AdLogger.logDebug(TAG, "startMainActivity");
        if (loadSplashListener != null) {
            if (activity != null) {
                Intent intent = loadSplashListener.getSplashCloseIntent();
                if (intent != null) {
                    activity.startActivity(intent);
                }
            }
        }
    }

    /**
     * Captures the owner, the activity and the listener at load time, so these callbacks still
     * work after onDestroy has nulled the owner's splashListener.
     */
    class SplashLoadCallback implements TTAdNative.CSJSplashAdListener {
        final TTSplashAdLoader owner;
        final Activity activity;
        final JJAdManager.LoadSplashListener listener;
        SplashLoadCallback(TTSplashAdLoader owner, Activity activity, JJAdManager.LoadSplashListener listener){
            this.owner = owner;
            this.activity = activity;
            this.listener = listener;
        }
        /**
         * Left empty, because the ad is shown only after it renders, in onSplashRenderSuccess.
         */
        @Override
        public void onSplashLoadSuccess() {

        }

        /**
         * Load failures and render failures are reported the same way: the SDK code is passed to
         * the statistics and, as a string, to the listener's onError.
         */
        @Override
        public void onSplashLoadFail(CSJAdError csjAdError) {
            AdLogger.logDebug(TAG, String.format("onError -> code= %d, msg= %s", csjAdError.getCode(), csjAdError.getMsg()));
            AdStatistics.reportAdResponseWithCode(this.activity, this.owner.adConfig,
                    this.owner.posId, false, csjAdError.getCode(), csjAdError.getMsg(), this.owner.getRequestDuration());
            this.listener.onError(csjAdError.getCode() + "", csjAdError.getMsg());
        }

        @Override
        public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
            AdLogger.logDebug(TAG, String.format("onError -> code= %d, msg= %s", csjAdError.getCode(), csjAdError.getMsg()));
            AdStatistics.reportAdResponseWithCode(this.activity, this.owner.adConfig,
                    this.owner.posId, false, csjAdError.getCode(), csjAdError.getMsg(), this.owner.getRequestDuration());
            this.listener.onError(csjAdError.getCode() + "", csjAdError.getMsg());
        }

        @Override
        public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
            AdLogger.logDebug(TAG, "onSplashAdLoad ->");
            // A null ad is reported with code 0 and "no data".
            if (csjSplashAd == null) {
                AdStatistics.reportAdResponseWithCode(this.activity, this.owner.adConfig,
                        this.owner.posId, false, 0, "no data", this.owner.getRequestDuration());
                this.listener.onError("无广告", "wuguanggao");
                return;
            }

            View ttView = csjSplashAd.getSplashView();
            // If the SDK gives no view, the container was cleared by onDestroy, or the activity is
            // finishing, the ad is dropped and reported with -101 and "other".
            if (ttView == null || this.owner.splashContainer == null || this.activity.isFinishing()) {
                AdLogger.logDebug(TAG, String.format("onError -view = null && splashContainer = null && activity.isFinishing()"));
                AdStatistics.reportAdResponseWithCode(this.activity, this.owner.adConfig,
                        this.owner.posId, false, -101, "other", this.owner.getRequestDuration());
                this.listener.onError(-101 + "", "onError -view = null && splashContainer = null && activity.isFinishing()");
                return;
            }

            // Success is reported only after every check has passed, just before the view is
            // shown.
            AdStatistics.reportAdResponseWithCode(this.activity, this.owner.adConfig,
                    this.owner.posId, true, 0, "success", this.owner.getRequestDuration());

            // Clears the container first so the splash view is its only child.
            this.owner.splashContainer.removeAllViews();
            //把SplashView 添加到ViewGroup中
            csjSplashAd.showSplashView(this.owner.splashContainer);

            this.listener.onAdLoaded();

            csjSplashAd.setSplashAdListener(new SplashShowCallback(this));
        }

        /**
         * Reaches the loader's state and the captured listener through the SplashLoadCallback that
         * created it.
         */
        class SplashShowCallback implements CSJSplashAd.SplashAdListener {
            final SplashLoadCallback loadCallback;
            SplashShowCallback( SplashLoadCallback loadCallback){
                this.loadCallback = loadCallback;
            }
            @Override
            public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                AdLogger.logDebug(TAG, "onAdClicked");
                AdStatistics.reportAdClick(this.loadCallback.activity, this.loadCallback.owner.adConfig, this.loadCallback.owner.posId);
                this.loadCallback.listener.onTTAdClick();
                // The flag is set after the listener has been notified.
                this.loadCallback.owner.adClicked = true;

            }

            @Override
            public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {
                AdLogger.logDebug(TAG, "onAdSkip");
                // Navigation is attempted before the skip is reported. While paused or after a
                // timeout, jumpToMain does nothing, and navigation is left to onResume.
                this.loadCallback.owner.jumpToMain();
                // The SDK's close-type int is forwarded unchanged.
                AdStatistics.reportSplashSkip(this.loadCallback.activity, this.loadCallback.owner.adConfig, this.loadCallback.owner.posId, i);
                this.loadCallback.listener.onAdSkip();
            }

            @Override
            public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                AdLogger.logDebug(TAG, "onAdShow");
                // Removes pending messages with that what-code from the inherited timeoutHandler
                // once the ad is visible.
                this.loadCallback.owner.timeoutHandler.removeMessages(100000001);
                AdStatistics.markSplashShowBegin();
                AdStatistics.reportAdExceptionDefault(this.loadCallback.activity, this.loadCallback.owner.adConfig, this.loadCallback.owner.posId);
                this.loadCallback.listener.onADExposure();
                // 累加该广告的展示次数
                int i = AdPrefsManager.getInstance(this.loadCallback.activity.getApplicationContext()).getShowCount(this.loadCallback.owner.adConfig.adId);
                i++;
                AdPrefsManager.getInstance(this.loadCallback.activity.getApplicationContext()).setShowCount(i, this.loadCallback.owner.adConfig.adId);
            }
        }



    }



}
