/*
 * Night-mode listener that refreshes a badge view's theme whenever the mode changes; the isDark
 * value itself is not passed on.
 */
package app.ui.badge;

import app.nightmode.NightModeListener;

import com.baidu.searchbox.novel.common.ui.bdview.customs.view.BadgeView;

public class BadgeNightModeListener implements NightModeListener {
    public final BadgeView badgeView;

    public BadgeNightModeListener(BadgeView badgeView) {
        this.badgeView = badgeView;
    }

    @Override
    public void onNightModeChanged(boolean isDark) {
        badgeView.updateTheme();
    }
}
