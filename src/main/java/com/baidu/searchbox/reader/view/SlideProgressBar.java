/*
 * Draws a horizontal slider as a full-height stroke with round caps. The layers are a background
 * line, a progress line up to progressPointX, an overridable drawExtras layer, and then optional
 * start, end and thumb bitmaps. onSizeChanged computes the track ends from the view height and
 * padding; onDraw and touch handling use them to map between x positions and the min..max range.
 * Touches are consumed and reported to a SeekBar.OnSeekBarChangeListener, always with a null
 * SeekBar, and onProgressChanged fires only when the whole-number progress changes.
 */
package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.example.novelaarmerge.R;

import novel.ui.NovelUtils;

public class SlideProgressBar extends View {
    public float centerY;
    public float endX;
    public float endY;
    public SeekBar.OnSeekBarChangeListener seekListener;
    public float startX;
    /**
     * Right end of the progress line, recomputed on every draw; it stays 0 until the first onDraw.
     */
    public float progressPointX;
    /**
     * These statics hold the colors resolved by the most recent constructor call; each instance
     * copies them into its own color fields at construction.
     */
    public static int defaultBackgroundColor;
    public static int defaultProgressColor;
    public static int defaultPointColor;
    public Bitmap progressIcon;
    public Bitmap startIcon;
    public Bitmap endIcon;
    public int backgroundColor;
    /**
     * True only when the latest touch update changed the integer part of progress.
     */
    public boolean dragging;
    public int min;
    public int max;
    /**
     * Stored as a float so touches keep fractional positions; getProgress truncates it.
     */
    public float progress;
    public int progressColor;
    public Paint paint;

    public SlideProgressBar(Context paramContext) {
        this(paramContext, null, 0);
    }

    public SlideProgressBar(Context paramContext, AttributeSet paramAttributeSet) {
        this(paramContext, paramAttributeSet, 0);
    }

    public SlideProgressBar(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.min = 0;
        this.max = 100;
        getContext();
        defaultBackgroundColor = NovelUtils.getResourceColor(R.color.GC17);
        getContext();
        defaultProgressColor = NovelUtils.getResourceColor(R.color.GC37);
        getContext();
        defaultPointColor = NovelUtils.getResourceColor(R.color.GC36);
        this.backgroundColor = defaultBackgroundColor;
        this.progressColor = defaultProgressColor;
        // With stroke style and round caps, setting the stroke width to the view height in onDraw
        // turns each line into a rounded bar whose caps extend half the height past startX and
        // endX.
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setFilterBitmap(true);
    }

    public final Bitmap loadBitmap(int resId) {
        // Resource id 0 means no icon. Bitmaps are decoded as RGB_565, which has no alpha channel,
        // and then passed through Bitmap.createBitmap over their full bounds.
        if (resId == 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId, options);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    public void setColors(int paramInt1, int paramInt2) {
        this.progressColor = paramInt1;
        this.backgroundColor = paramInt2;
        invalidate();
    }

    public void setScaledProgressIcon(Bitmap paramBitmap, int paramInt1, int paramInt2) {
        int i = paramBitmap.getWidth();
        int j = paramBitmap.getHeight();
        Matrix localMatrix = new Matrix();
        // Scales to exactly the requested width and height; a 40 x 40 bitmap asked for 20 x 20
        // gets factors of 0.5 and 0.5.
        localMatrix.postScale((float) paramInt1 / i, (float) paramInt2 / j);
        this.progressIcon = Bitmap.createBitmap(paramBitmap, 0, 0, i, j, localMatrix, false);
        invalidate();
    }

    /**
     * Hook drawn after both track lines and before the icons, with the paint still at the track
     * stroke width and set to black.
     */
    public void drawExtras(Canvas canvas) {
        // To be overridden by subclasses
    }

    public void updateProgressFromTouch(MotionEvent paramMotionEvent) {
        // Maps touch x linearly onto the range and clamps it. With startX 10, endX 390, min 0 and
        // max 100, a touch at x 200 gives 190 * 100 / 380 = 50, and a touch at x 500 clamps to
        // 100.
        float progressRatio = (paramMotionEvent.getX() - this.startX) * (this.max - this.min) / (this.endX - this.startX);
        if (progressRatio <= this.min) {
            progressRatio = this.min;
        }
        if (progressRatio >= this.max) {
            progressRatio = this.max;
        }
        // Moving from 50.2 to 50.7 leaves dragging false; moving from 50.7 to 51.1 sets it,
        // because the truncated values differ.
        this.dragging = false;
        if (this.progress == progressRatio) {
            return;
        }
        this.dragging = ((int) this.progress) != ((int) progressRatio);
        this.progress = progressRatio;
        invalidate();
    }

    public void setStartEndIcons(int paramInt1, int paramInt2) {
        this.startIcon = loadBitmap(paramInt1);
        this.endIcon = loadBitmap(paramInt2);
    }

    @Override // android.view.View
    public boolean dispatchTouchEvent(MotionEvent paramMotionEvent) {
        int action = paramMotionEvent.getAction();
        switch (action) {
            // Down is consumed so that later move and up events reach this view; tracking starts
            // before any progress is reported.
            case MotionEvent.ACTION_DOWN:
                updateProgressFromTouch(paramMotionEvent);
                if (this.seekListener != null) {
                    this.seekListener.onStartTrackingTouch(null);
                    if (this.dragging) {
                        this.seekListener.onProgressChanged(null, (int) this.progress, true);
                        return true;
                    }
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                updateProgressFromTouch(paramMotionEvent);
                if (this.seekListener != null && this.dragging) {
                    this.seekListener.onProgressChanged(null, (int) this.progress, true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            // Release events stop tracking and then fall through to the default handling, unlike
            // down and move, which return early.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                if (this.seekListener != null) {
                    this.seekListener.onStopTrackingTouch(null);
                }
                break;
        }
        return super.dispatchTouchEvent(paramMotionEvent);
    }

    public int getMax() {
        return this.max;
    }

    public int getMin() {
        return this.min;
    }

    public int getProgress() {
        return (int) this.progress;
    }

    public float getProgressPointX() {
        return this.progressPointX;
    }

    @Override // android.view.View
    public void onDraw(Canvas paramCanvas) {
        super.onDraw(paramCanvas);
        // The stroke width equals the view height, so both lines fill the height and, with no
        // padding, the round caps reach the view edges.
        this.paint.setStrokeWidth(getHeight());
        this.paint.setColor(this.backgroundColor);
        paramCanvas.drawLine(this.startX, this.centerY, this.endX, this.endY, this.paint);
        this.paint.setColor(this.progressColor);
        // Example: startX 10, endX 390 and progress 50 of 0..100 give 380 * 50 / 100 + 10 = 200.
        this.progressPointX = ((this.endX - this.startX) * this.progress / (this.max - this.min) + this.startX);
        paramCanvas.drawLine(this.startX, this.centerY, this.progressPointX, this.endY, this.paint);
        // Opaque black paint keeps the bitmaps at full alpha.
        this.paint.setColor(Color.BLACK);
        drawExtras(paramCanvas);
        if (this.startIcon != null) {
            // The start and end icons are each centered in a square of side getHeight() at their
            // end of the view.
            paramCanvas.drawBitmap(this.startIcon, (getHeight() - this.startIcon.getHeight()) / 2.0f, (getHeight() - this.startIcon.getHeight()) / 2.0f, this.paint);
        }
        if (this.endIcon != null) {
            paramCanvas.drawBitmap(this.endIcon, (getWidth() - getHeight()) + (getHeight() - this.endIcon.getHeight()) / 2.0f, (getHeight() - this.endIcon.getHeight()) / 2.0f, this.paint);
        }
        if (this.progressIcon != null) {
            // The thumb travels over getWidth() - getHeight(); at width 400, height 20 and
            // progress 50 of 100, it sits at x 190 plus its centering offset.
            float f = (getWidth() - getHeight()) * this.progress / (this.max - this.min);
            paramCanvas.drawBitmap(this.progressIcon, (getHeight() - this.progressIcon.getHeight()) / 2.0f + f, (getHeight() - this.progressIcon.getHeight()) / 2.0f, this.paint);
        }
    }

    @Override // android.view.View
    public void onSizeChanged(int paramInt1, int paramInt2, int paramInt3, int paramInt4) {
        super.onSizeChanged(paramInt1, paramInt2, paramInt3, paramInt4);
        // Insetting by half the height keeps the round caps inside the view. At 400 x 20 with no
        // padding this gives startX 10, endX 390, centerY 10 and endY 10.
        this.startX = (getHeight() / 2.0f + getPaddingLeft());
        this.centerY = (getHeight() / 2.0f + getPaddingTop());
        this.endX = (getWidth() - getHeight() / 2.0f - getPaddingRight());
        this.endY = (getHeight() / 2.0f - getPaddingBottom());
    }

    /**
     * Neither setMax nor setMin clamps the current progress or triggers a redraw.
     */
    public void setMax(int paramInt) {
        this.max = paramInt;
    }

    public void setMin(int paramInt) {
        this.min = paramInt;
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener paramOnSeekBarChangeListener) {
        this.seekListener = paramOnSeekBarChangeListener;
    }

    public void setProgress(int paramInt) {
        // Clamps before storing, so 150 with max 100 stores 100; the listener is not told about
        // this change.
        if (paramInt >= this.max) {
            paramInt = this.max;
        }
        if (paramInt <= this.min) {
            paramInt = this.min;
        }
        this.progress = paramInt;
        invalidate();
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        invalidate();
    }

    public void setProgressIcon(int progressIcon) {
        this.progressIcon = loadBitmap(progressIcon);
        invalidate();
    }
}
