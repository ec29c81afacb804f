/*
 * Holds the free-reading, seven-day, guest-gift, membership, VIP and no-ad settings of one book,
 * filled by FreeInfoRequest.parse.
 */
package app.novel.home;

import app.novel.ShowConfig;

public class FreeInfo {
    public boolean isFreeForNow;
    public String freeEndTime;
    public boolean in7DaysFree;
    public String freeToast;
    public long sevenDaysEndTime;
    public String sevenDaysPromoText;
    public boolean isGifted;
    /**
     * Stored in seconds by the parser; FreeInfoCallback multiplies it by 1000 in place.
     */
    public long guestEndTime;
    public String giftTitle;
    public String giftImageUrl;
    public String giftSubTitle;
    public String giftDesc;
    public String giftButtonDoc;
    public String giftRewardSchema;
    public MembershipInfo membership;
    public VipInfo vipInfo;
    public ShowConfig noAdAuth;
}
