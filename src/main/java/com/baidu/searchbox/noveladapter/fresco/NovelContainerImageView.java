/*
 * Hands url loading to Glide, which puts the picture into this view later; the colour filter is
 * set on the view itself, so it applies to whatever picture arrives.
 */
package com.baidu.searchbox.noveladapter.fresco;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import app.runtime.NightModeUtils;

/**
 * Image view that loads its picture from a url. With the global colour filter on, the picture is
 * dimmed while night mode is on.
 */
public class NovelContainerImageView extends ImageView {
    public boolean useGlobalColorFilter;

    public NovelContainerImageView(Context context) {
        super(context);
    }

    public NovelContainerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NovelContainerImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setImageURI(String url) {
        if (TextUtils.isEmpty(url)) {
            // Clearing the Glide request keeps an earlier load from landing after the picture was
            // emptied.
            Glide.with(getContext()).clear(this);
            setImageDrawable(null);
            return;
        }
        setImageURI(Uri.parse(url));
    }

    @Override
    public void setImageURI(Uri uri) {
        // A null uri only empties the view; a Glide load still running is not cleared here.
        if (uri == null) {
            setImageDrawable(null);
            return;
        }
        Glide.with(getContext()).load(uri).into(this);
        applyColorFilter();
    }

    public void setUseGlobalColorFilter(boolean use) {
        useGlobalColorFilter = use;
        applyColorFilter();
    }

    public void applyColorFilter() {
        // Night mode is read at each call, so a later switch takes effect only on the next load or
        // setUseGlobalColorFilter call.
        if (useGlobalColorFilter && NightModeUtils.isActive()) {
            ColorMatrix matrix = new ColorMatrix();
            // Halves red, green and blue and keeps alpha: a channel at 200 becomes 100.
            matrix.setScale(0.5f, 0.5f, 0.5f, 1f);
            setColorFilter(new ColorMatrixColorFilter(matrix));
        } else {
            clearColorFilter();
        }
    }
}
