/*
 * Shrinks a splash ad's view into a small floating "click eye" window and parks it in a corner of
 * the Activity. showClickEye checks that the ad and its view are present and then calls
 * addAndAnimateView. That method lifts the view onto the decor view and animates its scale and
 * position toward the corner. When the animation ends, it re-parents the view into a FrameLayout
 * inside the content view at the same screen spot. The single shared instance fixes the sizes,
 * margins, alignment and duration from the first Context, while clear drops the ad and view
 * references.
 */
package com.smart.system.advertisement.feed;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.smart.system.advertisement.config2.DeviceInfo;
import com.smart.system.advertisement.support.DensityUtils;

/**
 * Description: SplashClickEyeManager管理器
 */
public class SplashClickEyeManager {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile SplashClickEyeManager instance;

    private int screenWidth; //单位：px
    private int screenHeight; //单位：px
    private int clickEyeWidth; //单位：px
    private int clickEyeHeight; //单位：px

    private int marginX; //单位：px
    private int marginY; //单位：px

    private TTSplashAd splashAd;
    private View clickEyeView;

    /**
     * Starts false and is read through isSupported, which SplashEyeView uses to decide whether to
     * show the eye at all.
     */
    private boolean supported = false;
    /**
     * 对齐方式
     * <p>
     * 0:左对齐。
     * 1:右对齐。
     */
    private int alignment ;

    private int animationDuration; //milliseconds;

    /**
     * marginY is measured from the bottom edge, because targetY subtracts it from the window
     * height. The duration is 300 ms.
     */
    private SplashClickEyeManager(Context context){
        initSize(context);
        this.marginX = DensityUtils.dp2px(context, 16);
        this.marginY = DensityUtils.dp2px(context, 100);
        this.alignment = 1; //右对齐
        this.animationDuration = 300;
    }

    /**
     * Only the Context from the first call is used to compute sizes; later calls return the same
     * instance whatever Context they pass.
     */
    public static SplashClickEyeManager getInstance(Context context){
        if(instance==null){
            synchronized (SplashClickEyeManager.class){
                if (instance==null){
                    instance = new SplashClickEyeManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * When called from the constructor, splashAd is still null, so the default size applies. For
     * example, a 1080 px wide screen gives an eye of 324 px wide and round(324*16/9) = 576 px
     * tall.
     */
    private void initSize(Context context) {
        int screenWidth = DeviceInfo.getScreenWidth(context);
        if (splashAd != null && splashAd.getSplashClickEyeSizeToDp() != null) {//开发者设置了尺寸，采用开发者设置的尺寸
            clickEyeWidth = DensityUtils.dp2px(context, splashAd.getSplashClickEyeSizeToDp()[0]);
            clickEyeHeight = DensityUtils.dp2px(context, splashAd.getSplashClickEyeSizeToDp()[1]);
        } else {//开发者没设置尺寸，给默认尺寸
            clickEyeWidth = Math.round(screenWidth * 0.3f);
            clickEyeHeight = Math.round(clickEyeWidth * 16 / 9f);
        }

    }

    public boolean isSupported(){
        return this.supported;
    }

    /**
     * Drops the ad and view references; the sizes and margins are kept.
     */
    public void clear(){
        splashAd = null;
        clickEyeView = null;
    }

    public TTSplashAd getSplashAd() {
        return splashAd;
    }

    /**
     * 添加并显示eyeView
     *
     * @param decorView   windows的decorView
     * @param contentView decorView下的contentView，一般为FrameLayout
     * @param listener    监听动画回调
     */
    public ViewGroup showClickEye(final ViewGroup decorView, final ViewGroup contentView,
                                  final ClickEyeAnimationListener listener) {
        // Returns null when any required piece is missing, and the caller then treats the eye as
        // not shown.
        if (decorView == null || contentView == null || splashAd == null || clickEyeView == null) {
            return null;
        }
        return addAndAnimateView(clickEyeView, decorView, contentView, listener);

    }

    /**
     * Returns the eye container immediately. The container stays empty until the animation ends
     * and the view is moved into it.
     */
    public ViewGroup addAndAnimateView(final View view,
                                ViewGroup decorView,
                                final ViewGroup targetViewGroup,
                                final ClickEyeAnimationListener listener
                                ) {
        if (view == null || targetViewGroup == null) {
            return null;
        }

        //查找广告渲染view在windows空间的位置
        final int[] viewLocation = new int[2];
        // The view's screen position is read before the view is detached. The end handler adds it
        // back so the eye keeps the same offset.
        view.getLocationOnScreen(viewLocation);

        final Context context = targetViewGroup.getContext();

        final int viewWidth = view.getWidth();////获取view布局后的实际的宽, eye原始宽度
        final int viewHeight = view.getHeight();//eye原始高度
        int decorViewWidth = decorView.getWidth();//windows宽度
        int decorViewHeight = decorView.getHeight();//windows高度
        if(decorViewWidth==0){//防止未获取到
            decorViewWidth = screenWidth;
        }
        if(decorViewHeight==0){
            decorViewHeight = screenHeight;
        }

        // Scale factors map the full view onto the eye size. For example, a 1080x2340 view scaled
        // to a 324x576 eye gives 0.3 horizontally and about 0.246 vertically.
        final float scaleActionX = clickEyeWidth / (float)viewWidth;
        final float scaleActionY = clickEyeHeight / (float)viewHeight;
        final float targetX;
        if(alignment == 0){//左对齐
            targetX = marginX;
        }else {
            // Right alignment: with a decor width of 1080, marginX of 48 and an eye width of 324,
            // the eye's left edge lands at 708.
            targetX = decorViewWidth - marginX - clickEyeWidth;
        }
        // With a decor height of 2340, marginY of 300 and an eye height of 576, the top edge lands
        // at 1464.
        final float targetY = decorViewHeight - marginY - clickEyeHeight;

        // The view must be detached before addView, because Android throws if the view already has
        // a parent.
        removeFromParent(view);

        //把view添加到decorView上
        FrameLayout.LayoutParams lParams = new FrameLayout.LayoutParams(viewWidth, viewHeight);
        // The view is added at its original size, and the animation scales it about the top-left
        // pivot set below.
        decorView.addView(view, lParams);

        // The container is created now so it can be returned right away; it is filled when the
        // animation ends.
        final FrameLayout eyeLayout = new FrameLayout(context);

        //view的缩放是按照PivotX，PivotY来实现的，这里设置PivotX=0，PivotY=0，以左上角为基准
        view.setPivotX(0);
        view.setPivotY(0);
        //view开始动画
        view.animate().scaleX(scaleActionX).scaleY(scaleActionY)
                .x(targetX)
                .y(targetY)
                .setInterpolator(new OvershootInterpolator(0f))
                .setDuration(animationDuration)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        if (listener != null) {
                            listener.onAnimationStart(animationDuration);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        //动画结束后添加到rootViewGroup

                        //先移除decorView的view
                        removeFromParent(view);

                        // The scale and position are reset because, from here on, the container's
                        // size and translation place the eye, with the view filling it at
                        // MATCH_PARENT.
                        view.setScaleX(1f);
                        view.setScaleY(1f);
                        view.setX(0f);
                        view.setY(0f);

                        //获取targetViewGroup在屏幕上的位置
                        int[] rootLocation = new int[2];
                        targetViewGroup.getLocationOnScreen(rootLocation);

                        // Converts the screen-space target into the content view's coordinates and
                        // adds back the view's original screen offset. For example, with the
                        // content at y=72, a view at y=0 and targetY=1464, moveY is 1392.
                        float moveX = (targetX - rootLocation[0]) +viewLocation[0];
                        float moveY = (targetY - rootLocation[1])+ viewLocation[1];
                        //把view添加eyeLayout
                        eyeLayout.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        //eyeLayout添加到targetViewGroup
                        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(clickEyeWidth, clickEyeHeight);
                        targetViewGroup.addView(eyeLayout, lp);
                        eyeLayout.setTranslationX(moveX);
                        eyeLayout.setTranslationY(moveY);

                        if (listener != null) {
                            listener.onAnimationEnd();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
        return eyeLayout;
    }

    /**
     * Receives the animation start with its duration, and the end once the view has been
     * re-parented into the eye container.
     */
    public interface ClickEyeAnimationListener {
        /**
         * 动画开始。
         * @param animationDuration 动画的时长（硬编码）
         */
        void onAnimationStart(int animationDuration);

        /**
         * 动画结束。
         */
        void onAnimationEnd();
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
