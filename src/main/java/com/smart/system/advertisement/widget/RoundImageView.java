/*
 * An ImageView that clips its drawing to a circle or a rounded rectangle. Shape, radius and border
 * handling are delegated to a RoundWidgetHelper, which reads them from the layout attributes.
 */
package com.smart.system.advertisement.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

/**
 *@description:  ImageView 实现 外边角切图, 支持 圆 和 方角
 */
public class RoundImageView extends ImageView {

    private final RoundWidgetHelper helper;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public RoundImageView(Context context, @Nullable AttributeSet attrs,  int defStyleAttr,  int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        helper = new RoundWidgetHelper(context, this, attrs);
    }

    @Override
    public void draw(Canvas canvas) {
        // The clip must be set before super.draw so the image is cut to the shape; the border is
        // drawn afterwards, on top and still inside the clip.
        helper.clipForDraw(canvas);
        super.draw(canvas);
        helper.drawBorder(canvas);
    }

    /**
     *@description: 圆角
     */
    public void setCornerRadius(int cornerRadius) {
        helper.setCornerRadius(cornerRadius);
    }

    /**
     *@description: 图片形状 圆形或方形
     */
    public void setShape(int shape) {
        // 0 clips to a circle, 1 to a rounded rectangle with a border, and any other value draws
        // unclipped.
        helper.setShape(shape);
    }
}
