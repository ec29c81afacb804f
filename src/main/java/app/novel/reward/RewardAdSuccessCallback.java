/*
 * Casts a loaded result to AdVideoParams and shows it through RewardAdState.loader; the
 * constructor's loader argument is not kept.
 */
package app.novel.reward;

import app.novel.ads.ResultCallback;

import ad.model.AdVideoParams;

public class RewardAdSuccessCallback implements ResultCallback {
    public RewardAdSuccessCallback(RewardAdLoader loader) {
    }

    @Override
    public void onResult(Object result) {
        AdVideoParams params = (AdVideoParams) result;
        RewardAdState.loader.show(params);
    }
}
