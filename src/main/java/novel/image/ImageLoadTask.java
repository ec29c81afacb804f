/*
 * ImageSource that reads a bitmap from a local file path, first checking a WebImageCache shared by
 * all instances and created on first use from the passed context. On a miss it decodes the file
 * only when external storage is mounted and the file exists, and caches any decoded bitmap under
 * the path.
 */
package novel.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.baidu.searchbox.novel.base.image.WebImageCache;

import java.io.File;

public class ImageLoadTask implements ImageSource {

    public static WebImageCache imageCache = null;
    public String path = null;

    public ImageLoadTask(String path) {
        this.path = path;
    }

    @Override
    public Bitmap getBitmap(Context mContext) {
        if (imageCache == null) {
            imageCache = new WebImageCache(mContext);
        }

        Bitmap bitmap = null;
        if (path != null) {
            bitmap = imageCache.getBitmap(path);
            if (bitmap == null) {
                String localFilePath = path;
                // Both checks must pass; otherwise null is returned and nothing is cached.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                        && new File(localFilePath).exists()) {
                    try {
                        bitmap = BitmapFactory.decodeFile(localFilePath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (bitmap != null) {
                    imageCache.putBitmap(path, bitmap);
                }
            }
        }
        return bitmap;
    }

    @Override
    public void setCancelled(boolean cancel) {
    }
}
