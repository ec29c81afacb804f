/*
 * Combines a tab layout's built-in click handling with an item's own listener. Both are called
 * without null checks, so each must exist, and an exception from the first stops the second.
 */
package app.novel.tabs;

import android.view.View;

import com.baidu.searchbox.novel.common.ui.bdview.tabs.TabItemViewLayout;

// 先执行布局自身的点击事件，再执行为TabItem单独设置的点击事件
public class TabItemClickWrapper implements View.OnClickListener {
    public final TabItemViewLayout layout;
    public final View.OnClickListener userClickListener;

    public TabItemClickWrapper(TabItemViewLayout layout2, View.OnClickListener userClickListener2) {
        this.layout = layout2;
        this.userClickListener = userClickListener2;
    }

    @Override
    public void onClick(View v) {
        TabItemViewLayout.getExtraTabClickListener(layout).onClick(v);
        userClickListener.onClick(v);
    }
}
