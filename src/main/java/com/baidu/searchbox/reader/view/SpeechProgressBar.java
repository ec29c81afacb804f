package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/**
 * Slider that also draws level tick marks, colouring the ticks behind the thumb as active.
 */
public class SpeechProgressBar extends StickyProgressBar {
    public SpeechProgressBar(Context paramContext) {
        this(paramContext, null, 0);
    }

    public SpeechProgressBar(Context paramContext, AttributeSet paramAttributeSet) {
        this(paramContext, paramAttributeSet, 0);
    }

    public SpeechProgressBar(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
    }

    @Override
    public void drawExtras(Canvas canvas) {
        this.paint.setStrokeWidth(3.0f);
        // levelLines holds 4 coordinates per tick (x1, y1, x2, y2), so it needs at least 4 times
        // levelCount entries.
        for (int i = 0; i < this.levelCount; i++) {
            float f1 = this.levelLines[4 * i + 0];
            float f2 = this.levelLines[4 * i + 1];
            float f3 = this.levelLines[4 * i + 2];
            float f4 = this.levelLines[4 * i + 3];

            // A tick counts as active only when its end x lies strictly left of the current
            // progress point.
            if (f3 < getProgressPointX()) {
                this.paint.setColor(this.activeColor);

            } else {
                this.paint.setColor(this.inactiveColor);
            }
            canvas.drawLine(f1, f2, f3, f4, this.paint);
        }
    }
}
