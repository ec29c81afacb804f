/*
 * Every constructor turns off font padding, so the text's box follows the glyphs' ascent and
 * descent without the font's extra room above and below.
 */
package com.baidu.searchbox.novel.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text view that draws its text without the font's top and bottom padding.
 */
public class NovelNoPaddingTextView extends TextView {
    public NovelNoPaddingTextView(Context context) {
        this(context, null);
    }

    public NovelNoPaddingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIncludeFontPadding(false);
    }

    public NovelNoPaddingTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setIncludeFontPadding(false);
    }

    public void setTextNoPadding(CharSequence text) {
        // Turned off again before each text is set, so the setting holds even if it was turned
        // back on since construction.
        setIncludeFontPadding(false);
        setText(text);
    }
}
