/*
 * Fills the group screen from the book list carried as the first result argument. A null or empty
 * list puts the activity into no-select mode. Otherwise the list is shown, the empty view hidden,
 * the adapter refreshed, and recommend mode chosen from the untitled ids collected. It returns
 * null in every case.
 */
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
        Object[] args = result.getArgs();
        try {
            // A missing first argument or a value that is not a List throws here, and the catch
            // below prints it before any view changes.
            List groups = (List) args[0];
            if (groups == null || groups.size() <= 0) {
                activity.switchToNoSelectMode();
            } else {
                activity.recyclerView
                        .setVisibility(View.VISIBLE);
                activity.emptyLayout.setVisibility(View.GONE);
                activity.adapter.setBooks(groups);
                activity.adapter
                        .notifyDataSetChanged();
                // selectedIds is replaced on every non-empty load. For example, three untitled ids
                // turn recommend mode on, while one id or null turns it off.
                activity.selectedIds = activity.collectUntitledIds(groups);
                boolean recommended = false;
                if (activity.selectedIds != null
                        && activity.selectedIds.size() >= 2) {
                    recommended = true;
                }
                activity.setRecommendMode(recommended);
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
