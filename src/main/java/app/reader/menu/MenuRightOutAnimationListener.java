/*
 * Listens to a BMenuView's right-panel exit animation and, when it ends, sets the panel GONE so it
 * leaves layout. Start and repeat events are ignored, and a null rightView makes the end event a
 * no-op.
 */
package app.reader.menu;

import android.view.View;
import android.view.animation.Animation;

import com.baidu.searchbox.reader.view.BMenuView;

public class MenuRightOutAnimationListener implements Animation.AnimationListener {
    public final BMenuView menuView;

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    public MenuRightOutAnimationListener(BMenuView bMenuView) {
        this.menuView = bMenuView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (this.menuView.rightView != null) {
            // The animation is cleared so the finished exit animation is not left
            // attached to the panel.
            this.menuView.rightView.setVisibility(View.GONE);
            this.menuView.rightView.clearAnimation();
        }
    }
}
