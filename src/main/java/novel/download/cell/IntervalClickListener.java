/*
 * Expands or collapses a range row when it is tapped. The group's expanded flag is flipped, then
 * the adapter's expandGroup or collapseGroup is called with the index stored in the group during
 * bind.
 */
package novel.download.cell;

import android.view.View;

import app.tree.ChapterGroup;
import app.novel.download.adapter.NovelDownloadListAdapter;

/**
 * 点击区间事件
 *
 */

public class IntervalClickListener implements View.OnClickListener {

    public final IntervalCell owner;

    public IntervalClickListener(IntervalCell cell) {
        owner = cell;
    }

    @Override
    public void onClick(View v) {

        // Read at click time, so the group currently bound to the cell is used.
        ChapterGroup group = owner.item;//拿到群组信息

        NovelDownloadListAdapter adapter = owner.download;

        // The flag is flipped only when an adapter exists, so with no adapter the flag keeps
        // matching what is shown.
        if (group.expanded) {
            if (adapter != null) {
                group.expanded = false;
                adapter.collapseGroup(group.index, group);
            }
        } else {
            if (adapter != null) {
                group.expanded = true;
                adapter.expandGroup(group.index, group);
            }
        }
    }
}
