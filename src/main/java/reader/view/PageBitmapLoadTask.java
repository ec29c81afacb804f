/*
 * Renders a chapter position into the cache's spare bitmap and, on success, swaps that bitmap into
 * one slot of the cache's bitmap array, marking the slot ready and valid. A slot moves from empty
 * to preparing and then to ready, or back to empty when the draw fails or the slot's state changed
 * meanwhile. Checks and swaps are done under a lock on pageCache, while the draw itself runs
 * without the lock. A pending index set from outside can move the task to another slot or cancel
 * it before or after the draw.
 */
package reader.view;

import android.graphics.Bitmap;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.view.scroll.LoadState;
import reader.text.model.ChapterPosition;

public class PageBitmapLoadTask extends PageTask {

    /**
     * pages supplies the bitmaps, the spare bitmap and the slot state arrays; pageCache is used
     * only as the lock object.
     */
    public final PageBitmapCache pages;
    public ZLAndroidWidget widget;
    public int index;
    public ChapterPosition reader;

    public PageBitmapLoadTask(PageBitmapCache pages, ZLAndroidWidget widget, int index, ChapterPosition position, PageBitmapCache cache) {
        super(pages, null);
        this.pages = pages;
        this.widget = widget;
        this.index = index;
        this.reader = position;
        this.pageCache = cache;
    }

    @Override
    public void execute() {
        ZLAndroidWidget w = widget;
        PageBitmapCache pic = pages;
        // Read before any pending index is applied, so index must already be a valid slot.
        Bitmap bm = pic.bitmaps[index];
        Bitmap image = pic.spareBitmap;
        if (w != null && !done && bm != null && !bm.isRecycled() && image != null && !image.isRecycled()) {
            synchronized (PageBitmapLoadTask.this.pageCache) {
                // A pending index in 0..4 moves the task to that slot; a negative value or 5
                // cancels it; any other value, such as the default 6, keeps the current index.
                if (pendingIndex >= 0 && pendingIndex < 5) {
                    index = pendingIndex;
                } else if (pendingIndex < 0 || pendingIndex == 5) {
                    done = true;
                    return;
                }
                // Only an empty slot is claimed, so a second task aimed at the same slot stops
                // here.
                if (pic.slotStates[index] != LoadState.empty || done) {
                    done = true;
                    return;
                }
                pic.slotStates[index] = LoadState.preparing;
            }
            // The lock is not held during the draw, so slot states and the pending index may
            // change before the lock is taken again.
            boolean load = w.drawToBitmap(pic.spareBitmap, reader);
            synchronized (PageBitmapLoadTask.this.pageCache) {
                // The pending index is checked again because it may have changed during the draw.
                if (this.pendingIndex >= 0 && pendingIndex < 5) {
                    index = pendingIndex;
                } else if (pendingIndex < 0 || pendingIndex == 5) {
                    done = true;
                    return;
                }
                if (load) {
                    // When the slot has left the preparing state, the drawn result is dropped and
                    // the slot is reset to empty.
                    if (pic.slotStates[index] != LoadState.preparing) {
                        pic.slotStates[index] = LoadState.empty;
                    } else {
                        // The swap keeps exactly two bitmaps in play: the drawn spare becomes the
                        // slot's bitmap and the slot's old bitmap becomes the new spare.
                        Bitmap temp = pic.spareBitmap;
                        pic.spareBitmap = pic.bitmaps[index];
                        pic.bitmaps[index] = temp;
                        pic.slotStates[index] = LoadState.ready;
                        pic.slotValid[index] = true;
                    }
                } else {
                    pic.slotStates[index] = LoadState.empty;
                }
            }
        }
        done = true;
    }
    public PageBitmapCache pageCache;
    /**
     * 6 is outside both the 0..4 retarget range and the cancel values, so by default the task
     * keeps its own index.
     */
    public int pendingIndex = 6;
    @Override
    public int getIndex() {
        if (pendingIndex >= 0 && pendingIndex < 5) {
            return pendingIndex;
        }
        return index;
    }

    @Override
    public void setPendingIndex(int newIndex) {
        this.pendingIndex = newIndex;
    }
}
