/*
 * Receives the buy info requested by PayMultiActions.onPayFailed. Success posts PayMultiBuyResult
 * and an error posts PaySingleNetErrorToast, both on the main thread.
 */
package pay;

import app.purchase.BuyInfo;
import novel.util.ResultCallback;

public class PayMultiPayCallback implements ResultCallback {

    public final PayMultiActions owner;

    @Override
    public void onSuccess(Object obj) {
        novel.stats.NovelUtils.postToMainThreadSafe(new PayMultiBuyResult(this, (BuyInfo) obj));
    }

    public PayMultiPayCallback(PayMultiActions payMultiActions) {
        this.owner = payMultiActions;
    }

    @Override
    public void onError() {
        novel.stats.NovelUtils.postToMainThreadSafe(new PaySingleNetErrorToast(this));
    }
}
