/*
 * Seeds the web image cache with a file at the path the cache derives from a URL, then loads that
 * URL through BitmapLoader. The first load decodes the file on the loader's pool and scales it
 * down; the pool is swapped for a direct executor so the work runs on the test thread. A second
 * lookup, made after the file is deleted, must return the same Bitmap object from memory. The
 * static imageCache and threadPool are shared beyond this test, so both are put back.
 */
package novel.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import com.baidu.searchbox.novel.base.image.SmartImageView;
import com.baidu.searchbox.novel.base.image.WebImageCache;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.google.common.util.concurrent.MoreExecutors;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.ExecutorService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.imageloader.BitmapCallback;
import app.imageloader.BitmapLoader;

/** Job: an image fetched before (a book's cover, a dialog's logo) is shown again from the image cache, without the network. */
@RunWith(RobolectricTestRunner.class)
public class NetworkImageSourceTest {

    @Test
    public void aCachedImageComesFromDiskScaledDownThenFromMemory() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The file path below comes from this same cache instance, the one the loader reads.
        NetworkImageSource.imageCache = new WebImageCache(app);
        String url = "https://img.example/cover/9.png?size=big";
        File file = new File(NetworkImageSource.imageCache.getCacheFilePath(url));   // as a download leaves it
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 1600 x 900 image, twice the 800 limit in width, so the scaling shows in the
            // result.
            Bitmap.createBitmap(1600, 900, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        final Bitmap[] loaded = new Bitmap[1];
        ExecutorService pool = SmartImageView.threadPool;
        // Restored in the finally block, so a failing load does not leave the direct executor
        // installed.
        SmartImageView.threadPool = MoreExecutors.newDirectExecutorService();   // the loader's work, run here
        try {
            BitmapLoader.getInstance().load(app, url, new BitmapCallback() {
                @Override public void onBitmapLoaded(Bitmap bitmap) { loaded[0] = bitmap; }
                @Override public void onFailure() { }
            });
        } finally {
            SmartImageView.threadPool = pool;
        }
        // Idled before loaded[0] is read, since the result may be posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        // Halving 1600 x 900 gives 800 x 450: the width hits the 800 bound first and the 16:9
        // ratio is kept.
        assertEquals(800, loaded[0].getWidth());    // decoded at most 800 x 600
        assertEquals(450, loaded[0].getHeight());

        assertTrue(file.delete());                  // the memory cache still holds it
        NovelContainerImageView logo = new NovelContainerImageView(app);
        BitmapLoader.getInstance().getPreFetchBitmap(url, logo, null);
        // assertSame rather than assertEquals, so the test proves the memory cache gave back the
        // very object decoded above.
        assertSame(loaded[0], ((BitmapDrawable) logo.getDrawable()).getBitmap());
        // Cleared so later tests do not inherit this cache.
        NetworkImageSource.imageCache = null;
    }
}
