/*
 * Membership section of FreeInfo: end time in seconds, promo text and toast.
 */
package app.novel.home;

public class MembershipInfo {
    public long endTime;
    public String promoText;
    public String toast;
}
