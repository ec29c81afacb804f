/*
 * Inflates the auto page-turn panel. It maps the stored turn speed (1 to 100) onto a seek bar (0
 * to 99) and writes the speed back when the user drags. The stop button calls the listener's
 * onStopAutoTurn.
 */
package com.smart.app.jijia.freenovel.reader.view.popupwindow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.smart.app.jijia.JJPelneVel.databinding.PopReadAdjustBinding;
import com.smart.app.jijia.freenovel.reader.ReadSettings;

/**
 * Panel shown while pages turn by themselves (pop_read_adjust): speed bar and stop button.
 */
public class AutomaticallyTurnPagePop extends LinearLayout {
    public interface AutoTurnListener {
        void onStopAutoTurn();

        void onSpeedChange(int changedSpeed);

        void onStopReadAloud();
    }

    private AutoTurnListener listener;

    public AutomaticallyTurnPagePop(Context context) {
        this(context, null);
    }

    public AutomaticallyTurnPagePop(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        PopReadAdjustBinding binding = PopReadAdjustBinding.inflate(LayoutInflater.from(context), this, true);
        // speed 1 to 100: a page every 60 s down to every 0.6 s
        binding.pageCssbTurnPageSpeed.setMax(99);
        // The bar runs one below the speed. For example, a stored speed of 30 shows progress 29.
        binding.pageCssbTurnPageSpeed.setProgress(ReadSettings.getInstance().getAutoTurnSpeed() - 1);
        binding.pageCssbTurnPageSpeed.setOnSeekBarChangeListener((bar, progress, fromUser) -> {
            // Only drags by the user are saved. Setting the progress from code does not write
            // back. For example, progress 0 is stored as speed 1.
            if (fromUser) ReadSettings.getInstance().setAutoTurnSpeed(progress + 1);
        });
        // With no listener set, the stop button does nothing.
        binding.pageTvExitAutomaticallyTurnPage.setOnClickListener(v -> { if (listener != null) listener.onStopAutoTurn(); });
    }

    public void setListener(AutoTurnListener listener) {
        this.listener = listener;
    }
}
