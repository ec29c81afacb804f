/*
 * Drives the header tip view around an animation. On start it clears the tip's vertical offset and
 * makes it visible; 800 ms after the end it runs the given end action on the layout's message
 * queue.
 */
package pullrefresh.listeners;

import android.animation.Animator;
import android.view.View;

import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.CommonHeaderLoadingLayout;

public class HeaderAnimatorListener implements Animator.AnimatorListener {
    public final CommonHeaderLoadingLayout layout;
    public final Runnable endAction;

    public HeaderAnimatorListener(CommonHeaderLoadingLayout layout, Runnable endAction) {
        this.layout = layout;
        this.endAction = endAction;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Offset reset to 0 first so the tip appears at its resting place before any update
        // listener moves it.
        CommonHeaderLoadingLayout.getTipView(layout).setTranslationY(0);
        CommonHeaderLoadingLayout.getTipView(layout).setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Android also calls onAnimationEnd after a cancel, so the end action is posted 800 ms
        // later in both cases.
        layout.postDelayed(endAction, 800);
    }


    @Override
    public void onAnimationCancel(Animator animation) {
    }


    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
