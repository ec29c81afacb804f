package app.tts.bean;

import java.io.Serializable;

/**
 * A book's multi-role voice reading offer as the chapter answer gives it: whether the book has
 * it, the texts of the reward and VIP pop-ups, the free and rewarded amounts and how often the
 * reward may be retried.
 */
public class TtsMultiRolesInfo implements Serializable {
    public boolean supportMultiRoles;
    public String rewardPopupTitle;
    public String rewardPopupDesc;
    public String rewardPopupRewardBtn;
    public String rewardPopupVipBtn;
    public String vipPopupTitle;
    public String vipPopupDesc;
    public String vipPopupVipBtn;
    public long freeNum;
    public long rewardNum;
    public int retryNum;
}
