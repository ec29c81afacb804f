/*
 * Connects the shared SplashClickEyeManager to an Activity. setupClickEye clears the manager and
 * stops when the feature is unsupported. Otherwise it starts the eye animation on the window's
 * decor and content views, suppresses the transition animation, and registers a listener on the
 * splash ad. When the ad reports that the eye animation has finished, the listener hides and
 * detaches the eye view and clears the manager, holding the view only through a SoftReference.
 */
package com.smart.system.advertisement.feed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bytedance.sdk.openadsdk.ISplashClickEyeListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.smart.system.advertisement.debug.AdLogger;

import java.lang.ref.SoftReference;

public class SplashEyeView {

    private static final String TAG = "b";

    static String getTag(){
        return TAG;
    }

    /**
     * The ad captured here is non-null whenever the animation runs, because showClickEye returns
     * early when the manager has no splash ad.
     */
    private View createClickEyeView(Activity activity) {

        SplashClickEyeManager clickEyeManager = SplashClickEyeManager.getInstance(activity.getApplicationContext());
        final TTSplashAd ad = clickEyeManager.getSplashAd();
        ViewGroup decorViewGroup = (ViewGroup) activity.getWindow().getDecorView();
        ViewGroup targetViewGroup = (ViewGroup) activity.findViewById(android.R.id.content);

        return clickEyeManager.showClickEye(decorViewGroup, targetViewGroup,
                new SplashClickEyeManager.ClickEyeAnimationListener() {
                    @Override
                    public void onAnimationStart(int animationDuration) {

                    }

                    @Override
                    public void onAnimationEnd() {
                        AdLogger.logDebug(getTag(), "addSplashClickEyeView...animationEnd");
                        ad.splashClickEyeAnimationFinish();
                    }
                });
    }

    public void setupClickEye(Activity activity) {
        SplashClickEyeManager clickEyeManager = SplashClickEyeManager.getInstance(activity.getApplicationContext());
        boolean isSupport = clickEyeManager.isSupported();
        AdLogger.logDebug(TAG, "initSplashClickEyeData isSupportSplashClickEye=" + isSupport);
        if (!isSupport) {
            clickEyeManager.clear();
            return;
        }
        AdLogger.logDebug(TAG, "initSplashClickEyeData Unresponsive state");

        View eyeView = createClickEyeView(activity);
        // The Activity's transition is suppressed only when an eye view was actually created.
        if (eyeView != null) {//去掉转场动画
            activity.overridePendingTransition(0, 0);
        }
        final TTSplashAd ad = clickEyeManager.getSplashAd();
        // The listener is built even when eyeView is null. In that case its finish callback finds
        // nothing to remove.
        SplashClickEyeListener listener = new SplashClickEyeListener(eyeView, ad);
        if(ad!=null){
            ad.setSplashClickEyeListener(listener);
        }

    }

    static class SplashClickEyeListener implements ISplashClickEyeListener {
        /**
         * The eye view is held through a SoftReference; it is set to null after the first finish,
         * which makes any later finish a no-op.
         */
        private SoftReference<View> viewRef;

        public SplashClickEyeListener(View viewRef, TTSplashAd splashAd) {
            this.viewRef = new SoftReference<>(viewRef);
            SoftReference<TTSplashAd> splashAdRef = new SoftReference<>(splashAd);
        }

        /**
         * @param isSupport attach回调的值
         *
         * @return 是否支持点睛，这里总是返回false
         */
        @Override
        public boolean isSupportSplashClickEye(boolean isSupport){
            return false;
        }

        /**
         * 点睛动画开始回调
         */
        @Override
        public void onSplashClickEyeAnimationStart() {
            AdLogger.logDebug(SplashEyeView.getTag(), "onSplashClickEyeAnimationStart");
        }

        /**
         * 点睛动画结束回调
         */
        @Override
        public void onSplashClickEyeAnimationFinish() {
            AdLogger.logDebug(SplashEyeView.getTag(), "onSplashClickEyeAnimationFinish");

            if (viewRef != null && viewRef.get() != null) {
                //remove对象
                viewRef.get().setVisibility(View.GONE);
                SplashEyeView.removeFromParent(viewRef.get());

                // getInstance returns the existing shared manager, so this clears the same state
                // that setupClickEye used.
                SplashClickEyeManager.getInstance(viewRef.get().getContext()).clear();
                viewRef = null;
            }
        }
    }

    /**
     * Does nothing for a null view or a parent that is not a ViewGroup.
     */
    public static void removeFromParent(View view) {
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) parent;
                viewGroup.removeView(view);
            }
        }
    }
}
