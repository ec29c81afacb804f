/*
 * Lazily inflates a shelf tab's loading image from its ViewStub on the first get and returns the
 * same ImageView afterwards.
 */
package app.novel.home;

import android.graphics.drawable.Drawable;
import android.view.ViewStub;
import android.widget.ImageView;

import com.baidu.searchbox.discovery.novel.shelf.NovelShelfTabItemView;
import com.example.novelaarmerge.R;

import app.novel.tabs.LazyView;

public class ShelfTabLoadingIcon implements LazyView<ImageView> {

    public final NovelShelfTabItemView tabItemView;

    public ShelfTabLoadingIcon(NovelShelfTabItemView view) {
        tabItemView = view;
    }

    public ImageView loadingImage;

    @Override
    public ImageView get() {
        // A ViewStub can be inflated only once, so the result is cached, and later calls return it
        // without looking up the stub again.
        if (loadingImage == null) {
            ViewStub stub = (ViewStub) tabItemView.findViewById(R.id.home_tab_item_loading_view);
            loadingImage = (ImageView) stub.inflate();
            // The image starts fully transparent.
            loadingImage.setAlpha(0.0f);
            int loadingDrawableId = R.drawable.novel_home_tab_loading;
            Drawable drawable = tabItemView.loadDrawable(loadingDrawableId);
            // Prefers the tab view's own drawable loading and falls back to the plain resource
            // when that returns null.
            if (drawable != null) {
                loadingImage.setImageDrawable(drawable);
            } else {
                loadingImage.setImageDrawable(tabItemView.context.getResources().getDrawable(loadingDrawableId));
            }
        }
        return loadingImage;
    }
}
