/*
 * Done-button handler that always finishes the edit screen. When at least one item is selected, it
 * first sets result code 102 carrying the group id and the selected count.
 */
package app.novel.shelf;

import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupEditActivity;

public class ShelfGroupDoneClickListener implements View.OnClickListener {

    public final NovelShelfGroupEditActivity activity;

    public ShelfGroupDoneClickListener(NovelShelfGroupEditActivity novelShelfGroupEditActivity) {
        activity = novelShelfGroupEditActivity;
    }

    @Override
    public void onClick(View v) {
        // With a null or empty selection no result is set here, so the caller gets whatever result
        // was set before, or RESULT_CANCELED by default.
        if (NovelShelfGroupEditActivity.getSelectedIds(activity) != null
                && NovelShelfGroupEditActivity.getSelectedIds(activity).size() > 0) {
            Intent intent = new Intent();
            intent.putExtra("group_id", NovelShelfGroupEditActivity.getGroupId(activity));
            intent.putExtra("group_selected_count", NovelShelfGroupEditActivity.getSelectedIds(activity).size());
            activity.setResult(102, intent);
        }
        activity.finish();
    }
}
