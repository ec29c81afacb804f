/*
 * Two-level bitmap cache keyed by a sanitised URL. Lookups try an LruCache in memory first. On a
 * miss they decode a downsampled file from a cache directory and put the result back in memory.
 * The directory is on external storage when it is mounted and in the app's internal cache
 * otherwise. putBitmap fills only the memory level; removeCache clears both levels for a URL.
 */
package com.baidu.searchbox.novel.base.image;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import sdk.device.StoragePathProvider;

import novel.image.BitmapLruCache;

import app.env.AppEnvironment;

public class WebImageCache {
    /**
     * Keyed by toCacheKey(url); the same key is used as the file name on disk.
     */
    public LruCache<String, Bitmap> memoryCache;
    /**
     * Always ends in "/webimage_cache/", so getCacheFilePath can append a key directly.
     */
    public String cacheDir;
    /**
     * Set once in the constructor from whether the directory exists after mkdirs; when false,
     * getBitmap never touches the disk.
     */
    public boolean diskCacheAvailable = false;

    public WebImageCache(Context context) {
        // Memory cache is an eighth of the app memory class or 64, whichever is smaller, in MB. For
        // example, a memory class of 128 gives 16 * 1024 * 1024 = 16777216 bytes.
        final int memCacheSize = Math.min(((ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass() / 8, 64) * 1024 * 1024;
        memoryCache = new BitmapLruCache(this,memCacheSize);

        String cacheDirName;
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            StoragePathProvider storagePathProvider = AppEnvironment.getInstance().config;
            cacheDirName = (storagePathProvider != null ? storagePathProvider.getNovelStorageDir("") : null)
                    + "/webimage_cache/";
        } else {
            cacheDirName = context.getApplicationContext().getCacheDir()
                    .getAbsolutePath()
                    + "/webimage_cache/";
        }
        cacheDir = cacheDirName;

        // 判断缓存目录能否使用
        File file = new File(cacheDir);
        // mkdirs returns false if the directory already exists, so availability is judged by
        // exists() afterwards rather than by this return value.
        file.mkdirs();
        diskCacheAvailable = file.exists(); // 硬盘是否可用, 已经挂载

        Executors.newFixedThreadPool(5);
    }


    /**
     * Returns null for a null or empty url, for a memory and disk miss, or when decoding throws. A
     * disk hit is put back into memory, so the next call for the same url skips the file.
     */
    public Bitmap getBitmap(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        Bitmap bitmap = memoryCache.get(toCacheKey(url));

        if (bitmap == null) {
            try {
                if (diskCacheAvailable) {
                    // 判断本地有没有,有的话，读出来解码，加载到内存中
                    String path = getCacheFilePath(url);
                    File file = new File(path);
                    if (file.exists()) {

                        final BitmapFactory.Options options = new BitmapFactory.Options();
                        // First pass reads only the image bounds into options, without allocating
                        // pixels, so the sample size can be chosen before the real decode.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(path, options);
                        // 以下是设置限制图片大小
                        final float maxHeight = 600.f;
                        final float maxWidth = 800.f;
                        final int actualHeight = options.outHeight;
                        final int actualWidth = options.outWidth;
                        int sampleSize = 1;
                        if (actualHeight > maxHeight || actualWidth > maxWidth) {
                            final int heightRatio = (int) Math.ceil(actualHeight / maxHeight);
                            final int widthRatio = (int) Math.ceil(actualWidth / maxWidth);
                            // The larger ratio is used, so both sides end within 800 wide by 600
                            // high. For example, a 2000 by 1200 image gives width ratio ceil(2.5)
                            // = 3 and height ratio 2, so every third pixel is kept.
                            sampleSize = heightRatio > widthRatio ? heightRatio : widthRatio;
                        }
                        // Keeps the sample size at least 1; an image within both limits decodes at
                        // full size.
                        options.inSampleSize = sampleSize >= 1 ? sampleSize : 1;
                        options.inJustDecodeBounds = false;
                        bitmap = BitmapFactory.decodeFile(path, options);
                    }
                }
            } catch (Throwable e) {
                System.gc();
                StringWriter errors = new StringWriter();
                e.printStackTrace(new PrintWriter(errors));
                String errorMsg = errors.getBuffer().toString();

                Log.e("novel", errorMsg);
                try {
                    JSONObject errorObj = new JSONObject();
                    errorObj.put("errorMsg", errorMsg);
                    errorObj.put("url", url);
                    AppEnvironment environment = AppEnvironment.getInstance();
                    errorObj.toString();
                    StoragePathProvider storagePathProvider = environment.config;
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            if (bitmap != null) {
                // 重新加入到内存缓存中
                memoryCache.put(toCacheKey(url), bitmap);
            }
        }
        return bitmap;
    }

    /**
     * Writes only the memory level; no method here creates the disk files that getBitmap reads. A
     * null url throws through toCacheKey.
     */
    public void putBitmap(String url, Bitmap bitmap) {
        memoryCache.put(toCacheKey(url), bitmap);
    }

    public static String toCacheKey(String url) {
        if (url == null) {
            throw new RuntimeException("Null url passed in");
        } else {
            // 把不该出现的,用+号代替
            return url.replaceAll("[.:/,%?&=]", "+").replaceAll("[+]+", "+");
        }
    }

    public String getCacheFilePath(String url) {
        return cacheDir + toCacheKey(url);
    }

    /**
     * 从缓存中去除图片
     */
    public void removeCache(String url) {
        if (null == url) {
            return;
        }
        // 同个图片在内存中的key和Disk中的Key值是一样的
        memoryCache.remove(toCacheKey(url));
        // new File(cacheDir, key) names the same path as getCacheFilePath(url), so this deletes
        // the file getBitmap would read.
        File file = new File(cacheDir, toCacheKey(url));
        if (file.exists() && file.isFile()) {
            file.delete();
        }
    }
}
