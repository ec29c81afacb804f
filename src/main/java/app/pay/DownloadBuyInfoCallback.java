/*
 * Handles the buy-info download for the pay preview and moves both outcomes onto the main thread.
 * Success passes the DownloadBuyInfo to ShowResultRunnable; failure runs NetworkErrorRunnable.
 */
package app.pay;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;

import novel.util.ResultCallback;
import app.purchase.DownloadBuyInfo;
import novel.stats.NovelUtils;

public class DownloadBuyInfoCallback implements ResultCallback {

    public final PayPreviewManager manager;

    public DownloadBuyInfoCallback(PayPreviewManager payPreviewManager) {
        this.manager = payPreviewManager;
    }

    @Override
    public void onSuccess(Object result) {
        // The cast expects a DownloadBuyInfo or null; the runnable skips binding on null.
        DownloadBuyInfo downloadBuyInfo = (DownloadBuyInfo) result;
        NovelUtils.postToMainThreadSafe(new ShowResultRunnable(this, downloadBuyInfo));
    }

    @Override
    public void onFailure() {
        NovelUtils.postToMainThreadSafe(new NetworkErrorRunnable(this));
    }


}
