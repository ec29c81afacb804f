/*
 * Reports the vertical swipe direction of touches passing through this CoordinatorLayout to a
 * TouchMoveListener, and leaves dispatch, interception and touch handling to CoordinatorLayout.
 * dispatchTouchEvent keeps the press point and the last reported direction across calls. A move
 * whose vertical offset from the press is larger than its horizontal offset and also exceeds 50 px
 * reports 1 (finger moving up) or 2 (finger moving down). A value is sent only when it differs
 * from the last one. Nothing is consumed, and this listener has no release callback.
 */
package com.smart.app.jijia.novel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.smart.app.jijia.freenovel.DebugLogUtil;

public class MyCoordinatorLayout extends CoordinatorLayout {
    private TouchMoveListener touchMoveListener;

    public MyCoordinatorLayout(@NonNull Context context) {
        super(context);
    }

    public MyCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    float startX;
    float startY;
    /**
     * Holds -1 after each press, then 1 or 2. This stops the same direction from being reported
     * again on every following move event.
     */
    int direction = -1;
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only down and move are handled; an up event leaves direction as it was until the
        // next press.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                startX = ev.getX();
                startY = ev.getY();
                direction = -1;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float nowX = ev.getX();
                float nowY = ev.getY();
                float moveX = nowX - startX;
                float moveY = nowY - startY;
                if (Math.abs(moveX) > Math.abs(moveY)) {
                    //如果移动的水平方向比较大的话 啥都不做
                } else {
                    // At most one direction is reported per event. A drag that reverses to more
                    // than 50 px below the press point reports 2 even after 1 was sent. Example: a
                    // press at y=300, then a move to y=240, reports 1; a later move to y=360
                    // reports 2.
                    if (direction != 1 && (float)moveY < 0.0f && Math.abs(moveY) > 50) {
                        DebugLogUtil.log("MyCoordinatorLayout", "dispatchTouchEvent..UP");
                        if (this.touchMoveListener != null) {
                            this.touchMoveListener.onDirectionChanged(1);
                        }
                        direction = 1;
                    } else if (direction != 2 && (float)moveY > 0.0f && Math.abs(moveY) > 50) {
                        direction = 2;
                        if (this.touchMoveListener != null) {
                            this.touchMoveListener.onDirectionChanged(2);
                        }
                        DebugLogUtil.log("MyCoordinatorLayout", "dispatchTouchEvent..DOWN");
                    }
                }
                break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returns CoordinatorLayout's own decision. Direction tracking lives only in
        // dispatchTouchEvent, which receives each event before interception is considered.
        boolean ret =  super.onInterceptTouchEvent(ev);

        return ret;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    public void setTouchMoveListener(MyCoordinatorLayout.TouchMoveListener touchMoveListener) {
        this.touchMoveListener = touchMoveListener;
    }


    public interface TouchMoveListener {
        void onDirectionChanged(int direction);
    }
}
