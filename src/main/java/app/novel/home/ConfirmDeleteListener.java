package app.novel.home;

import android.content.DialogInterface;

import com.baidu.searchbox.discovery.novel.shelf.NovelShelfEditActivity;

/**
 * The delete dialog's confirm button on the shelf edit screen: deletes the selected books.
 */
public class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    public final NovelShelfEditActivity activity;

    public ConfirmDeleteListener(NovelShelfEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is not checked, so any button routed to this listener deletes the
        // selection.
        NovelShelfEditActivity.performDelete(activity);
    }
}
