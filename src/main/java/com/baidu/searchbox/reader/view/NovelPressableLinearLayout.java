/*
 * Makes the whole layout act as one button. It intercepts every touch so child views never receive
 * one. It dims while the finger is inside its measured bounds and fires the stored click listener
 * only when the finger lifts inside them. setOnClickListener keeps the listener in clickListener
 * instead of passing it to View.
 */
package com.baidu.searchbox.reader.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Linear layout that lowers its alpha while pressed.
 */
public class NovelPressableLinearLayout extends LinearLayout
{
    /**
     * Invoked only from onTouchEvent on an up inside the bounds.
     */
    public View.OnClickListener clickListener;

    public NovelPressableLinearLayout(Context context)
    {
        super(context);
    }

    public NovelPressableLinearLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public NovelPressableLinearLayout(Context context, AttributeSet attrs, int defStyle)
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

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        // Always true, so child views never get touches and every gesture comes to onTouchEvent.
        return true;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        switch(event.getAction())
        {
            case MotionEvent.ACTION_CANCEL:
                // A cancel only restores the alpha; it never fires the click.
                this.restoreAlpha();
                break;
            case MotionEvent.ACTION_UP:
                this.restoreAlpha();
                if(this.clickListener != null)
                {
                    // The bounds test is strict: an up exactly on an edge (x or y of 0, or equal
                    // to the width or height) does not click.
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
                // Returning true here is what keeps the rest of the gesture coming to this view.
                this.dimView();
                return true;
            default:
                break;
        }

        // The superclass has no click listener to fire, because setOnClickListener never hands it
        // one.
        return super.onTouchEvent(event);
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener)
    {
        clickListener = listener;
    }
}
