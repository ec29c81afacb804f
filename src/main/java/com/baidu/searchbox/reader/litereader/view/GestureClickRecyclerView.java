/*
 * Extends RecyclerView to detect a mostly horizontal swipe per gesture and hand it to an AdBridge
 * listener. dispatchTouchEvent stores the down point, and on up or cancel computes absolute
 * displacement; when the vertical part is under the slop and the horizontal part is over it, the
 * listener's onTouchFling result is returned and RecyclerView's own dispatch is skipped for that
 * event. Otherwise onTouchEvent also reports the stored deltas to the listener on up or cancel and
 * then lets RecyclerView run. The listener is fetched lazily from ReaderManager's launcher.
 */
package com.baidu.searchbox.reader.litereader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import bridge.AdBridge;

import app.reader.ReaderManager;


public class GestureClickRecyclerView extends RecyclerView {
    public int touchSlop;
    public float downX, downY;
    public float deltaX = 0, deltaY = 0;
    public AdBridge gestureListener;

    public GestureClickRecyclerView(Context context) {
        super(context, null);
        initTouchSlop();
    }

    public GestureClickRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTouchSlop();
    }

    public GestureClickRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initTouchSlop();
    }

    public final void initTouchSlop() {
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        // Scaled slop for this view's context; every constructor calls this so the threshold is
        // set before any touch arrives.
        touchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            // Deltas are cleared on down so a later up cannot report values left from the previous
            // gesture.
            deltaX = 0;
            deltaY = 0;
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // The int cast drops the fraction before the value is stored back as float, e.g. a
            // 30.7 px move becomes 30.
            deltaX = (int) Math.abs(ev.getX() - downX);
            deltaY = (int) Math.abs(ev.getY() - downY);
            final int eventSlop = touchSlop;
            // 水平滑动超过 touchSlop 时交给手势监听处理
            if (deltaY < eventSlop && deltaX > eventSlop) {
                if (null == gestureListener) {
                    // Looked up on first use rather than at construction; the same lookup is
                    // repeated in onTouchEvent.
                    gestureListener = ReaderManager.getInstance(getContext()).launcher;
                }
                // With a slop of 16, dx 40 and dy 5, the up is answered here and
                // super.dispatchTouchEvent is not called, so RecyclerView never sees that up.
                return gestureListener.onTouchFling(deltaX, deltaY);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    //消费掉滚动事件
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
            if (null == gestureListener) {
                gestureListener = ReaderManager.getInstance(getContext()).launcher;
            }
            // The deltas were written by dispatchTouchEvent for this same up or cancel before it
            // reached super; the listener's result is ignored so RecyclerView still handles the
            // event.
            gestureListener.onTouchFling(deltaX, deltaY);
        }
        // The rest is RecyclerView's own touch handling (scrolling, nested scrolling, flinging and
        // the item touch listeners), which the library runs.
        return super.onTouchEvent(e);
    }
}
