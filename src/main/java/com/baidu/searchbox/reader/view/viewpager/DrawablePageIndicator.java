/*
 * Draws one drawable under a row of tabs that follows a ViewPager's scroll position, and turns
 * taps and horizontal drags on this view into page changes. setViewPager makes the indicator the
 * pager's page-change listener. Each callback stores the page and its fractional offset, redraws,
 * and then passes the call on to the optional pageChangeListener. onDraw splits the width into one
 * equal slot per adapter page and places the drawable over the current slot. On touch, a drag past
 * the paging slop becomes a fake drag on the pager, while a tap selects the slot under the finger
 * or, on the current first slot, fires the sort listener.
 */
package com.baidu.searchbox.reader.view.viewpager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.example.novelaarmerge.R;


import reader.tab.TabPageListener;

/**
 * A PagerIndicator, which uses a indicator drawable. The indicator drawable can be any image,
 * for example, the drawable can be a ColorDrawable, a Bitmap Drawable,
 * even a 9-patch Drawable.
 * If no indicator drawable is set, a white ColorDrawable is used.
 *
 * @see ReaderPagerTabBar
 */
public class DrawablePageIndicator extends View implements TabPageListener {
    //indicator x-coordinate shift value

    public int currentPosition;
    /**
     * Fraction of the way from currentPosition toward the next page, as reported by
     * onPageScrolled. onDraw adds it to currentPosition to slide the drawable between slots.
     */
    public float positionOffset;
    /**
     * Extra pixels the drawable extends past its slot on the left and on the right. Both start at
     * 0 and are only read in onDraw.
     */
    public float leftOffset;
    public float rightOffset;

    /**
     * The bound pager. It is null until setViewPager, and while null onDraw draws nothing,
     * onTouchEvent returns false and setCurrentItem throws.
     */
    public ViewPager viewPager;
    /**
     * Receives every page callback after the indicator has updated its own position, so outside
     * code can observe the pager without replacing the indicator as its listener.
     */
    public ViewPager.OnPageChangeListener pageChangeListener;
    // setOnTabClickedListener
    public OnTabClickedListener tabClickListener;
    // 章节排序按钮listener
    public View.OnClickListener sortClickListener;
    //indicator view drawable

    public Drawable indicatorDrawable;

    /**
     * Read only by getTextWidth, which looks up the tab bar child at currentPosition + 1.
     */
    public ReaderPagerTabBar tabBar;

    //Should wrap the tab when indicator is showed? initial set true.
    public boolean wrapTab = true;

    //used for on touch event. @see onTouchEvent()
    private static final int INVALID_POINTER = -1;
    /**
     * X of the active pointer at the last event that moved the baseline. Drag deltas are measured
     * from here.
     */
    public float lastTouchX = -1;
    /**
     * Id of the pointer whose movement drives the drag. It is reset to INVALID_POINTER when a
     * gesture ends.
     */
    public int activePointerId = INVALID_POINTER;
    /**
     * Becomes true once horizontal movement exceeds touchSlop and stays true until up or cancel.
     * While it is true, the release is not treated as a tap.
     */
    public boolean dragging;
    public int touchSlop;
    /**
     * Last state from onPageScrollStateChanged. It starts at 0, which equals
     * ViewPager.SCROLL_STATE_IDLE, so onPageSelected applies positions before any scroll has
     * happened.
     */
    public int scrollState;

    /**
     * Listener for tab clicks, passed into the indicator with setOnTabClickedListener().
     */
    public interface OnTabClickedListener {
        /**
         * Called only after the pager has been told to switch to a tapped slot that differs from
         * the current one.
         */
        void onTabClicked(int position);
    }

    public DrawablePageIndicator(Context context) {
        this(context, null, 0);
    }

    public DrawablePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * In edit mode it returns early, leaving indicatorDrawable null and touchSlop at 0.
     */
    public DrawablePageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (isInEditMode()){
            return;
        }

        // The field has no initializer, so it is always null here and a white fill becomes the
        // default until setIndicatorDrawable replaces it.
        if (null == indicatorDrawable) {
            indicatorDrawable = new ColorDrawable(Color.WHITE);
        }
        // Uses the paging slop rather than the ordinary touch slop, so a finger must move further
        // before a drag starts.
        touchSlop = ViewConfiguration.get(context).getScaledPagingTouchSlop();
    }

    /**
     * Binding the same pager again does nothing. Otherwise the old pager's listener is cleared,
     * and a pager without an adapter is rejected because onDraw and onTouchEvent read the
     * adapter's count.
     */
    public void setViewPager(ViewPager view) {
        if (viewPager == view) {
            return;
        }

        if (null != viewPager) {
            viewPager.setOnPageChangeListener(null);
        }

        if (null == view.getAdapter()) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }

        viewPager = view;
        // This replaces any listener already on the pager. Other code should register through
        // setOnPageChangeListener on this indicator, which forwards the calls.
        viewPager.setOnPageChangeListener(this);
        invalidate();
    }

    /**
     * Once the indicator created, it should be bound with its target view pager. After the pager
     * and indicator bound, the indicator will scroll with the pager.
     *
     * @param viewPager the bound view pager.
     * @param initialPosition the initial selected view pager index.
     */
    public void bindViewPager(ViewPager viewPager, int initialPosition) {
        // setViewPager must come first because setCurrentItem throws when no pager is bound.
        setViewPager(viewPager);
        setCurrentItem(initialPosition);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The base View gets the event first. If it consumes the event, none of the drag or tap
        // handling below runs.
        if (super.onTouchEvent(ev)) {
            return true;
        }
        // With no pager or an empty adapter the event is not handled. This also keeps the tap
        // mapping below from dividing by a zero count.
        if ((viewPager == null) || (viewPager.getAdapter().getCount() == 0)) {
            return false;
        }

        // Masking removes the pointer-index bits, so the pointer down and up actions of every
        // pointer match the cases below.
        final int action = ev.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = ev.getPointerId(0);
                lastTouchX = ev.getX();
                break;

            case MotionEvent.ACTION_MOVE: {
                final int activePointerIndex = ev.findPointerIndex(activePointerId);
                final float x = ev.getX(activePointerIndex);
                final float deltaX = x - lastTouchX;

                // Until the movement exceeds the slop, the gesture may still be a tap, so the
                // pager is not moved.
                if (!dragging) {
                    if (Math.abs(deltaX) > touchSlop) {
                        dragging = true;
                    }
                }

                // lastTouchX advances only while dragging, so the first delta includes the slop
                // distance. For example, with a slop of 16 and a down at x=100, a move to 120
                // gives a delta of 20, starts dragging and calls fakeDragBy(20).
                if (dragging) {
                    lastTouchX = x;
                    // beginFakeDrag fails while the pager is already being dragged, and that move
                    // is then skipped.
                    if ((viewPager != null) && (viewPager.isFakeDragging() || viewPager.beginFakeDrag())) {
                        try {
                            viewPager.fakeDragBy(deltaX);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // A release without a drag counts as a tap. A cancel never does.
                if (!dragging && action != MotionEvent.ACTION_CANCEL) {
                    // 点击tab，切换页面
                    int count = viewPager.getAdapter().getCount();
                    // The slot width is integer division over the full view width, ignoring
                    // padding, unlike onDraw. With a width of 1080 and 2 pages, slots are 540
                    // wide, so a tap at x=700 gives index 1.
                    int pageWidth = getWidth() / count;
                    int itemIndex = (int) (ev.getX() / pageWidth);
                    // Tapping another slot switches the page, notifies the listener and returns
                    // early. Skipping the reset below is harmless because dragging is already
                    // false.
                    if (itemIndex != currentPosition) {
                        viewPager.setCurrentItem(itemIndex);
                        if(tabClickListener != null){
                            tabClickListener.onTabClicked(itemIndex);
                        }
                        return true;
                    }
                    // 相等时，点击章节排序按钮
                    if (sortClickListener != null) {
                        if (itemIndex == 0) {
                            sortClickListener.onClick(null);
                            return true;
                        }
                    }
                }

                // Clears the gesture state for the next touch and ends any fake drag so the pager
                // settles on a page.
                dragging = false;
                activePointerId = INVALID_POINTER;
                if (viewPager.isFakeDragging()) {
                    try {
                        viewPager.endFakeDrag();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            // A newly pressed finger becomes the active pointer, and the baseline moves to it so
            // the next delta does not jump.
            case MotionEvent.ACTION_POINTER_DOWN: {
                final int index = ev.getActionIndex();
                final float x = ev.getX(index);
                lastTouchX = x;
                activePointerId = ev.getPointerId(index);
                break;
            }

            // If the lifted finger was the active one, the other of the first two pointers takes
            // over. The baseline is then reset to the active pointer's current x.
            case MotionEvent.ACTION_POINTER_UP:
                final int pointerIndex = ev.getActionIndex();
                final int pointerId = ev.getPointerId(pointerIndex);
                if (pointerId == activePointerId) {
                    final int newIndex = pointerIndex == 0 ? 1 : 0;
                    activePointerId = ev.getPointerId(newIndex);
                }
                lastTouchX = ev.getX(ev.findPointerIndex(activePointerId));
                break;
        }
        // Every handled event is consumed so that the rest of the gesture keeps arriving here.
        return true;
    }


    // 设置页面滚动回调
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Position and offset are stored before redrawing, so onDraw places the drawable from the
        // latest scroll.
        currentPosition = position;
        this.positionOffset = positionOffset;
        invalidate();

        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Records the scroll state that onPageSelected checks.
        scrollState = state;
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            // Only applied while the state is idle. During a scroll, onPageScrolled supplies the position,
            // and setting it here would make the indicator jump.
            currentPosition = position;
            // Setting the offset to zero makes the drawable sit exactly on the selected slot.
            positionOffset = 0;
            invalidate();
        }
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }

    /**
     * Measures the title of the current tab with its own paint. The tab bar's first child is the
     * close icon added by addCloseButton, hence the + 1. Because addTab wraps the first tab in a
     * RelativeLayout, position 0 yields 0 here. A missing child or a non-TextView child also gives
     * 0.
     */
    public float getTextWidth() {
        if (null == tabBar) {
            return 0;
        }
        View view = tabBar.getChildAt(currentPosition + 1);
        if (view != null && view  instanceof TextView) {
            TextView tv = (TextView) view;
            TextPaint textPaint = tv.getPaint();
            CharSequence cs = tv.getText();
            String textString = cs.toString();
            return textPaint.measureText(textString);
        }
        return 0;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (null == viewPager) {
            return;
        }

        final int count = viewPager.getAdapter().getCount();
        if (count == 0) {
            return;
        }

        // If the position is past the last page, for example after the adapter shrank, it is
        // clamped through setCurrentItem. That call invalidates, so the drawable appears on the
        // next frame rather than this one.
        if (currentPosition >= count) {
            setCurrentItem(count - 1);
            return;
        }

        final int paddingLeft = getPaddingLeft();
        // Each page gets an equal slot inside the padding. For example, with a width of 1080, no
        // padding and 2 pages, pageWidth is 540. At position 0 with an offset of 0.5, left is 270
        // and right is 810.
        final float pageWidth = (getWidth() - paddingLeft - getPaddingRight()) / (1f * count);
        final float left = paddingLeft + pageWidth * (currentPosition + positionOffset);
        final float right = left + pageWidth;
        final float top = getPaddingTop();
        final float bottom = getHeight() - getPaddingBottom();

        // When wrapping, the drawable shrinks to a fixed width centred in its slot. With pageWidth
        // 540 and the dimension at 105px, the padding is 217.5 on each side. If the dimension is
        // wider than the slot, the padding turns negative and the drawable grows past the slot.
        if (wrapTab) {
            float width = getResources().getDimensionPixelOffset(R.dimen.dimen_35dp);
            float padding = 0;
            // A zero dimension leaves the padding at 0, so the drawable spans the whole slot.
            if (width != 0) {
                padding = (pageWidth - width) / 2;
            }

            indicatorDrawable.setBounds(
                    (int) (left - leftOffset + padding),
                    (int) top,
                    (int) (right + rightOffset - padding),
                    (int) bottom);
        } else {
            indicatorDrawable.setBounds(
                    (int) (left - leftOffset),
                    (int) top,
                    (int) (right + rightOffset),
                    (int) bottom);
        }
        indicatorDrawable.draw(canvas);
    }

    /**
     * Sets the position directly and redraws, so the indicator moves at once instead of waiting
     * for pager callbacks. It throws when no pager is bound.
     */
    public void setCurrentItem(int position) {
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        viewPager.setCurrentItem(position);
        currentPosition = position;
        invalidate();
    }

    public void setOnTabClickedListener(OnTabClickedListener listener) {
        this.tabClickListener = listener;

    }

    public void setOnSortClickListener(View.OnClickListener listener) { // 设置章节排序按钮监听器
        this.sortClickListener = listener;
    }

    /**
     * Sets the drawable being used as an indicator.
     *
     * @param indicatorDrawable the indicator drawable
     */
    public void setIndicatorDrawable(Drawable indicatorDrawable) {
        // There is no invalidate here, so the new drawable shows at the next redraw.
        this.indicatorDrawable = indicatorDrawable;
    }

    /**
     * Sets whether the drawable being used as an indicator should be wrapped {@link ReaderPagerTabBar} tab.
     * If set to false, the indicator should be aligned with {@link ReaderPagerTabBar} tab's width.
     *
     * @param wrap should wrap the {@link ReaderPagerTabBar} tab
     */
    public void setIndicatorWrapTab(boolean wrap) {
        // Redraws at once so the new bounds rule takes effect.
        this.wrapTab = wrap;
        invalidate();
    }

    public void setTabPageBar(ReaderPagerTabBar tabBar) {
        this.tabBar = tabBar;
    }
}
