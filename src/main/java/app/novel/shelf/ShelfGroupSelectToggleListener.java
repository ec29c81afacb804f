/*
 * Select-all toggle that flips the select-all view's selected state and passes the new state to
 * the edit activity's selectAll helper.
 */
package app.novel.shelf;

import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupEditActivity;

public class ShelfGroupSelectToggleListener implements View.OnClickListener {

    public final NovelShelfGroupEditActivity activity;

    public ShelfGroupSelectToggleListener(NovelShelfGroupEditActivity novelShelfGroupEditActivity) {
        this.activity = novelShelfGroupEditActivity;
    }

    @Override
    public void onClick(View v) {
        TextView selectAllView;
        boolean isAllSelected;
        // Both branches fetch the same view, and only the new flag differs: a selected view
        // becomes unselected (false), and an unselected one becomes selected (true).
        if (NovelShelfGroupEditActivity.getSelectAllView(activity).isSelected()) {
            selectAllView = NovelShelfGroupEditActivity.getSelectAllView(activity);
            isAllSelected = false;
        } else {
            selectAllView = NovelShelfGroupEditActivity.getSelectAllView(activity);
            isAllSelected = true;
        }
        // After each click, the view's selected state and the flag passed to selectAll are the
        // same.
        selectAllView.setSelected(isAllSelected);
        NovelShelfGroupEditActivity.selectAll(activity, isAllSelected);
    }
}
