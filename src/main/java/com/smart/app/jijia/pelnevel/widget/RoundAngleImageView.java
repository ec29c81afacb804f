/*
 * Draws the image with rounded corners by rendering the whole view into an offscreen bitmap on
 * each draw. It then erases a corner-shaped region at each of the four corners before copying the
 * bitmap to the real canvas. Each corner helper builds the area between a corner point and its
 * quarter arc and paints it with the shared erasing paint, so they must run after super.draw has
 * filled the bitmap.
 */
package com.smart.app.jijia.pelnevel.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆角图片
 */
public class RoundAngleImageView extends AppCompatImageView {

    private Paint clipPaint;
    private Paint drawPaint;
    /**
     * Corner radii along x and y; only the constructor without attributes scales these by density,
     * so a view inflated from XML keeps them at 20 pixels.
     */
    private int cornerX = 20;
    private int cornerY = 20;

    public RoundAngleImageView(Context context) {
        super(context);
        init(context, null);
    }


    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Traces the bottom-left corner square minus its quarter ellipse: down the left edge to the
     * corner, along the bottom, then the arc from 90 to 180 degrees back up to the start.
     */
    private void drawBottomLeft(Canvas canvas){

        Path path = new Path();

        path.moveTo(0, getHeight() - cornerY);

        path.lineTo(0, getHeight());
        path.lineTo(cornerX, getHeight());
        RectF oval2 = new RectF(0, getHeight() - cornerY * 2, cornerX * 2, getHeight());
        path.arcTo(oval2, 90, 90);

        path.close();

        canvas.drawPath(path, clipPaint);

    }

    private void drawTopLeft(Canvas canvas){

        Path path = new Path();

        path.moveTo(0,  cornerY);

        path.lineTo(0, 0);
        path.lineTo(cornerX,  0);

        RectF oval2 = new RectF(0, 0, cornerX * 2,  cornerY * 2);
        // A negative sweep runs counterclockwise from the top of the oval at (cornerX, 0) to its
        // left side at (0, cornerY), closing the corner wedge.
        path.arcTo(oval2, -90, -90);

        path.close();

        canvas.drawPath(path, clipPaint);

    }

    private void drawBottomRight(Canvas canvas){

        Path path = new Path();

        path.moveTo( getWidth() - cornerX,  getHeight());

        path.lineTo( getWidth(), getHeight());
        path.lineTo( getWidth(), getHeight() - cornerY);

        RectF oval = new RectF(getWidth() - cornerX * 2, getHeight() - cornerY * 2,  getWidth(),  getHeight());
        path.arcTo(oval, 0, 90 );

        path.close();

        canvas.drawPath(path, clipPaint);

    }

    private void drawTopRight(Canvas canvas){

        Path path = new Path();

        path.moveTo( getWidth(),  cornerY);

        path.lineTo( getWidth(), 0);
        path.lineTo( getWidth() - cornerX, 0);

        RectF oval = new RectF(getWidth() - cornerX * 2, 0, getWidth(),  cornerY * 2 + 0);
        path.arcTo(oval, -90, 90);

        path.close();

        canvas.drawPath(path, clipPaint);

    }

    private void init(Context context, AttributeSet attrs) {
        // The cast truncates: at density 2.75, 20 becomes 55.
        if (attrs == null) {
            final float scale = context.getResources().getDisplayMetrics().density;
            cornerX = (int) (cornerX * scale);
            cornerY = (int) (cornerY * scale);
        }

        clipPaint = new Paint();
        clipPaint.setColor(Color.WHITE);
        clipPaint.setAntiAlias(true);
        // DST_OUT removes the destination wherever the source is opaque, so drawing a corner shape
        // makes those pixels transparent instead of painting them white.
        clipPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        drawPaint = new Paint();
        drawPaint.setXfermode(null);

    }



    @Override
    public void draw(Canvas canvas) {
        // createBitmap rejects a zero width or height, so nothing is drawn before layout.
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }

        // A new bitmap is allocated each frame and recycled after being copied; ARGB_4444 keeps
        // the alpha needed for the erased corners.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);
        Canvas bitmapCanvas = new Canvas(bitmap);

        // Draw the content into the offscreen bitmap, then cut out the corners.
        super.draw(bitmapCanvas);

        drawTopLeft(bitmapCanvas);
        drawBottomLeft(bitmapCanvas);
        drawTopRight(bitmapCanvas);
        drawBottomRight(bitmapCanvas);

        // drawPaint has no transfer mode, so the bitmap is composited normally and the transparent
        // corners show what lies behind.
        canvas.drawBitmap(bitmap, 0, 0, drawPaint);

        bitmap.recycle();
    }
}
