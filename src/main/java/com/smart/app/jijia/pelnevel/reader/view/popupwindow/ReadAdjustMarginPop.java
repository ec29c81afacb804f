/*
 * A margin settings panel: eight seek bars start from the stored body and tip paddings, and their
 * + and - icons get step handlers. Construction inflates the layout into this panel, pairs each
 * bar with its stored value by array position, and attaches a change listener and the icon
 * handlers. Changes reach the page through the ProgressCallback given in setCallback, which
 * notifyMarginChange uses to pass on a size change.
 */
package com.smart.app.jijia.pelnevel.reader.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.smart.app.jijia.JJPelneVel.databinding.PopReadAdjustMarginBinding;
import com.smart.app.jijia.freenovel.reader.ReadSettings;
import com.smart.app.jijia.freenovel.reader.view.widget.views.ATESeekBar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Margin panel: a bar per body and tip margin, with + and - steps; each change is saved and the page
 * laid out again.
 */
public class ReadAdjustMarginPop extends LinearLayout {
    /**
     * Implemented by the page that owns the panel, so that it can lay itself out again after a
     * change.
     */
    public interface ProgressCallback {
        void onSizeChanged();

        void onMarginChanged();
    }

    /**
     * The shared reader settings that the bars' starting values are read from.
     */
    public final ReadSettings config = ReadSettings.getInstance();
    /**
     * Null until setCallback is called; notifyMarginChange then does nothing.
     */
    ProgressCallback marginChangeCallback;

    public ReadAdjustMarginPop(Context context) {
        this(context, null);
    }

    public ReadAdjustMarginPop(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with this panel as parent and attached to it, so the panel itself is the root
        // of the layout.
        PopReadAdjustMarginBinding binding = PopReadAdjustMarginBinding.inflate(LayoutInflater.from(context), this, true);
        // The order here must match the values array below: index 0 is body top, 4 is tip top, and
        // so on, or a bar would start at another margin's value.
        ATESeekBar[] bars = {binding.ztMarginSeekBar, binding.zlMarginSeekBar, binding.zrMarginSeekBar,
                binding.zbMarginSeekBar, binding.ttMarginSeekBar, binding.tlMarginSeekBar,
                binding.trMarginSeekBar, binding.tbMarginSeekBar};
        int[] values = {config.getPaddingTop(), config.getPaddingLeft(), config.getPaddingRight(),
                config.getPaddingBottom(), config.getTipPaddingTop(), config.getTipPaddingLeft(),
                config.getTipPaddingRight(), config.getTipPaddingBottom()};
        for (int i = 0; i < bars.length; i++) {
            // The saved value is set before the listener is attached, so this initial fill does
            // not reach the new listener.
            bars[i].setProgress(values[i]);
            // Each bar gets its own listener, built from the shared binding and this panel.
            bars[i].setOnSeekBarChangeListener(new ProgressChangeListener(binding, this));
        }
        // each + and - steps its bar by one
        onClick(binding.fAddIcon, new LetterSpacingIncreaseClick(binding));
        onClick(binding.fRemoveIcon, new LetterSpacingDecreaseClick(binding));
        onClick(binding.rmAddIcon, new LineSpacingIncreaseClick(binding));
        onClick(binding.rmRemoveIcon, new LineSpacingDecreaseClick(binding));
        onClick(binding.dmAddIcon, new ParagraphSpacingIncreaseClick(binding));
        onClick(binding.dmRemoveIcon, new ParagraphSpacingDecreaseClick(binding));
        onClick(binding.zrAddIcon, new BodyRightMarginIncreaseClick(binding));
        onClick(binding.zrRemoveIcon, new BodyRightMarginDecreaseClick(binding));
        onClick(binding.zbAddIcon, new BodyBottomMarginIncreaseClick(binding));
        onClick(binding.zbRemoveIcon, new BodyBottomMarginDecreaseClick(binding));
        onClick(binding.ttAddIcon, new TipTopMarginIncreaseClick(binding));
        onClick(binding.ttRemoveIcon, new TipTopMarginDecreaseClick(binding));
        onClick(binding.tlAddIcon, new TipLeftMarginIncreaseClick(binding));
        onClick(binding.tlRemoveIcon, new TipLeftMarginDecreaseClick(binding));
        onClick(binding.trAddIcon, new TipRightMarginIncreaseClick(binding));
        onClick(binding.trRemoveIcon, new TipRightMarginDecreaseClick(binding));
        onClick(binding.tbAddIcon, new TipBottomMarginIncreaseClick(binding));
        onClick(binding.tbRemoveIcon, new TipBottomMarginDecreaseClick(binding));
    }

    /**
     * Adapts a Kotlin one-argument function into a click listener; the handler's Unit result is
     * ignored.
     */
    private static void onClick(View icon, Function1<View, Unit> step) {
        icon.setOnClickListener(step::invoke);
    }

    /**
     * Only the callback is kept; a later call replaces an earlier callback.
     */
    public void setCallback(Activity activity, ProgressCallback callback) {
        this.marginChangeCallback = callback;
    }

    /** 1: body margins changed, 2: tip margins changed; tip changes resize the text area. */
    public void notifyMarginChange(int changeTip) {
        // Only a value of 2 calls onSizeChanged. Any other value, or no callback set, passes
        // nothing on.
        if (marginChangeCallback != null && changeTip == 2) marginChangeCallback.onSizeChanged();
    }
}
