/*
 * Supplies a tab's selected-state icon view, inflating its ViewStub only on the first get and
 * caching the result. With nightSupported, the icon is the config's dark or light selected
 * drawable, chosen by whether night mode is active at inflation. Otherwise the tab's theme
 * drawable for selectedIconRes is used, with the raw resource as fallback.
 */
package app.novel.tabs;

import android.graphics.drawable.Drawable;
import android.view.ViewStub;
import android.widget.ImageView;

import com.baidu.searchbox.novel.common.ui.bdview.tabs.BaseTabItemView;
import com.example.novelaarmerge.R;

import app.runtime.NightModeUtils;

public class SelectedTabIconSupplier implements LazyView<ImageView> {

    public ImageView selectedIconImageView;

    public final TabItemConfig config;

    public final BaseTabItemView tabView;

    public SelectedTabIconSupplier(BaseTabItemView tabView2, TabItemConfig config2) {
        this.tabView = tabView2;
        this.config = config2;
    }

    @Override
    public ImageView get() {
        if (selectedIconImageView == null) {
            selectedIconImageView = (ImageView) ((ViewStub)this.tabView.findViewById(R.id.home_tab_item_imageview_select)).inflate();
            // The view is inflated invisible at alpha 0, so inflating it does not by itself show
            // the selected icon.
            selectedIconImageView.setAlpha(0.0f);
            if (config.nightSupported) {
                if (NightModeUtils.isActive()) {
                    selectedIconImageView.setImageDrawable(config.darkSelectedIcon);
                } else {
                    selectedIconImageView.setImageDrawable(config.lightSelectedIcon);
                }
            } else {
                Drawable selectedDrawable = this.tabView.getThemeDrawable(config.selectedIconRes);
                if (selectedDrawable != null) {
                    selectedIconImageView.setImageDrawable(selectedDrawable);
                } else {
                    selectedIconImageView.setImageDrawable(this.tabView.context.getResources().getDrawable(config.selectedIconRes));
                }
            }
        }
        return selectedIconImageView;
    }
}
