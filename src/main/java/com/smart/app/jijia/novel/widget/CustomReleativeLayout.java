/*
 * RelativeLayout that watches every touch passing through it and reports vertical swipes to one
 * optional listener, without consuming or changing the events. On touch down it records the start
 * point. On each move that is more vertical than horizontal and more than 50 pixels from the
 * start, it reports 1 for an upward swipe or 2 for a downward one. direction remembers the last
 * report, so one direction is reported once per gesture; a reversal within the same gesture still
 * reports the other direction.
 */
package com.smart.app.jijia.novel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.app.jijia.freenovel.DebugLogUtil;

public class CustomReleativeLayout extends RelativeLayout {
    public CustomReleativeLayout(@NonNull Context context) {
        super(context);
    }

    public CustomReleativeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomReleativeLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 监听上下滑动
     */
    int direction = -1;
    /**
     * Start point of the current gesture in this view's coordinates, reset on each down. Moves are
     * measured from this point, not from the previous move.
     */
    float downX;
    float downY;

    public interface TouchMoveListener {
        void onSwipe(int direction);
    }

    private TouchMoveListener touchMoveListener;

    public void setTouchMoveListener(TouchMoveListener schemeClickListener) {
        this.touchMoveListener = schemeClickListener;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Clearing the last report lets a new gesture report either direction again.
                direction = -1;
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = ev.getX();
                float moveY = ev.getY();
                float offsetX = moveX - downX;
                float offsetY = moveY - downY;
                // Moves that are more horizontal than vertical are ignored, and ties go on to the
                // vertical checks. Example: an offset of (-30, -60) passes; 60 is over 50 and Y is
                // negative, so it reports 1.
                if (Math.abs(offsetX) > Math.abs(offsetY)) {
                    break;
                }
                // The 50 threshold is in raw pixels, not dp, so the distance needed on screen
                // varies with display density.
                if (direction != 1 && offsetY < 0 && Math.abs(offsetY) > 50) {
                    DebugLogUtil.debug("MyCoordinatorLayout", "dispatchTouchEvent..UP");
                    if (touchMoveListener != null) {
                        touchMoveListener.onSwipe(1);
                    }
                    direction = 1;
                } else if (direction != 2 && offsetY > 0 && Math.abs(offsetY) > 50) {
                    direction = 2;
                    if (touchMoveListener != null) {
                        touchMoveListener.onSwipe(2);
                    }
                    DebugLogUtil.debug("MyCoordinatorLayout", "dispatchTouchEvent..DOWN");
                }
                break;
        }
        // The event is always dispatched as usual, so the listener only observes and children
        // still get every event.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
}
