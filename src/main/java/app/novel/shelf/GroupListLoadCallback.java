package app.novel.shelf;

import android.view.View;

import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupActivity;
import app.task.core.ResultTransformer;
import app.task.core.TaskResult;

import java.util.List;

public class GroupListLoadCallback extends ResultTransformer {

    public final NovelShelfGroupActivity activity;

    public GroupListLoadCallback(NovelShelfGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public TaskResult transform(TaskResult result) {
        // args[0] is expected to hold the group list. A bad cast or a missing element falls into
        // the catch, which only logs.
        Object[] args = result.getArgs();
        try {
            List groups = (List) args[0];
            // An empty or null list switches the screen to delete mode and leaves the list view
            // alone.
            if (groups == null || groups.size() <= 0) {
                NovelShelfGroupActivity
                        .switchToDeleteModeOf(activity);
            } else {
                NovelShelfGroupActivity.getRecyclerView(activity)
                        .setVisibility(View.VISIBLE);
                NovelShelfGroupActivity.getEmptyLayout(activity).setVisibility(View.GONE);
                NovelShelfGroupActivity.getAdapter(activity).setData(groups);
                NovelShelfGroupActivity.getAdapter(activity)
                        .notifyDataSetChanged();
                NovelShelfGroupActivity.setSelectedIds(activity, NovelShelfGroupActivity.collectUntitledIdsOf(activity, groups));
                boolean recommended = false;
                // Recommend mode is turned on only when at least two untitled group ids were
                // collected.
                if (NovelShelfGroupActivity.getSelectedIds(activity) != null
                        && NovelShelfGroupActivity.getSelectedIds(activity).size() >= 2) {
                    recommended = true;
                }
                NovelShelfGroupActivity.setRecommendModeOf(activity, recommended);
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
        // Always returns null, even on success.
        return null;
    }
}
