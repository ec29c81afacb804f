/*
 * Sets Glide's app-wide options when Glide builds. It decodes images in RGB_565 by default and
 * shrinks the in-memory resource cache to one fifth of the size Glide's calculator gives for this
 * device.
 */
package com.smart.app.jijia.novel;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

@GlideModule
public class CouponModule extends AppGlideModule {
    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(MyApplication.getInstance()).build();
        int defaultMemoryCacheSize = calculator.getMemoryCacheSize();
        int defaultBitmapPoolSize = calculator.getBitmapPoolSize();
        int defaultArrayPoolSize = calculator.getArrayPoolSizeInBytes();
        // RGB_565 takes two bytes per pixel instead of four, which halves bitmap memory but drops
        // the alpha channel.
        RequestOptions requestOptions = new RequestOptions().format(DecodeFormat.PREFER_RGB_565);
        builder.setDefaultRequestOptions(requestOptions);
        DebugLogUtil.debug("CouponModule", "applyOptions..defaultMemoryCacheSize=" + defaultMemoryCacheSize);
        // Integer division truncates, so a calculated default of 20,000,003 bytes gives a
        // 4,000,000-byte LRU cache. The bitmap and array pools are not set here.
        builder.setMemoryCache(new LruResourceCache(defaultMemoryCacheSize/5));
    }
}
