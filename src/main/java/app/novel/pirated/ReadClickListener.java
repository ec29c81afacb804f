/*
 * Handles the dialog's read button: it starts reading in the pirated-site dialog activity and
 * reports a goread click event with the book id, or an empty id when there is no book info.
 */
package app.novel.pirated;


import android.view.View;

import com.baidu.searchbox.story.piratedwebsite.NovelPiratedDialogActivity;


public class ReadClickListener implements View.OnClickListener {
    public final NovelPiratedDialogActivity activity;

    public ReadClickListener(NovelPiratedDialogActivity novelPiratedDialogActivity) {
        this.activity = novelPiratedDialogActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startReading();
        novel.ui.NovelUtils.reportPopupEventCommon("click", "goread", 3, NovelPiratedDialogActivity.getBookInfo(this.activity) == null ? "" : NovelPiratedDialogActivity.getBookInfo(this.activity).id);
    }
}
