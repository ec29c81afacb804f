package com.smart.app.jijia.freenovel.reader.view.popupwindow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.smart.app.jijia.freenovel.reader.ReadSettings;

/**
 * Panel shown while pages turn by themselves: speed bar and stop button.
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
        SeekBar speed = new SeekBar(context);
        speed.setMax(99);
        speed.setProgress(ReadSettings.getInstance().getAutoTurnSpeed() - 1);
        speed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int value = seekBar.getProgress() + 1;
                ReadSettings.getInstance().setAutoTurnSpeed(value);
                if (listener != null) listener.onSpeedChange(value);
            }
        });
        addView(speed);
        Button stop = new Button(context);
        stop.setText("退出自动翻页");
        stop.setOnClickListener(v -> { if (listener != null) listener.onStopAutoTurn(); });
        addView(stop);
    }

    public void setListener(AutoTurnListener listener) {
        this.listener = listener;
    }
}
