/*
 * Subclass of ErrorPageView that forwards only the one- and two-argument constructors and adds no
 * behaviour of its own.
 */
package com.smart.app.jijia.pelnevel.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PageErrorView extends ErrorPageView {
    public PageErrorView(@NonNull Context context) {
        super(context);
    }

    public PageErrorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
