/*
 * Animation listener for a BMenuView's right-hand view. It makes the view visible when the
 * animation starts and clears the animation from it when it ends. The view is read from rightView
 * at each callback, and a null view is skipped.
 */
package app.reader.menu;

import android.view.View;
import android.view.animation.Animation;

import com.baidu.searchbox.reader.view.BMenuView;

public class MenuFadeAnimationListener implements Animation.AnimationListener {
    public final BMenuView menuView;

    public MenuFadeAnimationListener(BMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        View rightView = this.menuView.rightView;
        if (rightView != null) {
            rightView.clearAnimation();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        View rightView = this.menuView.rightView;
        if (rightView != null) {
            rightView.setVisibility(View.VISIBLE);
        }
    }
}
