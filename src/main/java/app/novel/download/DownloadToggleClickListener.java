/*
 * Click listener that expands or collapses the selected chapter group in the download adapter. It
 * flips the group's expanded flag and tells the adapter to change the matching row.
 */
package app.novel.download;

import android.view.View;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

import novel.ui.NovelUtils;

public class DownloadToggleClickListener implements View.OnClickListener {
    public final NovelDownloadListActivity activity;

    public DownloadToggleClickListener(NovelDownloadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // When isThrottled(500L) reports true, the click is dropped before the group is read.
        if (NovelUtils.isThrottled(500L)) {
            return;
        }
        if (NovelDownloadListActivity.getSelectedGroup(activity) == null) {
            return;
        }
        if (NovelDownloadListActivity.getSelectedGroup(activity).expanded) {
            // The flag is changed only when an adapter exists, so the flag and the adapter's row
            // state move together. Without an adapter, the click leaves the group as it was.
            if (NovelDownloadListActivity.getDownloadAdapter(activity) != null) {
                NovelDownloadListActivity.getSelectedGroup(activity).expanded = false;
                // The adapter receives the group's index and the group itself. For example, a
                // group at index 2 that is expanded gets expanded set to false and
                // collapseGroup(2, group) is called.
                NovelDownloadListActivity.getDownloadAdapter(activity).collapseGroup(NovelDownloadListActivity.getSelectedGroup(activity).index, NovelDownloadListActivity.getSelectedGroup(activity));
            }
        } else {
            if (NovelDownloadListActivity.getDownloadAdapter(activity) != null) {
                NovelDownloadListActivity.getSelectedGroup(activity).expanded = true;
                NovelDownloadListActivity.getDownloadAdapter(activity).expandGroup(NovelDownloadListActivity.getSelectedGroup(activity).index, NovelDownloadListActivity.getSelectedGroup(activity));
            }
        }
    }
}
