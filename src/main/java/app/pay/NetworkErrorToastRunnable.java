/*
 * Shows the network error toast for a PayDataCallback failure using its manager's context, without
 * touching the loading view.
 */
package app.pay;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;

import app.novel.ui.toast.ToastBuilder;

public class NetworkErrorToastRunnable implements Runnable {

    public final PayDataCallback presenter;

    public NetworkErrorToastRunnable(PayDataCallback presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        ToastBuilder.make(PayPreviewManager.getContext(presenter.manager), "网络异常，请稍后再试").show();
    }
}
