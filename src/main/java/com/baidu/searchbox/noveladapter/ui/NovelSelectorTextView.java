/*
 * Subclass of SelectorTextView that adds no behavior; its three constructors pass their arguments
 * straight to the matching superclass ones, for creation from code, from XML or with a default
 * style.
 */
package com.baidu.searchbox.noveladapter.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.searchbox.ui.SelectorTextView;

/**
 * 适配主端的Selector类View
 */
public class NovelSelectorTextView extends SelectorTextView {
    public NovelSelectorTextView(Context context) {
        super(context);
    }

    public NovelSelectorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NovelSelectorTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
