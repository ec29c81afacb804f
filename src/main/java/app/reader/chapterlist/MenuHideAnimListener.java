/*
 * Keeps a menu's state in step with its hide animation: at the start the menu is marked as
 * animating and its footer hidden, and at the end it is marked hidden and told the animation
 * finished.
 */
package app.reader.chapterlist;

import android.view.View;
import android.view.animation.Animation;

import com.baidu.searchbox.reader.litereader.view.litemenu.NABaseMenuView;

public class MenuHideAnimListener implements Animation.AnimationListener {
    public final NABaseMenuView menuView;

    public MenuHideAnimListener(NABaseMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        NABaseMenuView.setState(menuView, NABaseMenuView.VisibilityState.OnAnimation);
        NABaseMenuView.getFooter(menuView).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        NABaseMenuView.setState(menuView, NABaseMenuView.VisibilityState.OnHide);
        NABaseMenuView.notifyAnimationFinished(menuView);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // Cancels on the first repeat, so the animation plays once even if set to repeat.
        animation.cancel();
    }
}
