package app.core.novel.purchase.model;

import app.purchase.ChapterContent;
import app.purchase.DiscountInfo;

/**
 * What the download list's pay preview is shown with.
 */
public class PurchaseParams {

    /** The buy info of the pay preview, with the download list's recharge, coupon and state. */
    public static class PurchaseInfo extends ChapterContent.BuyInfo {
        /** The beans to recharge after a payment; 0 or less starts nothing. */
        public int rechargeAmount;
        /** The discount of the chosen chapters, shown in the discount detail. */
        public DiscountInfo couponInfo;
        /** The chapter status of the last price reply. */
        public int state;
    }
}
