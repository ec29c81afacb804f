/*
 * Failure handler for prepay: on failure it logs the error and passes an empty string to the
 * wrapped ResultCallback.
 */
package app.novel.wallet;

import app.novel.ads.FailCallback;
import app.novel.ads.ResultCallback;

import app.novel.tasks.Logger;

public final class PrepayErrorCallback implements FailCallback {

    public final ResultCallback callback;

    public PrepayErrorCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure() {
        Logger.log("NovelWalletManagerWrapper", "prePay onError");
        callback.onResult("");
    }
}
