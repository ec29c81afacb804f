/*
 * Click handler that opens the group detail screen from the edit activity. When fromType is 1 or
 * 2, it first clears BookShelfManager's selected books, so that selection is gone before the jump.
 */
package app.novel.shelf;

import android.view.View;

import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupEditActivity;

import app.novel.home.BookShelfManager;

public class ShelfGroupModeClickListener implements View.OnClickListener {

    public final NovelShelfGroupEditActivity activity;

    public ShelfGroupModeClickListener(NovelShelfGroupEditActivity novelShelfGroupEditActivity) {
        activity = novelShelfGroupEditActivity;
    }

    @Override
    public void onClick(View v) {
        if (NovelShelfGroupEditActivity.getFromType(activity) == 1
                || NovelShelfGroupEditActivity.getFromType(activity) == 2) {
            BookShelfManager.clearSelectedBooks();
        }
        NovelShelfGroupEditActivity.jumpToGroupDetail(activity);
    }
}
