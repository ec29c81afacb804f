/*
 * An image view that clips its content to a shape whose bottom edge curves downward. The curve's
 * depth comes from the ArcHeight attribute, read once in the constructor. The clip path is rebuilt
 * on each draw from the current width and height.
 */
package com.baidu.searchbox.discovery.novel.video.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.example.novelaarmerge.R;

public class NovelArcImageView extends AppCompatImageView {

    public Path path = new Path();
    public int arcHeight;

    public NovelArcImageView(Context context) {
        this(context, null);
    }

    public NovelArcImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NovelArcImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = null;
        try {
            a = context.obtainStyledAttributes(attrs, R.styleable.NovelArcImageView);
            arcHeight = a.getDimensionPixelSize(R.styleable.NovelArcImageView_ArcHeight, 0);
        } finally {
            if (a != null) {
                a.recycle();
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(0, getHeight() - arcHeight);
        // The sides end arcHeight above the bottom, and the control point sits at the bottom
        // centre. Height 200 with arcHeight 40 puts the sides at 160 and the curve's lowest point
        // at 180.
        path.quadTo(getWidth() / 2, getHeight(), getWidth(), getHeight() - arcHeight);
        path.lineTo(getWidth(), 0);
        path.close();

        // The clip must be applied before super.onDraw so the image is painted only inside the
        // path.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
