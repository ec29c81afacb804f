/*
 * Discards the reward request's result, success or failure; the constructor argument is not kept.
 */
package app.novel.video;

public class NullCallback implements ResultCallback<RewardInfo> {
    public NullCallback(AdRewardHandler from) {
    }

    @Override
    public void onSuccess(RewardInfo rewardInfo) {

    }

    @Override
    public void onFailure(String errorMsg) {

    }
}
