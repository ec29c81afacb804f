/*
 * VIP section of FreeInfo, filled from the membershipplus reply object.
 */
package app.novel.home;

public class VipInfo {
    public int vipEndTime, remainTime;
    public long lastVipEndTime;
    public boolean isVip;

}
