/*
 * Holds the shared style and state of a tick slider (paints, colors, sizes, tick count, labels,
 * selected index and host view) and declares the geometry and drawing steps that a concrete mode
 * must supply. This class never creates view or the four Paint fields, so they must be assigned
 * before any draw or geometry method runs. restoreState refills the fields from a Bundle, and
 * setCurrentIndex moves the selection whose label the thumb shows.
 */
package slider;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

/**
 * Slider的基类
 *
 */
public abstract class SliderBase {
    //小圆点按下画笔
    public Paint thumbPressedPaint;
    //小圆点正常画笔
    public Paint thumbNormalPaint;
    //显示文本字色
    public int textColor;
    //显示文本字体大小
    public int textSize;
    //显示文本画笔
    public Paint textPaint;
    //拖动条边框背景色
    public int barBgColor;
    //拖动条边框背景高度
    public float barBgHeight;
    //拖动条刻度颜色
    public int barLineColor;
    //拖动条边框背景画笔
    public Paint barBgPaint;
    //小圆点正常颜色
    public int thumbColorNormal;
    //小圆点按下颜色
    public int thumbColorPressed;
    //是否需要阴影效果
    public boolean showShadow;
    //阴影颜色
    public int shadowColor;
    //当前小圆点指向的数字下标
    public int currentIndex;
    //View实例
    public View view;
    //刻度组总数
    public int tickCount = 4;
    //刻度文本数组
    public String[] textArray = {"小", "中", "大", "特大"};

    public abstract void initAttrs(TypedArray typedArray);

    /**
     * Implementations map a touch x onto the track span that the caller passes as trackLeft and
     * trackRight.
     */
    public abstract float snapToTick(float x, float trackLeft, float trackRight);

    public abstract int getMinIndex();

    public abstract void drawThumb(float thumbX, float thumbY, boolean pressed, Canvas canvas);

    public abstract int getTickOffset();

    //绘制拖动条背景
    public abstract void drawBarBg(Canvas canvas);

    /**
     * Stores the index without a range check; TickSlider only draws the thumb label when the index
     * is below textArray.length.
     */
    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    /**
     * Each key falls back to the field's current value, so a Bundle that lacks some keys leaves
     * those fields unchanged.
     */
    public void restoreState(Bundle bundle) {
        tickCount = bundle.getInt("tick_count", tickCount);
        String[] strings = bundle.getStringArray("text_array");
        // A missing array comes back as null, which is skipped so the existing labels stay.
        if (strings != null) {
            textArray = strings;
        }
        barBgHeight = bundle.getFloat("bar_bg_height", barBgHeight);
        barBgColor = bundle.getInt("bar_bg_color", barBgColor);
        barLineColor = bundle.getInt("bar_line_color", barLineColor);
        textSize = bundle.getInt("text_size", textSize);
        textColor = bundle.getInt("text_color", textColor);
        thumbColorNormal = bundle.getInt("thumb_color_normal", thumbColorNormal);
        thumbColorPressed = bundle.getInt("thumb_color_pressed", thumbColorPressed);
        showShadow = bundle.getBoolean("show_shadow", showShadow);
        shadowColor = bundle.getInt("shadow_color", shadowColor);
        currentIndex = bundle.getInt("current_index", currentIndex);
    }

    public abstract float getTickSpacing();//获取间隔,平均数等分

    public abstract float getThumbHalfWidth();//获取小圆点的半宽

    public abstract float getThumbHalfHeight();//获取小圆点的半高

    public abstract float getLeftEdge();//获取左侧边缘

    public abstract float getBaseY();//获取Y位置

    public abstract void drawTicks(int i, Canvas canvas);//绘制刻度

}
