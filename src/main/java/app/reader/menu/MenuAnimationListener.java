/*
 * Tracks a menu's show animation. When it starts, the menu is marked as animating and its content
 * view is made visible. When it ends, the menu is marked shown, the content view's animation is
 * cleared, the animating flag is dropped and the menu's show-end hook runs.
 */
package app.reader.menu;

import android.view.View;
import android.view.animation.Animation;

import com.baidu.searchbox.reader.view.BMenuView;

public class MenuAnimationListener implements Animation.AnimationListener {

    public final BMenuView menu;

    public MenuAnimationListener(BMenuView menu) {
        this.menu = menu;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        BMenuView.setState(menu, BMenuView.VisibilityState.Animation);
        if (BMenuView.getContentView(menu) != null) {
            BMenuView.getContentView(menu).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        BMenuView.setState(menu, BMenuView.VisibilityState.Show);
        BMenuView.getContentView(menu).clearAnimation();
        BMenuView.setAnimating(menu, false);

        menu.onShowAnimationEnd();

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

}
