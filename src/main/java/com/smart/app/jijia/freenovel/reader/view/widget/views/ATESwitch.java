/*
 * A SwitchCompat subclass that adds no behaviour: both constructors forward unchanged, the
 * two-argument one being the form used when inflating from layout XML.
 */
package com.smart.app.jijia.freenovel.reader.view.widget.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * On/off switch of the reader's more-settings pop-up.
 */
public class ATESwitch extends SwitchCompat {
    public ATESwitch(Context context) {
        super(context);
    }

    public ATESwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
