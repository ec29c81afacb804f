/*
 * Retries a failed load via the static JiliRewardState.loader; the loader argument is not stored.
 */
package app.novel.reward;

import app.novel.ads.FailCallback;

public class JiliRewardFailCallback implements FailCallback {
    public JiliRewardFailCallback(JiliRewardLoader loader) {
    }

    @Override
    public void onFailure() {
        JiliRewardState.loader.load();
    }
}
