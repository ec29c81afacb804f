/*
 * Attaches itself to the given RecyclerView in the constructor, as item decoration, touch listener
 * and scroll listener, and these three roles share state. A scroll in content taller than the view
 * moves hidden to visible, settling to idle hides a visible thumb, a touch down on a visible thumb
 * starts a drag, and lifting or cancelling the drag goes back to visible. onDrawOver maps the
 * scroll offset to the thumb's top, and a drag maps the finger back to an offset.
 */
package com.baidu.searchbox.novel.view.widget;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The download list's fast scroller: a track line and a thumb drawn along the list's right
 * edge; the thumb shows while the list scrolls (state 1) and can be dragged (state 2).
 */
public class NovelFastScroller extends RecyclerView.ItemDecoration implements RecyclerView.OnItemTouchListener {
    public static final int STATE_HIDDEN = 0;
    public static final int STATE_VISIBLE = 1;
    public static final int STATE_DRAGGING = 2;

    public final RecyclerView recyclerView;
    public Drawable thumbDrawable;
    public Drawable trackDrawable;
    public int thumbWidth;
    public int thumbHeight;
    public int thumbPadding;
    public int state = STATE_HIDDEN;
    /**
     * Distance from the thumb's top to the finger at the down event, kept so that the thumb does
     * not jump to put its top under the finger.
     */
    private float dragOffset;

    public NovelFastScroller(RecyclerView recyclerView, Drawable thumbDrawable, Drawable trackDrawable,
                             int thumbWidth, int thumbHeight) {
        this.recyclerView = recyclerView;
        this.thumbDrawable = thumbDrawable;
        this.trackDrawable = trackDrawable;
        this.thumbWidth = thumbWidth;
        this.thumbHeight = thumbHeight;
        recyclerView.addItemDecoration(this);
        recyclerView.addOnItemTouchListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // A dragging state is left alone here, so the scrollBy calls made during a drag do
                // not change it.
                if (state == STATE_HIDDEN && dy != 0 && canScroll()) {
                    state = STATE_VISIBLE;
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && state == STATE_VISIBLE) {
                    state = STATE_HIDDEN;
                    rv.invalidate();
                }
            }
        });
    }

    private boolean canScroll() {
        // True only when the content is taller than the view; a short list never shows the
        // scroller.
        return recyclerView.computeVerticalScrollRange() > recyclerView.getHeight();
    }

    private int thumbTop() {
        int range = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent();
        int track = recyclerView.getHeight() - 2 * thumbPadding - thumbHeight;
        if (range <= 0 || track <= 0) {
            return thumbPadding;
        }
        // Example: height 1000, padding 0 and thumb 100 give a track of 900; range 5000 - 1000 =
        // 4000 and offset 2000 put the top at 900 * 2000 / 4000 = 450. The long product keeps
        // track * offset from overflowing int.
        return thumbPadding + (int) ((long) track * recyclerView.computeVerticalScrollOffset() / range);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State s) {
        if (state == STATE_HIDDEN || !canScroll()) {
            return;
        }
        int right = parent.getWidth() - thumbPadding;
        int left = right - thumbWidth;
        if (trackDrawable != null) {
            int center = left + thumbWidth / 2;
            // A line two pixels wide down the middle of the thumb's column, running between the
            // top and bottom padding.
            trackDrawable.setBounds(center - 1, thumbPadding, center + 1, parent.getHeight() - thumbPadding);
            trackDrawable.draw(c);
        }
        if (thumbDrawable != null) {
            int top = thumbTop();
            thumbDrawable.setBounds(left, top, right, top + thumbHeight);
            thumbDrawable.draw(c);
        }
    }

    private boolean isOnThumb(float x, float y) {
        int right = recyclerView.getWidth() - thumbPadding;
        int top = thumbTop();
        return x >= right - thumbWidth && x <= right && y >= top && y <= top + thumbHeight;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN && state == STATE_VISIBLE && isOnThumb(e.getX(), e.getY())) {
            state = STATE_DRAGGING;
            dragOffset = e.getY() - thumbTop();
            return true;
        }
        // Once dragging, every later event is claimed, so onTouchEvent gets the moves and the
        // RecyclerView does not scroll them itself.
        return state == STATE_DRAGGING;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        if (state != STATE_DRAGGING) {
            return;
        }
        int action = e.getAction();
        if (action == MotionEvent.ACTION_MOVE) {
            int track = rv.getHeight() - 2 * thumbPadding - thumbHeight;
            int range = rv.computeVerticalScrollRange() - rv.computeVerticalScrollExtent();
            if (track > 0 && range > 0) {
                // The inverse of thumbTop, clamped to 0..1: with track 900, dragOffset 50 and the
                // finger at 500, the fraction is 450 / 900 = 0.5, so the target is half the range,
                // and scrollBy moves by its difference from the current offset.
                float fraction = Math.max(0f, Math.min(1f, (e.getY() - dragOffset - thumbPadding) / track));
                int target = (int) (fraction * range);
                rv.scrollBy(0, target - rv.computeVerticalScrollOffset());
            }
            rv.invalidate();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            state = STATE_VISIBLE;
            rv.invalidate();
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
