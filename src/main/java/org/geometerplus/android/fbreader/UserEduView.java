/*
 * Draws a guide overlay that splits the view into three tap zones along one axis, highlights the
 * middle zone and centres an icon in each. Callers choose orientation, dimming and reversal
 * through setState or its two shortcuts, which reload the icon bitmaps and request a redraw.
 * onSizeChanged records the size and zone boundaries, and onDraw reads both. One of the setters
 * must run before the first draw, since onDraw reads each bitmap's size.
 */
package org.geometerplus.android.fbreader;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.example.novelaarmerge.R;

public class UserEduView extends View {
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean isVertical = false;
    public boolean isReversed = false;
    /**
     * Zone boundaries as fractions of the split axis: the first zone ends at firstRatio, the
     * middle one at secondRatio and the last at thirdRatio.
     */
    public float firstRatio = 0.0f;
    public float secondRatio = 0.0f;
    public float thirdRatio = 0.0f;
    public Bitmap prevBitmap;
    public Bitmap centerBitmap;
    public Bitmap nextBitmap;
    public int viewWidth = 0;
    public int viewHeight = 0;
    public boolean isDimmed = false;

    public UserEduView(Context context) {
        this(context, null);
    }

    public UserEduView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
    }

    public UserEduView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left;
        float top;
        float right;
        float bottom;
        boolean drawVerticalText = this.isVertical;
        // The background is filled first so the band and icons paint over it.
        canvas.drawColor(-654311424);
        // The highlighted band runs from firstRatio to secondRatio along the split axis and spans
        // the whole other axis; vertical with height 1100 gives top 300 and bottom 800.
        if (drawVerticalText) {
            this.paint.setColor(1291845632);
            left = 0.0f;
            top = ((float) this.viewHeight) * this.firstRatio;
            right = (float) this.viewWidth;
            bottom = ((float) this.viewHeight) * this.secondRatio;
        } else {
            this.paint.setColor(1291845632);
            left = ((float) this.viewWidth) * this.firstRatio;
            top = 0.0f;
            right = ((float) this.viewWidth) * this.secondRatio;
            bottom = (float) this.viewHeight;
        }
        canvas.drawRect(left, top, right, bottom, this.paint);
        this.paint.setColor(Color.BLACK);
        if (this.isVertical) {
            // Each icon's offset is (zoneStart + zoneEnd - iconSize) / 2, which centres it in its
            // zone. Horizontal with width 900 and icon width 60 gives x 120 for the first zone,
            // (900-60)/2 = 420 for the middle and (1500-60)/2 = 720 for the last.
            canvas.drawBitmap(this.prevBitmap, (this.viewWidth - this.prevBitmap.getWidth()) / 2.0f, (this.viewHeight * this.firstRatio - this.prevBitmap.getHeight()) / 2.0f, this.paint);
            canvas.drawBitmap(this.centerBitmap, (this.viewWidth - this.centerBitmap.getWidth()) / 2.0f, ((this.firstRatio + this.secondRatio) * this.viewHeight - this.centerBitmap.getHeight()) / 2.0f, this.paint);
            canvas.drawBitmap(this.nextBitmap, (this.viewWidth - this.nextBitmap.getWidth()) / 2.0f, ((this.secondRatio + this.thirdRatio) * this.viewHeight - this.nextBitmap.getHeight()) / 2.0f, this.paint);
        } else {
            canvas.drawBitmap(this.prevBitmap, (this.viewWidth * this.firstRatio - this.prevBitmap.getWidth()) / 2.0f, (this.viewHeight - this.prevBitmap.getHeight()) / 2.0f, this.paint);
            canvas.drawBitmap(this.centerBitmap, ((this.firstRatio + this.secondRatio) * this.viewWidth - this.centerBitmap.getWidth()) / 2.0f, (this.viewHeight - this.centerBitmap.getHeight()) / 2.0f, this.paint);
            canvas.drawBitmap(this.nextBitmap, ((this.secondRatio + this.thirdRatio) * this.viewWidth - this.nextBitmap.getWidth()) / 2.0f, (this.viewHeight - this.nextBitmap.getHeight()) / 2.0f, this.paint);
        }
        // The dim layer is drawn last so it covers the band and all three icons.
        if (this.isDimmed) {
            canvas.drawColor(-1728053248);
        }
    }

    /**
     * Picks the three drawables for the current orientation, swaps the outer two when reversed,
     * and decodes them into the three bitmap fields.
     */
    public final void loadBitmaps() {
        int drawableId;
        Resources resources = getResources();
        int prevRes;
        int centerRes;
        int nextRes;
        if ((isVertical)) {
            prevRes = R.drawable.bdreader_hot_area_pre_vertical;
            centerRes = R.drawable.bdreader_hot_area_center_vertical;
            nextRes = R.drawable.bdreader_hot_area_next_vertical;
        } else {

            prevRes = R.drawable.bdreader_hot_area_pre_horizontal;
            centerRes = R.drawable.bdreader_hot_area_center_horizontal;
            nextRes = R.drawable.bdreader_hot_area_next_horizontal;

        }
        // When reversed, the first zone shows the "next" icon and the last zone shows the
        // "previous" icon.
        if (isReversed) {
            // drawableId takes the next icon before nextRes is overwritten, so the swap needs no
            // other temporary.
            drawableId = nextRes;
            nextRes = prevRes;
        } else {
            drawableId = prevRes;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 decodes at two bytes per pixel, without an alpha channel.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        this.prevBitmap = BitmapFactory.decodeResource(resources, drawableId, options);
        this.centerBitmap = BitmapFactory.decodeResource(resources, centerRes, options);
        this.nextBitmap = BitmapFactory.decodeResource(resources, nextRes, options);
    }

    /**
     * Shortcut for setState that always leaves the zones unreversed.
     */
    public void setVerticalAndDim(boolean isVertical, boolean dimmed) {
        setState(isVertical, dimmed, false);
    }

    /**
     * isVertical and isReversed must be set before loadBitmaps, which reads them. invalidate comes
     * last, so the redraw sees the new bitmaps and dim flag.
     */
    public void setState(boolean isVertical, boolean dimmed, boolean reversed) {
        this.isVertical = isVertical;
        this.isReversed = reversed;
        loadBitmaps();
        this.isDimmed = dimmed;
        invalidate();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = getWidth();
        this.viewHeight = getHeight();
        // The ratios are chosen from isVertical as it stands at this size change. A later setState
        // alone does not recompute them.
        if (this.isVertical) {
            this.firstRatio = 0.27272728f;
            this.secondRatio = 0.72727275f;
        } else {
            this.firstRatio = 0.33333334f;
            this.secondRatio = 0.6666667f;
        }
        // A thirdRatio of 1 makes the last zone reach the far edge.
        this.thirdRatio = 1.0f;
    }

    /**
     * Shortcut that sets orientation only, undimmed and unreversed.
     */
    public void setDirection(boolean direction) {
        setState(direction, false, false);
    }
}
