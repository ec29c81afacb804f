/*
 * Handles DownloadProcessEvent notifications for the download list activity. An event of any other
 * type throws ClassCastException at the cast, and a debug line is logged under the activity's TAG.
 */
package app.novel.download;

import handler.TypedJob;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

import event.DownloadProcessEvent;

import app.novel.tasks.Logger;

public class ProcessEventListener implements TypedJob {
    public final NovelDownloadListActivity activity;

    public ProcessEventListener(NovelDownloadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(Object event) {
        DownloadProcessEvent downloadEvent = (DownloadProcessEvent) event;
        Logger.debug(NovelDownloadListActivity.TAG, "NovelDownloadProcessEvent");
        throw null;
    }
}
