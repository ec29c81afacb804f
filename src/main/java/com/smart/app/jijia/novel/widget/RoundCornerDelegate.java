/*
 * Keeps a clip path for one view and rebuilds it from the view's current size on every beforeDraw.
 * The circle uses half the shorter side as its radius, and the rounded rectangle uses
 * cornerRadius. beforeDraw saves the canvas and clips; afterDraw must follow it to restore the
 * canvas, or the clip would stay in force for the rest of the canvas's drawing. The setters store
 * the new value and invalidate the view so that the next draw uses it.
 */
package com.smart.app.jijia.novel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Clips a view's drawing to a rounded rectangle (SHAPE_ROUND_RECT) or a circle (SHAPE_CIRCLE):
 * the view calls beforeDraw before its own drawing and afterDraw after it.
 */
public class RoundCornerDelegate {
    /**
     * Shape values for setShape; any value other than SHAPE_CIRCLE draws a rounded rectangle.
     */
    public static final int SHAPE_ROUND_RECT = 0;
    public static final int SHAPE_CIRCLE = 1;
    private static final int DEFAULT_RADIUS_DP = 4;

    private final View view;
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private int cornerRadius;
    private int shape = SHAPE_ROUND_RECT;

    public RoundCornerDelegate(Context context, View view, @Nullable AttributeSet attrs) {
        this.view = view;
        // The default 4 dp becomes pixels: at density 3 that is 12 px, at density 1.5 it is 6 px.
        this.cornerRadius = Math.round(DEFAULT_RADIUS_DP * context.getResources().getDisplayMetrics().density);
    }

    public void beforeDraw(Canvas canvas) {
        // This save is undone by the restore in afterDraw, so every beforeDraw needs exactly one
        // afterDraw.
        canvas.save();
        // Rebuilt from the view's size on each draw, so the clip follows resizes without extra
        // calls.
        rect.set(0, 0, view.getWidth(), view.getHeight());
        path.reset();
        if (shape == SHAPE_CIRCLE) {
            // Half the shorter side: a 200 by 100 view gets a circle of radius 50 centred at (100,
            // 50).
            path.addCircle(rect.centerX(), rect.centerY(), Math.min(rect.width(), rect.height()) / 2f, Path.Direction.CW);
        } else {
            path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        }
        canvas.clipPath(path);
    }

    public void afterDraw(Canvas canvas) {
        canvas.restore();
    }

    public void setCornerRadius(int radius) {
        cornerRadius = radius;
        // Invalidating makes the new radius apply on the next draw.
        view.invalidate();
    }

    public void setShape(int shape) {
        this.shape = shape;
        view.invalidate();
    }
}
