/*
 * LinearLayout that turns on the animation drawing cache. Its constructors chain to the
 * four-argument one, passing -1 for defStyleAttr and defStyleRes when the caller does not give
 * them.
 */
package com.smart.app.jijia.novel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AudioBookEnterView extends LinearLayout {
    public AudioBookEnterView(Context context) {
        this(context, null);
    }

    public AudioBookEnterView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public AudioBookEnterView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, -1);
    }

    public AudioBookEnterView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.setAnimationCacheEnabled(true);
    }
}
