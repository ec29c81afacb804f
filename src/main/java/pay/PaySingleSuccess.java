/*
 * Applies the balance result on the main thread. When the info and the single view's preview view
 * both exist, it binds the info into the preview view as PayPreviewType.MUTIBUY. Null info or a
 * missing preview view leaves the view unchanged.
 */
package pay;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PaySingleView;

import app.purchase.DownloadBuyInfo;
import novel.sdk.reader.ui.widget.preview.core.PayPreviewType;

public class PaySingleSuccess implements Runnable {

    public final PaySingleBuyCallback callback;

    public final DownloadBuyInfo downloadBuyInfo;

    public PaySingleSuccess(PaySingleBuyCallback paySingleBuyCallback, DownloadBuyInfo downloadBuyInfo) {
        this.callback = paySingleBuyCallback;
        this.downloadBuyInfo = downloadBuyInfo;
    }

    @Override
    public void run() {
        if (!(this.downloadBuyInfo == null || PaySingleView.getPayPreviewView(this.callback.owner.view) == null)) {
            PaySingleView.getPayPreviewView(this.callback.owner.view).bindPayData(this.downloadBuyInfo, PayPreviewType.MUTIBUY);
        }
    }
}
