/*
 * Receives a loaded cover bitmap, makes a mutable copy of it, and posts the copy together with
 * this callback to the main thread in a BitmapCallbackTask. Load failures are ignored.
 */
package app.novel.reader;

import android.graphics.Bitmap;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

import app.imageloader.BitmapCallback;
import app.reader.ReadProgress;
import reader.util.ThreadUtils;

public class CoverBitmapCallback implements BitmapCallback {
    public final ReadProgress bookInfo;
    public final NovelCoreReaderManagerCallbackImpl readerCallback;
    public final int pageIndex;

    public CoverBitmapCallback(NovelCoreReaderManagerCallbackImpl readerCallback, ReadProgress bookInfo, int pageIndex) {
        this.readerCallback = readerCallback;
        this.bookInfo = bookInfo;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        // Null or recycled bitmaps are dropped without notice; copying a recycled bitmap would
        // throw.
        if (bitmap != null) {
            if (!bitmap.isRecycled()) {
                // getConfig can return null for some bitmap formats, so ARGB_8888 is used then to
                // give copy a valid config. The true argument makes the copy mutable.
                Bitmap.Config config = bitmap.getConfig() == null ? Bitmap.Config.ARGB_8888 : bitmap.getConfig();
                Bitmap bitmapCopy = bitmap.copy(config, true);
                novel.stats.NovelUtils.postToMainThreadSafe(new BitmapCallbackTask(this, bitmapCopy));
            }
        }
    }
}
