package com.smart.app.jijia.freenovel.reader.view.widget.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text button of the reader's more-settings pop-up, outlined by a thin stroke in its text colour.
 */
public class ATEStrokeTextView extends AppCompatTextView {
    public ATEStrokeTextView(Context context) {
        this(context, null);
    }

    public ATEStrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The text colour is read once here, so a later setTextColor leaves the outline as it was.
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable stroke = new GradientDrawable();
        stroke.setCornerRadius(3 * density);
        // Width is the density truncated, but never below one pixel: density 1.5 gives 1, density
        // 3 gives 3.
        stroke.setStroke(Math.max(1, (int) density), getCurrentTextColor());
        setBackground(stroke);
    }
}
