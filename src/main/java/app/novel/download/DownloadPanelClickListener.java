/*
 * Click listener that asks the download list activity to select all, passing true for both
 * arguments of toggleSelectAll.
 */
package app.novel.download;

import android.view.View;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

import novel.ui.NovelUtils;

public class DownloadPanelClickListener implements View.OnClickListener {
    public final NovelDownloadListActivity activity;

    public DownloadPanelClickListener(NovelDownloadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // When NovelUtils.isThrottled(500L) reports true, the click is dropped before the activity
        // is touched.
        if (NovelUtils.isThrottled(500L)) {
            return;
        }
        activity.toggleSelectAll(true, true);
    }
}
