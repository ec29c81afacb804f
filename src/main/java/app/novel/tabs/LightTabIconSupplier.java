/*
 * Supplies a tab's normal icon view, inflating its ViewStub on the first get and returning the
 * cached view afterwards. With night support, the drawable is the config's light or dark normal
 * icon; otherwise it is the tab's theme drawable, with the plain resource as fallback.
 */
package app.novel.tabs;

import android.graphics.drawable.Drawable;
import android.view.ViewStub;
import android.widget.ImageView;

import com.baidu.searchbox.novel.common.ui.bdview.tabs.BaseTabItemView;
import com.example.novelaarmerge.R;

import app.runtime.NightModeUtils;

public class LightTabIconSupplier implements LazyView<ImageView> {

    public ImageView iconImageView;

    public final TabItemConfig config;

    public final BaseTabItemView tabView;

    public LightTabIconSupplier(BaseTabItemView tabView2, TabItemConfig config2) {
        this.tabView = tabView2;
        this.config = config2;
    }

    @Override
    public ImageView get() {
        // The cache is required because the stub leaves the layout after its first inflate, so a
        // second lookup and inflate would fail.
        if (iconImageView == null) {
            iconImageView = (ImageView) ((ViewStub)this.tabView.findViewById(R.id.home_tab_item_imageview)).inflate();
            // The view starts fully transparent and stays hidden until a caller changes its alpha.
            iconImageView.setAlpha(0.0f);
            if (config.nightSupported) {
                if (NightModeUtils.isActive()) {
                    iconImageView.setImageDrawable(config.darkNormalIcon);
                } else {
                    iconImageView.setImageDrawable(config.lightNormalIcon);
                }
            } else {
                Drawable lightDrawable = this.tabView.getThemeDrawable(config.normalIconRes);
                if (lightDrawable != null) {
                    iconImageView.setImageDrawable(lightDrawable);
                } else {
                    iconImageView.setImageDrawable(this.tabView.context.getResources().getDrawable(config.normalIconRes));
                }
            }
        }
        return iconImageView;
    }
}
