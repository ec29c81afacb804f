/*
 * On a failed load, asks JiliRewardState.loader to load again, which retries only while reward
 * count remains.
 */
package app.novel.reward;

import app.novel.ads.FailCallback;

public final class FinalJiliRewardFailCallback implements FailCallback {
    public FinalJiliRewardFailCallback() {
    }

    @Override
    public void onFailure() {
        JiliRewardState.loader.load();
    }
}
