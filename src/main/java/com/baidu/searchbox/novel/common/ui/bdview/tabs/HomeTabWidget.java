/*
 * Lays out a row of home tabs across the full width and draws a one-pixel divider along the top
 * edge. The constructors load three pixel sizes from resources and build the divider paint.
 * onMeasure then splits the width evenly among the children, gives the outer tabs the side margins
 * as padding, and centres the second and second-to-last tabs around an icon width. On attach the
 * widget is passed to AdDelegateHolder.addObserver with a TabWidgetNightModeListener, and on
 * detach to AdDelegateHolder.register.
 */
package com.baidu.searchbox.novel.common.ui.bdview.tabs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabWidget;

import com.example.novelaarmerge.R;

import novel.ui.NovelUtils;

import app.novel.tabs.TabWidgetNightModeListener;

import app.reader.data.AdDelegateHolder;

/**
 * TabWidget for the home page that draws a divider line along its top edge.
 */
public class HomeTabWidget extends TabWidget {


    /**
     * Pixel widths of the regular and voice icons; onMeasure sizes the second and second-to-last
     * tabs from these.
     */
    public int iconWidth;
    public int voiceIconWidth;
    /**
     * Outer margin; onMeasure overwrites it with the rounding remainder, so later passes start
     * from the adjusted value.
     */
    public int sidePadding;

    public Paint dividerPaint;

    public HomeTabWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HomeTabWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        sidePadding = getContext().getResources().getDimensionPixelOffset(R.dimen.novel_home_tab_widget_side_padding);
        iconWidth = getContext().getResources().getDimensionPixelSize(R.dimen.novel_home_tab_widget_icon_width);
        voiceIconWidth = getContext().getResources().getDimensionPixelSize(R.dimen.novel_home_tab_widget_voice_icon_width);

        // ViewGroups skip onDraw by default; without this call the divider is never painted.
        setWillNotDraw(false);

        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setColor(NovelUtils.getResourceColor(R.color.novel_color_e6e6e6));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        AdDelegateHolder.addObserver(this, new TabWidgetNightModeListener(this));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AdDelegateHolder.register(this);
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // A strip one pixel high across the full measured width at the top edge.
        canvas.drawRect(0,0,getMeasuredWidth(),1, dividerPaint);
        canvas.restore();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int totalWidth = MeasureSpec.getSize(widthMeasureSpec);

        int childCount = getChildCount();
        // Example: width 1080, padding 30 and five children give round(1020 / 5) = 204 per tab.
        int childWidth = Math.round((totalWidth - sidePadding * 2) / (float)childCount);

        // Gives the rounding remainder back to the sides: 1080 - 204 * 5 = 60, so 30 on each side.
        sidePadding = (totalWidth - childWidth * childCount) / 2;

        final int extraSpace = childWidth - iconWidth;
        final int leftExtra = extraSpace / 2;

        // With icon 100 and voice icon 80: extraSpace 104, leftExtra 52, voiceExtraSpace 62,
        // leftVoiceExtra (52 + 62) / 2 = 57 and rightVoiceExtra (156 - 62) / 2 = 47, so tab two is
        // 57 + 100 + 47 = 204 wide, like the others; the second-to-last tab mirrors the split.
        final int voiceExtraSpace = (childWidth - voiceIconWidth) / 2;
        final int leftVoiceExtra = (extraSpace - leftExtra + voiceExtraSpace) / 2;
        final int rightVoiceExtra = (leftExtra + extraSpace - voiceExtraSpace) / 2;

        // The first and last tabs take the side padding; the second and the
        // second-to-last tabs are sized around the icon width.
        int left = 0, right = 0, top = 0, bottom = 0;
        for (int position = 0; position < getChildCount(); position++) {
            int widthSpec;

            View child = getChildAt(position);

            // Branch order settles overlaps: with two children the second is treated as last, and
            // with three the middle one takes the position-1 branch.
            if (position == 0) {
                left = sidePadding;
                right = 0;
                widthSpec = MeasureSpec.makeMeasureSpec(left + childWidth + right,
                        MeasureSpec.EXACTLY);
            } else if (position == childCount - 1) {
                left = 0;
                right = sidePadding;
                widthSpec = MeasureSpec.makeMeasureSpec(left + childWidth + right,
                        MeasureSpec.EXACTLY);
            } else if (position == 1) {
                left = leftVoiceExtra;
                right = rightVoiceExtra;
                widthSpec = MeasureSpec.makeMeasureSpec(left + iconWidth + right,
                        MeasureSpec.EXACTLY);
            } else if (position == childCount - 2) {
                left = rightVoiceExtra;
                right = leftVoiceExtra;
                widthSpec = MeasureSpec.makeMeasureSpec(left + iconWidth + right,
                        MeasureSpec.EXACTLY);
            } else {
                left = 0;
                right = 0;
                widthSpec = MeasureSpec.makeMeasureSpec(childWidth,
                        MeasureSpec.EXACTLY);
            }

            // top and bottom stay 0, so this clears any vertical padding on a child.
            child.setPadding(left, top, right, bottom);

            child.measure(widthSpec, heightMeasureSpec);
        }

        // Takes both spec sizes as they are, whatever the mode.
        setMeasuredDimension(
                MeasureSpec.getSize(widthMeasureSpec),
                MeasureSpec.getSize(heightMeasureSpec));
    }
}
