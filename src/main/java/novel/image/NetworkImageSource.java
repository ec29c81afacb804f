/*
 * ImageSource that serves a bitmap for a url from a WebImageCache shared by all instances,
 * downloading it into the cache file on a miss. getBitmap looks the url up, and if the bitmap is
 * absent or recycled it clears the entry, streams the url's content into the cache file path in
 * 1024-byte chunks and, when the copy finishes without cancellation or error, reads the bitmap
 * back through the cache. A cancelled or failed copy deletes the partial file and skips that
 * re-read.
 */
package novel.image;

import android.content.Context;
import android.graphics.Bitmap;

import app.env.AppEnvironment;

import com.baidu.searchbox.novel.base.image.WebImageCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class NetworkImageSource implements ImageSource {
    public static WebImageCache imageCache = null;
    public boolean cancelled = false;
    public String url = null;

    public NetworkImageSource(String url) {
        this.url = url;
        if (imageCache == null) {
            imageCache = new WebImageCache(AppEnvironment.getInstance().appContext);
        }
        cancelled = false;
    }

    @Override
    public Bitmap getBitmap(Context context) {
        Bitmap bitmap = null;
        if (url != null) {
            bitmap = imageCache.getBitmap(url);
            if (bitmap == null || bitmap.isRecycled()) {
                imageCache.removeCache(url);
                String cacheFilePath = imageCache.getCacheFilePath(url);
                boolean success = false;
                try {
                    URLConnection connection = new URL(url).openConnection();
                    // Connecting waits at most 5 seconds and each read at most 10 seconds; a
                    // timeout throws and lands in the catch below.
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(10000);
                    byte[] buffer = new byte[1024];
                    File file = new File(cacheFilePath);
                    InputStream content = (InputStream) connection.getContent();
                    FileOutputStream stream = new FileOutputStream(file);
                    // Copy into the cache file until done or cancelled
                    while (!cancelled) {
                        int read = content.read(buffer);
                        // read returns -1 at end of stream, which ends the copy.
                        if (read <= 0) {
                            break;
                        }
                        stream.write(buffer, 0, read);
                    }
                    content.close();
                    stream.close();
                    if (cancelled) {
                        if (file.exists()) {
                            file.delete();
                        }
                    } else {
                        success = true;
                    }
                } catch (Throwable e) {
                    // Any throwable, including a timeout, removes whatever partial file was
                    // written so a later call downloads again instead of reading a truncated file.
                    File partial = new File(cacheFilePath);
                    if (partial.exists()) {
                        partial.delete();
                    }
                }
                if (success) {
                    bitmap = imageCache.getBitmap(url);
                }
            }
        }
        return bitmap;
    }

    @Override
    public void setCancelled(boolean cancel) {
        cancelled = true;
    }
}
