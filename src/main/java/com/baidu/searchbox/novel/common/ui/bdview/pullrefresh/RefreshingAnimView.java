/*
 * Draws a stroked grey arc that starts at the top and sweeps clockwise by 360 times progressValue,
 * at an alpha of alphaValue. Pulls set the progress directly. startAnim animates the progress from
 * its current value to 1 in 200 ms, with an end listener given this view. startLoopAnim runs an
 * alpha pulse of 1 to 0.3 to 1 that repeats without end, with a repeat listener given this view,
 * which has static accessors for the repeat count and its maximum. stopAnim cancels both animators
 * and clears the ring.
 */
package com.baidu.searchbox.novel.common.ui.bdview.pullrefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import pullrefresh.listeners.RefreshingAlphaListener;
import pullrefresh.listeners.RefreshingAnimEndListener;
import pullrefresh.listeners.RefreshingAnimRepeatListener;
import pullrefresh.listeners.RefreshingProgressListener;

/**
 * The header's refreshing ring: it closes with the pull (setAnimPercent), then, while
 * refreshing, pulses its alpha in a loop of at most maxRepeatCount repeats.
 */
public class RefreshingAnimView extends View {

    public float progressValue;
    public float alphaValue = 1.0f;
    public int repeatCount;
    /**
     * This maximum is read only through getMaxRepeatCount.
     */
    public int maxRepeatCount = 10;
    public ValueAnimator progressAnimator;
    public ValueAnimator loopAnimator;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF oval = new RectF();

    public RefreshingAnimView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is 4dp, which is 12 px at density 3.
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        paint.setColor(Color.GRAY);
    }

    public static void setAlphaValue(RefreshingAnimView view, float value) {
        view.alphaValue = value;
        // postInvalidate can also be called from outside the UI thread.
        view.postInvalidate();
    }

    public static void setProgressValue(RefreshingAnimView view, float value) {
        view.progressValue = value;
        view.postInvalidate();
    }

    public static void increaseRepeatCount(RefreshingAnimView view) {
        view.repeatCount++;
    }

    public static int getRepeatCount(RefreshingAnimView view) {
        return view.repeatCount;
    }

    public static int getMaxRepeatCount(RefreshingAnimView view) {
        return view.maxRepeatCount;
    }

    public static void startLoopAnim(RefreshingAnimView view, long duration) {
        // Any earlier loop is cancelled, and the count starts again from 0 for the new loop.
        view.stopLoop();
        view.repeatCount = 0;
        view.loopAnimator = ValueAnimator.ofFloat(1.0f, 0.3f, 1.0f);
        view.loopAnimator.setDuration(duration);
        view.loopAnimator.setRepeatCount(ValueAnimator.INFINITE);
        view.loopAnimator.addUpdateListener(new RefreshingAlphaListener(view));
        view.loopAnimator.addListener(new RefreshingAnimRepeatListener(view));
        view.loopAnimator.start();
    }

    public static void stopLoopAnim(RefreshingAnimView view) {
        view.stopLoop();
    }

    public void stopLoop() {
        if (loopAnimator != null) {
            loopAnimator.cancel();
            loopAnimator = null;
        }
        // Alpha goes back to full even when no loop was running.
        alphaValue = 1.0f;
    }

    /** The pull's share of the refreshing height, 0 to 1. */
    public void setAnimPercent(float percent) {
        // The value is clamped: 1.4 becomes 1 and -0.2 becomes 0.
        progressValue = Math.max(0f, Math.min(1f, percent));
        invalidate();
    }

    /** Closes the ring, then starts the loop. */
    public void startAnim() {
        stopAnim();
        // The ring goes on from where the pull left it, for example from 0.6 to 1.0.
        progressAnimator = ValueAnimator.ofFloat(progressValue, 1.0f);
        progressAnimator.setDuration(200L);
        progressAnimator.addUpdateListener(new RefreshingProgressListener(this));
        progressAnimator.addListener(new RefreshingAnimEndListener(this));
        progressAnimator.start();
    }

    public void stopAnim() {
        if (progressAnimator != null) {
            // Listeners are removed before the cancel, because cancel ends the animator and its
            // end listener would otherwise still be told.
            progressAnimator.removeAllListeners();
            progressAnimator.cancel();
            progressAnimator = null;
        }
        stopLoop();
        // The ring is left empty, ready for the next pull.
        progressValue = 0f;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The oval is inset by the stroke width so the stroke is not cut at the edges. A 72 px
        // view with a 12 px stroke gives an oval from 12 to 60.
        float inset = paint.getStrokeWidth();
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // Example: an alpha of 0.3 gives 76 out of 255.
        paint.setAlpha((int) (255 * alphaValue));
        canvas.drawArc(oval, -90f, 360f * progressValue, false, paint);
    }
}
