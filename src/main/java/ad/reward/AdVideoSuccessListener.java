/*
 * Hands a loaded ad to the click handler's callback after casting the untyped result to
 * AdVideoParams. A null result passes through; any other type throws ClassCastException.
 */
package ad.reward;

import app.novel.ads.ResultCallback;
import ad.model.AdVideoParams;

public class AdVideoSuccessListener implements ResultCallback {

    public final AdVideoLauncher launcher;

    public AdVideoSuccessListener(AdVideoLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onResult(Object result) {
        AdVideoParams params = (AdVideoParams) result;
        launcher.clickHandler.callback.onResult(params);
    }
}
