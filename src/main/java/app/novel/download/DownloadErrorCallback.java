/*
 * Callback that posts its outcome to the main thread. A success goes to DownloadClearRunnable,
 * which refreshes the list. A failure goes to NetworkErrorRetryRunnable, which shows a
 * network-error toast.
 */
package app.novel.download;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

import novel.stats.NovelUtils;

import novel.util.ResultCallback;

import app.purchase.MultiDownloadBuyInfo;

public class DownloadErrorCallback implements ResultCallback {
    public final NovelDownloadListActivity activity;

    public DownloadErrorCallback(NovelDownloadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        NovelUtils.postToMainThreadSafe(new DownloadClearRunnable(this, (MultiDownloadBuyInfo) result));
    }

    @Override
    public void onFailure() {
        NovelUtils.postToMainThreadSafe(new NetworkErrorRetryRunnable(this));
    }
}
