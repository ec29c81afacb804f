package com.baidu.searchbox.novel.hudong.common.widget;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import comment.edit.CommentDeleteTask;

/**
 * The comment input box: the delete key removes the character before the cursor through a posted
 * CommentDeleteTask, one deletion at a time.
 */
public class NovelCommentEditText extends EditText {
    /** True while a posted deletion has not run yet. */
    public boolean deleting;

    public NovelCommentEditText(Context context) {
        super(context);
    }

    public NovelCommentEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            Editable text = getText();
            // While a deletion is pending, further delete presses are dropped, so holding the key
            // deletes at most one character per posted task.
            if (!deleting && text != null) {
                deleting = true;
                post(new CommentDeleteTask(this, text));
            }
            // DEL is always consumed, so the base EditText never deletes by itself; with null text
            // nothing is deleted.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** Called by CommentDeleteTask once its deletion has run. */
    public void afterDelete() {
        deleting = false;
    }
}
