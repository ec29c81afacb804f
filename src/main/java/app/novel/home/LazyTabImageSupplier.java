/*
 * Supplies the tab's normal icon view lazily. The first get inflates the ViewStub in the tab item
 * view, caches the resulting ImageView and sets its drawable; later calls return the cached view
 * without touching the stub.
 */
package app.novel.home;

import android.view.ViewStub;
import android.widget.ImageView;

import com.baidu.searchbox.discovery.novel.shelf.NovelShelfTabItemView;
import com.example.novelaarmerge.R;

import app.novel.tabs.LazyView;
import app.novel.tabs.TabItemConfig;
import app.runtime.NightModeUtils;
import novel.ui.NovelUtils;

/**
 * The tab's normal (unselected) icon, inflated from its stub on first use; the counterpart of
 * ShelfTabSelectIcon.
 */
public class LazyTabImageSupplier implements LazyView<ImageView> {
    public final NovelShelfTabItemView tabItemView;
    public final TabItemConfig tabConfig;
    public ImageView normalImage;

    public LazyTabImageSupplier(NovelShelfTabItemView view, TabItemConfig config) {
        this.tabItemView = view;
        this.tabConfig = config;
    }

    @Override
    public ImageView get() {
        // A ViewStub can be inflated only once, because it leaves the view hierarchy, so this
        // cache check guards the inflate.
        if (normalImage == null) {
            ViewStub stub = (ViewStub) tabItemView.findViewById(R.id.home_tab_item_imageview);
            normalImage = (ImageView) stub.inflate();
            // Alpha 0 keeps the view laid out but unseen until its alpha is raised.
            normalImage.setAlpha(0f);
            if (tabConfig.nightSupported) {
                // The drawable is picked once, from the night mode at inflation; a later mode
                // change doesn't swap it here.
                normalImage.setImageDrawable(NightModeUtils.isActive() ? tabConfig.darkNormalIcon : tabConfig.lightNormalIcon);
            } else {
                normalImage.setImageDrawable(NovelUtils.getTintedDrawable(tabConfig.normalIconRes));
            }
        }
        return normalImage;
    }
}
