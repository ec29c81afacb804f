/*
 * Makes the main menu's container visible as its slide-in animation starts, so the menu is seen
 * while it slides rather than popping in after.
 */
package readermenu;

import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.baidu.searchbox.reader.view.MainMenuView;

/** The main menu's slide-in: the menu container is shown as the animation starts. */
public class ShowAnimationListener implements Animation.AnimationListener {
    public final MainMenuView view;

    public ShowAnimationListener(MainMenuView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The container is looked up through the menu view at start time. When none is found, the
        // start changes nothing.
        RelativeLayout container = MainMenuView.menuContainerOf(view);
        if (container != null) {
            container.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
