/*
 * Draws a view that, while selected, is outlined by a circular ring in selectedColor; when not
 * selected it draws only what View itself draws.
 */
package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class BackgroundItemMenuView extends View {
    public int selectedColor;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BackgroundItemMenuView(Context context) {
        super(context);
    }

    public BackgroundItemMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BackgroundItemMenuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isSelected()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(this.selectedColor);
            paint.setStrokeWidth(6.0f);
            // The 6 px stroke is centred on the radius, so half the width minus 3 puts the ring's
            // outer edge on the side edges; e.g. width 60 gives radius 27 and a ring from 24 to 30
            // px out. The radius follows width only, so a view shorter than it is wide clips the
            // ring.
            canvas.drawCircle(((float) getWidth()) / 2.0f, ((float) getHeight()) / 2.0f, (((float) getWidth()) / 2.0f) - 3.0f, paint);
        }
    }

    /**
     * Takes effect at the next draw, since this does not call invalidate; until it is set the
     * colour is 0, which is fully transparent.
     */
    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }
}
