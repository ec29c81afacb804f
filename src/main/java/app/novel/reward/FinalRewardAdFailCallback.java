/*
 * On failure, retries through RewardAdState.loader.load, which stops once the reward count reaches
 * zero.
 */
package app.novel.reward;

import app.novel.ads.FailCallback;

public final class FinalRewardAdFailCallback implements FailCallback {
    public FinalRewardAdFailCallback() {
    }

    @Override
    public void onFailure() {
        RewardAdState.loader.load();
    }
}
