/*
 * Main-thread step that applies a purchase-info result to the download list screen. The order is:
 * VIP price first, then the submit button, then the purchase state.
 */
package app.novel.download;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

import app.purchase.MultiDownloadBuyInfo;

public class DownloadResultRunnable implements Runnable {
    public final DownloadCallback listener;
    public final MultiDownloadBuyInfo result;

    public DownloadResultRunnable(DownloadCallback listener, MultiDownloadBuyInfo result) {
        this.listener = listener;
        this.result = result;
    }

    @Override
    public void run() {
        // A null result leaves the screen unchanged.
        if (result != null) {
            NovelDownloadListActivity.applyVipPrice(listener.activity, result);
            listener.activity.updateSubmitButton(listener.list, result);
            // Without chapterDetail, the purchase info keeps its previous state.
            if (result.chapterDetail != null) {
                NovelDownloadListActivity.getPurchaseInfo(listener.activity).state = result.chapterDetail.status;
            }
        }
    }
}
