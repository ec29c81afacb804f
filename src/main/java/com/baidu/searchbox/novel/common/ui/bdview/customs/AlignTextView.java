package com.baidu.searchbox.novel.common.ui.bdview.customs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text view of the SDK's dialogs for a message.
 */
public class AlignTextView extends TextView {
    public AlignTextView(Context context) {
        super(context);
    }

    public AlignTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlignTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
