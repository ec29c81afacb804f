/*
 * Covers a content container with a full-size splash overlay and shows a spinning icon and a
 * 0–100% progress text while JJAdManager loads a splash ad into an inner slot. When the ad ends,
 * it tears everything down. show() stores the listener and container, inflates and attaches the
 * overlay, starts the animators, logs an analytics event and requests the ad. Six terminal SDK
 * events (dismiss, timeout, close, skip, error, global timeout) each call removeViews() and then
 * notifyCallback(). Click, exposure and load events are only logged and reported to Analytics.
 */
package app.ads.wrapper;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import app.stats2.Analytics;
import com.smart.app.jijia.freenovel.DebugLogUtil;
import com.smart.app.jijia.freenovel.analysis.DataMap;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;
import com.smart.system.advertisement.JJAdManager;

import views.ViewAttacher;

public class SplashAdController {

    /**
     * Container the overlay was attached to; kept so removeViews() can detach the overlay from it,
     * and nulled afterwards so a second teardown skips the removal.
     */
    private ViewGroup parentContainer;
    /**
     * Root of the inflated overlay; the SDK renders into its splash_ad child, and removeViews()
     * empties and drops it.
     */
    private ViewGroup adContainer;

    private ImageView progressIcon;
    private TextView progressText;

    /** 回调 */
    private SplashAdListener callback;

    // 动画对象
    private Animator rotateAnimator;
    /**
     * Both animators are held so cancelAnimators() can stop them; the rotation repeats
     * indefinitely and would keep running if it were never cancelled.
     */
    private Animator progressAnimator;

    /**
     * 开屏插屏回调接口
     */
    public interface SplashAdListener {
        /**
         * 广告已完成（关闭、跳过、超时或出错）
         * @param scene 广告场景
         */
        void onFinished(String scene);
    }

    /**
     * Cancels and forgets each animator; the null checks let it run more than once, for example
     * from a terminal event and again from release().
     */
    private void cancelAnimators() {
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator = null;
        }
    }

    /**
     * Delivers onFinished at most once per show(): the listener is nulled after the first call, so
     * if the SDK reports, say, onAdSkip and then onAdClose, only the skip reaches the caller.
     */
    private void notifyCallback(String scene) {
        if (callback != null) {
            callback.onFinished(scene);
            callback = null;
        }
    }

    /**
     * Order matters here: animators are stopped first, and the overlay is removed from its parent
     * while adContainer is still set, because adContainer is nulled just below.
     */
    private void removeViews() {
        cancelAnimators();

        if (parentContainer != null) {
            parentContainer.removeView(adContainer);
            parentContainer = null;
        }
        if (adContainer != null) {
            adContainer.removeAllViews();
            adContainer = null;
        }
    }

    /**
     * Rotation turns progressIcon once per 1000 ms at constant speed, indefinitely; the progress
     * text runs once from 0 to 100% over 6000 ms, driven by time alone rather than by load
     * progress.
     */
    private void startAnimations() {
        ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(progressIcon, "rotation", 0, 360).setDuration(1000);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.start();
        this.rotateAnimator = rotateAnimator;

        ValueAnimator progressAnimator = ValueAnimator.ofFloat(0, 1);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The fraction is truncated: 3000 ms into the 6000 ms run gives 0.5 and shows
                // "50%", while 0.999 shows as 99%.
                float value = animation.getAnimatedFraction();
                progressText.setText("正在获取精彩内容 " + (int) (value * 100) + "%");
            }
        });
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.setDuration(6000L);
        progressAnimator.start();

        this.progressAnimator = progressAnimator;
    }

    /**
     * 释放资源（重复调用安全）
     */
    public void release() {
        // Only removes views and animators; it does not call the listener, so a caller that
        // releases early receives no onFinished from this call.
        removeViews();
    }

    public void show(Activity activity,
                            ViewGroup contentContainer,
                            String scene,
                            String slotId,
                            SplashAdListener listener) {
        // Stored before the request so removeViews() and notifyCallback() have their targets
        // whenever a terminal event arrives.
        this.callback = listener;
        this.parentContainer = contentContainer;
        // Inflated with a null root, so the explicit MATCH_PARENT params passed to ViewAttacher
        // below decide its size.
        adContainer = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.splash_view, null, false);
        // Inner slot handed to the SDK as the ad's render target.
        ViewGroup splashContainer = adContainer.findViewById(R.id.splash_ad);
        // Full-size layout params so the overlay covers the whole content container.
        ViewAttacher.attach(contentContainer, adContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT), 1000);

        progressIcon = adContainer.findViewById(R.id.splash_ad_progress_iv);
        progressText = adContainer.findViewById(R.id.splash_ad_progress_tv);
        // Must follow the two lookups above, because startAnimations() rotates progressIcon and
        // writes to progressText.
        startAnimations();

        DebugLogUtil.logDebug("SplashAdWrapper", "showAd:" + scene + ", adId:" + slotId);
        Analytics.onEvent(activity, "splash_ad", DataMap.create().putString("scene", scene).putString("event", "showSplashAd"));
        // Every SDK event is logged with scene and slot id and reported to Analytics under
        // "splash_ad" with the event name.
        JJAdManager.getInstance().showSplashAd(activity, scene, splashContainer, slotId, new JJAdManager.LoadSplashListener() {
            @Override
            public void onTTAdClick() {
                DebugLogUtil.logDebug("SplashAdWrapper", "scene:" + scene + ", adId:" + slotId + ", onTTAdClick");
                Analytics.onEvent(activity, "splash_ad", DataMap.create().putString("scene", scene).putString("event", "onTTAdClick"));
            }

            @Override
            public void onADDismissed() {
                DebugLogUtil.logDebug("SplashAdWrapper", "scene:" + scene + ", adId:" + slotId + ", onADDismissed");
                Analytics.onEvent(activity, "splash_ad", DataMap.create().putString("scene", scene).putString("event", "onADDismissed"));
                removeViews();
                // Teardown runs before notification, so the overlay is already gone when the
                // caller continues.
                notifyCallback(scene);
            }

            @Override
            public void onTimeout() {
                DebugLogUtil.logDebug("SplashAdWrapper", "scene:" + scene + ", adId:" + slotId + ", onTimeout");
                Analytics.onEvent(activity, "splash_ad", DataMap.create().putString("scene", scene).putString("event", "onTimeout"));
                removeViews();
                notifyCallback(scene);
            }

            @Override
            public void onADExposure() {
                DebugLogUtil.logDebug("SplashAdWrapper", "scene:" + scene + ", adId:" + slotId + ", onADExposure");
                Analytics.onEvent(activity, "splash_ad", DataMap.create().putString("scene", scene).putString("event", "onADExposure"));
            }

            @Override
            public void onAdClick() {
                DebugLogUtil.logDebug("SplashAdWrapper", "scene:" + scene + ", adId:" + slotId + ", onAdClick");
                Analytics.onEvent(activity, "splash_ad", DataMap.create().putString("scene", scene).putString("event", "onAdClick"));
            }

            @Override
            public void onAdClose() {
                DebugLogUtil.logDebug("SplashAdWrapper", "scene:" + scene + ", adId:" + slotId + ", onAdClose");
                Analytics.onEvent(activity, "splash_ad", DataMap.create().putString("scene", scene).putString("event", "onAdClose"));
                removeViews();
                notifyCallback(scene);
            }

            @Override
            public void onAdSkip() {
                DebugLogUtil.logDebug("SplashAdWrapper", "scene:" + scene + ", adId:" + slotId + ", onAdSkip");
                Analytics.onEvent(activity, "splash_ad", DataMap.create().putString("scene", scene).putString("event", "onAdSkip"));
                removeViews();
                notifyCallback(scene);
            }

            @Override
            public void onAdLoaded() {
                DebugLogUtil.logDebug("SplashAdWrapper", "scene:" + scene + ", adId:" + slotId + ", onAdLoaded");
                Analytics.onEvent(activity, "splash_ad", DataMap.create().putString("scene", scene).putString("event", "onAdLoaded"));
            }

            @Override
            public Intent getSplashCloseIntent() {
                // No intent is supplied for the SDK's close handling.
                return null;
            }

            @Override
            public void onError(String code, String msg) {
                DebugLogUtil.logDebug("SplashAdWrapper", "scene:" + scene + ", adId:" + slotId + ", onError:" + msg + ", code:" + code);
                // Only the error path adds the SDK message as "err"; the error code is logged but
                // not sent to Analytics.
                Analytics.onEvent(activity, "splash_ad", DataMap.create().putString("scene", scene).putString("event", "onError").putString("err", msg));
                removeViews();
                notifyCallback(scene);
            }

            @Override
            public void onGlobalTimeout() {
                DebugLogUtil.logDebug("SplashAdWrapper", "scene:" + scene + ", adId:" + slotId + ", onGlobalTimeout");
                Analytics.onEvent(activity, "splash_ad", DataMap.create().putString("scene", scene).putString("event", "onGlobalTimeout"));
                removeViews();
                notifyCallback(scene);
            }
        }, false);
    }

}
