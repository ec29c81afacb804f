package app.novel.home;

import android.content.DialogInterface;

import com.baidu.searchbox.discovery.novel.shelf.NovelShelfEditActivity;

/**
 * The confirm button of the dialog that deletes the selected shelf ad (only the ad is selected):
 * the deletion removes the ad along with its selection.
 */
public class DeleteDialogOkListener implements DialogInterface.OnClickListener {
    public final NovelShelfEditActivity activity;

    public DeleteDialogOkListener(NovelShelfEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Same deletion as the confirm button. The ad goes with its selection, so it is not
        // removed separately.
        NovelShelfEditActivity.performDelete(activity);
    }
}
