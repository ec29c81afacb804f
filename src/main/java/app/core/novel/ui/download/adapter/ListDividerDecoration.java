/*
 * Gives each row of the download list a one-pixel gap below it and paints that gap as a line in
 * the divider colour. getItemOffsets reserves the space and onDraw fills it, so both must use the
 * same height field.
 */
package app.core.novel.ui.download.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.novelaarmerge.R;

/**
 * The one-pixel line between the rows of the download list, in the colour of the page's title
 * divider (GC34).
 */
public class ListDividerDecoration extends RecyclerView.ItemDecoration {
    public final Paint paint = new Paint();
    public final int height = 1;

    public ListDividerDecoration(Context context) {
        this.paint.setColor(novel.ui.NovelUtils.getColor(R.color.GC34));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom gets space, so the first row has no line above it.
        outRect.set(0, 0, 0, this.height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The line starts at the child's bottom edge, inside the gap its offset reserved, and
            // spans the list's width between its left and right padding.
            int top = child.getBottom();
            c.drawRect(left, top, right, top + this.height, this.paint);
        }
    }
}
