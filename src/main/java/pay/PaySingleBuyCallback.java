/*
 * Receives the balance result requested by PaySinglePayActions.onPay and posts the work to the
 * main thread. A DownloadBuyInfo goes to PaySingleSuccess and an error goes to
 * PaySingleErrorToast.
 */
package pay;

import app.purchase.DownloadBuyInfo;
import novel.util.ResultCallback;

public class PaySingleBuyCallback implements ResultCallback {

    public final PaySinglePayActions owner;

    @Override
    public void onSuccess(Object obj) {
        novel.stats.NovelUtils.postToMainThreadSafe(new PaySingleSuccess(this, (DownloadBuyInfo) obj));
    }

    public PaySingleBuyCallback(PaySinglePayActions paySinglePayActions) {
        this.owner = paySinglePayActions;
    }

    @Override
    public void onError() {
        novel.stats.NovelUtils.postToMainThreadSafe(new PaySingleErrorToast(this));
    }
}
