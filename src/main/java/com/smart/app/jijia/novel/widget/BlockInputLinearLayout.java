/*
 * LinearLayout that consumes every touch reaching its own onTouchEvent, so taps on its empty areas
 * never fall through to views behind it. Children still receive touches first through normal
 * dispatch.
 */
package com.smart.app.jijia.novel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class BlockInputLinearLayout extends LinearLayout {
    public BlockInputLinearLayout(Context context) {
        super(context);
    }

    public BlockInputLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BlockInputLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
