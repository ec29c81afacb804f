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
 * Lazily creates the "selected" icon overlay of a shelf tab item.
 * Handles theme-aware icon loading.
 */
public class ShelfTabSelectIcon implements LazyView<ImageView> {
    public final TabItemConfig tabConfig;
    public final NovelShelfTabItemView tabItemView;
    public ImageView selectImage;

    public ShelfTabSelectIcon(NovelShelfTabItemView view, TabItemConfig config) {
        this.tabItemView = view;
        this.tabConfig = config;
    }

    /**
     * Lazily inflates the selected state ImageView as an overlay and applies the
     * highlight icon.
     * 
     * @return The highlight/selection ImageView.
     */
    @Override
    public ImageView get() {
        // Inflated once on first call; a ViewStub can be inflated only once, so later calls must
        // reuse the cached view.
        if (selectImage == null) {
            ViewStub stub = (ViewStub) tabItemView.findViewById(R.id.home_tab_item_imageview_select);
            selectImage = (ImageView) stub.inflate();
            // Starts fully transparent so the overlay stays hidden until a selection animation
            // raises its alpha.
            selectImage.setAlpha(0f);
            // Apply night mode aware icons if supported
            if (tabConfig.nightSupported) {
                // The theme is read once at inflation; a later night-mode switch does not change
                // the icon set here.
                if (NightModeUtils.isActive()) {
                    selectImage.setImageDrawable(tabConfig.darkSelectedIcon);
                } else {
                    selectImage.setImageDrawable(tabConfig.lightSelectedIcon);
                }
            } else {
                // Tabs without separate light and dark icons get one resource tinted for the
                // current theme instead.
                selectImage.setImageDrawable(NovelUtils.getTintedDrawable(tabConfig.selectedIconRes));
            }
        }
        return selectImage;
    }
}
