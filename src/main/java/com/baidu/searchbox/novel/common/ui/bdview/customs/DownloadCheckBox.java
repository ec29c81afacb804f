/*
 * Implements Checkable on an ImageView by keeping the checked flag itself and swapping the image
 * between two drawables. Each setter ends in refreshDrawable, so the image follows whichever of
 * the flag or the drawables changed last.
 */
package com.baidu.searchbox.novel.common.ui.bdview.customs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.ImageView;

/**
 * Check box of the download and shelf-edit lists: shows the select drawable while checked and the
 * unselect drawable otherwise.
 */
public class DownloadCheckBox extends ImageView implements Checkable {
    /**
     * Starts false, so before any setChecked call the unselect drawable is the one shown once it
     * is set.
     */
    public boolean checked;
    public Drawable selectDrawable;
    public Drawable unSelectDrawable;

    public DownloadCheckBox(Context context) {
        super(context);
    }

    public DownloadCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DownloadCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setSelectDrawable(Drawable drawable) {
        selectDrawable = drawable;
        refreshDrawable();
    }

    public void setUnSelectDrawable(Drawable drawable) {
        unSelectDrawable = drawable;
        refreshDrawable();
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        refreshDrawable();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    /**
     * A drawable that was never set is null, so for that state the image is cleared.
     */
    public void refreshDrawable() {
        setImageDrawable(checked ? selectDrawable : unSelectDrawable);
    }
}
