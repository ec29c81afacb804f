package com.smart.system.advertisement.window;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.smart.system.advertisement.R;

public class FloatDragView extends FrameLayout {

    public interface OnCloseListener {
        void onClose(View view);
    }

    private float downX;
    private float downY;
    private boolean clicked;
    private WindowManager.LayoutParams layoutParams;
    private WindowManager windowManager;
    private OnCloseListener closeListener;
    private long downTime;
    private long upTime;

    private ImageView iconView;

    public FloatDragView(Context context) {
        this(context, null);
    }

    public FloatDragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater.from(context).inflate(R.layout.float_layout, this);
        iconView = findViewById(R.id.float_view);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int rawX = (int) event.getRawX();
        int rawY= (int) event.getRawY();

        // A move counts as a drag when either axis moved more than 3px. A purely horizontal or
        // vertical drag also moves the window.
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();
                clicked = false;

                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                float y = event.getY();

                if(Math.abs(downX - x) > 3 || Math.abs(downY - y) > 3) {
                    // The down offset inside the view is subtracted from the raw screen point, so
                    // the view keeps the spot under the finger.
                    layoutParams.x = (int) (rawX - downX);
                    layoutParams.y = (int) (rawY - downY);

                    windowManager.updateViewLayout(this, layoutParams);
                    return false;
                }

                break;
            case MotionEvent.ACTION_UP:
                upTime = System.currentTimeMillis();

                // A press released within 100ms counts as a click. clicked keeps its last value
                // until the next DOWN event.
                if(upTime - downTime > 100){
                    clicked = false;
                }else {
                    clicked = true;
                }
                break;
            default:
                break;
        }

        // Fires on the UP of a quick tap; clicked is cleared on the next DOWN, so later DOWN and
        // MOVE events do not fire it again.
        if(clicked && closeListener != null){
            closeListener.onClose(iconView);
        }

        return true;
    }

    public void setOnCloseListener(OnCloseListener closeListener){
        this.closeListener = closeListener;
    }

    /**
     * Must be called before the first drag, because the MOVE handling writes into these params.
     */
    public void setParams(WindowManager.LayoutParams params) {
        this.layoutParams = params;
    }
}
