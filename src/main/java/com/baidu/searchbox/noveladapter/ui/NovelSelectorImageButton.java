/*
 * Adds nothing to the host's SelectorImageButton: each of its three constructors passes its
 * arguments straight to the matching superclass constructor.
 */
package com.baidu.searchbox.noveladapter.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.searchbox.ui.SelectorImageButton;

/**
 * 适配主端的Selector类View
 */
public class NovelSelectorImageButton extends SelectorImageButton {
    public NovelSelectorImageButton(Context context) {
        super(context);
    }

    public NovelSelectorImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NovelSelectorImageButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
