/*
 * Adds nothing to ErrorPageView beyond exposing its context and context-plus-attributes
 * constructors under this class name.
 */
package com.smart.app.jijia.novel.widget;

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
