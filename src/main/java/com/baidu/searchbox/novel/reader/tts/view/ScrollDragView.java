package com.baidu.searchbox.novel.reader.tts.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scrolling background of the voice player; it hands a touch on to the drag layout above it
 * when its content is at the top and cannot scroll further up.
 */
public class ScrollDragView extends ScrollView {
    public ScrollDragView(Context context) {
        super(context);
    }

    public ScrollDragView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollDragView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Whether the content is scrolled to its top, so a downward drag belongs to the parent. */
    public boolean isAtTop() {
        // -1 asks about scrolling up. This is also true when the content fits and cannot scroll at
        // all.
        return !canScrollVertically(-1);
    }
}
