package com.smart.app.jijia.freenovel.reader.view.widget.check_box;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * Check box of the reader's adjust pop-up (follow the system's speech rate).
 */
public class SmoothCheckBox extends AppCompatCheckBox {
    public SmoothCheckBox(Context context) {
        super(context);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
