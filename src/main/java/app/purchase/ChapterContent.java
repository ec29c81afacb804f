/*
 * Holds one chapter's content response as public fields with plain getters and setters, where
 * several getters read the same field under other names (getTitle and getChapterTitle, getContent
 * and getFallbackContent, getCdnToken and getToken). The buy and bonus offers stay as raw JSON
 * strings until parseBuyInfo or parseBonusInfo turns them into a BuyInfo or BonusInfo, with null
 * for empty or malformed text. Two static fields hold the pay panel's current state for the whole
 * process, apart from each instance's payResult and payInfo. The CDN token in range is cleared
 * through refreshCdnToken or resetState once it has been used.
 */
package app.purchase;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import app.novel.Catalog;

/**
 * One chapter as the content request returns it: its text (inline, or on a CDN when isCdn), its
 * status code, and the pay, preview, guide and ad data that come with it. Values the server sends
 * under one name and the reader reads under another share one field here.
 */
public class ChapterContent {
    /** The pay state that the reader's pay panel shows now. */
    public static BuyInfo currentPayResult;
    /**
     * Class-wide like currentPayResult: each call to setPayInfo replaces it for every instance,
     * and nothing in this class clears it.
     */
    public static PayContent currentPayInfo;

    public String title;
    public String content;
    public String sourceUrl;
    public String cid;
    public String gid;
    public String nextUrl;
    public String prevUrl;
    /**
     * Kept apart from statusCode: setStatus writes only this field, while getStatusCode reads the
     * other one.
     */
    public int status;
    public int statusCode;
    public String encrypt;
    public int freq;
    public String adSourceType;
    public String adFreqType;
    public int adFreq;
    /**
     * When true the chapter text lives on the CDN rather than inline in content; isCdn reads this
     * flag.
     */
    public boolean cdn;
    public String contentUrl;
    public int expireTime;
    public String previewContentUrl;
    public int showAutoBuySetting;
    public int autoBuy;
    /**
     * Holds the CDN token despite its name: getCdnToken and getToken return it, and
     * refreshCdnToken sets it to null so the next request obtains a fresh one.
     */
    public String range;
    /**
     * Raw JSON text of the buy offer; nothing is parsed until parseBuyInfo is called, and each
     * call builds a new BuyInfo from it.
     */
    public String buyInfo;
    /**
     * Raw JSON text of the bonus offer, parsed on demand by parseBonusInfo into a new BonusInfo
     * each time.
     */
    public String bonusInfo;
    public String sevenDaysFreeInfo;
    public boolean sevenDaysFree;
    public String intervalDoc;
    public String intervalBtnDoc;
    public int intervalTime;
    public int publicStatus;
    public String permissionSource;
    public int fontLevel;
    public String adMonthlyTitle;
    public String adMonthlyDesc;
    public String adMonthlyBtnText;
    public OperateInfo operateInfo;
    public Catalog catalog;
    public int chapterType;
    public int order;
    public int size;
    public String url;
    public boolean needPreview;
    public String previewUrl;
    public String previewTitle;
    public String previewDesc;
    public int previewStart;
    public int previewEnd;
    public String previewBtn;
    public String guideTitle;
    public String guideDesc;
    public String guideBtnText;
    /**
     * Per-instance pay state, read by getPayResult and getPayInfo and set only by assigning these
     * fields directly.
     */
    public BuyInfo payResult;
    public PayContent payInfo;

    public ChapterContent() {
    }

    /**
     * Fills only the title, text and source url; every other field keeps its default of null, 0 or
     * false until set.
     */
    public ChapterContent(String title, String content, String sourceUrl) {
        this.title = title;
        this.content = content;
        this.sourceUrl = sourceUrl;
    }

    public String getTitle() {
        return this.title;
    }

    public String getChapterTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return this.content;
    }

    public String getFallbackContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Writes the same field as setContent, so text stored here is what getContent and
     * getFallbackContent return afterwards, and any inline text is replaced.
     */
    public void putCdn(String content) {
        this.content = content;
    }

    public String getSourceUrl() {
        return this.sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public String getCid() {
        return this.cid;
    }

    public String getChapterId() {
        return this.cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getGid() {
        return this.gid;
    }

    /**
     * The next chapter's id is kept in nextUrl, written by setNextUrl; getPrevCid mirrors this
     * with prevUrl.
     */
    public String getNextCid() {
        return this.nextUrl;
    }

    public void setNextUrl(String nextUrl) {
        this.nextUrl = nextUrl;
    }

    public String getPrevCid() {
        return this.prevUrl;
    }

    public void setPrevUrl(String prevUrl) {
        this.prevUrl = prevUrl;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatusCode() {
        return this.statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setEncrypt(String encrypt) {
        this.encrypt = encrypt;
    }

    public void setFreq(int freq) {
        this.freq = freq;
    }

    public void setAdSourceType(String adSourceType) {
        this.adSourceType = adSourceType;
    }

    public void setAdFreqType(String adFreqType) {
        this.adFreqType = adFreqType;
    }

    public void setAdFreq(int adFreq) {
        this.adFreq = adFreq;
    }

    public boolean isCdn() {
        return this.cdn;
    }

    public boolean isAvailable() {
        return this.cdn;
    }

    public void setCdn(boolean cdn) {
        this.cdn = cdn;
    }

    public String getContentUrl() {
        return this.contentUrl;
    }

    public String getCdnKey() {
        return this.contentUrl;
    }

    public String getCacheKey() {
        return this.contentUrl;
    }

    public String getBookId() {
        return this.contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public int getCacheExpireTime() {
        return this.expireTime;
    }

    public void setExpireTime(int expireTime) {
        this.expireTime = expireTime;
    }

    public String getPreviewContentUrl() {
        return this.previewContentUrl;
    }

    public void setPreviewContentUrl(String previewContentUrl) {
        this.previewContentUrl = previewContentUrl;
    }

    public int getShowAutobuySetting() {
        return this.showAutoBuySetting;
    }

    public void setShowAutoBuySetting(int showAutoBuySetting) {
        this.showAutoBuySetting = showAutoBuySetting;
    }

    public int getAutoBuyFlag() {
        return this.autoBuy;
    }

    public void setAutoBuy(int autoBuy) {
        this.autoBuy = autoBuy;
    }

    public String getCdnToken() {
        return this.range;
    }

    public String getToken() {
        return this.range;
    }

    public String getUserId() {
        return this.range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public String getBuyInfo() {
        return this.buyInfo;
    }

    public void setBuyInfo(String buyInfo) {
        this.buyInfo = buyInfo;
    }

    public String getBonusInfo() {
        return this.bonusInfo;
    }

    public void setSevenDaysFreeInfo(String sevenDaysFreeInfo) {
        this.sevenDaysFreeInfo = sevenDaysFreeInfo;
    }

    public void setSevenDaysFree(boolean sevenDaysFree) {
        this.sevenDaysFree = sevenDaysFree;
    }

    public void setIntervalDoc(String intervalDoc) {
        this.intervalDoc = intervalDoc;
    }

    public void setIntervalBtnDoc(String intervalBtnDoc) {
        this.intervalBtnDoc = intervalBtnDoc;
    }

    public void setIntervalTime(int intervalTime) {
        this.intervalTime = intervalTime;
    }

    public int getPublicStatus() {
        return this.publicStatus;
    }

    public void setPublicStatus(int publicStatus) {
        this.publicStatus = publicStatus;
    }

    public void setPermissionSource(String permissionSource) {
        this.permissionSource = permissionSource;
    }

    public void setFontLevel(int fontLevel) {
        this.fontLevel = fontLevel;
    }

    public void setAdMonthlyTitle(String adMonthlyTitle) {
        this.adMonthlyTitle = adMonthlyTitle;
    }

    public void setAdMonthlyDesc(String adMonthlyDesc) {
        this.adMonthlyDesc = adMonthlyDesc;
    }

    public void setAdMonthlyBtnText(String adMonthlyBtnText) {
        this.adMonthlyBtnText = adMonthlyBtnText;
    }

    public OperateInfo getOperateInfo() {
        return this.operateInfo;
    }

    public void setOperateInfo(OperateInfo operateInfo) {
        this.operateInfo = operateInfo;
    }

    public Catalog getCatalog() {
        return this.catalog;
    }

    public void setCatalog(Catalog catalog) {
        this.catalog = catalog;
    }

    public int getChapterType() {
        return this.chapterType;
    }

    public int getOrder() {
        return this.order;
    }

    public int getSize() {
        return this.size;
    }

    public String getUrl() {
        return this.url;
    }

    public boolean isNeedPreview() {
        return this.needPreview;
    }

    public String getPreviewUrl() {
        return this.previewUrl;
    }

    public String getPreviewTitle() {
        return this.previewTitle;
    }

    public String getPreviewDesc() {
        return this.previewDesc;
    }

    public int getPreviewStart() {
        return this.previewStart;
    }

    public int getPreviewEnd() {
        return this.previewEnd;
    }

    public String getPreviewBtn() {
        return this.previewBtn;
    }

    public String getGuideTitle() {
        return this.guideTitle;
    }

    public String getGuideDesc() {
        return this.guideDesc;
    }

    public String getGuideBtnText() {
        return this.guideBtnText;
    }

    /** How many chapters lie between two ad pages: the content's "freq". */
    public int getChapterAdCount() {
        return this.freq;
    }

    /** The content's "ad_freq". */
    public int getAdCountType() {
        return this.adFreq;
    }

    /** The chapter ad's tag, by which it is found again: the chapter's cid. */
    public String getAdTag() {
        return this.cid;
    }

    public BuyInfo getPayResult() {
        return this.payResult;
    }

    public PayContent getPayInfo() {
        return this.payInfo;
    }

    /**
     * Drops the CDN token after it has been used, so the next request for this chapter asks the
     * server for a new one.
     */
    public void refreshCdnToken() {
        this.range = null;
    }

    /**
     * Clears only the CDN token; every other field, including the pay and content data, is left as
     * it is.
     */
    public void resetState() {
        refreshCdnToken();
    }

    /**
     * Static: replaces the pay panel's state for every instance at once and leaves this instance's
     * payResult field untouched.
     */
    public static void setPayResult(BuyInfo payResult) {
        currentPayResult = payResult;
    }

    public static void setPayInfo(PayContent payInfo) {
        currentPayInfo = payInfo;
    }

    /**
     * The buy offer of a chapter; null for empty or malformed text.
     */
    public static BuyInfo parseBuyInfo(String json) {
        // Null or empty text returns null before any parsing, so a chapter without an offer never
        // reaches the JSON parser.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // Text that is not a JSON object throws JSONException here, which the catch below
            // turns into null.
            JSONObject object = new JSONObject(json);
            BuyInfo info = new BuyInfo();
            // Missing keys don't fail: each optString gives an empty string and each optInt gives
            // 0, so {"price":30} yields price 30, type "" and count 0.
            info.type = object.optString("type");
            info.buyType = object.optString("buy_type");
            info.payType = object.optInt("pay_type");
            info.price = object.optInt("price");
            info.priceLabel = object.optString("price_label");
            info.priceTip = object.optString("price_tip");
            info.totalPrice = object.optInt("total_price");
            info.chapterPrice = object.optInt("chapter_price");
            info.count = object.optInt("count");
            info.selectedCount = object.optInt("selected_count");
            info.balanceStatus = object.optInt("balance_status");
            // Falls back to the string "0" when absent, unlike the other strings, which fall back
            // to empty.
            info.reward = object.optString("reward", "0");
            info.autoBuyTip = object.optString("autobuy_tip");
            info.couponTip = object.optString("coupon_tip");
            info.bottomBannerInfo = object.optString("bottom_banner_info");
            info.buyMoreInfo = object.optString("buy_more_info");
            // hint_info is optional: when it is missing or not an object, hintInfo stays null, so
            // callers must check it.
            JSONObject hint = object.optJSONObject("hint_info");
            if (hint != null) {
                HintInfo hintInfo = new HintInfo();
                hintInfo.text = hint.optString("text");
                hintInfo.dayColor = hint.optString("day_color");
                hintInfo.nightColor = hint.optString("night_color");
                hintInfo.dayIcon = hint.optString("day_icon");
                hintInfo.nightIcon = hint.optString("night_icon");
                info.hintInfo = hintInfo;
            }
            return info;
        } catch (JSONException e) {
            // Malformed text is logged and gives null, the same answer as empty input.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The bonus offer of a chapter; null for empty or malformed text.
     */
    public static BonusInfo parseBonusInfo(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            BonusInfo info = new BonusInfo();
            // Accepts both encodings of the flag: {"enabled":1} passes through optInt, while
            // {"enabled":true} gives optInt 0 but optBoolean true; a missing key or 0 leaves it
            // false.
            info.enabled = object.optInt("enabled") == 1 || object.optBoolean("enabled");
            // Without a data object info.data stays null, while enabled may still be true.
            JSONObject data = object.optJSONObject("data");
            if (data != null) {
                BonusData bonusData = new BonusData();
                bonusData.subTitle = data.optString("sub_title");
                bonusData.desc = data.optString("desc");
                bonusData.imageUrl = data.optString("image_url");
                bonusData.buttonText = data.optString("button_text");
                info.data = bonusData;
            }
            return info;
        } catch (JSONException e) {
            // As in parseBuyInfo, malformed text is logged and yields null.
            e.printStackTrace();
            return null;
        }
    }

    /** A discount's total line: a = description, b = value. */
    public static class SumUpInfo implements Serializable {
        public String a;
        public String b;
    }

    /** A discount's "buy all" line: a = description. */
    public static class SaveAllInfo implements Serializable {
        public String a;
    }

    /**
     * Filled only by parseBuyInfo in this class; prices and counts are kept as the plain ints the
     * server sends, with no unit conversion here.
     */
    public static class BuyInfo {
        public String type;
        public String buyType;
        public int payType;
        public int price;
        public String priceLabel;
        public String priceTip;
        public int totalPrice;
        public int chapterPrice;
        public int count;
        public int selectedCount;
        public int balanceStatus;
        public String reward;
        public String autoBuyTip;
        public String couponTip;
        public String bottomBannerInfo;
        public String buyMoreInfo;
        public HintInfo hintInfo;
    }

    /**
     * A hint text with separate colors and icons for the day and night themes, each an empty
     * string when its key is absent.
     */
    public static class HintInfo {
        public String text;
        public String dayColor;
        public String nightColor;
        public String dayIcon;
        public String nightIcon;
    }

    /** The operation entry (link, picture and text) shown with a chapter. */
    public static class OperateInfo {
        public String id;
        public String type;
        public String url;
        public String extra;
        public String androidUrl;
        public String pic;
        public String picNight;
        public String text;
    }

    /**
     * enabled and data are set independently, so an offer can be enabled with null data, or carry
     * data while disabled.
     */
    public static class BonusInfo {
        public boolean enabled;
        public BonusData data;
    }

    public static class BonusData {
        public String subTitle;
        public String desc;
        public String imageUrl;
        public String buttonText;
    }

    /** What the pay panel submits. */
    public static class PayContent implements Callback {
        /**
         * The discount info is the only state carried here; implementing Callback lets an instance
         * be passed wherever a Callback is expected.
         */
        public DiscountInfo discountInfo;
    }

    /** Told by the pay panel about the discount page it shows. */
    public interface Callback {
    }
}
