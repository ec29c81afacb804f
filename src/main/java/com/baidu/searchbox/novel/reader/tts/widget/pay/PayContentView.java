/*
 * A FrameLayout whose height is exposed as a "viewHeight" property, so PayContainerView can
 * animate it with ObjectAnimator.
 */
package com.baidu.searchbox.novel.reader.tts.widget.pay;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PayContentView extends FrameLayout {
    public PayContentView(final Context context) {
        super(context, null, 0);
    }

    public PayContentView(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public PayContentView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    private int getViewHeight() {
        return getLayoutParams().height;
    }

    /**
     * Writes into the existing layout params, so the view must already have params from its
     * parent. requestLayout makes the new height take effect.
     */
    public void setViewHeight(final int h) {
        getLayoutParams().height = h;
        requestLayout();
    }
}
