/*
 * Listens to the bar's Animator and keeps its busy flag in step with the animation. On start it
 * resets the looming text's scroll, starts the swap and marks the bar busy; on end it clears busy
 * and makes the second icon fully opaque. While busy, BottomShowTask skips icon setup and the
 * step-2 animation.
 */
package app.novel.act;

import android.animation.Animator;

public class BottomAnimListener implements Animator.AnimatorListener {
    public final NovelBottomBar bar;

    public BottomAnimListener(NovelBottomBar bar) {
        this.bar = bar;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (NovelBottomBar.getLoomingText(bar) != null) {
            //When fly up, reset playing dx
            NovelBottomBar.getLoomingText(bar).resetAnimation();
        }
        NovelBottomBar.animateSwap(bar, true);
        NovelBottomBar.setBusy(bar, true);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        NovelBottomBar.setBusy(bar, false);
        if (NovelBottomBar.getSecondIcon(bar) != null)
            NovelBottomBar.getSecondIcon(bar).setAlpha(1.0f);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
