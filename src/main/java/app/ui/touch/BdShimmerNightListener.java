/*
 * Listens for night-mode changes and passes each one to the wrapped BdShimmerView through a call
 * on the view, whatever the new mode is.
 */
package app.ui.touch;

import com.baidu.searchbox.ui.BdShimmerView;

import app.nightmode.NightModeListener;

public class BdShimmerNightListener implements NightModeListener {
    public final BdShimmerView view;

    public BdShimmerNightListener(BdShimmerView bdShimmerView) {
        this.view = bdShimmerView;
    }

    @Override
    public void onNightModeChanged(boolean nightModeOn) {
        view.f();
    }
}
