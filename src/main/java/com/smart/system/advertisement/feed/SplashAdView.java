/*
 * Loads a splash ad through the ad SDK's TTAdNative into a caller's container, forwards load,
 * show, click, skip and finish events to a JJAdManager.LoadSplashListener, and reports each
 * outcome to AdStatistics. loadSplashAd stores the activity, container, listener and config that
 * the SDK callbacks and jumpToMain later read, so it has to run before any of them. onPause and
 * onResume gate navigation: while paused, jumpToMain does nothing, and a later resume performs the
 * jump. Navigation starts the intent the listener supplies and may then finish the activity, and
 * onDestroy releases the listener, the SDK handle and the container.
 */
package com.smart.system.advertisement.feed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.MainThread;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.SplashAdWithTimeout;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.statistics2.AdStatistics;
import com.smart.system.advertisement.config2.DeviceInfo;
import com.smart.system.advertisement.common.prefs.AdPrefsManager;
import com.smart.system.advertisement.support.DensityUtils;

public class SplashAdView extends SplashAdWithTimeout {

    private TTAdNative adNative;
    String fromId;
    AdConfigData adConfig;
    boolean clicked;

    private boolean forceGoMain = false; // 暂停后恢复时是否强制跳转主页
    private boolean unresponsive = false; // 暂停期间不响应跳转

    // 跳转主页后是否关闭当前 Activity
    private boolean finishOnJump = true;
    ViewGroup container;
    private Activity activity;

    public SplashAdView(Context context) {
        adNative = TTAdSdkHolder.getAdManager().createAdNative(context);
    }

    /**
     * Returns early while unresponsive is set (from onPause until onResume), so a skip or
     * time-over that arrives in the background is absorbed; because onPause also sets forceGoMain,
     * onResume calls this again to make the jump. With finishOnJump false the splash activity
     * stays alive after the next screen is launched.
     */
    final void jumpToMain() {
        if (unresponsive) {
            AdLogger.logDebug("TTGroSplashAd", "shouldJump Unresponsive state");
            return;
        }

        startMainActivity(activity,splashListener);

        if (activity != null && finishOnJump) {
            activity.finish();
        }
    }

    @Override
    public void onDestroy() {
        AdLogger.logDebug("TTGroSplashAd", "onDestroy -->");
        unresponsive = false;
        // With the listener cleared, startMainActivity no longer launches anything, because it
        // requires a non-null listener.
        if (splashListener != null) {
            splashListener = null;
        }

        // loadSplashAd dereferences adNative, so it must not be called after onDestroy.
        adNative = null;
        if(container != null){
            container.removeAllViews();
            container = null;
        }
    }

    @Override
    public void onPause() {
        AdLogger.logDebug("TTGroSplashAd", String.format("onPause --> mForceGoMain= %b, mUnresponsive= %b", forceGoMain, unresponsive));
        // Both flags are set together: unresponsive blocks jumps while paused, and forceGoMain
        // makes the next onResume navigate.
        forceGoMain = true;
        unresponsive = true;
        AdLogger.logDebug("TTGroSplashAd", String.format("onPause --> mForceGoMain= %b, mUnresponsive= %b", forceGoMain, unresponsive));
    }

    @Override
    public void onResume() {
        AdLogger.logDebug("TTGroSplashAd", String.format("onResume --> mForceGoMain= %b, mUnresponsive= %b", forceGoMain, unresponsive));

        // The flag has to be cleared before jumpToMain, otherwise that call would return early and
        // no jump would happen.
        unresponsive = false;
        if(forceGoMain){
            jumpToMain();
        }

        AdLogger.logDebug("TTGroSplashAd", String.format("onPause --> mForceGoMain= %b, mUnresponsive= %b", forceGoMain, unresponsive));
    }

    @Override
    public void onTimeout() {
        AdLogger.logDebug("TTGroSplashAd", String.format("operateTimeOutJump --> mForceGoMain= %b, mUnresponsive= %b", forceGoMain, unresponsive));
        // Reports a failed response with code -101 and the elapsed time from getRequestDuration;
        // it does not navigate by itself.
        AdStatistics.reportAdResponseWithCode(activity, adConfig, fromId, false, -101, "timeout_exception", getRequestDuration());
    }

    public void loadSplashAd(final Activity activity, final String fromId, final AdConfigData adConfig,
                             final ViewGroup container, final JJAdManager.LoadSplashListener listener, boolean finishOnJump, AdPosition position) {
        // A positive dp size from the position is converted to pixels; otherwise width falls back
        // to the shorter screen side and height to the longer one, giving a portrait full-screen
        // size. Example: width 0 and height 640 give adWidth = shorter screen side and adHeight =
        // dp2px(640).
        int adWidth, adHeight;
        if(position.getWidth() > 0){
            adWidth = DensityUtils.dp2px(activity,position.getWidth());
        }else{
            adWidth = DeviceInfo.getMinScreenSide(activity);
        }
        if(position.getHeight() > 0){
            adHeight = DensityUtils.dp2px(activity,position.getHeight());
        }else{
            adHeight = DeviceInfo.getMaxScreenSide(activity);
        }

        // Stored before the request because every SDK callback reads these fields through
        // SplashAdView.this; a second load overwrites them.
        this.finishOnJump = finishOnJump;
        this.activity = activity;
        this.container = container;
        splashListener = listener;
        this.fromId = fromId;
        this.adConfig = adConfig;

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adConfig.partnerPosId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(adWidth, adHeight)
                .build();

        AdLogger.logDebug("TTGroSplashAd", "loadSplashAd -> w="+adWidth+"h="+adHeight);
        // Starts the clock before the request so that getRequestDuration in each callback measures
        // from this point.
        markLoadStart();
        AdStatistics.reportAdRequestAdapter(activity, this.adConfig, this.fromId, 3);
        splashListener = listener;
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @MainThread
            @Override
            public void onError(int code, String msg) {
                AdLogger.logDebug("TTGroSplashAd", String.format("onError -> code= %d, msg= %s", code, msg));
                AdStatistics.reportAdResponseWithCode(activity, SplashAdView.this.adConfig, SplashAdView.this.fromId, false, code, msg, getRequestDuration());
                // The SDK's numeric error code is passed to the listener as a string.
                listener.onError(code + "", msg);
                if(AdLogger.isDebugEnabled()){
                    Toast.makeText(activity,"\u8bf7\u6c42gromore\u5f00\u5c4f\u5931\u8d25",Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                AdLogger.logDebug("TTGroSplashAd", "onSplashAdLoad ->");
                // A null ad counts as a failed response with code 0 and "no data".
                if (ttSplashAd == null) {
                    AdStatistics.reportAdResponseWithCode(activity, SplashAdView.this.adConfig, SplashAdView.this.fromId, false, 0, "no data", getRequestDuration());
                    listener.onError("\u65e0\u5e7f\u544a", "wuguanggao");
                    return;
                }

                if(AdLogger.isDebugEnabled()){
                    Toast.makeText(activity,"\u8bf7\u6c42gromore\u5f00\u5c4f\u6210\u529f",Toast.LENGTH_LONG).show();
                }

                View view = ttSplashAd.getSplashView();
                // A missing view, a container already cleared by onDestroy, or a finishing
                // activity all end as error -101, and nothing is shown.
                if (view == null || SplashAdView.this.container == null || activity.isFinishing()) {
                    AdLogger.logDebug("TTGroSplashAd", String.format("onError -view = null && splashContainer = null && activity.isFinishing()"));
                    AdStatistics.reportAdResponseWithCode(activity, SplashAdView.this.adConfig, SplashAdView.this.fromId, false, -101, "other", getRequestDuration());

                    listener.onError("-101", "onError -view = null && splashContainer = null && activity.isFinishing()");
                    // 不回调 onTimeout
                    return;
                }

                AdStatistics.reportAdResponseWithCode(activity, SplashAdView.this.adConfig, SplashAdView.this.fromId, true, 0, "success", getRequestDuration());
                // Existing children are cleared so the splash view is the only content of the
                // container.
                SplashAdView.this.container.removeAllViews();
                SplashAdView.this.container.addView(view);
                listener.onAdLoaded();

                ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        AdLogger.logDebug("TTGroSplashAd", "onAdClicked");
                        AdStatistics.reportAdClick(activity, SplashAdView.this.adConfig, SplashAdView.this.fromId);
                        listener.onTTAdClick();
                        clicked = true;
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        AdLogger.logDebug("TTGroSplashAd", "onAdShow");
                        // Clears pending messages with this id from the inherited timeoutHandler
                        // once the ad is showing.
                        timeoutHandler.removeMessages(100000001);
                        AdStatistics.markSplashShowBegin();
                        AdStatistics.reportAdExceptionDefault(activity, SplashAdView.this.adConfig, SplashAdView.this.fromId);
                        listener.onADExposure();
                        // 展示时间戳
                        AdPrefsManager.getInstance(activity.getApplicationContext()).setSplashShowTime(System.currentTimeMillis());

                        // ++开屏展示次数
                        int times = AdPrefsManager.getInstance(activity.getApplicationContext()).getSplashAdShowCount(SplashAdView.this.adConfig.adId);
                        // Read-modify-write of the per-adId show count in prefs, next to the show
                        // timestamp saved just before.
                        AdPrefsManager.getInstance(activity.getApplicationContext()).setSplashAdShowCount(times + 1,SplashAdView.this.adConfig.adId);

                    }

                    @Override
                    public void onAdSkip() {
                        AdLogger.logDebug("TTGroSplashAd", "onAdSkip");
                        // Skip and time-over both navigate first and then report, with
                        // reportSplashSkip given 2 for a skip and 1 for a time-over.
                        jumpToMain();
                        AdStatistics.reportSplashSkip(activity, SplashAdView.this.adConfig, SplashAdView.this.fromId, 2);
                        listener.onAdSkip();
                    }

                    @Override
                    public void onAdTimeOver() {
                        AdLogger.logDebug("TTGroSplashAd", "onAdTimeOver");
                        jumpToMain();
                        AdStatistics.reportSplashSkip(activity, SplashAdView.this.adConfig, SplashAdView.this.fromId, 1);
                        listener.onADDismissed();
                    }
                });
            }

            @MainThread
            @Override
            public void onTimeout() {
                AdLogger.logDebug("TTGroSplashAd", "onTimeout");

                // The SDK's own timeout navigates directly, unlike the class-level onTimeout,
                // which only reports.
                jumpToMain();
                AdStatistics.reportAdResponseWithCode(activity, SplashAdView.this.adConfig, SplashAdView.this.fromId, false, 0, "timeout", getRequestDuration());
                listener.onTimeout();
            }
        });
    }

    /**
     * Does nothing if the listener, the activity or the supplied intent is null.
     */
    private void startMainActivity( Activity activity,	 JJAdManager.LoadSplashListener listener) {
        AdLogger.logDebug("TTGroSplashAd", "startMainActivity");
        if(listener != null && activity != null){
            Intent intent = listener.getSplashCloseIntent();
            if(intent != null){
                activity.startActivity(intent);
            }
        }
    }
}
