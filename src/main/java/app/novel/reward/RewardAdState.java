package app.novel.reward;

import util.VideoAdLoader;

import vendor.sdk.novel.ad.video.params.AdVideoParams;

/**
 * Process-wide state shared by every reward callback.
 */
public abstract class RewardAdState {
    public static VideoAdLoader<AdVideoParams> loader = new RewardAdLoader();
    /**
     * Starts at 0, so load() only shows the toast until something raises the count.
     */
    public static int rewardCount = 0;
}
