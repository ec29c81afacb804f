/*
 * Shows a rewarded ad through JJAdManager and turns its many listener events into the three-method
 * RewardCallback. Download, install, show, load, video-complete and click events are only logged.
 * A reward is forwarded through onRewarded and remembered, so the later close can report it
 * through onDismissed. A close or an error is delivered once and then detaches the caller's
 * callback, so no further events reach it.
 */
package app.ads.wrapper;

import android.content.Context;

import com.smart.app.jijia.freenovel.DebugLogUtil;
import com.smart.system.advertisement.JJAdManager;

public class RewardAdWrapper {

    public interface RewardCallback {
        void onError(String msg);
        void onRewarded();
        void onDismissed(boolean rewarded); // 真正关闭弹窗时调用
    }

    public static void show(String tag, Context context, String adId, RewardCallback cb) {

        // One-element array so the anonymous listener can clear the caller's callback; once it
        // holds null, every later SDK event is dropped rather than forwarded.
        final RewardCallback[] callbackHolder = {cb};
        JJAdManager.getInstance().showRewardAd(
                context, "YOUR_AD_APP_ID", adId,
                new JJAdManager.LoadRewardListener() {

                    // Per-show flag set by onRewarded and read by onClosed; if the ad closes
                    // before any reward event, it stays false and onDismissed(false) is reported.
                    boolean rewarded = false;

                    @Override
                    public void onDownloadStarted(String s) {
                        DebugLogUtil.logDebug("RewardAdWrapper", "showRewardAd -> onDownloadStarted");
                    }

                    @Override
                    public void onDownloadFinished(String s, String s1) {
                        DebugLogUtil.logDebug("RewardAdWrapper", "showRewardAd -> onDownloadFinished s:" + s + ", s1:" + s1);
                    }

                    @Override
                    public void onInstalled(String s, String s1) {
                        DebugLogUtil.logDebug("RewardAdWrapper", "showRewardAd -> onInstalled s:" + s + ", s1:" + s1);
                    }

                    @Override
                    public void onRewarded() {
                        DebugLogUtil.logDebug("RewardAdWrapper", "showRewardAd -> onRewarded");
                        // The callback is not cleared here, so the same caller still receives the
                        // close that follows, with rewarded already true.
                        rewarded = true;

                        if (callbackHolder[0] != null) {
                            callbackHolder[0].onRewarded();
                        }
                    }

                    @Override
                    public void onShowed() {
                        DebugLogUtil.logDebug("RewardAdWrapper", "showRewardAd -> onShowed");
                    }

                    @Override
                    public void onVideoComplete() {
                        DebugLogUtil.logDebug("RewardAdWrapper", "showRewardAd -> onVideoComplete");
                    }

                    @Override
                    public void onLoaded() {
                        DebugLogUtil.logDebug("RewardAdWrapper", "showRewardAd -> onLoaded");
                    }

                    @Override
                    public void onClosed() {
                        DebugLogUtil.logDebug("RewardAdWrapper", "showRewardAd -> onClosed");

                        if (callbackHolder[0] != null) {
                            callbackHolder[0].onDismissed(rewarded);
                            // Cleared after delivery so a repeated close or a later error cannot
                            // notify the caller a second time.
                            callbackHolder[0] = null;
                        }
                    }

                    @Override
                    public void onError(String e) {

                        DebugLogUtil.logDebug("RewardAdWrapper", "showRewardAd -> onError = " + e);
                        if (callbackHolder[0] != null) {
                            callbackHolder[0].onError(e);
                            // An error is terminal as well: a close arriving after it finds null,
                            // so onDismissed is never sent.
                            callbackHolder[0] = null;
                        }
                    }

                    @Override
                    public void onClicked() {
                        DebugLogUtil.logDebug("RewardAdWrapper", "showRewardAd -> onClicked");
                    }
                }
        );
    }
}
