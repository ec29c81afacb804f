/*
 * Configures Glide for the whole app. MemorySizeCalculator derives device-based default sizes,
 * every request decodes to RGB_565 by default, and the in-memory resource cache is cut to a fifth
 * of the calculated default.
 */
package com.smart.app.jijia.freenovel;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

/**
 * 优化glide图片
 */
@GlideModule
public class CouponModule extends AppGlideModule {
    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(MyApplication.getInstance()).build();
        int defaultMemoryCacheSize = calculator.getMemoryCacheSize();
        int defaultBitmapPoolSize = calculator.getBitmapPoolSize();
        int defaultArrayPoolSize = calculator.getArrayPoolSizeInBytes();
        // RGB_565 stores 2 bytes per pixel against 4 for ARGB_8888, roughly halving bitmap memory
        // for opaque images at the cost of an alpha channel.
        RequestOptions defaultRequestOptions = new RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565);
        builder.setDefaultRequestOptions(defaultRequestOptions);

        //设置内存缓存大小
        DebugLogUtil.debug( "CouponModule", "applyOptions..defaultMemoryCacheSize=" + defaultMemoryCacheSize);
        // Integer division: a calculated default of 20,000,000 bytes gives a 4,000,000-byte LRU
        // cache.
        builder.setMemoryCache(new LruResourceCache(defaultMemoryCacheSize / 5));
    }
}
