/*
 * Wraps one EditText, built from the same attributes as the frame, and forwards text, selection
 * and watcher calls to it.
 */
package com.baidu.searchbox.novel.common.ui.bdview.customs;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * A frame around one edit text, handing out its text as a string.
 */
public class EditTextWrapper extends FrameLayout {
    public EditText editText;

    public EditTextWrapper(Context context) {
        this(context, null);
    }

    public EditTextWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing attrs lets the attributes written on the wrapper in XML apply to the inner field
        // as well.
        editText = new EditText(context, attrs);
        // Those attrs may carry the wrapper's own id. Clearing it here keeps the inner field from
        // sharing that id with the frame.
        editText.setId(NO_ID);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public EditText getEditText() {
        return editText;
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setText(CharSequence text) {
        editText.setText(text);
    }

    public void setSelection(int index) {
        editText.setSelection(index);
    }

    public void addTextWatcher(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }
}
