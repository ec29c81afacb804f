/*
 * Grid item decoration that puts topSpacing above every cell and splits each column's horizontal
 * gap as GridEdgeSpacingDecoration does: edge columns keep sideSpacing on their outer side, and
 * inner columns split the gap in halves. It acts only under a GridLayoutManager and only for
 * positions that are not negative.
 */
package app.shelf.view.decor;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.shelf.adapter.BookShelfAdapter;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public int topSpacing;
    public int sideSpacing;

    public GridSpacingDecoration(int topSpacing, int sideSpacing) {
        this.topSpacing = topSpacing;
        this.sideSpacing = sideSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemSpacing;
        if (parent == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            RecyclerView.Adapter adapter = parent.getAdapter();
            int position = parent.getChildAdapterPosition(view);
            if (adapter instanceof BookShelfAdapter) {
                position = ((BookShelfAdapter) adapter).toWrappedPosition(position);
            }
            if (position >= 0) {
                // This is the column index: the position modulo the span count.
                int spanCount2 = position % spanCount;
                int oddSpacing = parent.getMeasuredWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
                view.measure(
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                // E.g. inner width 1000, item width 300 and 3 spans: (1000 - 900) / 3 = 33,
                // because integer division drops the remainder.
                int itemSpacing2 = (oddSpacing - (view.getMeasuredWidth() * spanCount)) / spanCount;
                outRect.top = topSpacing;
                // Outer columns keep the side spacing at the edge; inner columns split the gap evenly.
                if (spanCount2 == 0) {
                    outRect.left = sideSpacing;
                    // The right offset is kept in itemSpacing and written after the branches.
                    itemSpacing = itemSpacing2 - outRect.left;
                } else if (spanCount2 == spanCount - 1) {
                    outRect.right = sideSpacing;
                    outRect.left = itemSpacing2 - outRect.right;
                    // Returns early because this branch sets both sides itself and leaves
                    // itemSpacing unassigned.
                    return;
                } else {
                    // Middle columns: with itemSpacing2 33, both sides get 16 and the odd pixel is
                    // lost.
                    outRect.left = itemSpacing2 / 2;
                    itemSpacing = itemSpacing2 / 2;
                }
                outRect.right = itemSpacing;
            }
        }
    }
}
