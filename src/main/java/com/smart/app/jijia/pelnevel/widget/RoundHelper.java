/*
 * Holds the clipping and border state for a view that wants a circular or rounded-rectangle
 * outline, read from RoundWidget attributes. The owning view calls clipByMode before drawing its
 * content and drawBorder afterwards. Mode 0 clips to a circle, mode 1 clips to a rounded rectangle
 * and strokes its edge, and any other mode, including the -1 default, leaves drawing untouched.
 * Radii are kept in pixels and turned into per-corner arrays by computeRadii whenever they change.
 */
package com.smart.app.jijia.pelnevel.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.smart.app.jiudianjiu.xin.leisureNovel.R;

import java.util.Arrays;

public class RoundHelper {
    private View view;
    private int radius;
    private int strokeWidth;
    private int strokeColor;
    private int mode = -1;
    /**
     * Eight values as x/y pairs in the order top-left, top-right, bottom-right, bottom-left, the
     * layout Path.addRoundRect expects.
     */
    private float[] outerRadii;

    /**
     * device pixel
     */
    private int topLeftRadius;
    private int topRightRadius;
    private int bottomLeftRadius;
    private int bottomRightRadius;


    private float[] strokeRadii;
    private RectF rect = new RectF();
    private Paint strokePaint;
    private Path clipPath;
    private Path strokePath;

    public RoundHelper(Context context, View view, AttributeSet attrs) {
        this.view = view;
        TypedArray a = null;
        try {
            a = context.obtainStyledAttributes(attrs, R.styleable.RoundWidget);
            // Any failure while reading attributes is swallowed, leaving fields not yet read at
            // their defaults; the finally block still recycles the array.
            mode = a.getInt(8, mode);

            strokeColor = a.getColor(0, context.getResources().getColor(R.color.item_divider_color));
            // The default border is 0.5dp, e.g. 1.5 + 0.5 = 2px at density 3.
            strokeWidth = a.getDimensionPixelOffset(1, dpToPx(.5f));

            radius = a.getDimensionPixelOffset(4, 0);
            topLeftRadius = a.getDimensionPixelSize(5, 0);
            topRightRadius = a.getDimensionPixelSize(6, 0);
            bottomLeftRadius = a.getDimensionPixelSize(2, 0);
            bottomRightRadius = a.getDimensionPixelSize(3, 0);
        } catch (Throwable ignored) {
        } finally {
            if (a != null) {
                a.recycle();
            }
        }
        outerRadii = new float[8];
        strokeRadii = new float[8];
        strokePaint = new Paint();

        clipPath = new Path();
        strokePath = new Path();
        // The arrays are allocated above so computeRadii has somewhere to write.
        computeRadii();
    }

    private void applyRadius(boolean resetRadius) {
        // With resetRadius true the uniform radius is zeroed so the per-corner values apply; the
        // view is then invalidated to redraw with the new arrays.
        if (resetRadius) radius = 0;
        computeRadii();
        view.invalidate();
    }

    private void computeRadii() {
        // A positive uniform radius overrides every per-corner value; with radius 0 and, say,
        // topLeft 8 and the rest 0, only the top-left corner is rounded.
        if (radius > 0) {
            Arrays.fill(outerRadii, radius);
            Arrays.fill(strokeRadii, radius);
        } else {
            strokeRadii[0] = strokeRadii[1] = topLeftRadius;
            strokeRadii[2] = strokeRadii[3] = topRightRadius;
            strokeRadii[4] = strokeRadii[5] = bottomRightRadius;
            strokeRadii[6] = strokeRadii[7] = bottomLeftRadius;
            outerRadii[0] = outerRadii[1] = topLeftRadius;
            outerRadii[2] = outerRadii[3] = topRightRadius;
            outerRadii[4] = outerRadii[5] = bottomRightRadius;
            outerRadii[6] = outerRadii[7] = bottomLeftRadius;
        }
    }

    private void clipRoundRect(Canvas canvas) {

        rect.set(0, 0, view.getWidth(), view.getHeight());

        clipPath.reset();
        clipPath.addRoundRect(rect, outerRadii, Path.Direction.CW);
        canvas.clipPath(clipPath);
    }

    private void clipCircle(Canvas canvas) {
        // The circle is the largest one centred in the view: 200x100 gives radius 50 at (100, 50).
        int radius = Math.min(view.getWidth(), view.getHeight()) / 2;
        clipPath.reset();
        clipPath.addCircle(view.getWidth() / 2, view.getHeight() / 2, radius, Path.Direction.CW);
        canvas.clipPath(clipPath);
    }

    private static int dpToPx(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private void drawStroke(Canvas canvas) {
        rect.set(0, 0, view.getWidth(), view.getHeight());


        setupStrokePaint(strokeWidth, strokeColor); //使用描边参数设置画笔
        strokePath.reset();
        // The stroke is centred on the view's edge, so about half its width falls inside the
        // bounds.
        strokePath.addRoundRect(rect, strokeRadii, Path.Direction.CCW);
        canvas.drawPath(strokePath, strokePaint);

    }

    private void setupStrokePaint(int width, int color) {
        strokePaint.reset();
        strokePaint.setAntiAlias(true);              //防锯齿
        strokePaint.setStrokeWidth(width);           //设置画笔的宽度
        strokePaint.setColor(color);            //设置绘图颜色
        strokePaint.setStyle(Paint.Style.STROKE);     //空心
    }

    //=============================package===============================================================================
    void clipByMode(Canvas canvas) {//在View的draw方法中、super.draw之前调用，裁剪绘制区域

        switch (mode) {
            case 0:
                clipCircle(canvas);
                break;
            case 1:
                clipRoundRect(canvas);
                break;
        }

    }

    void drawBorder(Canvas canvas) {//在View的draw方法中、super.draw之后调用，绘制描边
        switch (mode) {
            case 1:
                drawStroke(canvas);
                break;
            case 0:
                break;
        }

    }

    /**
     * r is in dp; the new uniform radius replaces any per-corner radii for as long as it stays
     * above 0.
     */
    void setRadius(int r) {
        radius = dpToPx(r);
        applyRadius(false);
    }

    void setMode(int value) {
        mode = value;
        // Only invalidates, since the radius arrays do not depend on mode.
        view.invalidate();
    }
}
