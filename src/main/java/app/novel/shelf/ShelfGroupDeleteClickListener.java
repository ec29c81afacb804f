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
        // Opens group edit for the current group with both flags false, then schedules a refresh.
        novel.ui.NovelUtils.openGroupEdit(
                NovelShelfGroupActivity.getContext(activity),
                false,
                false,
                NovelShelfGroupActivity.getGroupId(activity),
                NovelShelfGroupActivity.getGroupName(activity)
        );
        // Runs after the edit screen is launched, so the group list updates on return.
        NovelShelfGroupActivity.scheduleRefreshOf(activity);
    }
}
