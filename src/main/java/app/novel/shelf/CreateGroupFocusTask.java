/*
 * Runs on the create-group screen and sets the keyboard from activity.mFrom. A nonzero value
 * focuses the name field's EditText and shows the soft keyboard; zero hides the keyboard for
 * whichever view has focus.
 */
package app.novel.shelf;

import android.widget.EditText;

import app.novel.ui.SoftInputUtils;
import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfCreateGroupActivity;

public class CreateGroupFocusTask implements Runnable {

    public final NovelShelfCreateGroupActivity activity;

    public CreateGroupFocusTask(NovelShelfCreateGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.mFrom != 0) {
            if (activity.mNameEdit != null) {
                EditText editText = activity.mNameEdit.getEditText();
                if (editText != null) {
                    editText.requestFocus();
                }
            }
            // getCurrentFocus is read after requestFocus, so when the edit text took focus it
            // becomes the keyboard's target.
            SoftInputUtils.showSoftInput(activity, activity.getCurrentFocus());
        } else {
            SoftInputUtils.hideSoftInput(activity.getCurrentFocus());
        }
    }
}
