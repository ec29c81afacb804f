/*
 * Animation listener that leaves the bar's first icon fully transparent when its fade ends, with
 * start and repeat ignored.
 */
package app.novel.act;

import android.view.animation.Animation;

public class FadeOutListener implements Animation.AnimationListener {
    public final NovelBottomBar bar;

    public FadeOutListener(NovelBottomBar bar) {
        this.bar = bar;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (NovelBottomBar.getFirstIcon(bar) != null)
            NovelBottomBar.getFirstIcon(bar).setAlpha(0.0f);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
