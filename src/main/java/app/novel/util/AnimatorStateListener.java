/*
 * Forwards an Animator's start and end events to an AnimationCallback and drops cancel and repeat
 * events.
 */
package app.novel.util;

import android.animation.Animator;

/**
 * 动画状态监听器
 *
 */
public final class AnimatorStateListener implements Animator.AnimatorListener {

    public final AnimationCallback listener;

    /**
     * A null callback is accepted; every event then does nothing.
     */
    public AnimatorStateListener(AnimationCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (listener != null) {
            listener.onEnd();
        }
    }

    /**
     * Animator.cancel also reports onAnimationEnd afterwards, so onEnd still runs for cancelled
     * animations.
     */
    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
