/*
 * Wraps a single SeekBar that fills the width of the layout and switches its progress drawable
 * between day and night styles. initViews inflates the bar and adds it with stored layout params.
 * loadDrawables then loads both drawables once and applies the day ones unless the default theme
 * is dark. applyTheme re-adds the bar and picks the drawable for the given AlphaMode, so it must
 * run after initViews.
 */
package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.example.novelaarmerge.R;

import menu.SeekBarControlListener;
import menu.SeekBarProgressListener;
import app.reader.menu.ReaderUtility;

public class MainMenuSeekBarControlView
        extends LinearLayout {
    public SeekBar seekBar;
    public Drawable dayProgressDrawable;
    public Drawable nightProgressDrawable;
    public LinearLayout.LayoutParams layoutParams;

    public MainMenuSeekBarControlView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public MainMenuSeekBarControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MainMenuSeekBarControlView(Context context) {
        super(context);
        initViews();
    }

    public final void initViews() {
        // Inflated without a parent, so layoutParams alone decides its size when it is added.
        this.seekBar = ((SeekBar) LayoutInflater.from(getContext()).inflate(R.layout.bdreader_seekbar_in_control, null, false));
        this.layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(this.seekBar, this.layoutParams);
        loadDrawables();
    }

    public static void reset(MainMenuSeekBarControlView view) {
    }

    public void applyTheme(BMenuView.AlphaMode alphaMode) {
        // Removing and re-adding puts the bar back as the last child with the stored params before
        // it is restyled.
        removeView(this.seekBar);
        addView(this.seekBar, this.layoutParams);
        this.seekBar.setProgressDrawable(alphaMode == BMenuView.AlphaMode.Day ? this.dayProgressDrawable : this.nightProgressDrawable);
        this.seekBar.setThumb(ReaderUtility.getResDrawable("bdreader_seekbar_thumb"));
    }

    public final void loadDrawables() {
        this.dayProgressDrawable = getResources().getDrawable(R.drawable.bdreader_seekbar_progress_selector);
        this.nightProgressDrawable = getResources().getDrawable(R.drawable.bdreader_seekbar_progress_selector_night);
        // In the default dark theme the layout's own drawables stay in place until applyTheme
        // runs.
        if (!ReaderUtility.isDefaultDark()) {
            this.seekBar.setProgressDrawable(this.dayProgressDrawable);
            this.seekBar.setThumb(ReaderUtility.getResDrawable("bdreader_seekbar_thumb"));
        }
    }

    public SeekBar getSeekBar() {
        return this.seekBar;
    }

    public SeekBarControlListener getListener() {
        return null;
    }

    public void setListener(SeekBarControlListener listener) {
    }

    /**
     * Each call builds a new listener bound to this view.
     */
    public SeekBar.OnSeekBarChangeListener getOnSeekBarChangeListener() {
        return new SeekBarProgressListener(this);
    }

    public void setProgressDrawable(int resId) {
        this.seekBar.setProgressDrawable(getResources().getDrawable(resId));
    }
}
