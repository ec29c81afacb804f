/*
 * Glide transformation that first applies CenterInside scaling and then redraws the scaled bitmap
 * with rounded corners through a BitmapShader. The corner radius is a static field, so
 * constructing any instance changes the radius used by every instance, including ones already
 * attached to requests.
 */
package com.smart.system.advertisement.feed3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.smart.system.advertisement.support.DensityUtils;

import java.security.MessageDigest;

/**
 * 图片圆角化类
 */
public class RoundedCornerTransform extends CenterInside {
    // 圆角半径为静态值，所有实例共用
    private static float radius = 10.0f;

    public RoundedCornerTransform(Context mContext, int radius) {
        // Converts the radius from dp to pixels with DensityUtils and overwrites the shared value,
        // so the last instance created decides the radius for all.
        RoundedCornerTransform.radius = DensityUtils.dpToPx(mContext, radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    }

    private static Bitmap roundCorners(BitmapPool pool, Bitmap source) {
        if (source == null) return null;
        // Reuses a same-size ARGB_8888 bitmap from Glide's pool when one is returned and allocates
        // one otherwise; the output keeps the scaled source's size.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    //采用圆角方式传递Bitmap
    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform,
                               int outWidth, int outHeight) {
        return roundCorners(pool, super.transform(pool, toTransform, outWidth, outHeight));
    }
}
