/*
 * Main-thread success step for the buy-info download. It hides the loading view, then binds the
 * DownloadBuyInfo to the pay view as a MUTIBUY preview when both the result and the view exist.
 */
package app.pay;

import android.view.View;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;

import app.purchase.DownloadBuyInfo;
import novel.sdk.reader.ui.widget.preview.core.PayPreviewType;

public class ShowResultRunnable implements Runnable {

    public final DownloadBuyInfo result;
    public final DownloadBuyInfoCallback presenter;

    public ShowResultRunnable(DownloadBuyInfoCallback presenter, DownloadBuyInfo result) {
        this.presenter = presenter;
        this.result = result;
    }

    @Override
    public void run() {
        // The loading view is hidden even when nothing gets bound.
        PayPreviewManager.getLoadingView(presenter.manager).setVisibility(View.GONE);
        if (result != null && PayPreviewManager.getPayView(presenter.manager) != null) {
            PayPreviewManager.getPayView(presenter.manager).bindPayData(result, PayPreviewType.MUTIBUY);
        }
    }
}
