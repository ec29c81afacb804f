/*
 * RelativeLayout whose own onTouchEvent returns the blockInput flag. When the flag is set, touches
 * that no child handles are consumed here; when it is clear, which is the default, they pass on to
 * views behind.
 */
package com.smart.app.jijia.novel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DialogRelativeLayout extends RelativeLayout {
    private float alpha = 1.0f;
    private boolean blockInput;
    public DialogRelativeLayout(@NonNull Context context) {
        super(context);
    }

    public DialogRelativeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DialogRelativeLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return blockInput;
    }

    /**
     * The new value applies from the next touch down, since whichever view consumes the down keeps
     * the rest of that gesture.
     */
    public void setmBlockInput(boolean mBlockInput) {
        this.blockInput = mBlockInput;
    }
}
