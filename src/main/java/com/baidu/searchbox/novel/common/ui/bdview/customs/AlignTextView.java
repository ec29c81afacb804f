package com.baidu.searchbox.novel.common.ui.bdview.customs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Text view of the SDK's dialogs for a message.
 */
public class AlignTextView extends TextView {
    /** How the message's lines stand in the view. */
    public enum Align {
        ALIGN_LEFT,
        ALIGN_CENTER
    }

    public AlignTextView(Context context) {
        super(context);
    }

    public AlignTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlignTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Lines start at the left or stand centred; the vertical gravity stays as it was. */
    public void setAlign(Align align) {
        int horizontal = align == Align.ALIGN_CENTER ? Gravity.CENTER_HORIZONTAL : Gravity.LEFT;
        // The mask keeps the vertical bits. For example, CENTER_VERTICAL stays while LEFT is
        // swapped for CENTER_HORIZONTAL. A null align falls to LEFT.
        setGravity((getGravity() & Gravity.VERTICAL_GRAVITY_MASK) | horizontal);
    }
}
