/*
 * Declares a string-keyed bitmap cache with lookup, key listing, insertion reporting a boolean,
 * and removal.
 */
package image.cache;

import android.graphics.Bitmap;

import java.util.Collection;

/**
 * 图片缓存接口类
 */
public interface ImageCache {
    public abstract Bitmap get(String key);

    public abstract Collection<String> keys();

    public abstract boolean put(String key, Bitmap bitmap);

    public abstract Bitmap remove (String key);
}
