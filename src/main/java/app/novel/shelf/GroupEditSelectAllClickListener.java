/*
 * Click handler that, on each tap, passes the held edit activity and the tapped view to the
 * activity's static onDeleteClick helper.
 */
package app.novel.shelf;

import android.view.View;

import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupEditActivity;

public class GroupEditSelectAllClickListener implements View.OnClickListener {

    public final NovelShelfGroupEditActivity activity;

    public GroupEditSelectAllClickListener(NovelShelfGroupEditActivity novelShelfGroupEditActivity) {
        this.activity = novelShelfGroupEditActivity;
    }

    @Override
    public void onClick(View view) {
        NovelShelfGroupEditActivity.onDeleteClick(activity, view);
    }
}
