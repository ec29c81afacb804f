/*
 * Keeps each tab view's checked state in step with the TabHost selection, using the owner's
 * currentTag to remember which tab was last selected.
 */
package app.novel.tabs;

import android.view.View;
import android.widget.TabHost;

import com.baidu.searchbox.novel.common.ui.bdview.tabs.BaseTabItemView;

// tabChanged监听函数，自行设置各Item的选中状态
public class TabChangeListener implements TabHost.OnTabChangeListener {
    public final HomeTabBuilder owner;

    public TabChangeListener(HomeTabBuilder owner2) {
        this.owner = owner2;
    }

    @Override
    public void onTabChanged(String tabId) {
        // The owner's currentTag may be null before the first change, so equals is called on
        // the tab's tag instead.
        int count = owner.tabHost.getTabWidget().getTabCount();
        // Switching from "a" to "b" checks view b and unchecks view a. Reselecting "a" leaves it
        // checked, because its tag equals tabId. Views that are not BaseTabItemView are skipped.
        for (int i = 0; i < count; i++) {
            View view = this.owner.tabHost.getTabWidget().getChildTabViewAt(i);
            if (view instanceof BaseTabItemView) {
                String tab = (String) view.getTag();
                // 切换选中的tab -> 自行转为选中态
                if (tabId.equals(tab)) {
                    ((BaseTabItemView) view).setChecked(true);
                }
                // 说明是之前选中的tab，这时切换的tab不是之前选中的tab
                if (tab != null && tab.equals(this.owner.currentTag) && !tab.equals(tabId)) {
                    ((BaseTabItemView) view).setChecked(false);
                }
            }
        }
        // 记录当前选中的tab
        this.owner.currentTag = tabId;
    }
}
