package app.tts.bean;

import novel.novel.reader.ui.tts.core.core.VoiceRoleInfo;

/**
 * A book's multi-role voice reading offer as the chapter answer gives it: whether the book has
 * it, the texts of the reward and VIP pop-ups, the free and rewarded amounts and how often the
 * reward may be retried. It is the book's VoiceRoleInfo (whether the book has several roles is
 * VoiceRoleInfo.supportMultiRoles).
 */
public class TtsMultiRolesInfo extends VoiceRoleInfo {
    /**
     * The reward pop-up's title, its text and its two button labels.
     */
    public String rewardPopupTitle;
    public String rewardPopupDesc;
    public String rewardPopupRewardBtn;
    public String rewardPopupVipBtn;
    /**
     * The VIP pop-up's title, its text and its single button label.
     */
    public String vipPopupTitle;
    public String vipPopupDesc;
    public String vipPopupVipBtn;
    public long freeNum;
    public long rewardNum;
    public int retryNum;
}
