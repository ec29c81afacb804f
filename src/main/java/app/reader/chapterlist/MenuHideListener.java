/*
 * Follows a menu's hide animation: the menu is reset when it starts, and at the end it is marked
 * hidden, its footer hidden, onHidden called and the menu reset again.
 */
package app.reader.chapterlist;

import android.view.View;
import android.view.animation.Animation;

import com.baidu.searchbox.reader.litereader.view.litemenu.NABaseMenuView;

public class MenuHideListener implements Animation.AnimationListener {
    public final NABaseMenuView menuView;

    public MenuHideListener(NABaseMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        menuView.resetMenu();
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        NABaseMenuView.setState(menuView, NABaseMenuView.VisibilityState.OnHide);
        NABaseMenuView.getFooter(menuView).setVisibility(View.INVISIBLE);
        menuView.onHidden();
        menuView.resetMenu();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // Any repeat is cancelled.
        animation.cancel();
    }
}
