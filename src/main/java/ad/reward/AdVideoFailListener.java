/*
 * Forwards an ad load failure to the click handler's callback, which by default is the launcher
 * that retries or gives up.
 */
package ad.reward;

import app.novel.ads.FailCallback;

public class AdVideoFailListener implements FailCallback {

    public final AdVideoLauncher launcher;

    public AdVideoFailListener(AdVideoLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onFailure() {
        launcher.clickHandler.callback.onFailure();
    }
}
