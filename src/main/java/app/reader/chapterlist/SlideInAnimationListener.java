package app.reader.chapterlist;

import android.view.ViewGroup;
import android.view.animation.Animation;

import com.baidu.searchbox.reader.litereader.view.litemenu.NADefaultMenuView;

/**
 * The slide-in of the catalog/settings panel in the menu's bottom container: once it ends the panel
 * is in place and its container takes the focus.
 */
public class SlideInAnimationListener implements Animation.AnimationListener {
    public final NADefaultMenuView menu;

    public SlideInAnimationListener(NADefaultMenuView menu) {
        this.menu = menu;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The container can be null when the animation ends; then nothing is made focusable.
        ViewGroup container = NADefaultMenuView.getBottomMenuContainer(menu);
        if (container != null) {
            container.setFocusable(true);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
