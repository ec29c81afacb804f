package app.tts.bean;

import java.io.Serializable;

/**
 * A book's voice-reading reward offer as the chapter answer gives it (tts_reward_info): the
 * texts of the reward dialog, how much reading a reward grants and how often it may be retried.
 * It travels in a Bundle to the reward video screen.
 */
public class TtsRewardInfo implements Serializable {
    /**
     * Every field must stay serializable, because the object is put in a Bundle.
     */
    public String title;
    public String noTimeTitle;
    public String content;
    public String noVipBtn;
    public String vipBtn;
    public String repopupSoundTip;
    public long rewardNum;
    public int retryNum;
}
