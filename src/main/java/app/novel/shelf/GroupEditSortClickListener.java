/*
 * Click handler that, on each tap, passes the held edit activity to its static onMoveClick helper.
 * The tapped view is not passed on.
 */
package app.novel.shelf;

import android.view.View;

import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupEditActivity;

public class GroupEditSortClickListener implements View.OnClickListener {

    public final NovelShelfGroupEditActivity activity;

    public GroupEditSortClickListener(NovelShelfGroupEditActivity novelShelfGroupEditActivity) {
        this.activity = novelShelfGroupEditActivity;
    }

    @Override
    public void onClick(View v) {
        NovelShelfGroupEditActivity.onMoveClick(activity);
    }
}
