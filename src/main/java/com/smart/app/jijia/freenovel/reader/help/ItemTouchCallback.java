/*
 * Sets up RecyclerView item dragging and swiping. It picks the allowed directions from the list's
 * layout manager and forwards moves and swipes, as adapter positions, to an ItemTouchListener.
 * Long-press drag and swipe both start disabled. While a drag is active, an attached
 * SwipeRefreshLayout is disabled and an attached ViewPager is told not to intercept touches. Both
 * are restored when the drag ends, and each is skipped when its reference is null.
 */
package com.smart.app.jijia.freenovel.reader.help;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

/**
 * RecyclerView 拖动排序或滑动删除
 */
public class ItemTouchCallback extends ItemTouchHelper.Callback {

    /**
     * When this is null, moves are refused and swipes do nothing.
     */
    private ItemTouchListener touchListener;
    private boolean longPressDragEnabled = false;
    private boolean swipeEnabled = false;
    private SwipeRefreshLayout swipeRefreshLayout = null;
    private ViewPager viewPager = null;

    public interface ItemTouchListener {
        /**
         * Return true only if the adapter actually moved the item. ItemTouchHelper takes false to
         * mean the move did not happen.
         */
        boolean onItemMove(int srcPosition, int targetPosition);

        void onItemSwiped(int position);
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView,
                                @NonNull RecyclerView.ViewHolder viewHolder) {
        int swipeFlags = 0;
        int dragFlags = 0;

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        // GridLayoutManager is a subclass of LinearLayoutManager, so it has to be checked first.
        // Grids allow dragging in all four directions and never allow swiping.
        if (layoutManager instanceof GridLayoutManager) {
            swipeFlags = 0;
            dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN;
        } else if (layoutManager instanceof LinearLayoutManager) {
            int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
            // In a horizontal list, swiping runs across the scroll axis (up or down) and dragging
            // runs along it.
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                swipeFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            } else if (orientation == LinearLayoutManager.VERTICAL) {
                swipeFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            }
        }

        // Any other layout manager leaves both values at 0, which allows neither drag nor swipe.
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        //滑动
        return swipeEnabled;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        //长按拖动
        return longPressDragEnabled;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder srcHolder,
                          @NonNull RecyclerView.ViewHolder targetHolder) {
        if (touchListener != null) {
            // The listener receives adapter positions, not layout positions, so it can move data
            // directly in the adapter's list.
            return touchListener.onItemMove(srcHolder.getAdapterPosition(), targetHolder.getAdapterPosition());
        }
        return false;
    }

    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        // ItemTouchHelper calls this again with ACTION_STATE_IDLE when a drag ends. isMoving then
        // becomes false, which turns pull-to-refresh back on and lets the ViewPager intercept
        // touches again.
        super.onSelectedChanged(viewHolder, actionState);
        //是否在拖动中
        boolean isMoving = actionState == ItemTouchHelper.ACTION_STATE_DRAG;
        // 下拉刷新控件是否使能
        if (null != swipeRefreshLayout) {
            swipeRefreshLayout.setEnabled(!isMoving);
        }
        if (null != viewPager) {
            viewPager.requestDisallowInterceptTouchEvent(isMoving);
        }
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        if (touchListener != null) {
            // The listener is expected to remove the item at this adapter position from its data.
            touchListener.onItemSwiped(viewHolder.getAdapterPosition());
        }
    }
}
