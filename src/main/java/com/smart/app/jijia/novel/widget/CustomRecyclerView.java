/*
 * RecyclerView that scales the vertical fling velocity by a settable ratio before the normal fling
 * runs. Horizontal velocity passes through unchanged.
 */
package com.smart.app.jijia.novel.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class CustomRecyclerView extends RecyclerView {
    private float flingVelocityYRatio = 1.0f;
    public CustomRecyclerView(@NonNull Context context) {
        super(context);
    }

    public CustomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // The int cast truncates toward zero. Example: velocityY 2001 with ratio 0.75 gives
        // 1500.75, which becomes 1500. A ratio of 0 removes the vertical fling entirely.
        return super.fling(velocityX, (int)(velocityY * flingVelocityYRatio));
    }// 值为0.75时表示将速度衰减为原来的3/4
    public void setFlingVelocityYRatio(float ratio) {
        flingVelocityYRatio = ratio;
    }
}
