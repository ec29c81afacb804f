package com.baidu.searchbox.novel.reader.tts.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A short text shown above the seek bar's thumb while the user drags it (for example the time the
 * drag would jump to); it hides itself a while after the last update.
 */
public class SeekBarTipView extends TextView {
    /** How long the tip stays after the last update, in milliseconds. */
    public static final long SHOW_DURATION = 1500L;

    public final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            // INVISIBLE rather than GONE keeps the tip's width, which updatePosition uses to
            // center it.
            setVisibility(View.INVISIBLE);
        }
    };

    public SeekBarTipView(Context context) {
        super(context);
    }

    public SeekBarTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SeekBarTipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Moves the tip over the thumb: its center follows current / max of the parent's inner width.
     */
    public void updatePosition(int current, int max) {
        // Nothing moves when max is 0 or less, or when there is no parent view.
        if (max <= 0 || !(getParent() instanceof View)) {
            return;
        }
        View parent = (View) getParent();
        int inner = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        // The ratio is clamped to 0..1. For example, 30 of 120 on a 400 px inner width with 20 px
        // left padding puts the center at 120 px.
        float center = parent.getPaddingLeft() + inner * Math.min(1f, Math.max(0f, current / (float) max));
        float x = center - getWidth() / 2f;
        // Keeps the whole tip inside the parent's width even at the ends of the bar.
        x = Math.max(0, Math.min(x, parent.getWidth() - getWidth()));
        // Translation is relative to the laid-out left, so x becomes the tip's left edge within
        // the parent.
        setTranslationX(x - getLeft());
    }

    public void showTip(String msg) {
        setText(msg);
        setVisibility(View.VISIBLE);
        // Restarts the hide timer, so the tip stays 1.5 s after the latest call.
        removeCallbacks(hideTask);
        postDelayed(hideTask, SHOW_DURATION);
    }
}
