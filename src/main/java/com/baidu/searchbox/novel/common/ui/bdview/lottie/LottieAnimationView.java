package com.baidu.searchbox.novel.common.ui.bdview.lottie;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The SDK's animation view: plays Lottie files from the assets. a() cancels, d() tells whether it
 * plays, e() plays and f() pauses, as the SDK's views call them.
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

    /**
     * Callers use these one-letter names, so renaming them breaks those callers.
     */
    public void a() {
        cancelAnimation();
    }

    public boolean d() {
        return isAnimating();
    }

    public void e() {
        playAnimation();
    }

    public void f() {
        pauseAnimation();
    }

    public void invalidateFrame() {
        // Redraws the current frame and leaves the play state unchanged.
        invalidate();
    }
}
