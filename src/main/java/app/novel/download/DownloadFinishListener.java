/*
 * Reacts to a download-finish event on the download-list activity: it logs, hides the cover view
 * and refreshes the download state.
 */
package app.novel.download;

import android.view.View;

import app.novel.tasks.Logger;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

import event.DownloadFinishEvent;

import handler.TypedJob;

public class DownloadFinishListener implements TypedJob {

    public final NovelDownloadListActivity activity;

    public DownloadFinishListener(NovelDownloadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute(Object event) {
        // The event must be a DownloadFinishEvent, or the cast throws; no field of it is read
        // after the cast.
        DownloadFinishEvent finishEvent = (DownloadFinishEvent) event;
        Logger.log(NovelDownloadListActivity.TAG, "NovelDownloadFinishEvent");
        activity.setCoverVisibility(View.GONE);
        NovelDownloadListActivity.refreshDownloadState(activity);
    }
}
