/*
 * FrameLayout the user can drag around. Once a touch moves beyond the system touch slop from where
 * it went down, the layout takes over the gesture and moves itself by changing its translation.
 * onInterceptTouchEvent watches gestures that start on children and begins intercepting at the
 * slop; onTouchEvent then shifts the view by the delta of each move. Raw screen coordinates are
 * used because the view's own coordinates shift as it moves.
 */
package com.smart.app.jijia.novel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DraggableFrameLayout extends FrameLayout {
    /**
     * Distance in pixels a touch must travel before it counts as a drag, scaled for the screen by
     * ViewConfiguration.
     */
    private int touchSlop;

    public DraggableFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        touchSlop = viewConfiguration.getScaledTouchSlop();
    }
    /**
     * downRaw values hold where the gesture began, for the slop test. lastRaw values hold the
     * previous event, for the per-move delta. dragging, once set, stays on until up or cancel.
     */
    private float lastRawX,lastRawY,downRawX,downRawY;
    private boolean dragging = false;
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                lastRawX = downRawX = ev.getRawX();
                lastRawY = downRawY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float rawX = ev.getRawX();
                float rawY = ev.getRawY();
                float disX = rawX - downRawX;
                float disY = rawY - downRawY;
                // Example: with a slop of 8, a move 10 pixels right of the down point sets
                // dragging. From then on every event is intercepted, and the child that had the
                // gesture receives a cancel.
                if (dragging || Math.abs(disX) > touchSlop || Math.abs(disY) > touchSlop) {
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                dragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                lastRawX = downRawX = event.getRawX();
                lastRawY = downRawY = event.getRawY();
                // Returning true on down keeps the gesture here when no child took it, so the
                // following moves arrive.
                return true;
            case MotionEvent.ACTION_MOVE:
                float rawX = event.getRawX();
                float rawY = event.getRawY();
                // The delta is measured from the previous event, not from down, so translation
                // builds up step by step. lastRaw is updated on every move, even below the slop,
                // so the first drag step does not jump by the whole distance.
                float disX = rawX - lastRawX;
                float disY = rawY - lastRawY;
                lastRawX = rawX;
                lastRawY = rawY;
                if (dragging || Math.abs(rawX - downRawX) > touchSlop || Math.abs(rawY - downRawY) > touchSlop) {
                    dragging = true;
                    setTranslationX(disX + getTranslationX());
                    setTranslationY(disY + getTranslationY());
                }
                break;
            case MotionEvent.ACTION_UP:
                dragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }
}
