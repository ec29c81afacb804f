/*
 * Reacts to a VipChargeEvent by refreshing the download adapter and repositioning the header, but
 * only when there is pending data to show.
 */
package app.novel.download;

import handler.TypedJob;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

import app.novel.download2.DownloadDataManager;

import stubs.VipChargeEvent;

public class LoginEventListener implements TypedJob {
    public final NovelDownloadListActivity activity;

    public LoginEventListener(NovelDownloadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(Object event) {
        VipChargeEvent chargeEvent = (VipChargeEvent) event;
        // All four conditions must hold: an adapter exists, the activity is not finishing, and
        // DownloadDataManager.pendingList is non-null and non-empty.
        if (NovelDownloadListActivity.getDownloadAdapter(activity) != null &&
                !activity.isFinishing() &&
                DownloadDataManager.pendingList != null &&
                DownloadDataManager.pendingList.size() > 0) {
            // The adapter is refreshed before the header position is updated, so the header is
            // placed against the new content.
            NovelDownloadListActivity.getDownloadAdapter(activity).notifyAndRefresh();
            activity.updateHeaderPosition();
        }
    }
}
