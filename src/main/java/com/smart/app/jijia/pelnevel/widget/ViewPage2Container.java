/*
 * Wraps a ViewPager2 and steers whether its ancestors may intercept touch events, so a pager
 * nested in another scrolling container keeps swipes along its own axis except past its first or
 * last page. onFinishInflate finds the pager among the direct children. onInterceptTouchEvent
 * records the touch-down point and, on each move, compares horizontal and vertical distance before
 * calling requestDisallowInterceptTouchEvent on the parent. Lifting or cancelling the gesture
 * hands control back to the parent.
 */
package com.smart.app.jijia.pelnevel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

public class ViewPage2Container extends RelativeLayout {

    private ViewPager2 viewPager;


    public ViewPage2Container(Context context) {
        super(context);
    }

    public ViewPage2Container(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewPage2Container(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        for (int i = 0; i < this.getChildCount(); i++) {
            View child = this.getChildAt(i);
            // Only the first ViewPager2 among the direct children is used; deeper descendants are
            // not searched.
            if (child instanceof ViewPager2) {
                viewPager = (ViewPager2) child;
                break;
            }
        }

        if (viewPager == null) {
            throw new IllegalStateException("The root child of ViewPager2Container must contains a ViewPager2");
        }
    }

    private boolean interceptEnabled = true;  //为false时按下即禁止父控件拦截事件

    private int downX = 0;
    private int downY = 0;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // With input disabled or a single page the container steps aside entirely; a missing
        // adapter still passes this check, though the move handlers then do nothing.
        boolean aClass = viewPager.isUserInputEnabled() && (viewPager.getAdapter() == null || viewPager.getAdapter().getItemCount() > 1);

        if (!aClass) {//ViewPager2的用户输入被禁用了，或条目不超过一个，直接交给父类处理
            return super.onInterceptTouchEvent(ev);
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                // With interceptEnabled at its default true, this lets the parent intercept from
                // the start of the gesture.
                getParent().requestDisallowInterceptTouchEvent(!interceptEnabled);
                break;
            case MotionEvent.ACTION_MOVE:
                int moveX = (int) ev.getX();
                int moveY = (int) ev.getY();
                int disX = Math.abs(moveX - downX);
                int disY = Math.abs(moveY - downY);

                //如果滑动方向和viewpager2的方向一致,由我们来处理事件;否则让父控件处理
                if (viewPager.getOrientation() == ViewPager2.ORIENTATION_VERTICAL) {
                    handleVerticalScroll(moveY, disX, disY);
                } else if (viewPager.getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL) {
                    handleHorizontalScroll(moveX, disX, disY);
                }
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private void handleVerticalScroll(int endY, int disX, int disY) {

        if (viewPager.getAdapter() == null) {
            return;
        }

        int currentItem = viewPager.getCurrentItem();   //当前条目
        int itemCount = viewPager.getAdapter().getItemCount();  //条目数

        // Equal distances match neither branch and leave the previous request in place;
        // shouldIntercept true blocks the parent.
        if (disY > disX) {
            // On the first page a downward drag, and on the last page an upward drag, leave the
            // parent free; e.g. 5 items, page 0, finger moved 30 down and 10 sideways: disY 30 >
            // disX 10 and endY - downY is 30, so shouldIntercept is false.
            boolean shouldIntercept = !(currentItem == 0 && (endY - downY) > 0);
            if (shouldIntercept) {
                shouldIntercept = currentItem != itemCount - 1 || (endY - downY) >= 0;
            }
            // 如果父控件中有滑动容器，我们在其他条目的时候应该禁止父控件滑动拦截事件,一次性将本次事件全部交给当前控件处理
            // 在第一页向下滑动，最后一页向上滑动的时候允许父控件滑动拦截事件
            getParent().requestDisallowInterceptTouchEvent(shouldIntercept);
        } else if (disX > disY) {
            // 其他方向，应该予以拦截，比如左右滑动的事件
            getParent().requestDisallowInterceptTouchEvent(false);
        }
    }

    private void handleHorizontalScroll(int endX, int disX, int disY) {
        if (viewPager.getAdapter() == null) {
            return;
        }
        if (disX > disY) {
            int currentItem = viewPager.getCurrentItem();
            int itemCount = viewPager.getAdapter().getItemCount();
            // Same rule along x: on page 0 a rightward drag, or on the last page a leftward drag,
            // releases the parent; any other mainly horizontal drag blocks it.
            boolean shouldIntercept = !(currentItem == 0 && (endX - downX) > 0);
            if (shouldIntercept) {
                shouldIntercept = currentItem != itemCount - 1 || (endX - downX) >= 0;
            }
            // 如果父控件中有滑动容器，我们在其他条目的时候应该禁止父控件滑动拦截事件,一次性将本次事件全部交给当前控件处理
            // 在第一页向右滑动，最后一页向左滑动的时候允许父控件滑动拦截事件
            getParent().requestDisallowInterceptTouchEvent(shouldIntercept);
        } else if (disY > disX) {
            // 其他方向，应该予以拦截，比如上下滑动的事件
            getParent().requestDisallowInterceptTouchEvent(false);
        }
    }
}
