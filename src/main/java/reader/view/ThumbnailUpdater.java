/*
 * Posted task that shows a cached page bitmap once its load state is ready. The container must be
 * a ViewGroup with the image at child 0 and a placeholder at child 1. On success it sets the
 * image, hides the placeholder and clears the adapter's loading flag.
 */
package reader.view;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.view.scroll.LoadState;
import reader.text.view.PageItem;

public class ThumbnailUpdater implements Runnable {

    public final View container;

    public final PageItem item;

    public final ShiftPageAdapter pageAdapter;

    public ThumbnailUpdater(ShiftPageAdapter adapter, View container, PageItem item) {
        this.pageAdapter = adapter;
        this.container = container;
        this.item = item;
    }
//设置一张图片
    @Override
    public void run() {
        if (ShiftPageAdapter.getHost(pageAdapter) == null) return;

        try {
            View container_tmp = container;
            // Any failed check returns silently, leaving the placeholder visible and the loading
            // flag unchanged.
            if (container_tmp == null
                    || !(container_tmp instanceof ViewGroup)
                    || item == null
                    || ShiftPageAdapter.getBitmapCache(pageAdapter) == null
                    || ShiftPageAdapter.getStateCache(pageAdapter) == null
                    || ShiftPageAdapter.getStateCache(pageAdapter).get(item.cursor) != LoadState.ready) {
                return;
            }

            if (((ViewGroup) container_tmp).getChildCount() < 2) {
                return;
            }

            View bitmapView = ((ViewGroup) container_tmp).getChildAt(0);
            View hintLayout = ((ViewGroup) container_tmp).getChildAt(1);

            if (bitmapView == null || hintLayout == null) {
                return;
            }

            if (bitmapView instanceof ImageView) {
                ((ImageView) bitmapView).setImageBitmap((Bitmap) ShiftPageAdapter.getBitmapCache(pageAdapter).get(item.cursor));
            }

            hintLayout.setVisibility(View.GONE);//设置一张图片之后，隐藏掉占位图

            // The flag is cleared only on this successful path, which lets the adapter load the
            // next page.
            ShiftPageAdapter.setLoading(pageAdapter, false);//异步加载完成，放开加载下一个

        } catch (Exception e) {
            // Exceptions are only printed, and the loading flag stays as it was.
            e.printStackTrace();
        }
    }
}
