/*
 * Speeds up the inherited stepped animation. Each constructor shrinks frameDelay after
 * RotateProgressBar.init has set it. onDraw then advances the drawable level by 277 of 10000 per
 * step instead of turning in 30 degree steps.
 */
package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;

public class SmoothProgressBar extends RotateProgressBar {
    public long elapsed;

    public SmoothProgressBar(Context paramContext) {
        super(paramContext);
        adjustFrameDelay();
    }

    public SmoothProgressBar(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        adjustFrameDelay();
    }

    public SmoothProgressBar(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        adjustFrameDelay();
    }

    private void adjustFrameDelay() {
        // Example: a base delay of 200 gives 12 * 200 / 36 / 2 + 0.5 = 33.8, truncated to 33, and
        // then halved by integer division to 16.
        this.frameDelay = (int) (12.0f * this.frameDelay / 36.0f / 2.0f + 0.5f);
        this.frameDelay /= 2;
    }

    @Override // com.baidu.searchbox.reader.view.RotateProgressBar, android.widget.ProgressBar, android.view.View
    public synchronized void onDraw(Canvas paramCanvas) {
        if (this.rotatingDrawable != null) {
            this.rotatingDrawable.draw(paramCanvas);
            this.elapsed = (SystemClock.uptimeMillis() - this.lastFrameTime);
            // Unlike the parent, a draw that comes before the step is due schedules nothing; a new
            // delayed redraw is posted only when the level advances.
            if (this.elapsed >= this.frameDelay) {
                this.lastFrameTime = SystemClock.uptimeMillis();
                this.rotation += 277;
                // Subtracting keeps the overshoot, so 9900 + 277 = 10177 wraps to 177.
                if (this.rotation >= 10000) {
                    this.rotation -= 10000;
                }
                this.rotatingDrawable.setLevel(this.rotation);
                postInvalidateDelayed(this.frameDelay);
            }
        }
    }
}
