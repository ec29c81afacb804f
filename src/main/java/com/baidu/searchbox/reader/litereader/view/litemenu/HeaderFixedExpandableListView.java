/*
 * Pins a group header over an ExpandableListView. The header view is measured and laid out by this
 * list rather than added as a child, and dispatchDraw paints it after the list content. On each
 * scroll and layout, the first visible row's packed position is split into group and child. The
 * adapter's computeChildType then picks hidden (0), pinned at top (1) or pushed up by the next
 * group (2), and bindTitleView fills the header. The list is always its own scroll listener and
 * forwards events to the caller's listener. Tapping the pinned header collapses the first visible
 * group and selects it.
 */
package com.baidu.searchbox.reader.litereader.view.litemenu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import app.reader.chapterlist.ExpandableChapterListAdapter;

/**
 * Expandablelistview 的 groupbar
 *
 */
public class HeaderFixedExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

    /**
     * Holds the caller's listener, because the real scroll-listener slot always holds this view.
     */
    public AbsListView.OnScrollListener userScrollListener;
    /**
     * Set only when the adapter implements HeaderAdapter; while it is null, updateHeader and
     * onLayout do no header work.
     */
    public HeaderAdapter adapter;
    public View headerView;
    /**
     * Drives both dispatchDraw and the header tap handling in onTouchEvent.
     */
    public boolean headerVisible;
    public int headerWidth, headerHeight;
    /**
     * Starts at -1 so the first computed type always differs and forces an initial header layout.
     */
    public int lastState = -1;
    public float downX, downY;

    public HeaderFixedExpandableListView(Context paramContext) {
        super(paramContext);
        // Passing null installs this view as the underlying scroll listener with no caller
        // listener yet.
        setOnScrollListener(null);
    }

    public HeaderFixedExpandableListView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        setOnScrollListener(null);
    }

    public HeaderFixedExpandableListView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        setOnScrollListener(null);
    }

    /**
     * 更新 header 是否固定顶部的显示和对应的样式
     * */
    public void updateHeader(int paramInt1, int paramInt2) {
        // The adapter is also cast to ExpandableChapterListAdapter below, so it must be one as well as a
        // HeaderAdapter.
        if (headerView == null || adapter == null || ((ExpandableListAdapter) adapter).getGroupCount() == 0) {
            return;
        }
        // The switch value comes from computeChildType for the first visible group and child.
        switch (((ExpandableChapterListAdapter) adapter).computeChildType(paramInt1, paramInt2)) {
            // header is being pushed up by the next group
            case 2: {
                // The first visible child's bottom edge sets how far the header is pushed up.
                View view = getChildAt(0);
                int newTop = 0;
                int newHeight = headerView.getHeight();
                int bot = view.getBottom();
                int alpha = 255;
                // Example: header height 40 and child bottom 30 give newTop = -10 and alpha = 255
                // * 30 / 40 = 191, so the header slides up and fades.
                if (bot < newHeight) {
                    newTop = bot - newHeight;
                    alpha = 255 * (newHeight + newTop) / newHeight;
                }
                ((ExpandableChapterListAdapter) adapter).bindTitleView(headerView, paramInt1, paramInt2, alpha);
                // Lays out again only when the top actually moved.
                if (headerView.getTop() != newTop) {
                    headerView.layout(0, newTop, headerWidth, newTop + headerHeight);
                }
                headerVisible = true;
                return;
            }
            // header pinned at the top
            case 1: {
                ((ExpandableChapterListAdapter) adapter).bindTitleView(headerView, paramInt1, paramInt2, 255);
                // Puts the header back at the top if an earlier pushed state moved it up.
                if (headerView.getTop() != 0) {
                    headerView.layout(0, 0, headerWidth, headerHeight);
                }
                headerVisible = true;
                return;
            }
            // header hidden
            case 0: {
                // A hidden header is no longer drawn, and touches fall through to the list.
                headerVisible = false;
                return;
            }
            default: {
                return;
            }
        }
    }

    @Override
    public void dispatchDraw(Canvas paramCanvas) {
        super.dispatchDraw(paramCanvas);
        if (this.headerVisible) {
            // Drawn after the children, so the header sits on top of the list rows.
            drawChild(paramCanvas, headerView, getDrawingTime());
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent paramMotionEvent) {
        if (this.headerVisible) {
            switch (paramMotionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    downX = paramMotionEvent.getX();
                    downY = paramMotionEvent.getY();
                    // Returning true for a down inside the header area makes the following events
                    // come to this view, so the up can be treated as a header tap.
                    if (downX <= headerWidth && downY <= headerHeight) {
                        return true;
                    }
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    float x = paramMotionEvent.getX();
                    float y = paramMotionEvent.getY();
                    float moveX = Math.abs(x - downX);
                    float moveY = Math.abs(y - downY);
                    // Counts as a header tap when the release is inside the header area and the
                    // finger moved no more than the header's size on either axis.
                    if (x <= headerWidth && y <= headerHeight && moveX <= headerWidth && moveY <= headerHeight) {
                        if (headerView != null) {
                            // Uses the group of the first visible row, which is the group the
                            // pinned header shows.
                            int group = ExpandableListView.getPackedPositionGroup(getExpandableListPosition(getFirstVisiblePosition()));
                            collapseGroup(group);
                            setSelectedGroup(group);
                        }
                        return true;
                    }
                    break;
                }
                default:
                    break;
            }
        }
        // Touches outside a visible header get normal list handling.
        return super.onTouchEvent(paramMotionEvent);
    }

    @Override
    public void onLayout(boolean paramBoolean, int paramInt1, int paramInt2, int paramInt3, int paramInt4) {
        try {
            // super runs first, so getFirstVisiblePosition reflects the new layout.
            super.onLayout(paramBoolean, paramInt1, paramInt2, paramInt3, paramInt4);
            long l = getExpandableListPosition(getFirstVisiblePosition());
            int groupPosition = ExpandableListView.getPackedPositionGroup(l);
            int childPosition = ExpandableListView.getPackedPositionChild(l);
            if (adapter == null) {
                return;
            }
            int type = ((ExpandableChapterListAdapter) adapter).computeChildType(groupPosition, childPosition);
            // The header is reset to the top only when the type changes; updateHeader then sets
            // its final position.
            if (headerView != null && adapter != null && type != lastState) {
                lastState = type;
                headerView.layout(0, 0, headerWidth, headerHeight);
            }
            updateHeader(groupPosition, childPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMeasure(int paramInt1, int paramInt2) {
        super.onMeasure(paramInt1, paramInt2);
        if (this.headerView != null) {
            // Measured with the list's own specs; onTouchEvent and the layout calls use the
            // resulting size.
            measureChild(headerView, paramInt1, paramInt2);
            headerWidth = headerView.getMeasuredWidth();
            headerHeight = headerView.getMeasuredHeight();
        }
    }

    @Override
    public void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3) {
        if (userScrollListener != null) {
            userScrollListener.onScroll(paramAbsListView, paramInt1, paramInt2, paramInt3);
        }
        // The first visible flat position is turned into a packed group and child position for
        // updateHeader.
        long l = getExpandableListPosition(paramInt1);
        paramInt1 = ExpandableListView.getPackedPositionGroup(l);
        paramInt2 = ExpandableListView.getPackedPositionChild(l);
        updateHeader(paramInt1, paramInt2);
    }

    @Override
    public void onScrollStateChanged(AbsListView paramAbsListView, int paramInt) {
        // Only forwarded; the header is updated in onScroll, not on state changes.
        if (userScrollListener != null) {
            userScrollListener.onScrollStateChanged(paramAbsListView, paramInt);
        }
    }

    @Override
    public void setAdapter(ExpandableListAdapter paramExpandableListAdapter) {
        super.setAdapter(paramExpandableListAdapter);
        // Adapters that do not implement HeaderAdapter leave the field unchanged.
        if ((paramExpandableListAdapter instanceof HeaderAdapter)) {
            adapter = ((HeaderAdapter) paramExpandableListAdapter);
        }
    }

    public void setHeaderView(View paramView) {
        this.headerView = paramView;
        // MATCH_PARENT width and WRAP_CONTENT height give measureChild the params it reads in
        // onMeasure.
        this.headerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (this.headerView != null) {
            // Fading edges are turned off once a header is set.
            setFadingEdgeLength(0);
        }
        // Forces a new measure, so headerWidth and headerHeight follow the new header.
        requestLayout();
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener paramOnScrollListener) {
        userScrollListener = paramOnScrollListener;
        // Whatever the argument, this view stays the registered listener and only passes events
        // on.
        super.setOnScrollListener(this);
    }

    /**
     * Marker interface with no methods; the adapter must also be an ExpandableChapterListAdapter
     * for the casts in this class.
     */
    public interface HeaderAdapter {
    }
}
