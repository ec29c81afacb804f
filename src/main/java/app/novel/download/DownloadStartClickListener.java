/*
 * Click listener that toggles the download interval of the currently selected group through
 * IntervalCell.
 */
package app.novel.download;

import android.view.View;

import novel.download.cell.IntervalCell;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

import novel.ui.NovelUtils;

public class DownloadStartClickListener implements View.OnClickListener {
    public final NovelDownloadListActivity activity;

    public DownloadStartClickListener(NovelDownloadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Clicks for which isThrottled(500L) reports true are ignored.
        if (NovelUtils.isThrottled(500L)) {
            return;
        }
        // With no selected group there is nothing to toggle, so the click ends here.
        if (NovelDownloadListActivity.getSelectedGroup(activity) == null) {
            return;
        }
        IntervalCell.toggleInterval(NovelDownloadListActivity.getSelectedGroup(activity), NovelDownloadListActivity.getDownloadAdapter(activity), true);
    }
}
