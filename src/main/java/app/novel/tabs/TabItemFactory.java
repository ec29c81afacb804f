/*
 * Builds a tab item view from its config.
 */
package app.novel.tabs;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TabHost;

import com.baidu.searchbox.novel.common.ui.bdview.tabs.BaseTabItemView;

public class TabItemFactory {
    public TabHost tabHost;

    public View createTabView(Context context, TabItemConfig config) {
        BaseTabItemView tabItemView = new BaseTabItemView(context);
        tabItemView.bindConfig(config);
        // A zero width with weight 1 gives every tab an equal share of a horizontal LinearLayout
        // row.
        tabItemView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
        return tabItemView;
    }
}
