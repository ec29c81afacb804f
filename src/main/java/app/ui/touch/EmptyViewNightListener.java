/*
 * Listens for night-mode changes and passes each one to the wrapped CommonEmptyView through a call
 * on the view, whatever the new mode is.
 */
package app.ui.touch;

import com.baidu.searchbox.ui.CommonEmptyView;

import app.nightmode.NightModeListener;

public class EmptyViewNightListener implements NightModeListener {
    public final CommonEmptyView view;

    public EmptyViewNightListener(CommonEmptyView commonEmptyView) {
        this.view = commonEmptyView;
    }

    @Override
    public void onNightModeChanged(boolean nightModeOn) {
        view.y();
    }
}
