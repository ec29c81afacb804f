/*
 * A platform ScrollView that can be made in code or inflated from XML. It adds no behaviour of its
 * own.
 */
package com.baidu.searchbox.novel.common.ui.bdview.customs.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Scroll view around a dialog's message.
 */
public class BoxScrollView extends ScrollView {
    public BoxScrollView(Context context) {
        super(context);
    }

    public BoxScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
