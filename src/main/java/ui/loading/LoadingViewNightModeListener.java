/*
 * Forwards night-mode changes to a LoadingView, which reapplies its night-mode look; the
 * isNightMode flag itself is not passed on.
 */
package ui.loading;

import com.baidu.searchbox.reader.view.LoadingView;

import app.nightmode.NightModeListener;

/**
 * LoadingView实现的夜间模式监听器
 *
 */
public class LoadingViewNightModeListener implements NightModeListener {

    public final LoadingView loadingView;

    public LoadingViewNightModeListener(LoadingView loadingView) {
        this.loadingView = loadingView;
    }

    @Override
    public void onNightModeChanged(boolean isNightMode) {
        loadingView.applyNightMode();
    }
}
