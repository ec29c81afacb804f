/*
 * Follows the footer's show animation on a BMenuView, alongside MenuHideAnimationListener. On
 * start the footer state becomes Animation and the footer is made visible. On end the state
 * becomes Show, the footer animation is cleared, the menu is unfrozen, and the animation listener,
 * when set, is cast to ReaderMenuCallback and gets onMenuClosed.
 */
package app.reader.menu;

import android.view.View;
import android.view.animation.Animation;

import app.reader.action.ReaderMenuCallback;

import com.baidu.searchbox.reader.view.BMenuView;

public class MenuShowAnimationListener implements Animation.AnimationListener {
    public final BMenuView menuView;

    public MenuShowAnimationListener(BMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        com.baidu.searchbox.reader.view.BMenuView.setFooterState(this.menuView, BMenuView.VisibilityState.Show);
        BMenuView.getFooterView(this.menuView).clearAnimation();
        com.baidu.searchbox.reader.view.BMenuView.setMenuFrozen(this.menuView, false);
        if (BMenuView.getAnimationListener(this.menuView) != null) {
            ((ReaderMenuCallback) BMenuView.getAnimationListener(this.menuView)).onMenuClosed();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        com.baidu.searchbox.reader.view.BMenuView.setFooterState(this.menuView, BMenuView.VisibilityState.Animation);
        BMenuView.getFooterView(this.menuView).setVisibility(View.VISIBLE);
    }
}
