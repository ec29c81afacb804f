/*
 * Draws a stepped speed picker: a row of evenly spaced dots joined by short segments, a speed
 * label under each dot, and thumbBitmap centred on the dot whose index equals getProgress(). The
 * constructor converts fixed dp sizes to pixels and builds the one Paint that onDraw reuses,
 * switching its size and colour between labels and dots. The default SeekBar drawing then runs on
 * top.
 */
package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.SeekBar;

import java.util.ArrayList;
import java.util.Arrays;

import app.reader.data.AdDelegateHolder;

public class SpeechSeekBar extends SeekBar {
    public Bitmap thumbBitmap;
    public boolean nightMode = false;
    public int startOffset = 0;    // 起始x坐标偏移
    /**
     * Indexed by dot position, so it needs an entry for every index from 0 to maxProgress.
     */
    public ArrayList<String> speedLabels = new ArrayList<String>(
            Arrays.asList("0.5x", "0.75x", "1x", "1.25x", "1.5x", "1.75x", "2x"));
    public int normalTextSize;     // 普通文字大小
    public int selectedTextSize;   // 选中文字大小
    public int textOffset;         // 文字下移调整量
    public int centerY;            // 进度条中线Y坐标
    public int dotRadius;          // 小球半径
    public int lineInset;          // 线条的缩进量（直线去掉两坐标的小球）
    public int paddingStart;       // 绘制开始位置x偏移
    public int maxProgress;        // 最大进度
    public Paint paint;

    public SpeechSeekBar(Context context) {
        this(context, null);
    }

    public SpeechSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpeechSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        normalTextSize = AdDelegateHolder.dpToPx(context, 8.7f);
        selectedTextSize = AdDelegateHolder.dpToPx(context, 10.5f);
        textOffset = AdDelegateHolder.dpToPx(context, 4.0f);
        centerY = AdDelegateHolder.dpToPx(context, 16.5f);
        dotRadius = AdDelegateHolder.dpToPx(context, 1.7f);
        lineInset = AdDelegateHolder.dpToPx(context, 0.85f);
        paddingStart = AdDelegateHolder.dpToPx(context, 16.5f);
        // Read only once, so the dot count follows the max set at construction; a later setMax
        // does not change it.
        this.maxProgress = getMax();

        // 绘制进度文字
        paint = new Paint();
        paint.setTextAlign(Paint.Align.LEFT);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStrokeWidth(5);
        paint.setTextSize(normalTextSize);
        paint.setColor(nightMode ?  0xffeeeeee : 0xff333333);
    }

    /**
     * Restores the dot and line colour after a label is drawn; call it after changing nightMode so
     * the first dot of the next frame also uses the new colour.
     */
    public final void updatePaintColor() {
        paint.setColor(nightMode ?  0xffeeeeee : 0xff333333);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (canvas != null) {
            float touchX = 0;
            float x = paddingStart;
            float y = centerY;
//          绘制普通状态下小点及进度值文字
            float lineLength = (canvas.getWidth() - paddingStart*2 - startOffset)/maxProgress - 2*lineInset - 2*dotRadius;
            for (int i = 0; i<= maxProgress; i++) {
                x =  (i == 0) ?  paddingStart + startOffset : x + 2*dotRadius + 2*lineInset + lineLength;
                // 获取触摸位置的x坐标，为绘制选中点做准备
                touchX = (i == getProgress()) ? x : touchX;
                canvas.drawCircle(x, y, dotRadius, paint);

                // 绘制进度值文字
                paint.setTextSize((i == getProgress()) ? selectedTextSize : normalTextSize);
                String text = speedLabels.get(i);
                int textwidth = TextUtils.isEmpty(text) ? 0 : (int) (paint.measureText(text) + 0.5);
                boolean isSelected = i == getProgress();
                paint.setColor(isSelected ? (nightMode ? 0xff333333 : 0xff666666) : (nightMode ? 0xff999999 : 0x4cffffff));
                int textSize = i == getProgress() ? selectedTextSize : normalTextSize;
                if (i == 0) {
                    // Labels sit below the bar at 2*centerY + textSize - textOffset; the first
                    // starts at its dot, the last ends at it and the rest are centred on it.
                    canvas.drawText(speedLabels.get(i), x, y + y + textSize - textOffset, paint);
                } else if (i == maxProgress) {
                    canvas.drawText(speedLabels.get(i), x - textwidth, y + y + textSize - textOffset, paint);
                } else {
                    canvas.drawText(speedLabels.get(i), x - (textwidth >> 1), y + y + textSize - textOffset, paint);
                }
                updatePaintColor();
                // Only six segments are drawn, one after each of the first six dots.
                if (i < 6) canvas.drawLine(x + dotRadius + lineInset, y, x + dotRadius + lineInset + lineLength, y, paint);
            }
//          绘制拖动状态下的图片
            int touchXInt = (int) touchX;
            int yInt = (int) y;
            // The thumb is scaled into a square of side 2*centerY centred on the selected dot, so
            // its top edge is at y 0.
            canvas.drawBitmap(thumbBitmap, null, new Rect(touchXInt -  centerY, yInt - centerY, touchXInt +  centerY, yInt + centerY), paint);
        }
        super.onDraw(canvas);
    };
}
