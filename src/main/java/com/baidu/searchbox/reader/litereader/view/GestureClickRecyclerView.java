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

import novel.list.scroll.prefetch.ScrollListener;

/**
 * Measures each gesture's distance from its down point and hands clear horizontal swipes to the ad
 * bridge instead of scrolling.
 */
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
        touchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            // Reset on down so onTouchEvent never reports a previous gesture's distance.
            deltaX = 0;
            deltaY = 0;
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // Truncated to whole pixels, e.g. down at 10.7 and up at 25.2 gives 14.
            deltaX = (int) Math.abs(ev.getX() - downX);
            deltaY = (int) Math.abs(ev.getY() - downY);
            final int eventSlop = touchSlop;
            // 水平滑动超过 touchSlop 时交给手势监听处理
            if (deltaY < eventSlop && deltaX > eventSlop) {
                if (null == gestureListener) {
                    // Fetched lazily; the handleSwipe call below assumes it is non-null.
                    gestureListener = ReaderManager.getInstance(getContext()).launcher;
                }
                return gestureListener.onTouchFling(deltaX, deltaY);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    //消费掉滚动事件
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Runs for gestures that were not claimed as swipes, using the deltas dispatchTouchEvent
        // just stored; the return value is ignored.
        if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
            if (null == gestureListener) {
                gestureListener = ReaderManager.getInstance(getContext()).launcher;
            }
            gestureListener.onTouchFling(deltaX, deltaY);
        }
        if (H || I) {
            return false;
        }
        boolean handledByItemListener;
        RecyclerView.OnItemTouchListener itemTouchListener = A;
        if (itemTouchListener == null) {
            handledByItemListener = e.getAction() != MotionEvent.ACTION_DOWN && a(e);
        } else {
            itemTouchListener.onTouchEvent(this, e);
            int itemAction = e.getAction();
            if (itemAction == MotionEvent.ACTION_CANCEL || itemAction == MotionEvent.ACTION_UP) {
                A = null;
            }
            handledByItemListener = true;
        }
        if (handledByItemListener) {
            a();
            return true;
        }
        if (v == null) {
            return false;
        }
        boolean canScrollHorizontally = v.canScrollHorizontally();
        boolean canScrollVertically = v.canScrollVertically();
        if (ca == null) {
            ca = VelocityTracker.obtain();
        }
        int actionMasked = e.getActionMasked();
        int actionIndex = e.getActionIndex();
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            Da[1] = 0;
            Da[0] = 0;
        }
        // Works on a copy so offsetting it leaves the original event untouched.
        MotionEvent velocityEvent = MotionEvent.obtain(e);
        velocityEvent.offsetLocation(Da[0], Da[1]);
        boolean movementAdded = false;
        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN: {
                ba = e.getPointerId(0);
                // Adding 0.5 before the cast rounds to the nearest pixel, e.g. 12.6 becomes 13.
                da = fa = (int) (e.getX() + 0.5F);
                ea = ga = (int) (e.getY() + 0.5F);
                // Axis bitmask: 1 for horizontal, 2 for vertical, 3 for both.
                int nestedScrollAxes = canScrollHorizontally ? 1 : 0;
                if (canScrollVertically) {
                    nestedScrollAxes |= 2;
                }
                j(nestedScrollAxes, 0);
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                // A new pointer becomes the tracked one, and its position becomes the reference
                // for later deltas.
                ba = e.getPointerId(actionIndex);
                da = fa = (int) (e.getX(actionIndex) + 0.5F);
                ea = ga = (int) (e.getY(actionIndex) + 0.5F);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int pointerIndex = e.findPointerIndex(ba);
                // The tracked pointer is absent from this event, so it is dropped.
                if (pointerIndex < 0) {
                    Log.e("RecyclerView", "Error processing scroll; pointer index for id " + ba
                            + " not found. Did any MotionEvents get skipped?");
                    return false;
                }
                int x = (int) (e.getX(pointerIndex) + 0.5F);
                int y = (int) (e.getY(pointerIndex) + 0.5F);
                // Positive when the finger moves left or up, i.e. the opposite of finger motion.
                int dx = fa - x;
                int dy = ga - y;
                if (aa != 1) {
                    boolean startScroll = false;
                    if (canScrollHorizontally) {
                        // Shrinks the delta toward zero by ha, e.g. dx 20 with ha 8 gives 12, and
                        // dx -5 gives 0.
                        if (dx > 0) {
                            dx = Math.max(0, dx - ha);
                        } else {
                            dx = Math.min(0, dx + ha);
                        }
                        if (dx != 0) {
                            startScroll = true;
                        }
                    }
                    if (canScrollVertically) {
                        if (dy > 0) {
                            dy = Math.max(0, dy - ha);
                        } else {
                            dy = Math.min(0, dy + ha);
                        }
                        if (dy != 0) {
                            startScroll = true;
                        }
                    }
                    // Scroll state becomes 1 only after movement exceeds the threshold on a
                    // scrollable axis.
                    if (startScroll) {
                        setScrollState(1);
                    }
                }
                if (aa == 1) {
                    Ea[0] = 0;
                    Ea[1] = 0;
                    if (a(canScrollHorizontally ? dx : 0, canScrollVertically ? dy : 0, Ea, Ca, 0)) {
                        dx -= Ea[0];
                        dy -= Ea[1];
                        Da[0] += Ca[0];
                        Da[1] += Ca[1];
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    fa = x - Ca[0];
                    ga = y - Ca[1];
                    if (a(canScrollHorizontally ? dx : 0, canScrollVertically ? dy : 0, e, 0)) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    ScrollListener scrollListener = pa;
                    // The listener is called only when some delta remains.
                    if (scrollListener != null && (dx != 0 || dy != 0)) {
                        scrollListener.onScrolled(this, dx, dy);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                b(e);
                break;
            }
            case MotionEvent.ACTION_UP: {
                // The up is added before computing velocity so the last sample counts; the flag
                // stops a second add below.
                ca.addMovement(velocityEvent);
                movementAdded = true;
                // Units of 1000 ms give pixels per second; the second argument caps the magnitude.
                ca.computeCurrentVelocity(1000, ka);
                // Negated to match the sign convention of dx and dy.
                float xVelocity = canScrollHorizontally ? -ca.getXVelocity(ba) : 0.0F;
                float yVelocity = canScrollVertically ? -ca.getYVelocity(ba) : 0.0F;
                // Scroll state returns to 0 when there is no velocity or e(...) returns false.
                if (xVelocity == 0.0F && yVelocity == 0.0F || !e((int) xVelocity, (int) yVelocity)) {
                    setScrollState(0);
                }
                A();
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                a();
                break;
            }
        }
        if (!movementAdded) {
            ca.addMovement(velocityEvent);
        }
        velocityEvent.recycle();
        // Every path that reaches here consumes the event.
        return true;
    }
}
