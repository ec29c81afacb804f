/*
 * Dialog button listener that deletes the edit screen's selected items through its static
 * deleteSelected helper. It does the same thing whichever button index it receives.
 */
package app.novel.shelf;

import android.content.DialogInterface;

import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupEditActivity;

public class ShelfGroupConfirmDialogListener implements DialogInterface.OnClickListener {

    public final NovelShelfGroupEditActivity activity;

    public ShelfGroupConfirmDialogListener(NovelShelfGroupEditActivity novelShelfGroupEditActivity) {
        activity = novelShelfGroupEditActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        NovelShelfGroupEditActivity.deleteSelected(activity);
    }
}
