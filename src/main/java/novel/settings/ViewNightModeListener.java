/*
 * Re-applies the view's theme on every night-mode change, whatever the isDayMode value.
 */
package novel.settings;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;

import app.nightmode.NightModeListener;

public class ViewNightModeListener implements NightModeListener {
    public final BaseNovelCustomView view;

    public ViewNightModeListener(BaseNovelCustomView view) {
        this.view = view;
    }

    @Override
    public void onNightModeChanged(boolean isDayMode) {
        view.applyTheme();
    }
}
