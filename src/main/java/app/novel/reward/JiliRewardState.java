package app.novel.reward;

import util.VideoAdLoader;

import ad.model.AdVideoParams;

/**
 * Process-wide loader and attempt counter for the Jili flow.
 */
public abstract class JiliRewardState {
    public static VideoAdLoader<AdVideoParams> loader = new JiliRewardLoader();
    /**
     * Starts at 0, so loads are refused until the count is raised.
     */
    public static int rewardCount = 0;
    /** The voice that the multi-role popup offered when it asked for the reward. */
    public static String voiceId;
}
