/*
 * Draws a filled triangle with rounded corners. It points down by default and can be turned by a
 * direction code. Each onDraw builds the triangle inside the padding, after first rotating the
 * canvas about the view's centre. The Path and Paint made by initDrawing are shared by every draw.
 * Changing the colour or the direction updates the stored field and asks for a redraw.
 */
package com.baidu.searchbox.reader.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

/**
 * Specified arrow view.
 * 
 */
public class ArrowView extends View {

    /** 箭头方向 */
    public int direction = 4;

    /** 默认画笔颜色 */
    public int arrowColor = Color.argb(204, 0, 0, 0);

    /**
     * 路径 三角形
     */
    public Path path;

    /**
     * 画笔
     */
    public Paint paint;

    public ArrowView(Context context) {
        this(context, null);
    }

    public ArrowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends in initDrawing, so path and paint exist before the first onDraw; the
     * one- and two-argument forms chain here.
     */
    public ArrowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDrawing();
    }

    /**
     * API 21 constructor that also takes a default style resource; drawing is set up the same way
     * as in the other constructors.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ArrowView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        initDrawing();
    }

    public final void initDrawing() {
        path = new Path();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        // By the time a constructor calls this, arrowColor's initialiser has already run, so a new
        // view paints black at alpha 204 of 255, about 80% opaque.
        paint.setColor(arrowColor);
        // Rounds each corner of the triangle with a 6 px radius.
        paint.setPathEffect(new CornerPathEffect(6));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();

        // Only the padded width is needed, to put the apex at its middle; e.g. measured width 40
        // with 5 px padding on each side gives 30, a top edge from x 5 to 35 and an apex at x 20.
        int width = getMeasuredWidth() - paddingLeft - paddingRight;

        // The matching restore undoes the rotation below, so it does not carry over to later
        // drawing on this canvas.
        canvas.save();

        // Rotation is about the view's centre, so the triangle turns in place; 2 makes it point
        // up, and 4 (the default) or any value outside 1 to 3 leaves it pointing down.
        switch (direction) {
            case 1:
                canvas.rotate(
                        90,
                        getMeasuredWidth() / 2,
                        getMeasuredHeight() / 2
                );
                break;
            case 2:
                canvas.rotate(
                        180,
                        getMeasuredWidth() / 2,
                        getMeasuredHeight() / 2
                );
                break;
            case 3:
                canvas.rotate(
                        -90,
                        getMeasuredWidth() / 2,
                        getMeasuredHeight() / 2
                );
                break;
            default:
                break;
        }

        // Draw a triangle
        path.moveTo(paddingLeft, paddingTop);
        path.lineTo(getMeasuredWidth() - paddingRight, paddingTop);
        // The apex sits on the bottom padding edge, midway across the padded width.
        path.lineTo(
                paddingLeft + (width / 2),
                getMeasuredHeight() - paddingBottom
        );
        path.close();

        canvas.drawPath(path, paint);

        // The path field is reused by every draw, so it is emptied here; otherwise the next onDraw
        // would add a new triangle to the old ones.
        path.reset();

        canvas.restore();
    }

    public int getDirection() {
        return direction;
    }

    /**
     * Stores the colour and also pushes it into the shared paint, then redraws; assigning
     * arrowColor alone would not change what is painted.
     */
    public void setArrowViewColor(int color){
        this.arrowColor = color;
        paint.setColor(color);
        invalidate();
    }

    /**
     * Set the arrow direction.
     *
     * @param direction 1, 2 and 3 rotate the downward arrow by 90, 180 and -90 degrees;
     *                  any other value keeps it pointing down.
     */
    public void setDirection(int direction) {
        this.direction = direction;
        invalidate();
    }
}
