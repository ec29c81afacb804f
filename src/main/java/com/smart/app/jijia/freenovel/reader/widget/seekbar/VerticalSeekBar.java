/*
 * Both constructors forward to SeekBar unchanged, and nothing is overridden, so it draws, measures
 * and takes touches exactly as SeekBar does.
 */
package com.smart.app.jijia.freenovel.reader.widget.seekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * Seek bar of the reader's side progress.
 */
public class VerticalSeekBar extends SeekBar {
    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
