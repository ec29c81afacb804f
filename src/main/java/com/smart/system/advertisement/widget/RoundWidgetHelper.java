/*
 * Clips a host view's drawing to a circle or a rounded rectangle and strokes a border around the
 * rounded rectangle. The constructor reads shape, border and radius attributes, then fills the
 * radii arrays. The host must call clipForDraw before drawing its content and drawBorder after it.
 * Setters change the state and invalidate the view so the next draw picks it up.
 */
package com.smart.system.advertisement.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.smart.system.advertisement.R;

import java.util.Arrays;

/**
 *@description:  View 外部轮廓圆角
 */
public class RoundWidgetHelper {

    /**
     * -1 means no clipping and no border; 0 is a circle and 1 a rounded rectangle.
     */
    private int shape = -1;

    private View view;

    private int borderColor;
    private int borderWidth;

    private int cornerRadius;
    private int topLeftRadius;
    private int topRightRadius;
    private int bottomLeftRadius;
    private int bottomRightRadius;

    /**
     * Eight values, an x and a y radius per corner, in the order top-left, top-right,
     * bottom-right, bottom-left, as Path.addRoundRect expects.
     */
    private float[] radii;
    private float[] borderRadii;

    private Paint paint;

    private Path clipPath;
    private Path borderPath;
    private RectF bounds = new RectF();

    public RoundWidgetHelper(Context context, View view, AttributeSet attrs) {
        this.view = view;

        TypedArray ta = null;
        try {
            ta = context.obtainStyledAttributes(attrs, R.styleable.RoundWidget);

            shape = ta.getInt(R.styleable.RoundWidget_shape, shape);

            borderColor = ta.getColor(R.styleable.RoundWidget_border_color, context.getResources().getColor(R.color.item_divider_color));
            // The default border is 0.5dp rounded to pixels, e.g. 2 px at density 3, since (0.5 *
            // 3 + 0.5) truncates to 2.
            borderWidth = ta.getDimensionPixelOffset(R.styleable.RoundWidget_border_width, dpToPx(0.5f));

            // A positive corner_radius overrides the four per-corner values in updateRadii.
            cornerRadius = ta.getDimensionPixelOffset(R.styleable.RoundWidget_corner_radius, 0);

            topLeftRadius = ta.getDimensionPixelSize(R.styleable.RoundWidget_corner_top_left_radius, 0);
            topRightRadius = ta.getDimensionPixelSize(R.styleable.RoundWidget_corner_top_right_radius, 0);
            bottomLeftRadius = ta.getDimensionPixelSize(R.styleable.RoundWidget_corner_bottom_left_radius, 0);
            bottomRightRadius = ta.getDimensionPixelSize(R.styleable.RoundWidget_corner_bottom_right_radius, 0);
        } catch (Throwable e) {
            // 读取属性失败时保留已读取的值
        } finally {
            if (ta != null) ta.recycle();
        }

        radii = new float[8];
        borderRadii = new float[8];
        paint = new Paint();
        clipPath = new Path();
        borderPath = new Path();

        // The arrays must exist before this call, since updateRadii writes into them.
        updateRadii();
    }

    /**
     *@description:   圆形剪切
     */
    private void clipCircle(Canvas canvas) {
        // Uses the shorter side, so a 300x200 view gets a circle of radius 100 centred at (150,
        // 100); integer division drops odd halves.
        int radius = Math.min(view.getWidth(), view.getHeight()) / 2;
        clipPath.reset();
        clipPath.addCircle(view.getWidth() / 2, view.getHeight() / 2, radius, Path.Direction.CW);
        canvas.clipPath(clipPath);
    }

    /**
     *@description:  圆角剪切
     */
    private void clipRoundRect(Canvas canvas) {
        bounds.set(0, 0, view.getWidth(), view.getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, radii, Path.Direction.CW);
        canvas.clipPath(clipPath);
    }

    /**
     *@description:   圆角描边
     */
    private void strokeRoundBorder(Canvas canvas){
        bounds.set(0, 0, view.getWidth(), view.getHeight());

        configurePaint(borderWidth, borderColor);
        borderPath.reset();
        borderPath.addRoundRect(bounds, borderRadii, Path.Direction.CCW);
        canvas.drawPath(borderPath, paint);
    }

    /**
     *@description:  按形状剪切
     */
    void clipForDraw(Canvas canvas) {
        switch (shape) {
            case 1:
                clipRoundRect(canvas);
                break;
            case 0:
                clipCircle(canvas);
                break;
            default:
                break;
        }
    }

    void drawBorder(Canvas canvas) {
        // Only the rounded rectangle gets a border; circles and unclipped views are drawn without
        // one.
        if (shape == 1) {
            strokeRoundBorder(canvas);
        }
    }

    /**
     *@description: 改变view的形状(圆形,矩形等)重新绘制
     */
    void setShape(int shape) {
        this.shape = shape;
        view.invalidate();
    }

    private void configurePaint(int strokeWidth, int strokeColor){
        // Reset first so no earlier paint settings carry over into the stroke.
        paint.reset();
        paint.setAntiAlias(true);
        //画笔宽度
        paint.setStrokeWidth(strokeWidth);
        //画笔颜色
        paint.setColor(strokeColor);
        //描边模式
        paint.setStyle(Paint.Style.STROKE);
    }

    private void updateRadii() {
        // A uniform radius fills all eight slots. Otherwise each corner's pair takes its own
        // value, and corners left at 0 stay square.
        if(cornerRadius > 0){
            Arrays.fill(radii, cornerRadius);
            Arrays.fill(borderRadii, cornerRadius);

        }else {
            borderRadii[0] = borderRadii[1] = topLeftRadius;
            borderRadii[2] = borderRadii[3] = topRightRadius;
            borderRadii[4] = borderRadii[5] = bottomRightRadius;
            borderRadii[6] = borderRadii[7] = bottomLeftRadius;

            radii[0] = radii[1] = topLeftRadius;
            radii[2] = radii[3] = topRightRadius;
            radii[4] = radii[5] = bottomRightRadius;
            radii[6] = radii[7] = bottomLeftRadius;
        }
    }

    /**
     *@description:  刷新圆角状态
     */
    private void refreshRadii(boolean force){
        // Forcing clears the uniform radius so the per-corner values take effect again.
        if(force){
            cornerRadius = 0;
        }
        updateRadii();
        view.invalidate();
    }

    /**
     *@description:  设置全局圆角效果
     */
    void setCornerRadius(int cornerRadius){
        // The argument is in dp; for example 8 at density 2.75 gives (int)(22 + 0.5) = 22 px.
        // Passing 0 falls back to the per-corner radii.
        this.cornerRadius = dpToPx(cornerRadius);
        refreshRadii(false);
    }

    private static int dpToPx(float dp) {
        return (int)(dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
