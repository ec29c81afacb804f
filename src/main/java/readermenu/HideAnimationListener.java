/*
 * Hides the main menu's container once its slide-out animation ends. The container is looked up
 * through the menu view at that moment, not kept, so the listener holds only the view.
 */
package readermenu;

import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.baidu.searchbox.reader.view.MainMenuView;

/** The main menu's slide-out: the menu container goes once the animation ends. */
public class HideAnimationListener implements Animation.AnimationListener {
    public final MainMenuView view;

    public HideAnimationListener(MainMenuView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // A missing container leaves nothing to hide, so the end changes nothing.
        RelativeLayout container = MainMenuView.menuContainerOf(view);
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
