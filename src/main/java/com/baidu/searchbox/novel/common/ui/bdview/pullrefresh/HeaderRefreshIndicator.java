/*
 * A DrawableCenterTextView whose setIndicatorDrawable passes straight to setDrawable, so its
 * position numbers 0 to 3 and its bounds rule are the same.
 */
package com.baidu.searchbox.novel.common.ui.bdview.pullrefresh;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * The tip shown in a pull-to-refresh header once a refresh is over.
 */
public class HeaderRefreshIndicator extends DrawableCenterTextView {
    public HeaderRefreshIndicator(Context context) {
        super(context);
    }

    public HeaderRefreshIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndicatorDrawable(Drawable drawable, int position, int width, int height) {
        setDrawable(drawable, position, width, height);
    }
}
