package com.smart.app.jijia.freenovel.reader.view.widget.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * Seek bar of the reader's pop-ups (menu, adjust, margins, media player).
 */
public class ATESeekBar extends AppCompatSeekBar {
    public ATESeekBar(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this two-argument constructor, so the bar can be declared in XML.
     */
    public ATESeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
