package com.baidu.searchbox.novel.common.ui.bdview.lottie;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The SDK's animation view: plays Lottie files from the assets. cancel() cancels, isPlaying() tells
 * whether it plays, play() plays and pause() pauses, as the SDK's views call them.
 */
public class LottieAnimationView extends com.airbnb.lottie.LottieAnimationView {
    public LottieAnimationView(Context context) {
        super(context);
    }

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void cancel() {
        cancelAnimation();
    }

    public boolean isPlaying() {
        return isAnimating();
    }

    public void play() {
        playAnimation();
    }

    public void pause() {
        pauseAnimation();
    }

    public void invalidateFrame() {
        invalidate();
    }
}
