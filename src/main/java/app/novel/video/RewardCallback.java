/*
 * Adapts the raw result of the reward task to a ResultCallback of RewardInfo; the manager argument
 * is not kept.
 */
package app.novel.video;

import request.TaskCallback;

public class RewardCallback implements TaskCallback {

    public final ResultCallback<RewardInfo> callback;

    public RewardCallback(NovelAdManager manager, ResultCallback<RewardInfo> callback) {
        this.callback = callback;
    }


    @Override
    public void onResult(Object info) {
        // A null result counts as failure; both failure paths pass an empty message, and a null
        // callback is skipped.
        RewardInfo rewardInfo = (RewardInfo) info;
        if (rewardInfo == null) {

            if (callback != null) {
                callback.onFailure("");
            }

        } else {
            if (callback != null) {
                callback.onSuccess(rewardInfo);
            }
        }
    }

    @Override
    public void onFailure() {
        if (callback != null) {
            callback.onFailure("");
        }
    }

}
