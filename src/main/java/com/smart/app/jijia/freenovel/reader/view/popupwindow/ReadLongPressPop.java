/*
 * A bar of actions shown over selected text. The inflated layout's copy button forwards taps to
 * the listener set with setListener. A tap does nothing while no listener is set, because the
 * click handler checks for null. The layout is attached to this view on construction, so both
 * constructors yield a ready bar.
 */
package com.smart.app.jijia.freenovel.reader.view.popupwindow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.smart.app.jijia.JJPelneVel.databinding.PopReadLongPressBinding;

/**
 * Small bar over selected text (pop_read_long_press): copy between the two selection handles.
 */
public class ReadLongPressPop extends LinearLayout {
    public interface PressListener {
        void onLeftClick();

        void onCopyClick();

        void onRightClick();
    }

    private PressListener listener;

    public ReadLongPressPop(Context context) {
        this(context, null);
    }

    public ReadLongPressPop(Context context, AttributeSet attrs) {
        super(context, attrs);
        PopReadLongPressBinding binding = PopReadLongPressBinding.inflate(LayoutInflater.from(context), this, true);
        // The handler reads the field on each click, so a listener set or replaced after
        // construction still receives the tap.
        binding.flCp.setOnClickListener(v -> { if (listener != null) listener.onCopyClick(); });
    }

    public void setListener(PressListener listener) {
        this.listener = listener;
    }
}
