/*
 * FrameLayout that, on a touch down within the top 80 dp of itself, asks its ancestors not to
 * intercept the gesture, so a scrolling parent cannot take it over. It then dispatches normally,
 * and every event is logged with the touch position and the view's offset and height.
 */
package com.smart.app.jijia.novel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.app.jijia.freenovel.DebugLogUtil;

import com.smart.app.jijia.freenovel.utils.DensityUtil;

public class BmobBokCityView extends FrameLayout {
    public BmobBokCityView(@NonNull Context context) {
        super(context);
    }

    public BmobBokCityView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BmobBokCityView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        DebugLogUtil.debug("BmobBokCityView","dispatchTouchEvent..ev"+ev.getY()+"view.y="+getY()+"tran="+getTranslationY()+"this.="+getHeight());
        // ev.getY is relative to this view, so the 80 dp band moves with the view when it is
        // translated. The check runs only on down, which makes the request cover the gesture that
        // follows.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && ev.getY() <= DensityUtil.dp2px(getContext(), 80)) {
            requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }
}
