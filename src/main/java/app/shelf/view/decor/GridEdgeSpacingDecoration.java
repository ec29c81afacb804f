/*
 * Item decoration for a GridLayoutManager that sets each cell's offsets from its column and row.
 * The horizontal gap per column is the parent's inner width minus the width of all items, divided
 * by the span count. Edge columns keep a fixed side spacing on their outer side and give the rest
 * of the gap to the inner side. The first row gets topSpacing minus 9 dp and later rows get
 * topSpacing. Positions pass through BookShelfAdapter.toWrappedPosition when that adapter is
 * attached, and other layout managers leave outRect untouched.
 */
package app.shelf.view.decor;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.novel.util.ScreenUtils;
import app.shelf.adapter.BookShelfAdapter;

public class GridEdgeSpacingDecoration extends RecyclerView.ItemDecoration {
    public int topSpacing;
    public int sideSpacing;

    public GridEdgeSpacingDecoration(int topSpacing, int sideSpacing) {
        this.topSpacing = topSpacing;
        this.sideSpacing = sideSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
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
            // A negative position leaves outRect untouched; getChildAdapterPosition returns -1
            // (NO_POSITION) for a view that has no position.
            if (position >= 0) {
                int spanIdx = position % spanCount;
                int row = position / spanCount;
                int oddSpacing = parent.getMeasuredWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
                // The item is measured without constraints, so getMeasuredWidth gives its natural
                // width, and that width is assumed for every column.
                view.measure(
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                // E.g. inner width 1080, item width 300 and 3 spans: (1080 - 900) / 3 = 60 per
                // column.
                int itemSpacing = (oddSpacing - (view.getMeasuredWidth() * spanCount)) / spanCount;
                if (row <= 0) {
                    int i = topSpacing;
                    view.getContext();
                    // Takes 9 dp off the first row's top offset, which goes negative when
                    // topSpacing is under 9 dp in pixels.
                    outRect.top = i - ScreenUtils.dpToPx(9.0f);
                } else {
                    outRect.top = topSpacing;
                }
                // Outer columns keep the side spacing at the edge; inner columns split the gap evenly.
                if (spanIdx == 0) {
                    // With itemSpacing 60 and sideSpacing 16, the first column gets left 16 and
                    // right 44, the last column gets right 16 and left 44, and middle columns get
                    // 30 on each side. With a single span only this first branch runs.
                    outRect.left = sideSpacing;
                    outRect.right = itemSpacing - outRect.left;
                } else if (spanIdx == spanCount - 1) {
                    outRect.right = sideSpacing;
                    outRect.left = itemSpacing - outRect.right;
                } else {
                    outRect.left = itemSpacing / 2;
                    outRect.right = itemSpacing / 2;
                }
            }
        }
    }
}
