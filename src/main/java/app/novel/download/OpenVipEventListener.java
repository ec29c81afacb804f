/*
 * Reacts to an OpenVipEvent by logging it and reloading the chapter data for the current book.
 */
package app.novel.download;

import handler.TypedJob;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

import event.OpenVipEvent;

import app.novel.tasks.Logger;

public class OpenVipEventListener implements TypedJob {
    public final NovelDownloadListActivity activity;

    public OpenVipEventListener(NovelDownloadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(Object event) {
        OpenVipEvent openVipEvent = (OpenVipEvent) event;
        Logger.debug(NovelDownloadListActivity.TAG, "NovelDownloadOpenVipEvent");
        // Without an adapter, the event is only logged.
        if (NovelDownloadListActivity.getDownloadAdapter(activity) != null) {
            NovelDownloadListActivity.getDownloadAdapter(activity).loadData(NovelDownloadListActivity.bookIdOf(activity));
        }
    }
}
