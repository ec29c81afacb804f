// Stand-in for the host browser's UI library (com.baidu.searchbox.ui), which no registry serves: a text view that dims while pressed.
package com.baidu.searchbox.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class SelectorTextView extends TextView {
    public SelectorTextView(Context context) {
        super(context);
    }

    public SelectorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectorTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        setAlpha(pressed && isEnabled() ? 0.5f : 1f);
    }
}
