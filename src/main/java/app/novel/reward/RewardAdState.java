/*
 * Shared loader and remaining load count for the reward ad flow.
 */
package app.novel.reward;

import util.VideoAdLoader;

import ad.model.AdVideoParams;

public abstract class RewardAdState {
    public static VideoAdLoader<AdVideoParams> loader = new RewardAdLoader();
    public static int rewardCount = 0;
}
