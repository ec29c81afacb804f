/*
 * Lays out two full-size children: the side view and, as the second child, the sliding view. A
 * ViewDragHelper drags the sliding view to the right, starting only from the left edge. Each move
 * updates slideLeft and slideOffset, redraws with a shadow along the moving edge and reports
 * through dispatchSlide. After release, computeScroll animates the view to 0 or to the full width,
 * and the idle state then reports opened or closed.
 */
package com.baidu.searchbox.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.customview.widget.ViewDragHelper;

/**
 * Swipe-back pane of the SDK's screens. It holds two children: the side view (a shade over what
 * lies behind the screen) and the sliding view (the screen's content). Dragging the content to
 * the right slides it off; the slide offset runs from 0 (content in place) to 1 (content gone).
 * When the content leaves completely the listener hears onPanelClosed (the screen closes); when it
 * settles back in place it hears onPanelOpened.
 */
public class NovelSlidingPaneLayout extends ViewGroup {

    /**
     * onPanelSlide fires on every position change; onPanelOpened and onPanelClosed fire only once
     * dragging goes idle.
     */
    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelOpened(View panel);

        void onPanelClosed(View panel);
    }

    public PanelSlideListener panelSlideListener;
    /**
     * Drawn in a strip just left of the sliding view, and only while that view is moved right.
     */
    public Drawable shadowDrawable;
    public boolean panelDefaultOpen = true;
    public Activity slidingActivity;
    /**
     * While false, touches are neither intercepted nor dragged and reach the children as usual.
     */
    public boolean canSlide = true;
    public float slideOffset;
    /**
     * onLayout reads this, so a relayout during a drag keeps the content where the drag left it
     * instead of snapping it back to 0.
     */
    public int slideLeft;
    public final ViewDragHelper dragHelper;

    public NovelSlidingPaneLayout(Context context) {
        this(context, null);
    }

    public NovelSlidingPaneLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        // A sensitivity of 1.0 keeps the helper's default touch slop.
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
        // Only drags that start at the left edge begin a slide, through onEdgeDragStarted.
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    public void setPanelSlideListener(PanelSlideListener listener) {
        this.panelSlideListener = listener;
    }

    public void setShadowDrawable(Drawable drawable) {
        this.shadowDrawable = drawable;
        invalidate();
    }

    public void setPanelDefaultOpen(boolean defaultOpen) {
        this.panelDefaultOpen = defaultOpen;
    }

    public void setSlidingActivity(Activity activity) {
        this.slidingActivity = activity;
    }

    /**
     * With fewer than two children this returns null, and the touch handlers then turn sliding
     * off.
     */
    public View getSlideableView() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec sizes are used whatever the mode, and every child is measured to exactly the
        // full size.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // For example, with width 1080 and slideLeft 540, the sliding view is laid out from
            // 540 to 1620, half off screen.
            int left = child == getSlideableView() ? slideLeft : 0;
            child.layout(left, 0, left + width, height);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canSlide || getSlideableView() == null) {
            return false;
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canSlide || getSlideableView() == null) {
            return super.onTouchEvent(ev);
        }
        dragHelper.processTouchEvent(ev);
        // Returning true keeps the rest of the gesture coming here so the helper can track it.
        return true;
    }

    @Override
    public void computeScroll() {
        // While a settle is running, each frame moves the view one step and asks for another
        // frame, which calls computeScroll again.
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        if (child == getSlideableView() && shadowDrawable != null && child.getLeft() > 0) {
            // If the drawable has no intrinsic width (a negative value), the width becomes 0 and
            // nothing visible is drawn.
            int shadowWidth = shadowDrawable.getIntrinsicWidth() > 0 ? shadowDrawable.getIntrinsicWidth() : 0;
            shadowDrawable.setBounds(child.getLeft() - shadowWidth, child.getTop(), child.getLeft(), child.getBottom());
            shadowDrawable.draw(canvas);
        }
        return result;
    }

    public void dispatchSlide(View panel) {
        if (panelSlideListener != null) {
            panelSlideListener.onPanelSlide(panel, slideOffset);
        }
    }

    public class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Returning false means a touch inside the content never starts a drag;
            // onEdgeDragStarted captures the view directly, bypassing this check.
            return false;
        }

        @Override
        public void onEdgeDragStarted(int edgeFlags, int pointerId) {
            View panel = getSlideableView();
            if (panel != null) {
                dragHelper.captureChildView(panel, pointerId);
            }
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A non-zero range lets the helper treat horizontal motion past the touch slop as a
            // drag.
            return getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps the left edge within 0 to the width: with a width of 1080, -30 becomes 0 and
            // 1200 becomes 1080.
            return Math.max(0, Math.min(left, getWidth()));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            slideLeft = left;
            // For example, left 270 with width 1080 gives 0.25; left equal to the width gives
            // exactly 1.0, which onViewDragStateChanged reports as closed.
            slideOffset = getWidth() > 0 ? (float) left / getWidth() : 0f;
            invalidate();
            dispatchSlide(changedView);
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // A fling to the right or a drag past half the width slides the screen off.
            boolean close = xvel > 0 || (xvel == 0 && slideOffset > 0.5f);
            // A leftward fling settles back to 0 even when the view is past half, for example at
            // 0.6 with a negative xvel; the settle then runs frame by frame through computeScroll.
            dragHelper.settleCapturedViewAt(close ? getWidth() : 0, 0);
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            // Only the end of a drag or settle is reported; offsets strictly between 0 and 1
            // report nothing.
            if (state != ViewDragHelper.STATE_IDLE || panelSlideListener == null) {
                return;
            }
            View panel = getSlideableView();
            if (slideOffset >= 1.0f) {
                panelSlideListener.onPanelClosed(panel);
            } else if (slideOffset <= 0f) {
                panelSlideListener.onPanelOpened(panel);
            }
        }
    }
}
