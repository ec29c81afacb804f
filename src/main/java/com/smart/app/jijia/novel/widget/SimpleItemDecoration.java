/*
 * Draws a Drawable divider after RecyclerView items and reserves the space for it. getItemOffsets
 * adds space below each item in vertical orientation, or to its right otherwise. onDraw paints the
 * divider into that space beneath the items, choosing the vertical or horizontal routine from the
 * same orientation field. The divider size is dividerSize when positive, otherwise the drawable's
 * intrinsic height or width, and dividerInset trims the divider at both ends.
 */
package com.smart.app.jijia.novel.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SimpleItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable divider;
    private Rect tempRect;
    private int orientation;
    private int dividerInset; // 左右两边的内间距
    private int dividerSize;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int w = 0, h = 0;
        // With no divider both intrinsic sizes stay 0, so only a positive dividerSize reserves any
        // space.
        if (divider != null) {
            h = divider.getIntrinsicHeight();
            w = divider.getIntrinsicWidth();
        }
        // Any orientation other than LinearLayoutManager.VERTICAL is treated as horizontal, both
        // here and in onDraw.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, dividerSize > 0 ? dividerSize : h);
        } else {
            outRect.set(0, 0, dividerSize > 0 ? dividerSize : w, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() == null || divider == null) {
            return;
        }
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    private void drawVertical(Canvas canvas, RecyclerView parent) {
        canvas.save();
        final int left;
        final int right;

        // When the list clips to its padding, dividers span only the padded area and are clipped
        // to it; otherwise they span the full width. Example: width 1080, padding 24 on each side
        // and an inset of 16 give divider bounds from x=40 to x=1040.
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            canvas.clipRect(left, parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }

        final int size = parent.getChildCount();
        // The loop stops before the last attached child, so the last visible item gets no line,
        // even though getItemOffsets reserved space for it. GONE children are skipped.
        for (int i = 0; i < size - 1; i++) {
            final View child = parent.getChildAt(i);
            final boolean isGone = child.getVisibility() == View.GONE;
            if (!isGone) {
                parent.getDecoratedBoundsWithMargins(child, tempRect);
                // Adding the translation keeps the divider attached to items that are moving in an
                // animation. The divider fills the bottom dividerSize pixels of the item's
                // decorated bounds, which is the space reserved in getItemOffsets.
                final int bottom = tempRect.bottom + Math.round(child.getTranslationY());
                final int top = bottom - (dividerSize > 0 ? dividerSize : divider.getIntrinsicHeight());
                divider.setBounds(left + dividerInset, top, right - dividerInset, bottom);
                divider.draw(canvas);
            }
        }
        canvas.restore();
    }

    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        canvas.save();
        final int top;
        final int bottom;
        if (parent.getClipToPadding()) {
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
            canvas.clipRect(parent.getPaddingLeft(), top,
                    parent.getWidth() - parent.getPaddingRight(), bottom);
        } else {
            top = 0;
            bottom = parent.getHeight();
        }

        final int size = parent.getChildCount();
        // Unlike the vertical routine, this loop also draws a divider after the last child.
        for (int i = 0; i < size; i++) {
            final View child = parent.getChildAt(i);
            final boolean isGone = child.getVisibility() == View.GONE;
            if (!isGone) {
                parent.getLayoutManager().getDecoratedBoundsWithMargins(child, tempRect);
                final int right = tempRect.right + Math.round(child.getTranslationX());
                final int left = right - (dividerSize > 0 ? dividerSize : divider.getIntrinsicWidth());
                divider.setBounds(left, top + dividerInset, right, bottom - dividerInset);
                divider.draw(canvas);
            }
        }
        canvas.restore();
    }
}
