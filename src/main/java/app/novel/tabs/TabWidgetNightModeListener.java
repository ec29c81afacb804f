/*
 * Recolors the tab widget's divider paint for the new mode, then requests layout and a redraw so
 * the divider shows the new color. Nothing happens while the paint is null.
 */
package app.novel.tabs;

import android.graphics.Paint;

import com.baidu.searchbox.novel.common.ui.bdview.tabs.HomeTabWidget;
import com.example.novelaarmerge.R;

import novel.ui.NovelUtils;
import app.nightmode.NightModeListener;

public class TabWidgetNightModeListener implements NightModeListener {

    public final HomeTabWidget widget;

    public TabWidgetNightModeListener(HomeTabWidget widget2) {
        this.widget = widget2;
    }

    @Override
    public void onNightModeChanged(boolean isNightMode) {
        Paint paint = widget.dividerPaint;
        if (paint != null) {
            // 重新设置了一次颜色
            paint.setColor(NovelUtils.getResourceColor(R.color.novel_color_e6e6e6));
            widget.requestLayout();
            widget.invalidate();
        }
    }
}
