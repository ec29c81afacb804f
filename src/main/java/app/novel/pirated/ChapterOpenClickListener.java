package app.novel.pirated;

import android.view.View;

import com.baidu.searchbox.story.piratedwebsite.NovelPiratedDialogActivity;

import app.novel.store.BookDataStore;
import app.novel.tasks.NovelBridgeHandler;

/**
 * Confirm button of the remove-from-shelf dialog: removes the book from the store, then closes the
 * dialog. Any failure while removing still closes the dialog.
 */
public class ChapterOpenClickListener implements View.OnClickListener {
    public final NovelPiratedDialogActivity activity;

    public ChapterOpenClickListener(NovelPiratedDialogActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        try {
            // Ids of zero or below are not valid books, so the dialog just closes.
            if (NovelPiratedDialogActivity.getGid(this.activity) <= 0) {
                this.activity.finishSilently();
                return;
            }

            BookDataStore.getInstance().deleteDownload(NovelPiratedDialogActivity.getGid(this.activity), true, false);
            if (NovelBridgeHandler.piratedDialogCallback != null) {
                NovelBridgeHandler.piratedDialogCallback.sendFollowStatus();
            }
            this.activity.finishSilently();
        } catch (Exception e) {
            this.activity.finishSilently();
        }
    }
}
