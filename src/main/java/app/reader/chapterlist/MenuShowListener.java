/*
 * Prepares the menu when its show animation starts and marks it shown when it ends; unlike the
 * other menu listeners it does nothing on repeat.
 */
package app.reader.chapterlist;

import android.view.animation.Animation;

import com.baidu.searchbox.reader.litereader.view.litemenu.NABaseMenuView;

public class MenuShowListener implements Animation.AnimationListener {
    public final NABaseMenuView menuView;

    public MenuShowListener(NABaseMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        menuView.prepareShow();
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        NABaseMenuView.setState(menuView, NABaseMenuView.VisibilityState.OnShow);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
