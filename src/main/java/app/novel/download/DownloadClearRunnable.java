/*
 * Main-thread step after a successful DownloadErrorCallback. It triggers a refresh of the owner's
 * download list activity.
 */
package app.novel.download;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

import app.purchase.MultiDownloadBuyInfo;

public class DownloadClearRunnable implements Runnable {
    public final DownloadErrorCallback owner;
    public final MultiDownloadBuyInfo result;

    public DownloadClearRunnable(DownloadErrorCallback owner, MultiDownloadBuyInfo result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        // A null result is allowed and ends the step without refreshing.
        if (result != null) {
            NovelDownloadListActivity.triggerRefresh(owner.activity);
        }
    }
}
