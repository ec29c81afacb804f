/*
 * LinearLayout that logs each attach to a window and passes the event on to one optional listener.
 * Setting a listener replaces the previous one, and null stops forwarding.
 */
package com.smart.app.jijia.novel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.smart.app.jijia.freenovel.DebugLogUtil;

public class BlockAdView extends LinearLayout {

    private ViewAttachListener viewChangeListener;
    public BlockAdView(Context context) {
        super(context);
    }

    public BlockAdView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BlockAdView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        DebugLogUtil.debug("BlockAdView", "onAttachedToWindow");
        // The null check lets the view attach before any listener is set; an attach that happens
        // before a listener is set is not passed on afterwards.
        if(viewChangeListener!=null){
            viewChangeListener.onAttachedToWindow();
        }
    }

    public void setmViewChangeListener(ViewAttachListener viewChangeListener) {
        this.viewChangeListener = viewChangeListener;
    }

    public interface ViewAttachListener{
        void onAttachedToWindow();
    }
}
