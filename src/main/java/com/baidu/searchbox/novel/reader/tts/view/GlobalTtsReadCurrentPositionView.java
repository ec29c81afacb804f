package com.baidu.searchbox.novel.reader.tts.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * The "back to where it reads now" prompt of the voice player: it shows a line of text (the
 * chapter being read) for a while; a tap on it is the player's to handle.
 */
public class GlobalTtsReadCurrentPositionView extends TextView {
    public final Runnable dismissTask = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    public GlobalTtsReadCurrentPositionView(Context context) {
        super(context);
        // Hidden until show is called.
        setVisibility(View.GONE);
    }

    public GlobalTtsReadCurrentPositionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(View.GONE);
    }

    public GlobalTtsReadCurrentPositionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setVisibility(View.GONE);
    }

    public void setSubText(String subText) {
        setText(subText);
    }

    /**
     * Shows the prompt; with autoDismiss it goes away after duration milliseconds, otherwise it
     * stays until dismiss.
     */
    public void show(long duration, boolean autoDismiss) {
        setVisibility(View.VISIBLE);
        // Drops any pending dismiss, so an earlier timer cannot cut the new showing short.
        removeCallbacks(dismissTask);
        if (autoDismiss) {
            postDelayed(dismissTask, duration);
        }
    }

    public void dismiss() {
        // Removing the pending task keeps it from firing after a manual dismiss.
        removeCallbacks(dismissTask);
        setVisibility(View.GONE);
    }
}
