/*
 * ImageView whose outline and border come from a RoundHelper built from the view's attributes.
 * draw clips the canvas first, lets ImageView draw into the clipped area, then strokes the border
 * on top. setCornerRadius takes dp, and setShape switches between the helper's circle and rounded
 * modes.
 */
package com.smart.app.jijia.pelnevel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

public class RoundImageView extends ImageView {
    private final RoundHelper helper;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public RoundImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        helper = new RoundHelper(context, this, attrs);
    }

    @Override
    public void draw(Canvas canvas) {
        helper.clipByMode(canvas);
        // The clip set just before is still on the canvas, so the image is drawn only inside the
        // outline.
        super.draw(canvas);
        helper.drawBorder(canvas);
    }

    public void setCornerRadius(int r) {
        helper.setRadius(r);
    }

    public void setShape(int mode) {
        helper.setMode(mode);
    }
}
