/*
 * Animator listener that cross-fades two text views. On start the outgoing view is fully shown and
 * the incoming one hidden; on end the alphas are reversed. Cancel and repeat leave the alphas
 * unchanged, nothing happens unless both views are given, and the bar argument is not kept.
 */
package app.novel.act;

import android.animation.Animator;
import android.widget.TextView;

public class SwapTextAlphaListener implements Animator.AnimatorListener {

    public final TextView fadeOutView;
    public final TextView fadeInView;

    public SwapTextAlphaListener(NovelBottomBar bar, TextView fadeOutView, TextView fadeInView) {
        this.fadeOutView = fadeOutView;
        this.fadeInView = fadeInView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (fadeOutView != null && fadeInView != null) {
            fadeOutView.setAlpha(1.0f);
            fadeInView.setAlpha(0.0f);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (fadeOutView != null && fadeInView != null) {
            fadeOutView.setAlpha(0.0f);
            fadeInView.setAlpha(1.0f);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
