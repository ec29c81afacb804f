package com.baidu.searchbox.novel.shelf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The small tag on a shelf book's cover (update mark, group tag).
 */
public class NovelShelfBookCoverTagView extends ImageView {
    public NovelShelfBookCoverTagView(Context context) {
        super(context);
    }

    public NovelShelfBookCoverTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The three constructors match ImageView's, so the tag can be built in code or inflated from
     * XML with a style.
     */
    public NovelShelfBookCoverTagView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
