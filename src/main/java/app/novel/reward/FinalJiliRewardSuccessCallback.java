package app.novel.reward;

import ads.ResultCallback;

import vendor.sdk.novel.ad.video.params.AdVideoParams;

/**
 * Same success path as JiliRewardSuccessCallback, but with no loader argument.
 */
public final class FinalJiliRewardSuccessCallback implements ResultCallback {
    public FinalJiliRewardSuccessCallback() {
    }

    @Override
    public void onResult(Object result) {
        // The cast assumes an AdVideoParams result.
        AdVideoParams params = (AdVideoParams) result;
        JiliRewardState.loader.show(params);
    }
}
