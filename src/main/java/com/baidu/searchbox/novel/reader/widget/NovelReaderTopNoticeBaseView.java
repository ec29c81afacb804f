/*
 * Supplies the shared behavior for the reader's top notice banners. Subclasses provide a layout
 * id, look up their child views and recolor them for day or night. This class wires clicks to an
 * optional OnNoticeClickListener and reads raw touches itself: a touch that ends as a mostly
 * vertical upward move dismisses the current toast through ToastUtils, and any other completed
 * touch is reported as a notice click.
 */
package com.baidu.searchbox.novel.reader.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;

import novel.toast.ToastUtils;

/**
 * 阅读器顶部消息提示基础view
 * reader top notice base view
 */
public class NovelReaderTopNoticeBaseView extends BaseNovelCustomView {
    /**
     * Optional callback. Every path that reports a click checks it for null first, so leaving it
     * unset silently ignores clicks.
     */
    public OnNoticeClickListener clickListener;

    public interface OnNoticeClickListener{
        void onNoticeClick();
    }

    public NovelReaderTopNoticeBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean needsAttachListener() {
        return true;
    }

    @Override
    public int getLayoutId() {
        // Returns 0 here; each concrete notice overrides it with its own layout resource.
        return 0;
    }

    @Override
    public void findViews() {
    }

    @Override
    public void initAttributes(AttributeSet attrs) {
    }

    @Override
    public void initData() {
    }

    @Override
    public void bindListeners() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null!=clickListener)
                clickListener.onNoticeClick();
            }
        });
    }


    @Override
    public void applyTheme() {
    }

    /**
     * Screen coordinates recorded on ACTION_DOWN and compared on ACTION_UP. They keep their
     * earlier values, initially 0, if an UP arrives without a DOWN.
     */
    public int downRawX;
    public int downRawY;
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int)event.getX();
        int y = (int)event.getY();
        int rawX = (int)event.getRawX();
        int rawY = (int)event.getRawY();

        switch(event.getAction()){
            case MotionEvent.ACTION_DOWN:
                downRawX = rawX;
                downRawY = rawY;
                break;
            // Example: a down at raw (100, 300) and an up at (150, 200) inside the bounds give an
            // upward move of 100 and a sideways move of 50, so the toast is dismissed. An up at
            // (250, 200) gives a sideways move of 150, which is not less than 100, so it counts as
            // a click. A plain tap fails rawY<downRawY and also counts as a click.
            case MotionEvent.ACTION_UP:

                // an upward swipe that ends inside the view dismisses it, anything else counts as a click
                if ((x+getLeft()<getRight()) && (y+getTop()<getBottom()) && rawY<downRawY && (Math.abs(rawX-downRawX)<downRawY-rawY)) {
                    ToastUtils.dismissToast();
                } else {
                    if(null!=clickListener)
                        clickListener.onNoticeClick();
                }

                break;
        }

        // Consumes every event without calling super.onTouchEvent, so touch clicks come only from
        // the ACTION_UP branch and not from the listener set in bindListeners.
        return true;
    }
}
