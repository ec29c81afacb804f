/*
 * Applies the balance result from PayMultiActions.onPay on the main thread. When the info and the
 * multi view's preview view both exist, it stores the info on the view, where PayMultiInputWatcher
 * reads remainChapterCount as the input limit. It then binds the same info into the view.
 */
package pay;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayMultiView;

import app.purchase.DownloadBuyInfo;

public class PayMultiPurchaseSuccess implements Runnable {

    public final PayMultiBeanCallback callback;

    public final DownloadBuyInfo downloadBuyInfo;

    public PayMultiPurchaseSuccess(PayMultiBeanCallback payMultiBeanCallback, DownloadBuyInfo downloadBuyInfo) {
        this.callback = payMultiBeanCallback;
        this.downloadBuyInfo = downloadBuyInfo;
    }

    @Override
    public void run() {
        if (!(this.downloadBuyInfo == null || PayMultiView.getPayPreviewView(this.callback.owner.view) == null)) {
            PayMultiView.setDownloadBuyInfo(this.callback.owner.view, this.downloadBuyInfo);
            PayMultiView.doBindBuyInfo(this.callback.owner.view, this.downloadBuyInfo);
        }
    }
}
