package app.novel.wallet;

import app.novel.ads.FailCallback;
import app.novel.ads.ResultCallback;

/**
 * Result callback that ignores its result and signals failure on the wrapped FailCallback, if any;
 * createOrder passes one as the last callback of the purchase post.
 */
public final class SimpleCallback implements ResultCallback {

    public final FailCallback callback;

    public SimpleCallback(FailCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(Object result) {
        if (callback != null) {
            callback.onFailure();
        }
    }
}
