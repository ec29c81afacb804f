/*
 * Links the owner's addOneButton visibility to the prompt-update animation: visible while it
 * plays, gone and cleared afterwards.
 */
package app.novel.comments;

import android.view.View;
import android.view.animation.Animation;

/**
 * 提示更新动画监听
 *
 */
public class PromptAnimationListener implements Animation.AnimationListener {
    public final PromptUpdateView owner;

    public PromptAnimationListener(PromptUpdateView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animation anim) {
        owner.addOneButton.setVisibility(View.GONE);
        owner.addOneButton.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation anim) {
    }

    @Override
    public void onAnimationStart(Animation anim) {
        // Made visible at start because onAnimationEnd leaves it GONE; otherwise a later run would
        // play on a hidden view.
        owner.addOneButton.setVisibility(View.VISIBLE);
    }
}
