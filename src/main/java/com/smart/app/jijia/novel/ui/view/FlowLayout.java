/*
 * Lays out children left to right and wraps onto a new row when the next child, with its
 * horizontal margins, would overflow the width inside the padding. onMeasure walks the children
 * once to size the view, counting rows up to maxLines, keeping the widest row and summing row
 * heights. onLayout repeats the same wrapping with the measured sizes and stores each row with its
 * height and width in rows, rowHeights and rowWidths. It then places the first maxLines rows from
 * top to bottom and aligns each row by gravity. Children are cast to MarginLayoutParams, which the
 * generateLayoutParams overrides supply for children inflated from XML or added without params.
 */
package com.smart.app.jijia.novel.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.smart.app.jijia.JJPelneVel.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动换行布局
 *
 * */
public class FlowLayout extends ViewGroup {

    /**
     * Rows built by the last onLayout pass and rebuilt from scratch on each pass. rowHeights and
     * rowWidths hold, at the same index, each row's tallest child plus vertical margins and its
     * summed width plus horizontal margins.
     */
    protected List<List<View>> rows = new ArrayList<>();
    protected List<Integer> rowHeights = new ArrayList<>();
    protected List<Integer> rowWidths = new ArrayList<>();
    /**
     * Row being filled by onLayout's wrapping loop. When a row ends, a new list replaces it rather
     * than clearing it, because the old list is now stored in rows.
     */
    private List<View> currentRow = new ArrayList<>();
    /**
     * Alignment read from XML. -1, the default when the attribute is unset, keeps each row at the
     * left padding; 0 centres each row; 1 pushes each row against the right padding.
     */
    private final int gravity;
    /**
     * Highest number of rows measured and placed. It is Integer.MAX_VALUE when unset, so no row is
     * cut off. Rows past it are still collected in onLayout but are not laid out.
     */
    private int maxLines;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
        // Attributes are read by index into the FlowLayout styleable array, so the order of that
        // array decides which attribute each index stands for.
        gravity = array.getInt(0, -1);
        maxLines = array.getInt(3, Integer.MAX_VALUE);
        array.recycle();

    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Children without explicit params get wrap_content MarginLayoutParams, so the casts in
        // onMeasure and onLayout hold for them.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // onLayout can run many times, so every list is emptied first; otherwise rows from earlier
        // passes would pile up.
        rows.clear();
        rowHeights.clear();
        rowWidths.clear();
        currentRow.clear();

        // This is the final width the parent assigned after onMeasure, not the size from the
        // measure spec.
        int width = getWidth();

        int lineHeight = 0;
        int lineWidth = 0;

        int cCount = getChildCount();

        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // Wrap when this child and its margins no longer fit after the current row. Example:
            // inner width 280, row already 200 wide, child 70 with margins 5 and 5 gives 280 >
            // 280, which is false, so the child stays; a child 71 wide gives 281 and starts a new
            // row.
            if (childWidth + lineWidth + lp.leftMargin + lp.rightMargin >
                    width - getPaddingLeft() - getPaddingRight()) {
                rowHeights.add(lineHeight);
                rows.add(currentRow);
                rowWidths.add(lineWidth);
                lineWidth = 0;
                // The new row starts with this child's height, and the Math.max below leaves that
                // value unchanged.
                lineHeight = childHeight + lp.topMargin + lp.bottomMargin;
                currentRow = new ArrayList<>();
            }

            lineWidth += childWidth + lp.leftMargin + lp.rightMargin;
            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin + lp.bottomMargin);
            currentRow.add(child);
        }

        // The last row is never closed inside the loop, so it is stored here. With no visible
        // children this adds one empty row of width and height 0.
        rowHeights.add(lineHeight);
        rowWidths.add(lineWidth);
        rows.add(currentRow);

        int left = getPaddingLeft();
        int top = getPaddingTop();

        int row = rows.size();
        // Only the first maxLines rows are placed. Children in later rows get no layout call in
        // this pass.
        row = Math.min(row, maxLines);
        for (int i = 0; i < row; i++) {

            currentRow = rows.get(i);
            lineHeight = rowHeights.get(i);
            lineWidth = rowWidths.get(i);

            int gravity = this.gravity;
            if (gravity == -1) {
                left = getPaddingLeft();
            } else {
                switch (gravity) {
                    case 0:
                        // Centre the row. For example, width 300, lineWidth 200 and paddingLeft and
                        // paddingRight 10 give left = 40 + 10 = 50.
                        left = (width - getPaddingLeft() - getPaddingRight() - lineWidth) / 2 + getPaddingLeft();
                        break;
                    case 1:
                        // Right alignment ends the row at the right padding. Example: width 300,
                        // lineWidth 200 and paddingRight 10 give left = 90.
                        left = width - lineWidth - getPaddingRight();
                        break;
                }
            }

            // Each child advances left by its width plus both margins, the same sum used to build
            // lineWidth, so a centred or right-aligned row ends where its width predicts.
            for (int j = 0; j < currentRow.size(); j++) {
                View child = currentRow.get(j);
                if (child.getVisibility() == GONE) {
                    continue;
                }

                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();

                child.layout(lc, tc, rc, bc);

                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }

            // Rows stack by their stored height, which already includes the vertical margins.
            top += lineHeight;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        int height = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // lineWidth and lineHeight describe the row being filled. widthResult keeps the widest
        // finished row and heightResult sums row heights; both exclude padding, which is added at
        // the end.
        int lineWidth = 0;
        int lineHeight = 0;

        int cCount = getChildCount();

        // Counts rows started so far. A wrap increments it even when the new row goes past
        // maxLines, and that ends the loop below.
        int row = 1;

        int widthResult = 0;
        int heightResult = 0;

        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);

            if (child.getVisibility() == GONE) {
                // A GONE child in the last position must close the final row itself, because
                // continue skips the normal closing step below.
                if (i == cCount - 1) {
                    widthResult = Math.max(lineWidth, widthResult);
                    heightResult += lineHeight;
                }
                continue;
            }

            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            // Same wrap rule as onLayout, but tested against the size from the width spec rather
            // than the final width.
            if (lineWidth + childWidth > width - getPaddingLeft() - getPaddingRight()) {
                row++;
                // A row past maxLines is not added; lineWidth and lineHeight still hold the last
                // allowed row, which the check below adds before breaking. Example: with maxLines
                // 2, a third row makes row 3, so the second row's sizes are added and the loop
                // ends.
                if (row <= maxLines) {
                    widthResult = Math.max(widthResult, lineWidth);
                    heightResult += lineHeight;
                    lineHeight = childHeight;
                    lineWidth = childWidth;
                }
            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }

            if (row > maxLines || i == cCount - 1) {
                widthResult = Math.max(lineWidth, widthResult);
                heightResult += lineHeight;
                break;
            }
        }

        // Unless the parent fixed the size exactly, the view takes its content size plus padding.
        if (widthMode != MeasureSpec.EXACTLY) {
            width = widthResult + getPaddingLeft() + getPaddingRight();
        }

        if (heightMode != MeasureSpec.EXACTLY) {
            height = heightResult + getPaddingTop() + getPaddingBottom();
        }

        setMeasuredDimension(width, height);
    }

    /**
     * Takes effect at the next measure and layout; this setter does not request either.
     */
    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

}
