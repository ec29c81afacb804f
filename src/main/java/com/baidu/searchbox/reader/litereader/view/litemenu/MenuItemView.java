/*
 * A TextView that dims to 0.2 alpha while pressed and goes back to full alpha on release or
 * cancel. With touchFeedbackEnabled false it ignores touches entirely.
 */
package com.baidu.searchbox.reader.litereader.view.litemenu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 加入disable控制的textview
 */
public class MenuItemView extends TextView {

    /**
     * When false, onTouchEvent returns false before super runs, so the view also gets no click.
     */
    public boolean touchFeedbackEnabled = true;

    public MenuItemView(Context paramContext) {
        super(paramContext);
    }

    public MenuItemView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }

    public MenuItemView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent paramMotionEvent) {
        if (!touchFeedbackEnabled) {
            return false;
        }
        int action = paramMotionEvent.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Dims only if the view is enabled or clickable.
                if (isEnabled() || isClickable()) {
                    setAlpha(0.2f);
                }
                break;
            case MotionEvent.ACTION_MOVE: {
                float x = paramMotionEvent.getX();
                float y = paramMotionEvent.getY();
                // Moving inside the view dims it again; moving outside does not restore alpha
                // until the up or cancel.
                if (x > 0 && x < getMeasuredWidth() && y > 0 && y < getMeasuredHeight()) {
                    if (isEnabled() || isClickable()) {
                        setAlpha(0.2f);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setAlpha(1.0f);
                break;
        }

        // super still handles the event, so clicks and press state work as in a normal TextView.
        return super.onTouchEvent(paramMotionEvent);
    }
}
