package com.baidu.searchbox.novel.reader.tts.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;

import app.imageloader.BitmapLoader;

/**
 * The voice player's background: the book cover loaded as a tiny bitmap and stretched over the
 * view, which blurs it.
 */
public class BlurSimpleDraweeView extends NovelContainerImageView {
    /** Side in pixels of the bitmap the cover is loaded at; the smaller, the blurrier. */
    public static final int BLUR_SIZE = 5;

    public BlurSimpleDraweeView(Context context) {
        super(context);
        // CENTER_CROP scales the tiny bitmap up to fill the view; this stretching is what blurs.
        setScaleType(ScaleType.CENTER_CROP);
    }

    public BlurSimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public BlurSimpleDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.CENTER_CROP);
    }

    /** Shows the image at url blurred; an empty url leaves the current image. */
    public void setBlurURI(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Loaded at 5 x 5 pixels, so on a 1080 px wide view each source pixel covers about 216 px.
        BitmapLoader.getInstance().loadImageSized(this, Uri.parse(url), BLUR_SIZE, BLUR_SIZE);
    }
}
