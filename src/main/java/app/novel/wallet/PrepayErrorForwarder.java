package app.novel.wallet;

import app.novel.ads.FailCallback;
import app.novel.ads.ResultCallback;

/**
 * Failure handler that only forwards to the wrapped ResultCallback, passing an empty string and
 * writing no log.
 */
public final class PrepayErrorForwarder implements FailCallback {

    public final ResultCallback callback;

    public PrepayErrorForwarder(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure() {
        callback.onResult("");
    }
}
