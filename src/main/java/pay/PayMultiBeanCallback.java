/*
 * Receives the balance result requested by PayMultiActions.onPay and posts the work to the main
 * thread. A DownloadBuyInfo goes to PayMultiPurchaseSuccess and an error goes to
 * PayMultiNetErrorToast.
 */
package pay;

import app.purchase.DownloadBuyInfo;
import novel.util.ResultCallback;

public class PayMultiBeanCallback implements ResultCallback {

    public final PayMultiActions owner;

    public PayMultiBeanCallback(PayMultiActions payMultiActions) {
        this.owner = payMultiActions;
    }

    @Override
    public void onSuccess(Object obj) {
        novel.stats.NovelUtils.postToMainThreadSafe(new PayMultiPurchaseSuccess(this, (DownloadBuyInfo) obj));
    }

    @Override
    public void onError() {
        novel.stats.NovelUtils.postToMainThreadSafe(new PayMultiNetErrorToast(this));
    }
}
