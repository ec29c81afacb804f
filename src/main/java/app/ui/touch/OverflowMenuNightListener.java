/*
 * Listens for night-mode changes and passes each one to the wrapped CommonOverflowMenuView through
 * a static call that takes the view; the new mode flag is not used.
 */
package app.ui.touch;

import com.baidu.searchbox.ui.CommonOverflowMenuView;

import app.nightmode.NightModeListener;

public class OverflowMenuNightListener implements NightModeListener {
    public final CommonOverflowMenuView view;

    public OverflowMenuNightListener(CommonOverflowMenuView commonOverflowMenuView) {
        this.view = commonOverflowMenuView;
    }

    @Override
    public void onNightModeChanged(boolean nightModeOn) {
        CommonOverflowMenuView.a(this.view);
    }
}
