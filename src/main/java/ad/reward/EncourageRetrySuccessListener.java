/*
 * Passes the result of the loadCommonAd load started by a click to the handler's callback as
 * AdVideoParams. Null passes through; any other type makes the cast throw ClassCastException.
 */
package ad.reward;

import app.novel.ads.ResultCallback;
import ad.model.AdVideoParams;

public class EncourageRetrySuccessListener implements ResultCallback {

    public final EncourageVideoClickHandler clickHandler;

    public EncourageRetrySuccessListener(EncourageVideoClickHandler clickHandler) {
        this.clickHandler = clickHandler;
    }

    @Override
    public void onResult(Object result) {
        AdVideoParams params = (AdVideoParams) result;
        clickHandler.callback.onResult(params);
    }
}
