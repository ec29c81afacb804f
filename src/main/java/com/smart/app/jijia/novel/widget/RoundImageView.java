/*
 * Draws an ImageView with its drawing wrapped by a RoundCornerDelegate. draw calls the delegate
 * before and after the normal ImageView drawing on the same canvas. The corner radius and shape
 * setters only forward their values to that delegate.
 */
package com.smart.app.jijia.novel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

/**
 * 一个圆角 ImageView。
 */
public class RoundImageView extends ImageView {
    private final RoundCornerDelegate delegate;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * All shorter constructors end here with style 0, and this four-argument ImageView constructor
     * requires API 21. The delegate receives this view and the XML attributes.
     */
    public RoundImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        delegate = new RoundCornerDelegate(context, this, attrs);
    }

    @Override
    public void draw(Canvas canvas) {
        // The before and after calls must stay paired around super.draw on the same canvas.
        delegate.beforeDraw(canvas);
        super.draw(canvas);
        delegate.afterDraw(canvas);
    }

    public void setCornerRadius(int v) {
        delegate.setCornerRadius(v);
    }

    public void setShape(int shape) {
        delegate.setShape(shape);
    }
}
