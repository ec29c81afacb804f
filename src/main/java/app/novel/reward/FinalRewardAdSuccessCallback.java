/*
 * Casts the loaded result to AdVideoParams and shows it through RewardAdState.loader; any other
 * result type throws ClassCastException.
 */
package app.novel.reward;

import app.novel.ads.ResultCallback;

import ad.model.AdVideoParams;

public final class FinalRewardAdSuccessCallback implements ResultCallback {
    public FinalRewardAdSuccessCallback() {
    }

    @Override
    public void onResult(Object result) {
        AdVideoParams params = (AdVideoParams) result;
        RewardAdState.loader.show(params);
    }
}
