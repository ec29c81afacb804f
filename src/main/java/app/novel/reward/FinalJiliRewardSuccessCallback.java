/*
 * Hands a loaded result, cast to AdVideoParams, to JiliRewardState.loader.show. A null result
 * still reaches show, which then toasts.
 */
package app.novel.reward;

import app.novel.ads.ResultCallback;

import ad.model.AdVideoParams;

public final class FinalJiliRewardSuccessCallback implements ResultCallback {
    public FinalJiliRewardSuccessCallback() {
    }

    @Override
    public void onResult(Object result) {
        AdVideoParams params = (AdVideoParams) result;
        JiliRewardState.loader.show(params);
    }
}
