/*
 * Runs when a group has been removed. It shows a centered toast with the removal-success string,
 * taken from the app context, and then finishes the group activity; the DbResult argument is not
 * read.
 */
package app.novel.shelf;

import app.db.DbResult;
import app.novel.browser2.NovelAppHelper;
import novel.ui.NovelUtils;
import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupActivity;
import com.example.novelaarmerge.R;

public class GroupRemoveCallback {

    public final NovelShelfGroupActivity activity;

    public GroupRemoveCallback(NovelShelfGroupActivity activity) {
        this.activity = activity;
    }

    public void onRemoveSuccess(DbResult result) {
        NovelUtils.showCenterToast(NovelAppHelper.getContext()
                .getString(
                        R.string.novel_shelf_group_remove_success));
        activity.finish();
    }
}
