/*
 * RecyclerView decoration that reserves room after each item and paints a divider drawable into
 * it. getItemOffsets adds the space below items in a vertical list or to the right in a horizontal
 * one, using dividerSize when positive and the drawable's intrinsic size otherwise. onDraw picks
 * drawVertical or drawHorizontal by the same orientation, and each places the divider at the far
 * edge of a child's decorated bounds.
 */
package com.smart.app.jijia.pelnevel.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SimpleItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable divider;
    private int dividerSize;
    private int dividerInset;
    private Rect bounds;
    private int orientation;

    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        canvas.save();
        final int top;
        final int bottom;
        // With clipToPadding the divider is confined to the padded area; otherwise it spans the
        // full height.
        if (parent.getClipToPadding()) {
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
            canvas.clipRect(parent.getPaddingLeft(), top,
                    parent.getWidth() - parent.getPaddingRight(), bottom);
        } else {
            top = 0;
            bottom = (parent.getHeight());
        }

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            boolean skipFirst = child.getVisibility() == View.GONE;
            if (skipFirst) {
                continue;
            }

            parent.getLayoutManager().getDecoratedBoundsWithMargins(child, bounds);
            // Translation is added so the divider follows items while they animate.
            final int right = bounds.right + Math.round(child.getTranslationX());
            final int draWidth = dividerSize > 0 ? dividerSize : divider.getIntrinsicWidth();
            // The divider sits at the right end of the bounds, inside the gap from getItemOffsets:
            // right 300 with size 2 gives left 298.
            final int left = right - draWidth;
            // dividerInset shortens the divider at both top and bottom.
            divider.setBounds(left, top + dividerInset, right, bottom - dividerInset);
            divider.draw(canvas);

        }
        canvas.restore();
    }

    private void drawVertical(Canvas canvas, RecyclerView parent) {
        canvas.save();
        final int left;
        final int right;
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            canvas.clipRect(left, parent.getPaddingTop(),
                    right, parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }

        final int childCount = parent.getChildCount();
        // Stopping one short of childCount leaves no divider after the last attached child.
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);

            boolean skipLast = child.getVisibility() == View.GONE;

            if (skipLast) {
                continue;
            }

            parent.getDecoratedBoundsWithMargins(child, bounds);
            final int bottom = bounds.bottom + Math.round(child.getTranslationY());
            final int draHeight = dividerSize > 0 ? dividerSize : divider.getIntrinsicHeight();
            // Same placement as the horizontal case but along the bottom edge, inset at left and
            // right instead.
            final int top = bottom - draHeight;
            divider.setBounds(left + dividerInset, top, right - dividerInset, bottom);
            divider.draw(canvas);
        }
        canvas.restore();
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int height = 0;
        int width = 0;
        if (divider != null) {
            height = divider.getIntrinsicHeight();
            width = divider.getIntrinsicWidth();
        }
        if (orientation == LinearLayoutManager.VERTICAL) {
            // The offset is zero when there is no drawable and dividerSize is not positive.
            outRect.set(0, 0, 0, dividerSize > 0 ? dividerSize : height);
        } else {
            outRect.set(0, 0, dividerSize > 0 ? dividerSize : width, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Without a layout manager or a drawable nothing is drawn, though offsets are still
        // reserved when dividerSize is positive.
        if (parent.getLayoutManager() == null || divider == null) {
            return;
        }

        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }
}
