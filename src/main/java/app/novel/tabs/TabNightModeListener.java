/*
 * Refreshes one tab item's look when night mode flips. It drops the tab's three cached theme
 * values, reapplies the mode through BaseTabItemView.applyNightMode, then resets the drawables of
 * whichever icon suppliers exist. Calling get on a supplier inflates its stub if it has not been
 * created yet, so this pass can inflate icons.
 */
package app.novel.tabs;

import android.widget.ImageView;

import com.baidu.searchbox.novel.common.ui.bdview.tabs.BaseTabItemView;
import com.example.novelaarmerge.R;

import app.nightmode.NightModeListener;

public class TabNightModeListener implements NightModeListener {

    public final BaseTabItemView tabView;

    public TabNightModeListener(BaseTabItemView tabView2) {
        this.tabView = tabView2;
    }


    @Override
    public void onNightModeChanged(boolean isNightMode) {
        // 清空缓存的状态
        tabView.themeCache = null;
        tabView.selectedThemeCache = null;
        tabView.loadingThemeCache = null;
        // 重新更新一遍模式
        if (tabView.config != null) {
            // This runs only when a config is bound; a tab without one keeps its old drawables,
            // with only its caches cleared.
            BaseTabItemView.applyNightMode(tabView, tabView.config, isNightMode);
            // With night support, the selected and normal icons take the dark or light config
            // drawables and the method returns early. The loading icon is therefore refreshed only
            // on the resource path below.
            if (tabView.config.nightSupported) {
                if (isNightMode) {
                    if (tabView.selectedIconView != null) {
                        ImageView imageView = tabView.selectedIconView.get();
                        imageView.setImageDrawable(tabView.config.darkSelectedIcon);
                    }
                    if (tabView.normalIconView == null) {
                        return;
                    }
                    ImageView imageView2 = tabView.normalIconView.get();
                    imageView2.setImageDrawable(tabView.config.darkNormalIcon);
                    return;
                }
                if (tabView.selectedIconView != null) {
                    ImageView imageView3 = tabView.selectedIconView.get();
                    imageView3.setImageDrawable(tabView.config.lightSelectedIcon);
                }
                if (tabView.normalIconView == null) {
                    return;
                }
                ImageView imageView4 = tabView.normalIconView.get();
                imageView4.setImageDrawable(tabView.config.lightNormalIcon);
                return;
            }
            // Without night support, the icons are reloaded straight from their resource ids, and
            // getThemeDrawable is not consulted.
            if (tabView.selectedIconView != null) {
                ImageView icon = tabView.selectedIconView.get();
                icon.setImageDrawable(tabView.getResources().getDrawable(tabView.config.selectedIconRes));
            }
            if (tabView.normalIconView != null) {
                ImageView selectedIcon = tabView.normalIconView.get();
                selectedIcon.setImageDrawable(tabView.getResources().getDrawable(tabView.config.normalIconRes));
            }
            if (tabView.loadingIconView != null) {
                ImageView loadingIcon = tabView.loadingIconView.get();
                loadingIcon.setImageDrawable(tabView.context.getResources().getDrawable(R.drawable.novel_home_tab_loading));
            }
        }
    }
}
