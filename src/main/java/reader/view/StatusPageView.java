package reader.view;

import android.graphics.Canvas;
import android.graphics.Paint;

import layout.PageLayoutResult;

/**
 * A page paint context that can also draw the footer's battery indicator (see
 * app.voice.ScrollAnimator.paintStatusBar).
 */
public class StatusPageView extends PageLayoutResult {

    public StatusPageView(int width, int height) {
        super(width, height);
    }

    public StatusPageView(Canvas canvas, int width, int height) {
        super(canvas, width, height);
    }

    /**
     * Draws the battery at left x with its bottom at y: a body bodyWidth wide and bodyHeight high
     * outlined with a stroke of the given width, a cap capWidth wide and capHeight high on its right,
     * and inside it, inset by inset, a bar filled to level percent. Lines use the line colour.
     */
    public void drawIndicator(int x, int y, int bodyWidth, int bodyHeight, int stroke, int capHeight,
                              int capWidth, int inset, int level) {
        // A context without a canvas only measures, so nothing is drawn.
        if (canvas == null) {
            return;
        }
        int top = y - bodyHeight;
        // A copy, so the style changes below leave linePaint as it was.
        Paint outline = new Paint(linePaint);
        outline.setStyle(Paint.Style.STROKE);
        // At least 1, so a stroke of 0 or less still gives a 1 pixel outline.
        outline.setStrokeWidth(Math.max(stroke, 1));
        canvas.drawRect(x, top, x + bodyWidth, y, outline);

        Paint fill = new Paint(linePaint);
        fill.setStyle(Paint.Style.FILL);
        // The cap is centred on the body: bodyHeight 12 and capHeight 6 put its top 3 below the
        // body's.
        int capTop = top + (bodyHeight - capHeight) / 2;
        canvas.drawRect(x + bodyWidth, capTop, x + bodyWidth + capWidth, capTop + capHeight, fill);

        // Levels outside 0..100 are clamped, so the bar never leaves the body.
        int clamped = Math.max(0, Math.min(100, level));
        int innerWidth = bodyWidth - 2 * inset;
        if (innerWidth > 0 && clamped > 0) {
            // Float division keeps a partial bar: bodyWidth 24, inset 2 and level 50 give a bar 10
            // wide.
            canvas.drawRect(x + inset, top + inset, x + inset + innerWidth * clamped / 100f, y - inset, fill);
        }
    }
}
