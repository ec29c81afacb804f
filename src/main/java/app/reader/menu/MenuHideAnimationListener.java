/*
 * Follows the footer's hide animation on a BMenuView. On start the footer state becomes Animation.
 * On end the state becomes Hide and the footer is set to GONE; only when the menu has no header
 * view does the reader enter full screen and the internal listener get onMenuHidden. Last, the
 * footer animation is cleared and the menu unfrozen.
 */
package app.reader.menu;

import android.view.View;
import android.view.animation.Animation;

import app.reader.action.ReaderMenuCallback;

import com.baidu.searchbox.reader.view.BMenuView;

public class MenuHideAnimationListener implements Animation.AnimationListener {
    public MenuHideAnimationListener(BMenuView menuView) {
        this.menuView = menuView;
    }

    public final BMenuView menuView;

    @Override
    public void onAnimationEnd(Animation animation) {
        BMenuView.setFooterState(this.menuView, BMenuView.VisibilityState.Hide);
        BMenuView.getFooterView(this.menuView).setVisibility(View.GONE);
        // The stored listeners are cast to ReaderMenuCallback and InternalMenuListener, so any
        // other type would throw ClassCastException.
        if (BMenuView.getAnimationListener(this.menuView) != null && BMenuView.getHeaderView(this.menuView) == null) {
            ((ReaderMenuCallback) BMenuView.getAnimationListener(this.menuView)).reader.enterFullScreen();
        }
        if (BMenuView.getInternalAnimationListener(this.menuView) != null && BMenuView.getHeaderView(this.menuView) == null) {
            ((InternalMenuListener) BMenuView.getInternalAnimationListener(this.menuView)).onMenuHidden();
        }
        BMenuView.getFooterView(this.menuView).clearAnimation();
        BMenuView.setMenuFrozen(this.menuView, false);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        BMenuView.setFooterState(this.menuView, BMenuView.VisibilityState.Animation);
    }
}
