package com.baidu.searchbox.novel.reader.tts.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Holds the voice player's panel and lets the user drag it down to close the page: the panel
 * follows the finger (never above topMinValue), and a release past a quarter of the height, or a
 * quick downward fling, closes; any other release slides the panel back. The listener hears every
 * offset change and the close.
 */
public class DragViewLayout extends FrameLayout {

    public interface OnCloseListener {
        /** The panel's offset from its place, in pixels (positive when dragged down). */
        void onOffsetChanged(int offset);

        /** The drag ended in a close; isSlideDown when it was a downward drag. */
        void onClose(int offset, boolean isSlideDown);

        /** Whether a drag may start now. */
        boolean canDrag();
    }

    /** A downward release faster than this (pixels per second) closes whatever the offset. */
    public static final int CLOSE_VELOCITY = 1500;
    public static final long BACK_DURATION = 200L;

    public OnCloseListener closeListener;
    public int topMinValue;
    public int touchSlop;
    public float downX;
    public float downY;
    public float lastY;
    public long lastTime;
    public float velocity;
    public boolean dragging;
    public int offset;

    public DragViewLayout(Context context) {
        this(context, null);
    }

    public DragViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Moves shorter than the system touch slop never start a drag, so taps still reach the
        // panel.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setTopMinValue(int topMinValue) {
        this.topMinValue = topMinValue;
    }

    public void setOnCloseListener(OnCloseListener listener) {
        this.closeListener = listener;
    }

    /** Puts the panel back in its place, at offset 0; called once the panel has been added. */
    public void init() {
        dragging = false;
        setOffset(0);
    }

    public final View getPanel() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    public final void setOffset(int newOffset) {
        // Clamped from below at topMinValue; with the default 0 the panel cannot go above its
        // place.
        offset = Math.max(topMinValue, newOffset);
        View panel = getPanel();
        if (panel != null) {
            panel.setTranslationY(offset);
        }
        if (closeListener != null) {
            closeListener.onOffsetChanged(offset);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastY = downY;
                // Tracking restarts on each down, so a previous gesture's speed cannot trigger a
                // close.
                lastTime = ev.getEventTime();
                velocity = 0;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                float dx = Math.abs(ev.getX() - downX);
                // Only a mostly vertical downward move starts a drag.
                if (dy > touchSlop && dy > dx && (closeListener == null || closeListener.canDrag())) {
                    dragging = true;
                    lastY = ev.getY();
                    // Velocity is tracked from the moment the drag starts, not from the down
                    // event.
                    lastTime = ev.getEventTime();
                }
                break;
            default:
                break;
        }
        // Once true, the rest of the gesture is taken from the children and goes to onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claims the down, so later moves come here when no child took the touch.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    // When no child took the touch, intercepting never runs, so the same checks
                    // start the drag here.
                    return onInterceptTouchEvent(ev);
                }
                long dt = ev.getEventTime() - lastTime;
                if (dt > 0) {
                    // Pixels per second between the last two moves. For example, 30 px in 15 ms is
                    // 2000, which is above CLOSE_VELOCITY.
                    velocity = (ev.getY() - lastY) * 1000f / dt;
                }
                lastY = ev.getY();
                lastTime = ev.getEventTime();
                // Measured from the down point, not from where the drag started.
                setOffset((int) (ev.getY() - downY));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // On a 2000 px tall layout, an offset over 500 closes. CANCEL is treated like
                    // UP, so a cancelled drag can also close.
                    if (offset > getHeight() / 4 || velocity > CLOSE_VELOCITY) {
                        if (closeListener != null) {
                            // The panel stays at its offset; what closing does is up to the
                            // listener.
                            closeListener.onClose(offset, true);
                        }
                    } else {
                        slideBack();
                    }
                }
                return true;
            default:
                return dragging;
        }
    }

    /** Slides the panel back from its offset to its place. */
    public final void slideBack() {
        // Each animated step goes through setOffset, so the listener hears every value down to 0.
        ValueAnimator animator = ValueAnimator.ofInt(offset, 0);
        animator.setDuration(BACK_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }
}
