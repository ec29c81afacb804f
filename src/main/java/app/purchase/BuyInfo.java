/*
 * Holds the purchase figures for the chosen chapters and offers two static parsers that turn JSON
 * text into the objects stored in its discount and tagInfo fields. parseDiscount builds a
 * DiscountInfo from a title, a details array, a sum-up object and a saveall object, and
 * parseTagInfo builds a TagInfo from five tag keys. Neither parser touches instance state, and
 * each returns null instead of throwing when its input is empty or not valid JSON.
 */
package app.purchase;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购买章节信息
 */
public class BuyInfo implements Serializable {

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
     * 章节的优惠信息
     */
    public DiscountInfo discount;

    public TagInfo tagInfo;
    public int chargeBeans;
    /**
     * 所选章节的价格（画豆）
     */
    public int price;

    /**
     * 用户需要购买的文案
     */
    public String needPayText;
    /**
     * 返现文案
     */
    public String cashBackText;

    /**
     * Returns null for null, empty or unparsable text. Once the top-level object parses, a
     * DiscountInfo is always returned with its title set, and any details, sum-up or saveall part
     * that is missing or fails to parse is left null.
     */
    public static DiscountInfo parseDiscount(String discount) {
        if (!TextUtils.isEmpty(discount)) {
            try {
                JSONObject jsonObject = new JSONObject(discount);
                DiscountInfo discountInfo = new DiscountInfo();
                discountInfo.a = jsonObject.optString("title");
                // details is read with optString and parsed again, so it works whether the value
                // is a real JSON array or a string holding one. A missing key gives an empty
                // string and skips this block.
                String itemStr = jsonObject.optString("details");
                if (!TextUtils.isEmpty(itemStr)) {
                    try {
                        JSONArray items = new JSONArray(itemStr);
                        if (items.length() > 0) {
                            // Each element becomes a row of nine strings: desc, val, doc1, doc2,
                            // day font color, tag text, day image, night font color, night image.
                            // For example, [{"desc":"x","val":"5"}] gives one row of "x", "5" and
                            // seven empty strings.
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
                            // This is assigned only after the loop, so an empty array leaves b
                            // null. An element that is not an object makes getJSONObject throw,
                            // which drops the whole table.
                            discountInfo.b = details;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Unlike details and saveall, sum-up is read with optJSONObject, so it must be a
                // nested object. A string holding JSON leaves c null.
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

    /**
     * Copies tag_text, the day and night font colors, and the day and night images into slots a
     * through e. Absent keys become empty strings.
     */
    public static TagInfo parseTagInfo(String tagInfo) {
        if(!TextUtils.isEmpty(tagInfo)){
            try {
                JSONObject object = new JSONObject(tagInfo);
                TagInfo info = new TagInfo();
                info.a = object.optString("tag_text");
                info.b = object.optString("tag_font_color");
                info.c = object.optString("tag_font_color_night");
                info.d = object.optString("tag_image");
                info.e = object.optString("tag_image_night");
                return info;
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
        return null;
    }
}
