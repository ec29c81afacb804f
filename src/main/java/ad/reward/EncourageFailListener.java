/*
 * Routes a failure of the loadChapterEndRewardAd load that a click starts to the handler's
 * callback, by default the retrying launcher.
 */
package ad.reward;

import app.novel.ads.FailCallback;

public class EncourageFailListener implements FailCallback {
    public final EncourageVideoClickHandler clickHandler;

    public EncourageFailListener(EncourageVideoClickHandler clickHandler) {
        this.clickHandler = clickHandler;
    }

    @Override
    public void onFailure() {
        clickHandler.callback.onFailure();
    }
}
