/*
 * Reports the vertical swipe direction of touches passing through this FrameLayout to a
 * TouchMoveListener while leaving all event handling to FrameLayout. A press stores the start
 * point and clears the direction. A move then reports 1 for up or 2 for down once its vertical
 * offset from the press exceeds both its horizontal offset and 50 px. Each direction is sent only
 * when it changes from the last one reported during the current press.
 */
package com.smart.app.jijia.novel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.app.jijia.freenovel.DebugLogUtil;

public class MyFrameLayout extends FrameLayout {
    private TouchMoveListener touchMoveListener;

    public MyFrameLayout(@NonNull Context context) {
        super(context);
    }

    public MyFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    float startX;
    float startY;
    /**
     * -1 means nothing has been reported since the last press. It blocks repeated reports of the
     * same direction.
     */
    int direction = -1;
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only raw down and move are read; other actions keep the last direction.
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
                // Example: a press at (100, 400) followed by a move to (130, 460) gives moveX=30
                // and moveY=60. Vertical dominates and exceeds 50, so the move is reported as down
                // (2).
                float moveY = nowY - startY;
                if (Math.abs(moveX) > Math.abs(moveY)) {
                    //如果移动的水平方向比较大的话 啥都不做
                } else {
                    if (direction != 1 && (float)moveY < 0.0f && Math.abs(moveY) > 50) {
                        DebugLogUtil.log("MyFrameLayout", "dispatchTouchEvent..UP");
                        if (this.touchMoveListener != null) {
                            this.touchMoveListener.onDirectionChanged(1);
                        }
                        direction = 1;
                    } else if (direction != 2 && (float)moveY > 0.0f && Math.abs(moveY) > 50) {
                        direction = 2;
                        if (this.touchMoveListener != null) {
                            this.touchMoveListener.onDirectionChanged(2);
                        }
                        DebugLogUtil.log("MyFrameLayout", "dispatchTouchEvent..DOWN");
                    }
                }
                break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setTouchMoveListener(MyFrameLayout.TouchMoveListener touchMoveListener) {
        this.touchMoveListener = touchMoveListener;
    }

    public interface TouchMoveListener {
        void onDirectionChanged(int direction);
    }
}
