/*
 * Passes the loadCommonAd retry's result to the handler's callback as AdVideoParams; any other
 * result type makes the cast throw ClassCastException.
 */
package ad.reward;

import app.novel.ads.ResultCallback;
import ad.model.AdVideoParams;

public class RewardVideoSuccessListener implements ResultCallback {

    public final AdVideoLauncher launcher;

    public RewardVideoSuccessListener(AdVideoLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onResult(Object result) {
        AdVideoParams params = (AdVideoParams) result;
        launcher.clickHandler.callback.onResult(params);
    }
}
