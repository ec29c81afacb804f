package novel.novel.business.common.tts.base.base;

import java.io.Serializable;

/**
 * The read-aloud reward of a chapter: how many seconds of listening a watched video grants.
 */
public class LegalTtsRewardInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 0 until the reward info is filled in.
     */
    public long rewardSeconds;
}
