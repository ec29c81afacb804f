/*
 * Follows a BMenuView header's hide animation: the header state becomes Animation when it starts.
 * When it ends, the header is marked Hide and made GONE, and the reader enters full screen through
 * the menu's listener. The internal listener then hears onMenuHidden, the header's animation is
 * cleared and the menu lock is released.
 */
package app.reader.menu;

import android.view.View;
import android.view.animation.Animation;

import app.reader.action.ReaderMenuCallback;
import com.baidu.searchbox.reader.view.BMenuView;

public class BMenuAnimationListener implements Animation.AnimationListener {
    public final BMenuView menuView;

    public BMenuAnimationListener(BMenuView menuView) {
        this.menuView = menuView;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
        BMenuView.setHeaderState(this.menuView, BMenuView.VisibilityState.Animation);
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        BMenuView.setHeaderState(this.menuView, BMenuView.VisibilityState.Hide);
        if (BMenuView.getHeaderView(this.menuView) != null) {
            BMenuView.getHeaderView(this.menuView).setVisibility(View.GONE);
        }
        // Each listener is null-checked and then cast to a fixed type, so a listener of any other
        // type would throw ClassCastException.
        if (BMenuView.getAnimationListener(this.menuView) != null) {
            ((ReaderMenuCallback) BMenuView.getAnimationListener(this.menuView)).reader.enterFullScreen();
        }
        if (BMenuView.getInternalAnimationListener(this.menuView) != null) {
            ((InternalMenuListener) BMenuView.getInternalAnimationListener(this.menuView)).onMenuHidden();
        }
        if (BMenuView.getHeaderView(this.menuView) != null) {
            BMenuView.getHeaderView(this.menuView).clearAnimation();
        }
        // The lock is released last, after every callback and the header cleanup have run.
        BMenuView.setMenuLocked(this.menuView, false);
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }
}
