/*
 * Keeps a menu's state in step with its show animation: at the start the menu is marked as
 * animating and its footer, when present, made visible; at the end it is marked shown and told the
 * animation finished.
 */
package app.reader.chapterlist;

import android.view.View;
import android.view.animation.Animation;

import com.baidu.searchbox.reader.litereader.view.litemenu.NABaseMenuView;

public class MenuShowAnimListener implements Animation.AnimationListener {
    public final NABaseMenuView menuView;

    public MenuShowAnimListener(NABaseMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        NABaseMenuView.setState(menuView, NABaseMenuView.VisibilityState.OnAnimation);
        if (NABaseMenuView.getFooter(menuView) != null) {
            NABaseMenuView.getFooter(menuView).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        NABaseMenuView.setState(menuView, NABaseMenuView.VisibilityState.OnShow);
        NABaseMenuView.notifyAnimationFinished(menuView);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // Cancels on the first repeat, so the animation runs once.
        animation.cancel();
    }
}
