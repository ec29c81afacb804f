/*
 * Deletes the character just before the cursor in a comment edit field, then notifies the field
 * through afterDelete.
 */
package comment.edit;

import android.text.Editable;

import com.baidu.searchbox.novel.hudong.common.widget.NovelCommentEditText;

public class  CommentDeleteTask implements Runnable {

    public final NovelCommentEditText editText;
    public final Editable editable;

    public CommentDeleteTask (NovelCommentEditText editText, Editable editable) {
        this.editText = editText;
        this.editable = editable;
    }

    @Override
    public void run() {
        int start = editText.getSelectionStart();
        // With the cursor at position 0 nothing is deleted, but afterDelete still runs.
        if (start > 0) {
            editable.delete(start - 1, start);
        }
        editText.afterDelete();
    }
}
