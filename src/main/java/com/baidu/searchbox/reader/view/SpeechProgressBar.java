/*
 * Adds level marks to a progress bar. The drawExtras override draws levelCount line segments,
 * stored as four floats each in levelLines, and colors each one by where it ends relative to the
 * progress point.
 */
package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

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
        for (int i = 0; i < this.levelCount; i++) {
            float startX = this.levelLines[4 * i + 0];
            float startY = this.levelLines[4 * i + 1];
            float stopX = this.levelLines[4 * i + 2];
            float stopY = this.levelLines[4 * i + 3];

            // A segment takes activeColor only when its stopX lies strictly left of
            // getProgressPointX(); a segment that ends exactly at the point stays inactive.
            if (stopX < getProgressPointX()) {
                this.paint.setColor(this.activeColor);

            } else {
                this.paint.setColor(this.inactiveColor);
            }
            canvas.drawLine(startX, startY, stopX, stopY, this.paint);
        }
    }
}
