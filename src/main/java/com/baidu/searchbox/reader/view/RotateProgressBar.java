/*
 * Replaces ProgressBar's indeterminate animation with a stepped one. onDraw draws the cached
 * indeterminate drawable and, once every frameDelay milliseconds, turns its level by 30 of 360
 * degrees. init derives frameDelay from ProgressBar's private animation duration so that twelve
 * steps make one full turn. The setIndeterminate overrides keep the cached drawable current.
 */
package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import java.lang.reflect.Field;

public class RotateProgressBar extends ProgressBar {
    public long lastFrameTime;
    public Drawable rotatingDrawable;
    public int rotation = 0;
    public int frameDelay;

    public RotateProgressBar(Context paramContext) {
        super(paramContext);
        init();
    }

    public RotateProgressBar(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        init();
    }

    public RotateProgressBar(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        init();
    }

    public final void init() {
        // Kept if the reflective read fails, in which case the stack trace is printed. For
        // example, a duration of 3500 ms gives 3500 / 12 + 0.5 = 292.17, truncated to 292 ms per
        // step.
        this.frameDelay = 200; // Default value
        try {
            Field mDurationField = ProgressBar.class.getDeclaredField("mDuration");
            if (mDurationField != null) {
                mDurationField.setAccessible(true);
                this.frameDelay = (int) (mDurationField.getInt(this) / 12.0f + 0.5f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drawable invalidation requests are ignored, so redraws are paced only by the
     * postInvalidateDelayed calls in onDraw.
     */
    @Override // android.widget.ProgressBar, android.view.View, android.graphics.drawable.Drawable.Callback
    public void invalidateDrawable(Drawable paramDrawable) {
    }

    @Override // android.widget.ProgressBar, android.view.View
    public synchronized void onDraw(Canvas paramCanvas) {
        if (this.rotatingDrawable != null) {
            this.rotatingDrawable.draw(paramCanvas);
            // If the draw comes before the step is due, only the remaining wait is scheduled.
            // Otherwise rotation wraps from 330 back to 0 and maps onto the 0 to 10000 level
            // scale; at 90 degrees the level is 10000 * 90 / 360 = 2500.
            long uptimeMillis = SystemClock.uptimeMillis() - this.lastFrameTime;
            if (uptimeMillis < this.frameDelay) {
                postInvalidateDelayed(this.frameDelay - uptimeMillis);
            } else {
                this.lastFrameTime = SystemClock.uptimeMillis();
                this.rotation += 30;
                if (this.rotation >= 360) {
                    this.rotation = 0;
                }
                this.rotatingDrawable.setLevel((int) (10000.0f * this.rotation / 360.0f));
                postInvalidateDelayed(this.frameDelay);
            }
        }
    }

    @Override // android.widget.ProgressBar
    public synchronized void setIndeterminate(boolean paramBoolean) {
        super.setIndeterminate(paramBoolean);
        // Only enabling caches the drawable; disabling leaves the old reference in place.
        if (paramBoolean) {
            this.rotatingDrawable = getIndeterminateDrawable();
        }
    }

    @Override // android.widget.ProgressBar
    public void setIndeterminateDrawable(Drawable paramDrawable) {
        super.setIndeterminateDrawable(paramDrawable);
        // A new drawable is cached only while the bar is indeterminate; otherwise a later
        // setIndeterminate(true) picks it up.
        if (isIndeterminate()) {
            this.rotatingDrawable = paramDrawable;
        }
    }
}
