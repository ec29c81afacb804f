/*
 * A circular progress indicator drawn as a filled disc, a ring in the stroke colour and a pie
 * wedge that grows clockwise from twelve o'clock. setProgressAndColors clamps the progress to
 * 0–100 and requests a redraw, and onDraw derives all sizes from the view width.
 */
package com.baidu.searchbox.novel.ad.inner.widget.sub;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class PieProgressBar extends View {
    public int fillColor = 0xFFFF5519;
    public int strokeColor = 0xFFFFFFFF;
    public int progress = 0;

    public RectF arcBounds = new RectF();
    public Paint paint = new Paint();

    public PieProgressBar(Context context) {
        this(context, null);
    }

    public PieProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Progress is clamped to 0–100, so 130 becomes 100 and -5 becomes 0. The two colours are
     * stored as given.
     */
    public void setProgressAndColors(int progress, int fillColor, int strokeColor) {
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;

        if (progress > 100) {
            progress = 100;
        }
        if (progress < 0) {
            progress = 0;
        }

        this.progress = progress;

        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Half the width serves as both centre coordinates, so the drawing assumes a square view.
        // For a 60 px view: centre 30, stroke 5, radius 25.
        int width = this.getWidth() / 2;
        float stroke = width / 6.f;
        float r = width - stroke;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor);
        paint.setAntiAlias(true);
        canvas.drawCircle(width, width, r, paint);

        paint.setColor(strokeColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        // The ring is drawn centred on the radius, so half the stroke falls outside it. In the
        // example that reaches 27.5, still inside the 30 px half width.
        canvas.drawCircle(width, width, r, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(strokeColor);
        arcBounds.set(width - r, width - r, width + r, width + r);
        // The angle uses integer maths: progress 37 gives 37*360/100 = 133 degrees, truncated from
        // 133.2. useCenter is true, so the arc is closed into a pie slice.
        canvas.drawArc(arcBounds, -90.f, progress * 360 / 100, true, paint);
    }
}
