/*
 * Retries a failed load through the static RewardAdState.loader; the loader argument is discarded.
 */
package app.novel.reward;

import app.novel.ads.FailCallback;

public class RewardAdFailCallback implements FailCallback {
    public RewardAdFailCallback(RewardAdLoader loader) {
    }

    @Override
    public void onFailure() {
        RewardAdState.loader.load();
    }
}
