/*
 * Stores a page bitmap once it has loaded, and refreshes the list that shows it. On success it
 * lowers the shared bitmapCount and creates the adapter's bitmap and state maps if they are
 * missing. It then puts the bitmap, cropped if needed, into the bitmap map under the chapter's
 * cursor and marks that cursor ready in the state map. Finally it refreshes the host list and the
 * adapter's UI. On failure it clears the host's caches.
 */
package reader.view;

import android.graphics.Bitmap;

import java.util.concurrent.ConcurrentHashMap;

import app.reader.menu.ReaderUtility;
import reader.text.view.PageErrorType;
import reader.text.view.PageItem;
import app.view.scroll.LoadState;
import trace.ReadTrace;

public class BitmapLoadTask implements LoadCallback {

    public final ShiftPageAdapter adapter;
    public final PageItem chapter;

    @Override
    public void onSuccess() {
        try {
            // The counter drops before any other step, so it has already dropped if a later step
            // throws.
            ShiftPageAdapter.bitmapCount.decrementAndGet();
            if (ShiftPageAdapter.getBitmapCache(adapter) == null) {
                ShiftPageAdapter.setBitmapCache(adapter, new ConcurrentHashMap<>());
            }
            if (ShiftPageAdapter.getStateCache(adapter) == null) {
                ShiftPageAdapter.setStateCache(adapter, new ConcurrentHashMap<>());
            }

            // Crop the rendered page when its content is shorter than the bitmap.
            int x = ReaderUtility.getMinAdHeight(chapter, ShiftPageAdapter.getPageHeight(adapter));
            // The page is cropped only when x is above zero and below the bitmap's height. For
            // example, with a 1920-high bitmap and x = 1500, a 1500-high copy is stored; with x =
            // 0 or x = 1920 the original is stored. createBitmap needs the adapter's page width to
            // fit within the bitmap, or it throws.
            if (x > 0 && x < pageBitmap.getHeight()) {
                Bitmap bitmap = Bitmap.createBitmap(
                        pageBitmap,
                        0,
                        0,
                        ShiftPageAdapter.getPageWidth(adapter),
                        x
                );
                ShiftPageAdapter.getBitmapCache(adapter).put(chapter.cursor, bitmap);
            } else {
                ShiftPageAdapter.getBitmapCache(adapter).put(chapter.cursor, pageBitmap);
            }
            // The cursor is marked ready only after its bitmap has been put in the map.
            ShiftPageAdapter.getStateCache(adapter).put(chapter.cursor, LoadState.ready);

            // Trace logging and the chapter mark happen only for pages of type Ready.
            if (chapter.type == PageErrorType.Ready) {
                ReadTrace.log("listview", "ready");
                ReadTrace.markChapter(chapter.chapterIndex);
            }

            if (ShiftPageAdapter.getHost(adapter) != null) {
                ShiftPageAdapter.getHost(adapter).refreshList();
            }

            adapter.notifyUiRefresh();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void onFailure() {
        ShiftPageViewController host = adapter.host;
        if (host != null) {
            // A failed load clears the host's caches only when a host is attached.
            host.clearCaches();
        }
    }

    public final Bitmap pageBitmap;

    public BitmapLoadTask(ShiftPageAdapter adapter, PageItem chapter, Bitmap bitmap) {
        this.adapter = adapter;
        this.chapter = chapter;
        pageBitmap = bitmap;
    }
}
