/*
 * Click handler that opens the group edit screen for the held group activity's id and name, with
 * both boolean flags false. It then calls that activity's scheduleRefresh.
 */
package app.novel.shelf;

import android.view.View;

import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupActivity;


public class ShelfGroupDeleteClickListener implements View.OnClickListener {

    public final NovelShelfGroupActivity activity;

    public ShelfGroupDeleteClickListener(NovelShelfGroupActivity novelShelfGroupActivity) {
        activity = novelShelfGroupActivity;
    }

    @Override
    public void onClick(View v) {
        novel.ui.NovelUtils.openGroupEdit(
                activity.context,
                false,
                false,
                activity.groupId,
                activity.groupName
        );
        activity.scheduleRefresh();
    }
}
