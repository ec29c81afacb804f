/*
 * Finds the group to load and attaches its books to the task result. If the activity's groupId is
 * not a known group, the group is looked up by groupName, and when found its id replaces groupId.
 * The books for the resulting id are wrapped as a one-element argument array in result.data.
 */
package app.novel.shelf;

import app.novel.store.NovelShelfGroupControl;
import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupActivity;
import app.task.core.ResultTransformer;
import app.task.core.TaskResult;
import app.task.engine.TaskData;

public class GroupNameLoadCallback extends ResultTransformer {

    public final NovelShelfGroupActivity activity;

    public GroupNameLoadCallback(NovelShelfGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public TaskResult transform(final TaskResult result) {
        if (!NovelShelfGroupControl.getInstance()
                .hasGroup(activity.groupId)) {
            ShelfGroupRecord group = NovelShelfGroupControl
                    .getInstance().getGroupByName(
                            activity.groupName);
            if (group != null) {
                activity.groupId = group.groupId;
            }
        }
        // The books are fetched with groupId after any fallback. If the name lookup also fails,
        // the unknown id is used as it stands.
        final Object[] groups = new Object[]{
                ShelfGroupManager.getInstance().getGroupBooks(activity.groupId)};
        TaskData params = result.data;
        // With null data the books are not attached, but the result is still returned.
        if (params != null) {
            params.args = groups;
        }
        return result;
    }
}
