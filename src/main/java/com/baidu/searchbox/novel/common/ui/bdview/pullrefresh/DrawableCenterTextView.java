/*
 * Keeps one drawable and sets it as a compound drawable on the side chosen by a position number.
 * When that side is left or right, onDraw shifts the whole TextView drawing sideways so that text,
 * padding and drawable sit together in the middle. Above or below positions use TextView's own
 * drawing.
 */
package com.baidu.searchbox.novel.common.ui.bdview.pullrefresh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text view that draws its text and one drawable together in its middle. Position 0 puts the
 * drawable left of the text, 1 above, 2 right and 3 below.
 */
public class DrawableCenterTextView extends TextView {
    /**
     * The drawable last given to setDrawable; setDrawableDirection reuses it when only the side
     * changes.
     */
    public Drawable drawable;
    public DrawableCenterTextView(Context context) {
        super(context);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawable(Drawable drawable, int position, int width, int height) {
        this.drawable = drawable;
        if (drawable != null) {
            // setCompoundDrawables draws a drawable within its own bounds, so the size has to be
            // set first.
            drawable.setBounds(0, 0, width, height);
        }
        setDrawableDirection(position);
    }

    public void setDrawableDirection(int position) {
        // A position outside 0 to 3 puts null on every side, so the drawable is not shown.
        setCompoundDrawables(position == 0 ? drawable : null, position == 1 ? drawable : null,
                position == 2 ? drawable : null, position == 3 ? drawable : null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        // If both left and right are set, the left one is used for the width.
        Drawable horizontal = drawables[0] != null ? drawables[0] : drawables[2];
        if (horizontal != null) {
            float textWidth = getPaint().measureText(getText().toString());
            float contentWidth = textWidth + horizontal.getBounds().width() + getCompoundDrawablePadding();
            // The offset is half the space left over. Example: width 300, no padding, text 100,
            // drawable 20, drawable padding 8 gives content 128 and offset 86.
            float offset = (getWidth() - getPaddingLeft() - getPaddingRight() - contentWidth) / 2;
            canvas.save();
            // A left drawable is shifted right by the offset, and a right drawable is shifted left
            // by the same amount.
            canvas.translate(drawables[0] != null ? offset : -offset, 0);
            super.onDraw(canvas);
            canvas.restore();
            return;
        }
        super.onDraw(canvas);
    }
}
