package com.smart.app.jijia.freenovel.reader.view.popupwindow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Small bar over selected text: copy between the two selection handles.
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
        Button copy = new Button(context);
        copy.setText("复制");
        copy.setOnClickListener(v -> { if (listener != null) listener.onCopyClick(); });
        addView(copy);
    }

    public void setListener(PressListener listener) {
        this.listener = listener;
    }
}
