/*
 * Draws one grey circle whose diameter is the view's height and whose centre moves from the left
 * edge to the right edge as animValue goes from 0 to 1. startAnim runs a one-second ValueAnimator
 * that repeats forever and passes its updates to a LoadingAnimUpdateListener given this view.
 * stopAnim, which detaching also calls, cancels it.
 */
package com.baidu.searchbox.novel.common.ui.bdview.pullrefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import pullrefresh.listeners.LoadingAnimUpdateListener;

/** The footer's loading mark: a dot that runs across the view, slower at its ends. */
public class LoadingAnimView extends View {

    public float animValue;
    public ValueAnimator animator;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LoadingAnimView(Context context) {
        super(context);
        paint.setColor(Color.GRAY);
    }

    /**
     * Sets the field only and calls no invalidate.
     */
    public static void setAnimValue(LoadingAnimView view, float value) {
        view.animValue = value;
    }

    public void startAnim() {
        // Stopping first ensures that a second call leaves only one animator running.
        stopAnim();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new LoadingAnimUpdateListener(this));
        animator.start();
    }

    public void stopAnim() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // The animator repeats forever, so it is cancelled when the view leaves the window.
        stopAnim();
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = getHeight() / 2f;
        // Example: width 120 and height 18 give radius 9, so x runs from 9 to 111 and is 60 at a
        // value of 0.5.
        float x = radius + (getWidth() - 2 * radius) * animValue;
        canvas.drawCircle(x, radius, radius, paint);
    }
}
