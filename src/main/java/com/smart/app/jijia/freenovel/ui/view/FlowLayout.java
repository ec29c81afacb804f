/*
 * Lays out its visible children in rows, left to right, starting a new row when the next child
 * plus its horizontal margins would pass the width inside the padding, and shows at most maxLines
 * rows. onMeasure measures every child and adds up row widths and heights to size the view for any
 * dimension that is not EXACTLY. onLayout then splits the children into rows again against the
 * final width, fills lines, lineHeights and lineWidths, and places each row by gravity. Both
 * passes cast child params to MarginLayoutParams, which the three generateLayoutParams overrides
 * supply.
 */
package com.smart.app.jijia.freenovel.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.smart.app.jijia.JJPelneVel.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个流式布局，支持换行和对齐
 */
public class FlowLayout extends ViewGroup
{
    /**
     * Rows from the last onLayout pass; entry i here lines up with entry i of lineHeights and
     * lineWidths.
     */
    protected List<List<View>> lines = new ArrayList<>();
    protected List<Integer> lineHeights = new ArrayList<>();
    /**
     * Each row's summed child widths, including left and right margins, used to offset centered
     * and right-aligned rows.
     */
    protected List<Integer> lineWidths = new ArrayList<>();
    /**
     * Row being filled in onLayout; when a row is committed a new list replaces it, because the
     * old one is now held in lines.
     */
    private List<View> currentLine = new ArrayList<>();
    /**
     * Read once in the constructor; onLayout handles 0 as center, 1 as right and -1, the default,
     * as left.
     */
    private final int gravity;

    /**
     * Defaults to Integer.MAX_VALUE, so rows are unlimited unless the attribute or setMaxLines
     * sets a limit.
     */
    private int maxLines;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
        // 对齐方式
        this.gravity = array.getInt(8, -1);

        // 最大行数
        maxLines = array.getInt(11, Integer.MAX_VALUE);

        array.recycle();
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(LayoutParams p) {
        // Wrapping incoming params in MarginLayoutParams keeps the casts in onMeasure and onLayout
        // valid for children added with plain params.
        return new MarginLayoutParams(p);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }
    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        lines.clear();
        lineHeights.clear();
        lineWidths.clear();
        currentLine.clear();
        // Wrapping here uses the final width, while onMeasure used the size from its measure spec.
        final int width = getWidth();
        int lineHeight = 0;
        int lineWidth = 0;

        int cCount = getChildCount();

        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE)
                continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // 如果已经需要换行
            if ((childWidth + lineWidth + lp.leftMargin + lp.rightMargin) > width - getPaddingLeft() - getPaddingRight()) {
                // Commit the current row before adding this child. Example: inner width 200, row
                // width 150, a child 60 wide with no margins gives 210 > 200, so the row is stored
                // with width 150 and the child opens the next row.
                lineHeights.add(lineHeight);
                lines.add(currentLine);
                lineWidths.add(lineWidth);

                // 重新开启新行，开始新的行
                lineHeight = 0;
                lineWidth = 0;
                currentLine = new ArrayList<>();
            }
            lineWidth += childWidth + lp.leftMargin + lp.rightMargin;
            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin + lp.bottomMargin);
            currentLine.add(child);
        }
        // 处理最后一行
        lineHeights.add(lineHeight);
        lineWidths.add(lineWidth);
        lines.add(currentLine);
        int left = getPaddingLeft();
        int top = getPaddingTop();
        // 设置每一个子View的位置
        int lineNum = lines.size();
        // Rows past maxLines stay in the lists, but their children are never positioned.
        if(lineNum >= maxLines) {
            // 最多显示 maxLines 行
            lineNum = maxLines;
        }
        for (int i = 0; i < lineNum; i++) {
            // 每一行
            currentLine = lines.get(i);
            lineHeight = lineHeights.get(i);

            // 根据对齐方式计算本行的起始位置
            lineWidth = lineWidths.get(i);
            switch (gravity) {
                case 0: // center
                    // Centering uses the padded width; for example width 300, line width 200,
                    // padding 10 on each side gives left = 40 + 10 = 50.
                    left = (width - getPaddingLeft() - getPaddingRight() - lineWidth) / 2 + getPaddingLeft();
                    break;
                case 1: // right
                    // Right alignment ends each row on the inner edge, inside the right padding.
                    left = (width - lineWidth) - getPaddingRight();
                    break;
                case -1: // left
                    left = getPaddingLeft();
                    break;
            }

            for (int j = 0; j < currentLine.size(); j++) {
                View child = currentLine.get(j);
                if (child.getVisibility() == View.GONE) {
                    continue;
                }

                MarginLayoutParams lp = (MarginLayoutParams) child
                        .getLayoutParams();

                // The child's box starts after its own left margin; the cursor then moves past the
                // child and both margins.
                int cl = left + lp.leftMargin;
                int ct = top + lp.topMargin;
                int cr = cl + child.getMeasuredWidth();
                int cb = ct + child.getMeasuredHeight();

                child.layout(cl, ct, cr, cb);

                left += child.getMeasuredWidth() + lp.leftMargin
                        + lp.rightMargin;
            }

            top += lineHeight;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        int width = 0;
        int height = 0;

        int lineWidth = 0;
        int lineHeight = 0;

        int cCount = getChildCount();

        // Counts the row being filled, so it starts at 1.
        int lineNum = 1;
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                // A GONE last child never reaches the flush at the end of the loop body, so the
                // open row is added here.
                if (i == cCount - 1) {
                    width = Math.max(lineWidth, width);
                    height += lineHeight;
                }
                continue;
            }
            // measureChild allows for this layout's padding but not the child's margins, which are
            // added to the size below.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) child
                    .getLayoutParams();

            int childWidth = child.getMeasuredWidth() + lp.leftMargin
                    + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin
                    + lp.bottomMargin;

            if (lineWidth + childWidth > sizeWidth - getPaddingLeft() - getPaddingRight()) {
                lineNum += 1;
                // Starting a row beyond maxLines flushes the last allowed row and stops, and later
                // children are not measured. Example: maxLines 1, inner width 200, children 120
                // and 100 wide: the second raises lineNum to 2, so width is 120 and height is the
                // first row's height.
                if(lineNum > maxLines) {
                    // 已经超过了maxLine的限制了
                    width = Math.max(width, lineWidth);
                    height += lineHeight;
                    break;
                }

                width = Math.max(width, lineWidth);
                height += lineHeight;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }

            // 处理最后一个
            if(lineNum > maxLines || i == cCount - 1) {
                width = Math.max(lineWidth, width);
                height += lineHeight;
                break;
            }
        }
        // An EXACTLY spec wins; otherwise the content size plus padding is reported, even under
        // AT_MOST.
        setMeasuredDimension(
                (modeWidth == MeasureSpec.EXACTLY) ? sizeWidth
                        : width + getPaddingLeft() + getPaddingRight(),
                (modeHeight == MeasureSpec.EXACTLY) ? sizeHeight
                        : height + getPaddingTop() + getPaddingBottom());
    }

    public void setMaxLines(int maxLines) {
        // Only stores the value; it takes effect on the next measure and layout pass.
        this.maxLines = maxLines;
    }


}
