package app.novel.home;

import android.view.View;

import com.baidu.searchbox.discovery.novel.shelf.NovelShelfEditActivity;

/**
 * The shelf edit screen's "select all" toggle: selects every book, or clears the selection when
 * all were selected.
 */
public class SelectAllClickListener implements View.OnClickListener {
    public final NovelShelfEditActivity activity;

    public SelectAllClickListener(NovelShelfEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Toggles from the view's current state: if all are selected it clears, otherwise it
        // selects all.
        boolean selectAll = !NovelShelfEditActivity.getSelectAllView(activity).isSelected();
        activity.setSelectAllState(selectAll);
        NovelShelfEditActivity.applyEditMode(activity, selectAll);
    }
}
