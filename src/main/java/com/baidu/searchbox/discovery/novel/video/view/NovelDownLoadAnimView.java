/*
 * An animated download indicator. The constructor inflates a layout holding an inner and an outer
 * view and builds five endlessly repeating ObjectAnimators. Each attach to a window plays them
 * together as a new 3000 ms AnimatorSet, and detaching cancels that set. The inner view pulses in
 * scale through keyframes, while the outer view grows to three times its size and fades out.
 */
package com.baidu.searchbox.discovery.novel.video.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import com.example.novelaarmerge.R;

import novel.ad.ui.MultiStageInterpolator;
import novel.ad.ui.EarlyRiseInterpolator;

/**
 * 下载按钮动画
 */
public class NovelDownLoadAnimView extends FrameLayout {
    public ObjectAnimator innerScaleX;
    public ObjectAnimator innerScaleY;
    public ObjectAnimator outerScaleX;
    public ObjectAnimator outerScaleY;
    public ObjectAnimator outerAlpha;
    public AnimatorSet animatorSet;

    public NovelDownLoadAnimView(Context context) {
        this(context, null);
    }

    public NovelDownLoadAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NovelDownLoadAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Every animator built here repeats forever, so it stops only when the AnimatorSet is
     * cancelled.
     */
    public final ObjectAnimator createAnimator(View target, String propertyName, Interpolator interpolator, float... values) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, propertyName, values);
        animator.setInterpolator(interpolator);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        return animator;
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.novel_ad_video_download_layout, this);
        // Lets the outer view, scaled up to 3x, draw past this layout's bounds.
        setClipChildren(false);
        View outerView = findViewById(R.id.outter_anim);
        View innerView = findViewById(R.id.inner_anim);
        // The eleven keyframes divide one cycle into ten steps, about 300 ms each at the 3000 ms
        // set duration before interpolation. X and Y use different MultiStageInterpolator
        // arguments.
        innerScaleX = createAnimator(innerView, "scaleX", new MultiStageInterpolator(1),
                1f, 1.05f, 1f, 1.003f, 1.006f, 1.008f, 1.01f, 1.007f, 1.003f, 1f, 1f);
        innerScaleY = createAnimator(innerView, "scaleY", new MultiStageInterpolator(2),
                1f, 1.15f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f);
        // Scale goes from 1 to 3 while alpha goes from 1 to 0, on matching interpolators, so the
        // ring fades as it grows.
        outerScaleX = createAnimator(outerView, "scaleX", new EarlyRiseInterpolator(), 1f, 3f);
        outerScaleY = createAnimator(outerView, "scaleY", new EarlyRiseInterpolator(), 1f, 3f);
        outerAlpha = createAnimator(outerView, "alpha", new EarlyRiseInterpolator(), 1f, 0f);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (innerScaleX != null
                && innerScaleY != null
                && outerScaleX != null
                && outerScaleY != null
                && outerAlpha != null) {
            ObjectAnimator[] animators = {innerScaleX, innerScaleY, outerScaleX, outerScaleY, outerAlpha};
            // A fresh set is built on each attach. setDuration on the set overrides every child's
            // own duration with 3000 ms.
            animatorSet = new AnimatorSet();
            animatorSet.playTogether(animators);
            animatorSet.setDuration(3000);
            animatorSet.start();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling stops the infinite repeats once the view leaves the window.
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }
}
