package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * The row of level labels under a speed slider: its children (one per level) are laid out at even
 * steps across the width, the first at the left edge and the last at the right edge, each centred
 * on its step.
 */
public class BackgroundMenuLayout extends RelativeLayout {

    public BackgroundMenuLayout(Context context) {
        super(context);
    }

    public BackgroundMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        int width = r - l - getPaddingLeft() - getPaddingRight();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            // Centres sit at width*i/(count-1), so the first label is at the left edge and the
            // last at the right. For width 300 and 4 labels the centres are 0, 100, 200 and 300. A
            // single label is centred.
            float center = count == 1 ? width / 2f : (float) width * i / (count - 1);
            int left = getPaddingLeft() + Math.round(center - childWidth / 2f);
            // Labels centred on the edges are pushed inward so they stay wholly inside the
            // padding. A child wider than the row ends at the left padding.
            left = Math.max(getPaddingLeft(), Math.min(left, getPaddingLeft() + width - childWidth));
            int top = getPaddingTop();
            child.layout(left, top, left + childWidth, top + child.getMeasuredHeight());
        }
    }
}
