/*
 * Sends a failed loadCommonAd retry back to the handler's callback, so the launcher can spend
 * another attempt or stop.
 */
package ad.reward;

import app.novel.ads.FailCallback;

public class RewardVideoFailListener implements FailCallback {

    public final AdVideoLauncher launcher;

    public RewardVideoFailListener(AdVideoLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onFailure() {
        launcher.clickHandler.callback.onFailure();
    }
}
