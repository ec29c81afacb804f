package com.smart.app.jijia.pelnevel.reader.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.smart.app.jijia.freenovel.reader.ReadSettings;

/**
 * Margin panel: one bar per body margin; each change is saved and the page laid out again.
 */
public class ReadAdjustMarginPop extends LinearLayout {
    public interface ProgressCallback {
        void onSizeChanged();

        void onMarginChanged();
    }

    public final ReadSettings config = ReadSettings.getInstance();
    ProgressCallback marginChangeCallback;
    private Activity activity;

    public ReadAdjustMarginPop(Context context) {
        this(context, null);
    }

    public ReadAdjustMarginPop(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        addBar(config.getPaddingLeft(), config::setBodyPaddingLeft);
        addBar(config.getPaddingTop(), config::setBodyPaddingTop);
        addBar(config.getPaddingRight(), config::setBodyPaddingRight);
        addBar(config.getPaddingBottom(), config::setBodyPaddingBottom);
    }

    private void addBar(int value, java.util.function.IntConsumer setter) {
        SeekBar bar = new SeekBar(getContext());
        bar.setMax(100);
        bar.setProgress(value);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                setter.accept(progress);
                notifyMarginChange(1);
                if (marginChangeCallback != null) marginChangeCallback.onMarginChanged();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        addView(bar);
    }

    public void setCallback(Activity activity, ProgressCallback callback) {
        this.activity = activity;
        this.marginChangeCallback = callback;
    }

    /** 1: body margins changed, 2: tip margins changed; tip changes resize the text area. */
    public void notifyMarginChange(int changeTip) {
        if (marginChangeCallback != null && changeTip == 2) marginChangeCallback.onSizeChanged();
    }
}
