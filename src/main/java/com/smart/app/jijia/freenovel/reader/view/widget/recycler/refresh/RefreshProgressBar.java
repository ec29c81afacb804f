/*
 * A horizontal progress bar: both constructors end in ProgressBar's constructor with the
 * platform's horizontal style attribute.
 */
package com.smart.app.jijia.freenovel.reader.view.widget.recycler.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Thin horizontal progress bar under a refreshable list.
 */
public class RefreshProgressBar extends ProgressBar {
    public RefreshProgressBar(Context context) {
        this(context, null);
    }

    public RefreshProgressBar(Context context, AttributeSet attrs) {
        // Passing the style as defStyleAttr makes it the default look, which attributes in attrs
        // can still override.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
