/*
 * Builds the read-aloud controls in code: a play/pause image, then a seek bar that fills the rest
 * of the row.
 */
package com.smart.app.jijia.freenovel.reader.view.popupwindow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Read-aloud controls: play/pause image and the progress bar of the text being read.
 */
public class MediaPlayerPop extends LinearLayout {
    private final ImageView fabReadAloud;
    private final SeekBar seekBar;

    public MediaPlayerPop(Context context) {
        this(context, null);
    }

    public MediaPlayerPop(Context context, AttributeSet attrs) {
        super(context, attrs);
        fabReadAloud = new ImageView(context);
        addView(fabReadAloud);
        seekBar = new SeekBar(context);
        // Width 0 with weight 1 lets the bar take all the width the image leaves.
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setFabReadAloudImage(int resId) {
        fabReadAloud.setImageResource(resId);
    }

    public void setSeekBarEnable(boolean enable) {
        seekBar.setEnabled(enable);
    }

    public void setReadAloudProgress(int progress) {
        // The spoken position uses the secondary progress, so it shows alongside the primary
        // progress set by setProgress.
        seekBar.setSecondaryProgress(progress);
    }

    public void setProgress(int progress) {
        seekBar.setProgress(progress);
    }
}
