/*
 * Creates one NovelShelfTabItemView per tab config, bound to that config and filling the bar's
 * height.
 */
package app.novel.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.baidu.searchbox.discovery.novel.shelf.NovelShelfTabItemView;

import app.novel.tabs.TabItemConfig;
import app.novel.tabs.TabItemFactory;

public class ShelfTabViewFactory extends TabItemFactory {

    public ShelfTabViewFactory(ShelfTabController controller) {
    }

    @Override
    public View createTabView(Context context, TabItemConfig itemConfig) {
        NovelShelfTabItemView tabItemView = new NovelShelfTabItemView(context);
        tabItemView.bindHomeTabInfo(itemConfig);
        // Width 0 with weight 1.0 splits the row evenly, so with four tabs each takes a quarter.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
        tabItemView.setLayoutParams(lp);
        return tabItemView;
    }
}
