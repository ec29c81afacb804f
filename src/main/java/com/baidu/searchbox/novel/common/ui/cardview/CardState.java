/*
 * Keeps one anti-aliased paint whose color follows the drawable state through a ColorStateList.
 * Each bounds change is copied into a float rectangle that draw() fills. A state change picks the
 * color again and returns true only when that color differs, so a redraw is asked for only then.
 */
package com.baidu.searchbox.novel.common.ui.cardview;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * The card's background: a rounded rectangle in the card color. It also keeps the card's radius
 * and elevation, which RelativeCardView reads back.
 */
public class CardState extends Drawable {
    /**
     * Anti-aliasing smooths the rounded corners; setColor, setAlpha and setColorFilter all act on
     * this one paint.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    public final RectF bounds = new RectF();
    public ColorStateList backgroundColor;
    public float radius;
    public float elevation;
    public float maxElevation;

    public CardState(ColorStateList color, float radius) {
        this.radius = radius;
        setColor(color);
    }

    public void setColor(ColorStateList color) {
        // A null list becomes a single transparent color (ARGB 0), so setColor never leaves
        // backgroundColor null for onStateChange.
        backgroundColor = color == null ? ColorStateList.valueOf(0) : color;
        // Uses the color for the current state, or the list's default color when the state has no
        // entry.
        paint.setColor(backgroundColor.getColorForState(getState(), backgroundColor.getDefaultColor()));
    }

    /**
     * Recomputes the drawn rectangle from the given bounds, or from the current ones for null.
     */
    public void notifyChanged(Rect newBounds) {
        bounds.set(newBounds != null ? newBounds : getBounds());
    }

    @Override
    public void onBoundsChange(Rect newBounds) {
        super.onBoundsChange(newBounds);
        notifyChanged(newBounds);
    }

    @Override
    public boolean isStateful() {
        return backgroundColor != null && backgroundColor.isStateful();
    }

    @Override
    public boolean onStateChange(int[] state) {
        int color = backgroundColor.getColorForState(state, backgroundColor.getDefaultColor());
        // Returns true only on a real color change; an equal color returns false and no redraw is
        // asked for.
        if (color != paint.getColor()) {
            paint.setColor(color);
            return true;
        }
        return false;
    }

    @Override
    public void draw(Canvas canvas) {
        // Both corner radii use radius, so a radius of 0 gives square corners.
        canvas.drawRoundRect(bounds, radius, radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reports translucent because the area outside the rounded corners stays unpainted.
        return PixelFormat.TRANSLUCENT;
    }
}
