/*
 * Forwards a loaded result, cast to AdVideoParams, to JiliRewardState.loader.show; the loader
 * argument is not kept.
 */
package app.novel.reward;

import app.novel.ads.ResultCallback;

import ad.model.AdVideoParams;

public class JiliRewardSuccessCallback implements ResultCallback {
    public JiliRewardSuccessCallback(JiliRewardLoader loader) {
    }

    @Override
    public void onResult(Object result) {
        AdVideoParams params = (AdVideoParams) result;
        JiliRewardState.loader.show(params);
    }
}
