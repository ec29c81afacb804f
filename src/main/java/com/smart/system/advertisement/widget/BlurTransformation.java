/*
 * A Glide transformation that center-crops an image to the requested size, shrinks it, blurs it
 * and halves its brightness. Every instance counts as the same transformation: equality, hash code
 * and disk cache key all come from one fixed ID string, so cached results are shared across
 * instances.
 */
package com.smart.system.advertisement.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.smart.system.advertisement.FastBlur;

import java.security.MessageDigest;

/**
 *@description:   glide 图片居中裁剪后模糊
 */
public class BlurTransformation extends CenterCrop {

    public BlurTransformation(Context context) {
    }

    private Bitmap blur(Bitmap bitmap) {
        // The result is 0.4 of the cropped size, for example 500x300 becomes 200x120, before
        // blurring with radius 5.
        float scale = 0.4F;
        int target = 5;
        // 缩小图片
        bitmap = Bitmap.createScaledBitmap(bitmap,
                Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale),
                false);
        Bitmap blurBitmap = FastBlur.fastBlur(bitmap, target, true);

        // A null result from FastBlur is passed straight back to Glide without the brightness
        // step.
        if (null == blurBitmap) {
            return blurBitmap;
        }

        // 颜色亮度减半
        ColorMatrix cMatrix = new ColorMatrix();
        // Multiplies red, green and blue by 0.5 and keeps alpha, so a channel value of 200 becomes
        // 100.
        cMatrix.set(new float[]{
                0.5f, 0, 0, 0, 0,
                0, 0.5f, 0, 0, 0,
                0, 0, 0.5f, 0, 0,
                0, 0, 0, 1, 0});

        Canvas canvas = new Canvas(blurBitmap);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(cMatrix));
        // The canvas is backed by blurBitmap itself, so the filtered drawing overwrites it in
        // place.
        canvas.drawBitmap(blurBitmap, 0, 0, paint);
        return blurBitmap;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return blur(super.transform(pool, toTransform, outWidth, outHeight));
    }

    private static final String ID = "com.smart.system.advertisement.widget.BlurTransformation";

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}
