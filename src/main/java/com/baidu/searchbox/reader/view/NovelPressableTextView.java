/*
 * Gives a text view button-like touch feedback. A down dims it to 0.2 alpha, and each move dims or
 * restores it depending on whether the finger is inside its measured bounds. An up restores it and
 * calls clickListener only when the finger lifts strictly inside. While touchEnabled is false,
 * every event is consumed without feedback or click.
 */
package com.baidu.searchbox.reader.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Text view that lowers its alpha while pressed.
 */
public class NovelPressableTextView extends TextView
{
    public View.OnClickListener clickListener;
    /**
     * Set through setTouchEnable; when false, taps neither dim the view nor click it.
     */
    public boolean touchEnabled = true;

    public NovelPressableTextView(Context context)
    {
        super(context);
    }

    public NovelPressableTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public NovelPressableTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public void restoreAlpha()
    {
        this.setAlpha(1.0F);
    }

    public void dimView()
    {
        this.setAlpha(0.2F);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Returning true swallows the whole gesture, so the superclass sees none of it.
        if (!touchEnabled) {
            return true;
        }

        switch(event.getAction())
        {
            case MotionEvent.ACTION_CANCEL:
                // A cancel only restores the alpha; the click fires on an up.
                this.restoreAlpha();
                break;
            case MotionEvent.ACTION_UP:
                this.restoreAlpha();
                if(this.clickListener != null)
                {
                    // The edges count as outside, so x or y of 0, or equal to the measured size,
                    // gives no click.
                    if(event.getX() > 0
                            && event.getX() < getMeasuredWidth()
                            && event.getY() > 0
                            && event.getY() < getMeasuredHeight())
                    {
                        clickListener.onClick(this);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                float x = event.getX();
                if(x > 0
                        && x < getMeasuredWidth()
                        && y > 0
                        && y < getMeasuredHeight())
                {
                    this.dimView();
                }
                else
                {
                    this.restoreAlpha();
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // Consuming the down here keeps the move and up events coming to this view.
                this.dimView();
                return true;
            default:
                break;
        }

        return super.onTouchEvent(event);
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener)
    {
        // Stored here only, so the superclass's own click handling has no listener to fire.
        clickListener = listener;
    }

    public void setTouchEnable(boolean canTouch) {
        touchEnabled = canTouch;
    }

}
