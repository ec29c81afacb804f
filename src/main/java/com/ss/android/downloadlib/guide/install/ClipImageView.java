/*
 * Draws an ImageView clipped to its own bounds, with rounded corners when radii are set and an
 * optional fill color inside the clip shape. The clip path and rect are created once in init and
 * rebuilt from the current size on every onDraw. Radii, the fill paint and the clip switch can
 * therefore change at any time and take effect on the next draw.
 */
package com.ss.android.downloadlib.guide.install;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ClipImageView extends ImageView {
    /**
     * Eight values, an x and y radius for each of the four corners, in the layout
     * Path.addRoundRect expects; null means square corners.
     */
    private float[] radii;
    private Path path;
    private RectF rect;
    private Paint paint;
    private boolean clipEnabled = true;

    public ClipImageView(Context context) {
        super(context);
        init(context);
    }

    public ClipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ClipImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor calls this, so the path and rect are allocated once and reused rather than
     * created in each onDraw.
     */
    protected void init(Context context) {
        path = new Path();
        rect = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (clipEnabled) {
            path.reset();
            rect.set(0, 0, getWidth(), getHeight());
            if (radii != null) {
                path.addRoundRect(rect, radii, Path.Direction.CW);
            } else {
                path.addRect(rect, Path.Direction.CW);
            }
            // Anti-aliasing and bitmap filtering smooth the clipped edges and any scaled image
            // drawn inside them.
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            canvas.clipPath(path);
            // The fill sits under the image because super.onDraw runs afterwards; it exists only
            // after setBackgroundColor has been called.
            if (paint != null) {
                canvas.drawPath(path, paint);
            }
        }
        super.onDraw(canvas);
    }

    @Override
    public void setBackgroundColor(int color) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
    }

    public void setClip(boolean b) {
        clipEnabled = b;
    }

    public void setRadius(float[] radii) {
        // An array of any other length is ignored and the previous radii stay in effect.
        if (radii == null || radii.length != 8) {
            return;
        }
        this.radii = radii;
    }

    public void setRoundRadius(int radius) {
        // A zero or negative radius leaves the corners unchanged; a radius of 12 sets all eight
        // entries to 12.
        if (radius > 0) {
            float[] radiusArray = new float[8];
            radiusArray[0] = radius;
            radiusArray[1] = radius;
            radiusArray[2] = radius;
            radiusArray[3] = radius;
            radiusArray[4] = radius;
            radiusArray[5] = radius;
            radiusArray[6] = radius;
            radiusArray[7] = radius;
            setRadius(radiusArray);
        }
    }
}
