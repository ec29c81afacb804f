/*
 * Routes a failure of the loadCommonAd load that a click starts to the handler's callback, which
 * decides whether to retry.
 */
package ad.reward;

import app.novel.ads.FailCallback;

public class EncourageRetryFailListener implements FailCallback {

    public final EncourageVideoClickHandler clickHandler;

    public EncourageRetryFailListener(EncourageVideoClickHandler clickHandler) {
        this.clickHandler = clickHandler;
    }

    @Override
    public void onFailure() {
        clickHandler.callback.onFailure();
    }
}
