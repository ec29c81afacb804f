/*
 * Night-mode listener that tells its badge view to update its theme on every change; the new mode
 * value is not passed to the badge.
 */
package app.ui.badge2;

import com.baidu.searchbox.novel.common.ui.bdview.customs.view.BadgeView;

import app.nightmode.NightModeListener;

public class BadgeNightModeListener implements NightModeListener {
    public final BadgeView badgeView;

    public BadgeNightModeListener(BadgeView view) {
        this.badgeView = view;
    }

    @Override
    public void onNightModeChanged(boolean nightMode) {
        badgeView.updateTheme();
    }
}
