/*
 * Carries batch-download purchase data whose single chapterDetail is a ChapterBuyDetail built from
 * a JSON body. Its constructor reads every scalar key, including price, into fields and passes the
 * discount value to parseDiscount, which builds a DiscountInfo with the same steps as the other
 * discount parsers. Both classes implement Serializable and override toString to print their
 * fields, and the outer one nests the detail's text.
 */
package app.purchase;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 批量下载购买信息
 */
public class MultiDownloadBuyInfo implements Serializable {

    /**
     * 批量下载购买的章节详细
     */
    public ChapterBuyDetail chapterDetail;

    public static class ChapterBuyDetail implements Serializable {
        /**
         * 章节状态
         */
        public int status;
        public int beanCount;
        /**
         * 需要花费赠送画豆
         */
        public int needPayFreeBeans;
        /**
         * 需要花费付费画豆
         */
        public int needPayChargeBeans;
        public int chapterInfo;
        public int bdPayChargeBeans;
        /**
         * 书籍优惠信息
         */
        public DiscountInfo discount;
        public int affordable;
        public int shortOfBeans;
        /** The beans that the chosen chapters cost. */
        public int price;

        /**
         * Only the initial JSONObject construction can throw, because the opt readers and
         * parseDiscount handle their own errors. An empty or invalid body leaves all fields at
         * zero or null, and any absent numeric key reads as zero.
         */
        public ChapterBuyDetail(String body) {
            if (!TextUtils.isEmpty(body)) {
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    status = jsonObject.optInt("status");
                    beanCount = jsonObject.optInt("bean_count");
                    needPayFreeBeans = jsonObject.optInt("need_pay_free_beans");
                    needPayChargeBeans = jsonObject.optInt("need_pay_charge_beans");
                    chapterInfo = jsonObject.optInt("chapter_info");
                    bdPayChargeBeans = jsonObject.optInt("bd_pay_charge_beans");
                    // optString converts the discount value to text, which is parsed again, so
                    // both a nested object and a string holding one are accepted.
                    discount = parseDiscount(jsonObject.optString("discount"));
                    affordable = jsonObject.optInt("affordable");

                    shortOfBeans = jsonObject.optInt("short_of_beans");
                    price = jsonObject.optInt("price");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Final and free of instance state, so calling it from the constructor cannot reach a
         * subclass override. It returns null on empty or invalid text. Otherwise the title is
         * always set, and the details, sum-up and saveall parts are null when missing or
         * unparsable.
         */
        public final DiscountInfo parseDiscount(String discount) {
            if (!TextUtils.isEmpty(discount)) {
                try {
                    JSONObject jsonObject = new JSONObject(discount);
                    DiscountInfo discountInfo = new DiscountInfo();
                    discountInfo.a = jsonObject.optString("title");
                    String itemStr = jsonObject.optString("details");
                    if (!TextUtils.isEmpty(itemStr)) {
                        try {
                            JSONArray items = new JSONArray(itemStr);
                            if (items.length() > 0) {
                                // One nine-string row is made per element. For example,
                                // [{"desc":"A","val":"3","doc1":"B"}] yields one row of "A", "3",
                                // "B" and six empty strings.
                                String[][] details = new String[items.length()][9];
                                for (int i = 0; i < items.length(); i++) {
                                    JSONObject obj = items.getJSONObject(i);
                                    if (obj != null) {
                                        details[i][0] = obj.optString("desc");
                                        details[i][1] = obj.optString("val");
                                        details[i][2] = obj.optString("doc1");
                                        details[i][3] = obj.optString("doc2");
                                        details[i][4] = obj.optString("tag_font_color");
                                        details[i][5] = obj.optString("tag_text");
                                        details[i][6] = obj.optString("tag_image");
                                        details[i][7] = obj.optString("tag_font_color_night");
                                        details[i][8] = obj.optString("tag_image_night");
                                    }
                                }
                                // This is assigned after the loop, so an empty array leaves b
                                // null. Any element that is not an object drops the whole table
                                // through the catch below.
                                discountInfo.b = details;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Read with optJSONObject, so a string-encoded sum-up is ignored, unlike
                    // details and saveall.
                    JSONObject sup_obj = jsonObject.optJSONObject("sum-up");
                    if (sup_obj != null) {
                        ChapterContent.SumUpInfo sumup = new ChapterContent.SumUpInfo();
                        sumup.a = sup_obj.optString("desc");
                        sumup.b = sup_obj.optString("val");
                        discountInfo.c = sumup;
                    }

                    String saveAll = jsonObject.optString("saveall");
                    if (!TextUtils.isEmpty(saveAll)) {
                        try {
                            JSONObject savAll_obj = new JSONObject(saveAll);
                            ChapterContent.SaveAllInfo saveAllInfo = new ChapterContent.SaveAllInfo();
                            saveAllInfo.a = savAll_obj.optString("desc");
                            discountInfo.d = saveAllInfo;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    return discountInfo;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        public String toString() {
            // DiscountInfo declares no toString, so discount prints through Object.toString: only
            // its class name and hash appear, not its contents.
            return "MutibuyChapterDetail{" +
                    "status=" + status +
                    ", mBeanCount=" + beanCount +
                    ", mNeedPayFreeBeans=" + needPayFreeBeans +
                    ", mNeedPayChargeBeans=" + needPayChargeBeans +
                    ", mChapterInfo=" + chapterInfo +
                    ", mBdPayChargeBeans=" + bdPayChargeBeans +
                    ", mDiscountInfo=" + discount +
                    ", mAffordable=" + affordable +
                    ", mShortBeans=" + shortOfBeans +
                    ", mPrice=" + price +
                    '}';
        }
    }

    /**
     * 章节打包购买上限
     */
    public int maxPayChapterCount;
    /**
     * 剩余可购买章节数
     */
    public int remainChapterCount;
    /**
     * 画豆余额
     */
    public int beanBalance;
    /**
     * The beans that can be spent (ChapterBuyTask reads it from charge_beans).
     */
    public int chargeBeans;
    /**
     * 用户需购买的文案
     */
    public String needPayText;
    /**
     * 返现文案
     */
    public String cashBackText;

    @Override
    public String toString() {
        // chapterDetail is printed with ChapterBuyDetail's own toString, nested inside this text,
        // and a null detail prints as null.
        return "MutiDownloadBuyInfo{" +
                "mChapterDetail=" + chapterDetail +
                ", mReminChapterCount=" + remainChapterCount +
                ", mMaxPayChapterCount=" + maxPayChapterCount +
                ", mBeanBalance=" + beanBalance +
                ", mChargeBeans=" + chargeBeans +
                ", mNeedPayText='" + needPayText + '\'' +
                ", mCashBackText='" + cashBackText + '\'' +
                '}';
    }
}
