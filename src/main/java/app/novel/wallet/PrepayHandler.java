package app.novel.wallet;

import app.novel.ads.ResultCallback;
import app.novel.tasks.Logger;

import novel.util.NovelActivityUtils;

/**
 * Handles a decoded prepay response: it checks its login flag and logs. It then passes the
 * response's order, the product id, the success callback and the error callback to
 * NovelActivityUtils.submitWithSession.
 */
public final class PrepayHandler implements ResultCallback {

    public final ResultCallback errorCallback;
    public final ResultCallback callback;
    public final String productId;

    public PrepayHandler(ResultCallback callback, String productId, ResultCallback errorCallback) {
        this.callback = callback;
        this.productId = productId;
        this.errorCallback = errorCallback;
    }

    @Override
    public void onResult(Object result) {
        PrepayResponse response = (PrepayResponse) result;
        // An isLogin of 0 is taken as not logged in, and callback receives the text "user no
        // login".
        if (response.isLogin == 0) {
            Logger.log("NovelWalletManagerWrapper", "prepay: user is no login");
            callback.onResult("user no login");
        }
        Logger.log("NovelWalletManagerWrapper", "prePay onSuccess");
        NovelActivityUtils.submitWithSession(response.order, productId, callback, errorCallback);
    }
}
