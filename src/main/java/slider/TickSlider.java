/*
 * Draws an evenly divided slider inside a host view: a rounded bar resting on the bottom padding,
 * one short line and an optional label per tick, and a rounded thumb carrying the selected label.
 * Sizes and colors start from app resources in the field initializers, and restoreState may
 * override them. Geometry is worked out on every call from the view's current width, height and
 * padding, so it follows layout changes.
 */
package slider;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import com.example.novelaarmerge.R;
import app.context.AppContext;

/**
 * 等分刻度模式Slider
 *
 */
public final class TickSlider extends SliderBase {
    //拖动条边框背景圆弧半径
    public float barBgCorner = AppContext.getAppContext().getResources()
            .getDimensionPixelSize(R.dimen.font_setting_default_bar_bg_corner);
    //拖动条刻度高度
    public float barLineHeight = AppContext.getAppContext().getResources()
            .getDimensionPixelSize(R.dimen.font_setting_default_bar_line_height);
    //拖动条刻度条宽度
    public float barLineWidth = AppContext.getAppContext().getResources()
            .getDimensionPixelSize(R.dimen.font_setting_default_bar_line_width);
    //拖动条刻度两边的空白区
    public float barLineMargin = AppContext.getAppContext().getResources()
            .getDimensionPixelSize(R.dimen.font_setting_default_bar_line_margin);
    //小圆点宽度
    public float thumbWidth = AppContext.getAppContext().getResources()
            .getDimensionPixelSize(R.dimen.font_setting_default_thumb_width);
    //小圆点高度
    public float thumbHeight = AppContext.getAppContext().getResources()
            .getDimensionPixelSize(R.dimen.font_setting_default_thumb_height);
    //小圆点圆弧半径
    public float thumbCorner = AppContext.getAppContext().getResources()
            .getDimensionPixelSize(R.dimen.font_setting_default_thumb_corner);
    //小圆点上的指示文本字色
    public int thumbTextColor = AppContext.getAppContext().getResources().getColor(R.color.GC1);
    //小圆点上的指示文本字体大小
    public double thumbTextSize = 36.50;
    //等分刻度画笔
    public Paint linePaint = new Paint();
    //小圆点上的指示文本文字画笔
    public Paint thumbTextPaint = new Paint();

    /**
     * Reads nothing from the TypedArray, so styling comes only from the field initializers and
     * restoreState.
     */
    @Override
    public void initAttrs(TypedArray typedArray) {
    }

    @Override
    public void restoreState(Bundle bundle) {
        // Base fields are restored first, then the thumb text color with the same
        // keep-current-value fallback.
        super.restoreState(bundle);
        thumbTextColor = bundle.getInt("thumb_text_color", thumbTextColor);
    }

    @Override
    public float getTickSpacing() {
        // Ticks sit inside the content width minus one margin on each side; for example, width
        // 600, margin 30 and four ticks give 540 / 3 = 180. tickCount must be at least 2, or the
        // divisor is zero.
        return (getTrackWidth() - barLineMargin * 2f) / (tickCount - 1);
    }

    @Override
    public int getMinIndex() {
        return 0;
    }

    @Override
    public float snapToTick(float x, float trackLeft, float trackRight) {
        // Inside the track, x is kept as is, and within one margin beyond either end it is pulled
        // to that end (trackLeft 50, margin 30, x 35 gives 50); anything farther out returns 0.
        float snappedX = 0;
        if (x >= trackLeft && x <= trackRight) {
            //范围内
            snappedX = x;
        } else if (x >= trackLeft - barLineMargin && x <= trackLeft) {
            //左边空白区，吸附到最左边刻度上
            snappedX = trackLeft;
        } else if (x >= trackRight && x <= trackRight + barLineMargin) {
            //右边空白区，吸附到最右边刻度上
            snappedX = trackRight;
        }
        return snappedX;
    }

    @Override
    public void drawTicks(int i, Canvas canvas) {
        linePaint.setColor(barLineColor);
        linePaint.setStrokeWidth(barLineWidth);
        linePaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        int finalNum = tickCount;
        //开始循环绘制刻度
        byte index = 0;
        while (index < finalNum) {
            // Uses the same spacing as getTickSpacing, offset from getLeftEdge; with left padding
            // 20 and the numbers above, the lines fall at 50, 230, 410 and 590.
            float lineX = getLeftEdge() + (getTrackWidth() - barLineMargin * 2f) / (finalNum - 1) * (index);
            // Each line is centred vertically on the bar's centre line.
            float lineYTop = getBaseY() - barLineHeight / 2f;
            float lineYBottom = getBaseY() + barLineHeight / 2f;
            canvas.drawLine(lineX, lineYTop, lineX, lineYBottom, linePaint);

            // Labels are optional per tick: a tick past the end of textArray gets a line only.
            if (textArray.length != 0 && index < textArray.length) {
                String text = textArray[index];
                Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
                float measureWidth = textPaint.measureText(text);
                // Text is centred on the tick, and the baseline is set at paddingTop minus the
                // negative ascent so glyph tops touch the top padding; ascent -30 with padding 10
                // gives baseline 40.
                canvas.drawText(text, lineX - measureWidth / 2, view.getPaddingTop() - fontMetrics.ascent, textPaint);
            }
            index++;
        }
    }

    @Override
    public void drawThumb(float thumbX, float thumbY, boolean pressed, Canvas canvas) {
        RectF rectF = new RectF(thumbX - thumbWidth / 2f, thumbY - thumbHeight / 2f, thumbX + thumbWidth / 2f, thumbY + thumbHeight / 2f);
        //正常和按下画笔
        thumbNormalPaint.setColor(thumbColorNormal);
        thumbNormalPaint.setAntiAlias(true);
        thumbPressedPaint.setColor(thumbColorPressed);
        thumbPressedPaint.setAntiAlias(true);
        thumbTextPaint.setColor(thumbTextColor);
        thumbTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        thumbTextPaint.setTextSize((float) thumbTextSize);
        thumbTextPaint.setAntiAlias(true);
        if (showShadow) {
            View view = this.view;
            // The view is put on a software layer so that the shadow layers set on the shape
            // paints below are rendered.
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, thumbNormalPaint);
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, thumbPressedPaint);
            thumbNormalPaint.setShadowLayer(3.33f, 0, 0.67f, shadowColor);
            thumbPressedPaint.setShadowLayer(3.33f, 0, 0.67f, shadowColor);
        }
        if (pressed) {
            canvas.drawRoundRect(rectF, thumbCorner, thumbCorner, thumbPressedPaint);
        } else {
            canvas.drawRoundRect(rectF, thumbCorner, thumbCorner, thumbNormalPaint);
        }
        if (textArray.length != 0 && currentIndex < textArray.length) {
            String text = textArray[currentIndex];
            Paint.FontMetrics fontMetrics = thumbTextPaint.getFontMetrics();
            float measureWidth = thumbTextPaint.measureText(text);
            // The baseline is offset by half of ascent plus descent to centre the glyph box on
            // thumbY; ascent -30 and descent 8 put it at thumbY + 11.
            canvas.drawText(text, thumbX - measureWidth / 2, thumbY - (fontMetrics.ascent + fontMetrics.descent) / 2, thumbTextPaint);
        }
    }

    /**
     * No offset is applied, and because getMinIndex is 0, tick indexes run from 0 to tickCount -
     * 1.
     */
    @Override
    public int getTickOffset() {
        return 0;
    }

    @Override
    public void drawBarBg(Canvas canvas) {
        // The bar starts one margin left of the first tick and spans the full content width, so it
        // ends one margin past the last tick, for example from 20 to 620.
        float left = getLeftEdge() - barLineMargin;
        float top = getBaseY() - barBgHeight / 2f;
        float right = (getLeftEdge() - barLineMargin) + view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        float bottom = getBaseY() + barBgHeight / 2f;
        RectF rectF = new RectF(left, top, right, bottom);
        barBgPaint.setColor(barBgColor);
        barBgPaint.setAntiAlias(true);
        canvas.drawRoundRect(rectF, barBgCorner, barBgCorner, barBgPaint);
    }

    @Override
    public float getThumbHalfWidth() {
        return thumbWidth / 2f;
    }

    @Override
    public float getThumbHalfHeight() {
        return thumbHeight / 2f;
    }

    @Override
    public float getLeftEdge() {
        return view.getPaddingLeft() + barLineMargin;
    }

    @Override
    public float getBaseY() {
        // This is the vertical centre of the bar, placed so the bar's bottom rests on the bottom
        // padding; height 200, padding 10 and bar height 40 give 170.
        return view.getHeight() - view.getPaddingBottom() - barBgHeight / 2f;
    }

    public float getTrackWidth() {
        return view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
    }
}
