/*
 * Watches every touch passing through this RelativeLayout and reports the vertical swipe direction
 * to a TouchMoveListener without consuming any event. A press records its start point and clears
 * the direction. Each move then compares the current point with that press point. Once the
 * vertical offset is larger than the horizontal one and passes 50 px, the listener receives 1 for
 * up or 2 for down, but only when that value differs from the last one reported. Lifting the
 * finger calls onTouchUp.
 */
package com.smart.app.jijia.novel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.smart.app.jijia.freenovel.DebugLogUtil;

public class MainRootView extends RelativeLayout {
    private TouchMoveListener touchMoveListener;

    public MainRootView(Context context) {
        super(context);
    }

    public MainRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainRootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Press point and last reported direction are kept across successive dispatchTouchEvent calls.
     * Here -1 means nothing has been reported since the last press.
     */
    float startX;
    float startY;
    int direction = -1;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // getAction() is not masked, so pointer-down and pointer-up events of a second finger
        // fall through untouched.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                direction = -1;
                break;
            case MotionEvent.ACTION_UP:
                if (touchMoveListener != null) {
                    touchMoveListener.onTouchUp();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float nowX = ev.getX();
                float nowY = ev.getY();
                // Offsets are measured from the press point, not from the previous move, so a slow
                // drag still crosses the threshold. Example: a press at y=500 followed by a move
                // to y=440 gives moveY=-60, which is reported as up. Dragging back to y=560 gives
                // +60, which is reported as down.
                float moveX = nowX - startX;
                float moveY = nowY - startY;
                if (Math.abs(moveX) > Math.abs(moveY)) {
                    //如果移动的水平方向比较大的话 啥都不做
                } else {
                    if (direction != 1 && moveY < 0 && Math.abs(moveY) > 50) {//Up
                        DebugLogUtil.log("MyFrameLayout", "dispatchTouchEvent..UP");
                        if (touchMoveListener != null) {
                            touchMoveListener.onDirectionChanged(1);
                        }
                        direction = 1;
                    } else if (direction != 2 && moveY > 0 && Math.abs(moveY) > 50) {//DOWN
                        direction = 2;
                        if (touchMoveListener != null) {
                            touchMoveListener.onDirectionChanged(2);
                        }
                        DebugLogUtil.log("MyFrameLayout", "dispatchTouchEvent..DOWN");
                    }
                }
                break;
        }
        // The listener only observes, so every event still goes through normal RelativeLayout
        // dispatch.
        return super.dispatchTouchEvent(ev);
    }


    public void setTouchMoveListener(TouchMoveListener touchMoveListener) {
        this.touchMoveListener = touchMoveListener;
    }


    public interface TouchMoveListener {
        void onDirectionChanged(int direction);

        void onTouchUp();
    }
}
