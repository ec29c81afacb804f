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
        // Any nonzero "from" value focuses the name field and opens the keyboard. A zero value
        // hides the keyboard.
        if (NovelShelfCreateGroupActivity.getFrom(activity) != 0) {
            if (NovelShelfCreateGroupActivity.getNameEdit(activity) != null) {
                EditText editText = NovelShelfCreateGroupActivity.getNameEdit(
                        activity).getEditText();
                if (editText != null) {
                    editText.requestFocus();
                }
            }
            // Shows the keyboard for whatever view currently has focus, even if the focus request
            // above was skipped.
            SoftInputUtils.showSoftInput(NovelShelfCreateGroupActivity.getContext(activity), activity.getCurrentFocus());
        } else {
            SoftInputUtils.hideSoftInput(activity.getCurrentFocus());
        }
    }
}
