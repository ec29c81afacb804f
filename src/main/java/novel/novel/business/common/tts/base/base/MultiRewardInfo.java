package novel.novel.business.common.tts.base.base;

import java.io.Serializable;

/**
 * The multi-role voice reward of a chapter: the listening time left in total.
 */
public class MultiRewardInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 0 until the reward info is filled in.
     */
    public long totalLeftTime;
}
