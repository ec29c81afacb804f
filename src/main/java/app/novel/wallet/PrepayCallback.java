package app.novel.wallet;

import app.novel.ads.FailCallback;
import app.novel.ads.ResultCallback;

/**
 * Turns any result into a failure signal on the wrapped FailCallback when one is given; the helper
 * argument is not kept.
 */
public class PrepayCallback implements ResultCallback {
    public final FailCallback callback;

    public PrepayCallback(PurchaseHelper helper, FailCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(Object result) {
        // The result must be an Integer, or the cast throws; its value is not read.
        Integer code = (Integer) result;
        if (callback != null) {
            callback.onFailure();
        }
    }
}
