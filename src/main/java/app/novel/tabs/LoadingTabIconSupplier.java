/*
 * Supplies a tab's loading indicator view, inflated from its ViewStub on the first get and cached
 * afterwards. The view starts transparent and shows novel_home_tab_loading, taken from the tab's
 * theme when available and from resources otherwise.
 */
package app.novel.tabs;

import android.graphics.drawable.Drawable;
import android.view.ViewStub;
import android.widget.ImageView;

import com.baidu.searchbox.novel.common.ui.bdview.tabs.BaseTabItemView;
import com.example.novelaarmerge.R;

public class LoadingTabIconSupplier implements LazyView<ImageView> {

    public ImageView loadingImageView;

    public final BaseTabItemView tabView;

    public LoadingTabIconSupplier(BaseTabItemView tabView2) {
        this.tabView = tabView2;
    }


    @Override
    public ImageView get() {
        // Later calls return the cached view unchanged, so a theme change must update its drawable
        // directly.
        if (loadingImageView == null) {
            loadingImageView = (ImageView) ((ViewStub)this.tabView.findViewById(R.id.home_tab_item_loading_view)).inflate();
            loadingImageView.setAlpha(0.0f);
            Drawable loadingDrawable = this.tabView.getThemeDrawable(R.drawable.novel_home_tab_loading);
            if (loadingDrawable != null) {
                loadingImageView.setImageDrawable(loadingDrawable);
            } else {
                loadingImageView.setImageDrawable(this.tabView.context.getResources().getDrawable(R.drawable.novel_home_tab_loading));
            }
        }
        return loadingImageView;
    }

}
