/*
 * Carries the data for buying chapters in a batch download. The outer class only holds totals and
 * texts, while each ChapterBuyInfo parses one chapter's JSON body in its constructor. The
 * constructor reads the scalar keys directly and hands the discount and tag_info values to its own
 * parseDiscount and parseTagInfo, which build a DiscountInfo and a DisplayInfo. A parse failure is
 * printed and leaves the affected fields at their defaults instead of throwing.
 */
package app.purchase;

import app.novel.BannerStatus;
import app.novel.DisplayInfo;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 批量下载购买信息
 */
public class DownloadBuyInfo implements Serializable {

    /**
     * 批量下载购买的章节详细
     */
    public List<ChapterBuyInfo> chapters;
    /**
     * 批量购买章节上限
     */
    public int maxPayChapterCount;
    /**
     * 剩余可购买章节数
     */
    public int remainChapterCount;
    /**
     * 用户需购买的文案
     */
    public String needPayText;
    /**
     * 返现文案
     */
    public String cashBackText;
    /**
     * 需要充值的画豆数
     */
    public int chargeBeans;
    public BannerStatus payDetail;

    public static class ChapterBuyInfo {
        /**
         * 章节名称
         */
        public String chapterName;
        /**
         * 需要花费付费画豆
         */
        public int needPayChargeBeans;
        public int chapterInfo;
        /**
         * 书籍优惠信息
         */
        public DiscountInfo discount;
        public int affordable;
        public DisplayInfo tagInfo;
        public int shortOfBeans;
        public String saveMoneyText;
        public String buyBtnText;

        /**
         * Only the initial JSONObject construction can throw here, because the opt readers and
         * both helpers absorb their own errors. An empty or invalid body leaves every field at its
         * default (null for objects, zero for counts), and a valid body sets them all.
         */
        public ChapterBuyInfo(String body) {
            if (!TextUtils.isEmpty(body)) {
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    chapterName = jsonObject.optString("chapter");
                    jsonObject.optInt("status");
                    jsonObject.optInt("bean_count");
                    jsonObject.optInt("need_pay_free_beans");
                    needPayChargeBeans = jsonObject.optInt("need_pay_charge_beans");
                    chapterInfo = jsonObject.optInt("chapter_info");
                    jsonObject.optInt("bd_pay_charge_beans");
                    // optString turns a nested discount object into its JSON text, which
                    // parseDiscount parses again. A missing key gives an empty string and a null
                    // discount.
                    discount = parseDiscount(jsonObject.optString("discount"));
                    affordable = jsonObject.optInt("affordable");

                    shortOfBeans = jsonObject.optInt("short_of_beans");
                    String tagInfostr = jsonObject.optString("tag_info");
                    saveMoneyText = jsonObject.optString("save_money_text");
                    buyBtnText = jsonObject.optString("buy_btn_text");

                    // A missing or invalid tag_info leaves tagInfo null.
                    tagInfo = parseTagInfo(tagInfostr);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Declared final and reads no instance state, so calling it from the constructor cannot
         * reach a subclass override. It has the same contract as the static BuyInfo.parseDiscount:
         * null on empty or invalid text, otherwise a DiscountInfo whose details, sum-up and
         * saveall parts stay null when absent or unparsable.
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
                                // There are nine columns per element, in the order desc, val,
                                // doc1, doc2, day font color, tag text, day image, night font
                                // color, night image.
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
                                // This is set only after the loop finishes, so an empty array
                                // leaves b null. A non-object element makes getJSONObject throw,
                                // which drops the whole table.
                                discountInfo.b = details;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // sum-up must be a real nested object, because optJSONObject returns null for
                    // any other value and c stays null.
                    JSONObject sup_obj = jsonObject.optJSONObject("sum-up");
                    if (sup_obj != null) {
                        ChapterContent.SumUpInfo sumup = new ChapterContent.SumUpInfo();
                        sumup.a = sup_obj.optString("desc");
                        sumup.b = sup_obj.optString("val");
                        discountInfo.c = sumup;
                    }

                    // Like details, saveall may be an object or a string holding one, because both
                    // go through optString and are parsed again.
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

        /**
         * key is the tag text; label and value are the day color and icon, text and url the
         * night color and icon. Returns null on empty or invalid input.
         */
        public final DisplayInfo parseTagInfo(String tagInfo) {
            if (!TextUtils.isEmpty(tagInfo)) {
                try {
                    JSONObject object = new JSONObject(tagInfo);
                    DisplayInfo info = new DisplayInfo();
                    info.key = object.optString("tag_text");
                    info.value = object.optString("tag_image");
                    info.label = object.optString("tag_font_color");
                    info.text = object.optString("tag_font_color_night");
                    info.url = object.optString("tag_image_night");
                    return info;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }
    }
}
