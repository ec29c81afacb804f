/*
 * Handles a decoded prepay response in two exclusive branches. If the user is not logged in, the
 * success callback gets a message. Otherwise the order is submitted.
 */
package app.novel.wallet;

import app.novel.tasks.Logger;

import novel.util.NovelActivityUtils;

import app.novel.ads.ResultCallback;

public final class PrepayResultHandler implements ResultCallback {

    public final ResultCallback errorCallback;
    public final ResultCallback callback;
    public final String productId;

    public PrepayResultHandler(ResultCallback callback, String productId, ResultCallback errorCallback) {
        this.callback = callback;
        this.productId = productId;
        this.errorCallback = errorCallback;
    }

    @Override
    public void onResult(Object result) {
        PrepayResponse response = (PrepayResponse) result;
        // An isLogin of 0 means not logged in: the callback gets "user no login" and no order is
        // submitted.
        if (response.isLogin == 0) {
            Logger.log("NovelWalletManagerWrapper", "prepay: user is no login");
            callback.onResult("user no login");
        } else {
            Logger.log("NovelWalletManagerWrapper", "prePay onSuccess");
            // Every other isLogin value submits the response's order for productId, passing on
            // both callbacks.
            NovelActivityUtils.submitWithSession(response.order, productId, callback, errorCallback);
        }
    }
}
