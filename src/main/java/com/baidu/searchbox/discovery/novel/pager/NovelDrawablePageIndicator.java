/*
 * Draws one sliding indicator under a row of tabs and keeps it in step with a ViewPager.
 * setViewPager registers this view as the pager's page-change listener. onPageScrolled and
 * onPageSelected then update currentPosition and positionOffset and trigger onDraw, which places
 * the drawable over the matching slot, and each callback is passed on to onPageChangeListener.
 * Touches work the other way: a drag becomes fake drags on the pager, and a tap selects the page
 * under the finger. Each slot is the view's inner width divided by the adapter's page count, and
 * getTextWidth reads the current title from pagerTabBar.
 */
package com.baidu.searchbox.discovery.novel.pager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.example.novelaarmerge.R;

import novel.ui.BuildConfig;


public class NovelDrawablePageIndicator extends View implements ViewPager.OnPageChangeListener {
    public ViewPager viewPager;
    public ViewPager.OnPageChangeListener onPageChangeListener;
    public int touchSlop;
    public Drawable indicatorDrawable;
    /**
     * Extra pixels by which the drawable reaches past the slot on the left and right, read from
     * the styled attributes; 0 when unset.
     */
    public float shadowLeft;
    public float shadowRight;
    /**
     * Page at the indicator's left edge. Together with positionOffset, which runs from 0 to 1
     * toward the next page, it gives the fractional position that onDraw places the bar at.
     */
    public int currentPosition;
    public float positionOffset;
    /**
     * Last scroll state reported by the pager; onPageSelected checks it for idle.
     */
    public int scrollState;

    public NovelPagerTabBar pagerTabBar;

    /**
     * Set once a move passes touchSlop and cleared on up or cancel. While it is false, an up
     * counts as a tap.
     */
    public boolean isDragging;
    /**
     * -1 means no tracked position; getPointerX also returns -1 for a missing pointer, and the
     * touch code treats that as failure.
     */
    public float lastMotionX = -1;
    public int activePointerId = -1;

    /**
     * When true, onDraw narrows the drawable to a fixed tab width centred in the slot instead of
     * filling the whole slot.
     */
    public boolean wrapTab = true;

    public NovelDrawablePageIndicator(Context context) {
        this(context, null);
    }

    @SuppressLint("PrivateResource")
    public NovelDrawablePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.vpiDrawablePageIndicatorStyle);
    }

    @SuppressLint("CustomViewStyleable,PrivateResource")
    public NovelDrawablePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Layout previews skip attribute and resource reading, so indicatorDrawable stays null
        // there.
        if (isInEditMode()) {
            return;
        }

        // Values come from the DrawablePageIndicator styleable, with defStyle as fallback, and the
        // array must be recycled once read.
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.DrawablePageIndicator, defStyle, 0);
        Drawable background = ta.getDrawable(R.styleable.DrawablePageIndicator_android_background);
        if (background != null) {
            setBackgroundDrawable(background);
        }
        shadowLeft = ta.getDimension(R.styleable.DrawablePageIndicator_novel_shadow_left, 0);
        shadowRight = ta.getDimension(R.styleable.DrawablePageIndicator_novel_shadow_right, 0);
        indicatorDrawable = ta.getDrawable(R.styleable.DrawablePageIndicator_android_src);
        if (indicatorDrawable == null) {
            // A plain white bar is drawn when no src is given.
            indicatorDrawable = new ColorDrawable(Color.WHITE);
        }

        ta.recycle();

        // Distance a finger must move before onTouchEvent starts dragging the pager.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

    }

    @Override
    public void onPageScrolled(int position, float offset, int positionOffsetPixels) {
        currentPosition = position;
        positionOffset = offset;
        invalidate();

        if (onPageChangeListener != null) {
            onPageChangeListener.onPageScrolled(position, offset, positionOffsetPixels);
        }
    }

    /**
     * setViewPager has to run first because setCurrentItem needs a bound pager. If binding is
     * refused, setCurrentItem finds no pager.
     */
    public void bindViewPager(ViewPager viewPager, int position) {
        setViewPager(viewPager);
        setCurrentItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        this.scrollState = state;

        if (onPageChangeListener != null) {
            onPageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // currentPosition jumps straight to the page only while the pager is idle; otherwise the
        // offsets passed to onPageScrolled keep moving it.
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            currentPosition = position;
            positionOffset = 0;
            invalidate();
        }
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageSelected(position);
        }
    }

    /**
     * Measures the title text of the current tab of pagerTabBar. Returns 0 with no tab bar, no
     * such child, or a slot that is not a TextView.
     */
    public float getTextWidth(){
        float result = 0;
        if(this.pagerTabBar==null){
            return result;
        }
        NovelPagerTabBar root = this.pagerTabBar;
        // Child 0 of the tab bar is the close button that addTab adds first, so tab n is child n + 1.
        View titleView = root.getChildAt(this.currentPosition + 1);
        if(titleView != null && titleView instanceof TextView){
            result = ((TextView) titleView).getPaint().measureText(((TextView) titleView).getText().toString());
        }
        return result;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (viewPager == null) {
            return;
        }
        // Assumes the bound pager still has an adapter.
        final int pageCount = viewPager.getAdapter().getCount();
        if (pageCount == 0) {
            return;
        }
        // If pages were removed and the position is now past the end, the indicator moves to the
        // last page and skips this frame. The invalidate in setCurrentItem brings another draw.
        if (currentPosition >= pageCount) {
            setCurrentItem(pageCount - 1);
            return;
        }
        int paddingLeft = getPaddingLeft();
        // Example: width 300, no padding, 3 pages gives pageWidth 100; at currentPosition 1 with
        // offset 0.5, left is 150 and right is 250.
        float pageWidth = (getWidth() - paddingLeft - getPaddingRight()) / (1f * pageCount);
        float left = paddingLeft + pageWidth * (currentPosition + positionOffset);
        float right = left + pageWidth;
        int top = getPaddingTop();
        int bottom = getHeight() - getPaddingBottom();

        float link_width = getResources().getDimensionPixelOffset(R.dimen.novel_dimens_8dp);
        if(wrapTab){
            float tab_width = getResources().getDimensionPixelOffset(R.dimen.novel_dimens_28dp);
            // The drawn width works out to tab_width + shadowLeft + shadowRight - 2 * link_width,
            // centred in the slot. Example: where 28dp is 56 px and 8dp is 16 px, with no shadows,
            // the bar is 24 px wide.
            float offset = tab_width == 0 ?0:(pageWidth - tab_width)/2;
            indicatorDrawable.setBounds((int) (left - shadowLeft + offset + link_width), top, (int) (right + shadowRight - offset - link_width), bottom);
        }else
            indicatorDrawable.setBounds((int) (left - shadowLeft), top, (int) (right + shadowRight), bottom);

        indicatorDrawable.draw(canvas);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast assumes the state was produced by onSaveInstanceState below.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        currentPosition = savedState.position;
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.position = currentPosition;
        return savedState;
    }

    /**
     * Moves the pager and the indicator together; the indicator jumps to the page without waiting
     * for scroll callbacks.
     */
    public void setCurrentItem(int position) {
        if (viewPager == null) {
            if (BuildConfig.DEBUG) {
                throw new IllegalStateException("ViewPager has not been bound.");
            } else {
                new RuntimeException("ViewPager has not been bound.");
            }
            return;
        }
        viewPager.setCurrentItem(position);
        currentPosition = position;
        invalidate();
    }

    /**
     * Takes effect on the next draw; this method does not invalidate.
     */
    public void setIndicatorDrawable(Drawable d) {
        indicatorDrawable = d;
    }

    public void setIndicatorWrapTab(boolean iswrapTab){
        this.wrapTab = iswrapTab;
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }

    public void setPagerTabBar(NovelPagerTabBar tabBar){
        this.pagerTabBar = tabBar;
    }

    /**
     * Clears the old pager's listener and takes the new pager's single listener slot. Other code
     * should therefore listen through setOnPageChangeListener here. A pager without an adapter is
     * refused and the field is left as it was.
     */
    public void setViewPager(ViewPager view) {
        if (this.viewPager == view) {
            return;
        }
        if (this.viewPager != null) {
            this.viewPager.setOnPageChangeListener(null);
        }
        if (view.getAdapter() == null) {
            if (BuildConfig.DEBUG) {
                throw new IllegalStateException("ViewPager does not have adapter instance.");
            } else {
                new RuntimeException("ViewPager does not have adapter instance.");
            }
            return;
        }

        viewPager = view;
        viewPager.setOnPageChangeListener(this);
        invalidate();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent ev) {
        // View's own handling, such as click listeners, gets the event first; only unclaimed
        // events reach the logic below.
        if (super.onTouchEvent(ev)) {
            return true;
        }
        if (viewPager == null || viewPager.getAdapter().getCount() == 0) {
            return false;
        }

        // Masking off the pointer index lets multi-touch actions match the cases below.
        final int action = ev.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                activePointerId = ev.getPointerId(0);
                lastMotionX = ev.getX();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // findPointerIndex gives -1 when the tracked pointer is gone; getPointerX turns
                // that into -1 and the move is rejected.
                int pointerIndex = ev.findPointerIndex(activePointerId);
                float x = getPointerX(ev, pointerIndex);
                if (x == -1) {
                    return false;
                }
                float deltaX = x - lastMotionX;

                // Dragging starts only once the finger passes touchSlop from the down point. After
                // that, lastMotionX follows each move, so each fakeDragBy gets only the new
                // distance.
                if (!isDragging && Math.abs(deltaX) > touchSlop) {
                    isDragging = true;
                }

                if (isDragging) {
                    lastMotionX = x;

                    // drag the pager along with the finger
                    if (viewPager.isFakeDragging() || viewPager.beginFakeDrag()) {
                        try {
                            viewPager.fakeDragBy(deltaX);
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // A tap picks the slot under the finger. Example: width 300 with 3 pages gives 100
                // px per slot, so a tap at x 250 selects page 2. A different page breaks out
                // early, leaving activePointerId unchanged; a tap on the current page falls
                // through to the reset.
                if (!isDragging && action != MotionEvent.ACTION_CANCEL) {
                    final int count = viewPager.getAdapter().getCount();
                    final int width = getWidth();
                    final int halfWidth = width / count;
                    final float eventX = ev.getX();
                    int position = (int) (eventX / halfWidth);
                    if (position != currentPosition) {
                        viewPager.setCurrentItem(position);
                        break;
                    }
                }

                isDragging = false;
                activePointerId = -1;
                // Ends any fake drag so the pager settles on a page.
                if (viewPager.isFakeDragging()) {
                    viewPager.endFakeDrag();
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                // A new finger becomes the tracked pointer, and tracking continues from its x.
                final int index = ev.getActionIndex();
                lastMotionX = getPointerX(ev, index);
                if (lastMotionX == -1) {
                    return false;
                }
                activePointerId = ev.getPointerId(index);
                break;
            }

            case MotionEvent.ACTION_POINTER_UP: {
                final int pointerIndex = ev.getActionIndex();
                final int pointerId = ev.getPointerId(pointerIndex);
                if (pointerId == activePointerId) {
                    // When the tracked finger lifts, tracking moves to index 1 if index 0 went up,
                    // otherwise to index 0. lastMotionX resets to that finger's x so the next move
                    // does not jump.
                    int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    activePointerId = ev.getPointerId(newPointerIndex);
                }
                lastMotionX = getPointerX(ev, ev.findPointerIndex(activePointerId));
                return lastMotionX != -1;
            }
        }
        return true;
    }

    /**
     * Returns -1 for a negative index, which is what findPointerIndex gives for an unknown id.
     */
    public final float getPointerX(MotionEvent ev, int pointerIndex) {
        if (pointerIndex < 0) {
            return -1;
        }
        return ev.getX(pointerIndex);
    }


    /**
     * Adds the current position to the view's saved state. The Parcel constructor reads fields in
     * the same order that writeToParcel writes them.
     */
    static class SavedState extends BaseSavedState {

        public static final Creator<SavedState> CREATOR = new Creator() {

            @Override
            public Object createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public Object[] newArray(int size) {
                return new SavedState[size];
            }
        };
        public int position;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            position = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(position);
        }
    }
}
