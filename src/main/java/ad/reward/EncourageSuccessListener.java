/*
 * Passes the result of loadChapterEndRewardAd, started by a click, to the handler's callback as
 * AdVideoParams. A result of another type throws ClassCastException.
 */
package ad.reward;

import app.novel.ads.ResultCallback;
import ad.model.AdVideoParams;

public class EncourageSuccessListener implements ResultCallback {

    public final EncourageVideoClickHandler clickHandler;

    public EncourageSuccessListener(EncourageVideoClickHandler clickHandler) {
        this.clickHandler = clickHandler;
    }

    @Override
    public void onResult(Object result) {
        AdVideoParams params = (AdVideoParams) result;
        clickHandler.callback.onResult(params);
    }
}
