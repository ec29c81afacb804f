/*
 * Replaces a text range with the same text drawn over a rounded rectangle widened by horizontal
 * padding on both sides; getSize and draw compute the same width so layout reserves the drawn
 * area.
 */
package ui.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

/**
 * 用来画带背景的文字
 *
 */
public class RoundedBackgroundSpan extends ReplacementSpan {
    /**
     * When true, textSize is taken in dp and scaled by the paint's density.
     */
    public boolean textSizeInDip = true;

    public int cornerRadius;
    public int horizontalPadding;
    /**
     * -1 keeps the incoming paint's size; the first constructor argument is stored here.
     */
    public int textSize = -1;
    public int backgroundColor;
    public int textColor;

    public RoundedBackgroundSpan(int textSizeInDip, int horizontalPadding, int cornerRadius, int color,
            int backgroundColor) {
        this.textSize = textSizeInDip;
        this.horizontalPadding = horizontalPadding;
        this.cornerRadius = cornerRadius;
        this.textColor = color;
        this.backgroundColor = backgroundColor;
    }

    public final TextPaint createTextPaint(Paint paint) {
        // Works on a copy so size and color changes never touch the paint the layout passed in.
        TextPaint textPaint = new TextPaint(paint);
        if (textSize != -1) {
            // E.g. textSize 12 at density 3 gives 36 px.
            float size = textSizeInDip ? textSize * textPaint.density : textSize;
            textPaint.setTextSize(size);
        }
        return textPaint;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
            Paint paint) {
        Paint tPaint = createTextPaint(paint);
        int originalColor = tPaint.getColor();
        tPaint.setColor(backgroundColor);
        float left = x;
        // Measured width is truncated before padding is added, matching getSize: 40.7 px of text
        // with padding 6 gives 52 px.
        float right = left + (int) tPaint.measureText(text, start, end) + (horizontalPadding * 2);
        // Inset by one pixel at the top and bottom of the line.
        RectF rect = new RectF(left, top + 1, right, bottom - 1);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, tPaint);
        tPaint.setColor(textColor);
        canvas.drawText(text, start, end, x + horizontalPadding, y, tPaint);
        tPaint.setColor(originalColor);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Paint tPaint = createTextPaint(paint);
        return horizontalPadding * 2 + (int) tPaint.measureText(text, start, end);
    }
}
