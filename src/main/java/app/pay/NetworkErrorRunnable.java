/*
 * Main-thread failure path for the buy-info download. It marks the loading view failed when that
 * view exists and always shows a network error toast using the manager's context.
 */
package app.pay;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;

import app.novel.ui.toast.ToastBuilder;

public class NetworkErrorRunnable implements Runnable {

    public final DownloadBuyInfoCallback presenter;

    public NetworkErrorRunnable(DownloadBuyInfoCallback presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        if (PayPreviewManager.getLoadingView(presenter.manager) != null) {
            PayPreviewManager.getLoadingView(presenter.manager).onLoadFailed();
        }
        ToastBuilder.make(PayPreviewManager.getContext(presenter.manager), "网络异常，请稍后再试").show();
    }
}
