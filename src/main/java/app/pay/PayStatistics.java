/*
 * Static statistics reporter for the pay flow. Each log method builds a flat JSON object from its
 * arguments and fixed page, source and value strings, runs the string through
 * appendCommonParamsToString, and sends it with onEvent under a fixed event id when the reporter's
 * manager exists. Methods with page "chapterbuy" or "secondpage", plus logPageShowEvent, put sFrom
 * in "from"; the multi_purchase, charge_half and vip_discount_popup ones write a literal "novel"
 * there. sFrom is read at send time, so set it before logging.
 */
package app.pay;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.stats.UbcEventReporter;
import novel.stats.NovelUtils;

public abstract class PayStatistics {
    /**
     * Defaults to "novel". setFrom keeps it non-empty, but as a public field it can still be
     * assigned empty or null directly.
     */
    public static String sFrom = "novel";

    public static String sSourceTag = "";

    public static String sPageTag = "";

    /**
     * Null until the first putExtra with a non-empty key creates it.
     */
    public static Map<String, String> sExtraParams;

    public static String getFrom() {
        // Covers direct writes to the public field that bypass setFrom: null or "" reads back as
        // "novel".
        if (TextUtils.isEmpty(sFrom)) {
            return "novel";
        }
        return sFrom;
    }

    public static String getExtra(String key) {
        // An empty key and a map not yet created both give null, the same as an absent key.
        if (TextUtils.isEmpty(key) || sExtraParams == null) {
            return null;
        }
        // Returns null both for an absent key and for a key stored with a null value.
        return sExtraParams.get(key);
    }

    public static void putExtra(String key, String value) {
        // Empty keys are dropped silently; a null value is stored as given.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (sExtraParams == null) {
            sExtraParams = new HashMap<>();
        }
        // Overwrites any earlier value for the same key.
        sExtraParams.put(key, value);
    }

    public static void setFrom(String from) {
        // Example: setFrom(null) or setFrom("") stores "novel", while setFrom("shelf") stores
        // "shelf".
        sFrom = TextUtils.isEmpty(from) ? "novel" : from;
    }

    public static void setSourceTag(String tag) {
        // Empty input falls back to "novel" here too.
        sSourceTag = TextUtils.isEmpty(tag) ? "novel" : tag;
    }

    /**
     * The one log method without a "value" field: it sends four fields, with "from" taken from
     * sFrom, as event "420".
     */
    public static void logPageShowEvent(String page, String source, String type) {
        JSONObject object = new JSONObject();
        try {
            object.put("from", sFrom);
            object.put("page", page);
            object.put("source", source);
            object.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UbcEventReporter rpt = NovelUtils.getManager();
        // Common parameters are appended to the serialized object, and the event is dropped
        // without an error when getManager returns null.
        String json = rpt.appendCommonParamsToString(object.toString());
        if (rpt.getManager() != null) {
            rpt.getManager().onEvent("420", json);
        }
    }

    /**
     * Same event id and fields as logPageShowEvent plus "value", except that sFrom goes into
     * "value" and "from" is always "novel".
     */
    public static void logPageEventWithValue(String page, String source, String type) {
        JSONObject object = new JSONObject();
        try {
            object.put("value", sFrom);
            object.put("from", "novel");
            object.put("page", page);
            object.put("source", source);
            object.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UbcEventReporter rpt = NovelUtils.getManager();
        String json = rpt.appendCommonParamsToString(object.toString());
        if (rpt.getManager() != null) {
            rpt.getManager().onEvent("420", json);
        }
    }

    /**
     * Example: after setFrom(null), logPayValueEvent("click", "x") sends
     * {"from":"novel","type":"click","page":"chapterbuy","source":"paynovel","value":"x"} as event
     * "1022".
     */
    public static void logPayValueEvent(String type, String value) {
        JSONObject object = new JSONObject();
        try {
            object.put("from", sFrom);
            object.put("type", type);
            object.put("page", "chapterbuy");
            object.put("source", "paynovel");
            object.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UbcEventReporter rpt = NovelUtils.getManager();
        String json = rpt.appendCommonParamsToString(object.toString());
        if (rpt.getManager() != null) {
            rpt.getManager().onEvent("1022", json);
        }
    }

    /**
     * Writes a literal "novel" for "from" whatever sFrom holds, and uses the caller's page with
     * source "charge_half".
     */
    public static void logChargeHalfEvent(String type, String page, String value) {
        JSONObject object = new JSONObject();
        try {
            object.put("from", "novel");
            object.put("type", type);
            object.put("page", page);
            object.put("source", "charge_half");
            object.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UbcEventReporter rpt = NovelUtils.getManager();
        String json = rpt.appendCommonParamsToString(object.toString());
        if (rpt.getManager() != null) {
            rpt.getManager().onEvent("1022", json);
        }
    }

    /**
     * Same payload shape as logPayValueEvent; only the event id differs ("948").
     */
    public static void logPayResultEvent(String type, String value) {
        JSONObject object = new JSONObject();
        try {
            object.put("from", sFrom);
            object.put("type", type);
            object.put("page", "chapterbuy");
            object.put("source", "paynovel");
            object.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UbcEventReporter rpt = NovelUtils.getManager();
        String json = rpt.appendCommonParamsToString(object.toString());
        if (rpt.getManager() != null) {
            rpt.getManager().onEvent("948", json);
        }
    }

    /**
     * The value is fixed to "discount_detail" under the multi_purchase source; only type varies.
     */
    public static void logDiscountDetailEvent(String type) {
        JSONObject object = new JSONObject();
        try {
            object.put("from", "novel");
            object.put("type", type);
            object.put("page", "chapter_purchase");
            object.put("source", "multi_purchase");
            object.put("value", "discount_detail");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UbcEventReporter rpt = NovelUtils.getManager();
        String json = rpt.appendCommonParamsToString(object.toString());
        if (rpt.getManager() != null) {
            rpt.getManager().onEvent("1022", json);
        }
    }

    /**
     * Shares all payload fields with logYhPageEvent except page ("chapterbuy" here, "secondpage"
     * there); both use event id "1146".
     */
    public static void logYhPageClickEvent(String type) {
        JSONObject object = new JSONObject();
        try {
            object.put("from", sFrom);
            object.put("type", type);
            object.put("page", "chapterbuy");
            object.put("source", "paynovel");
            object.put("value", "yhpage");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UbcEventReporter rpt = NovelUtils.getManager();
        String json = rpt.appendCommonParamsToString(object.toString());
        if (rpt.getManager() != null) {
            rpt.getManager().onEvent("1146", json);
        }
    }

    /**
     * Multi-purchase events use a literal "novel" for "from", not sFrom. Compare
     * logMultiPurchaseIfValid, which skips empty values, and logMultiPurchaseLogon, which sends
     * the same payload under "1146".
     */
    public static void logMultiPurchaseEvent(String type, String value) {
        JSONObject object = new JSONObject();
        try {
            object.put("from", "novel");
            object.put("type", type);
            object.put("page", "chapter_purchase");
            object.put("source", "multi_purchase");
            object.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UbcEventReporter rpt = NovelUtils.getManager();
        String json = rpt.appendCommonParamsToString(object.toString());
        if (rpt.getManager() != null) {
            rpt.getManager().onEvent("1022", json);
        }
    }

    /**
     * Second-page events reuse the paynovel source with page "secondpage", and "from" follows
     * sFrom.
     */
    public static void logSecondPageEvent(String type, String value) {
        JSONObject object = new JSONObject();
        try {
            object.put("from", sFrom);
            object.put("type", type);
            object.put("page", "secondpage");
            object.put("source", "paynovel");
            object.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UbcEventReporter rpt = NovelUtils.getManager();
        String json = rpt.appendCommonParamsToString(object.toString());
        if (rpt.getManager() != null) {
            rpt.getManager().onEvent("1022", json);
        }
    }

    /**
     * Only type varies; the value is fixed to "yhpage".
     */
    public static void logYhPageEvent(String type) {
        JSONObject object = new JSONObject();
        try {
            object.put("from", sFrom);
            object.put("type", type);
            object.put("page", "secondpage");
            object.put("source", "paynovel");
            object.put("value", "yhpage");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UbcEventReporter rpt = NovelUtils.getManager();
        String json = rpt.appendCommonParamsToString(object.toString());
        if (rpt.getManager() != null) {
            rpt.getManager().onEvent("1146", json);
        }
    }

    /**
     * Identical to logMultiPurchaseEvent, except that a null or empty value sends nothing.
     */
    public static void logMultiPurchaseIfValid(String type, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("from", "novel");
            object.put("type", type);
            object.put("page", "chapter_purchase");
            object.put("source", "multi_purchase");
            object.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UbcEventReporter rpt = NovelUtils.getManager();
        String json = rpt.appendCommonParamsToString(object.toString());
        if (rpt.getManager() != null) {
            rpt.getManager().onEvent("1022", json);
        }
    }

    /**
     * Type is fixed to "click"; logLogonShowEvent is the same payload with type "show".
     */
    public static void logLogonClickEvent() {
        JSONObject object = new JSONObject();
        try {
            object.put("from", sFrom);
            object.put("type", "click");
            object.put("page", "chapterbuy");
            object.put("source", "paynovel");
            object.put("value", "logon");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UbcEventReporter rpt = NovelUtils.getManager();
        String json = rpt.appendCommonParamsToString(object.toString());
        if (rpt.getManager() != null) {
            rpt.getManager().onEvent("1146", json);
        }
    }

    /**
     * Paired with logLogonClickEvent; neither takes arguments, and "from" follows sFrom.
     */
    public static void logLogonShowEvent() {
        JSONObject object = new JSONObject();
        try {
            object.put("from", sFrom);
            object.put("type", "show");
            object.put("page", "chapterbuy");
            object.put("source", "paynovel");
            object.put("value", "logon");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UbcEventReporter rpt = NovelUtils.getManager();
        String json = rpt.appendCommonParamsToString(object.toString());
        if (rpt.getManager() != null) {
            rpt.getManager().onEvent("1146", json);
        }
    }

    /**
     * The value is fixed to "paychapters"; the caller supplies only type.
     */
    public static void logPayChaptersEvent(String type) {
        JSONObject object = new JSONObject();
        try {
            object.put("from", sFrom);
            object.put("type", type);
            object.put("page", "chapterbuy");
            object.put("source", "paynovel");
            object.put("value", "paychapters");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UbcEventReporter rpt = NovelUtils.getManager();
        String json = rpt.appendCommonParamsToString(object.toString());
        if (rpt.getManager() != null) {
            rpt.getManager().onEvent("1022", json);
        }
    }

    /**
     * The payload matches logMultiPurchaseEvent but goes out under event id "1146" instead of
     * "1022".
     */
    public static void logMultiPurchaseLogon(String type, String value) {
        JSONObject object = new JSONObject();
        try {
            object.put("from", "novel");
            object.put("type", type);
            object.put("page", "chapter_purchase");
            object.put("source", "multi_purchase");
            object.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UbcEventReporter rpt = NovelUtils.getManager();
        String json = rpt.appendCommonParamsToString(object.toString());
        if (rpt.getManager() != null) {
            rpt.getManager().onEvent("1146", json);
        }
    }

    /**
     * The value is fixed to "cxnovel" under chapterbuy and paynovel, with event id "1022".
     */
    public static void logCxNovelEvent(String type) {
        JSONObject object = new JSONObject();
        try {
            object.put("from", sFrom);
            object.put("type", type);
            object.put("page", "chapterbuy");
            object.put("source", "paynovel");
            object.put("value", "cxnovel");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UbcEventReporter rpt = NovelUtils.getManager();
        String json = rpt.appendCommonParamsToString(object.toString());
        if (rpt.getManager() != null) {
            rpt.getManager().onEvent("1022", json);
        }
    }

    /**
     * Returns before building anything when value is null or empty; the page is "bookshelf" with
     * source "vip_discount_popup".
     */
    public static void logVipDiscountPopupEvent(String type, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("from", "novel");
            object.put("type", type);
            object.put("page", "bookshelf");
            object.put("source", "vip_discount_popup");
            object.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UbcEventReporter rpt = NovelUtils.getManager();
        String json = rpt.appendCommonParamsToString(object.toString());
        if (rpt.getManager() != null) {
            rpt.getManager().onEvent("1022", json);
        }
    }

    /**
     * The value is fixed to "autopay", and "from" follows sFrom at call time.
     */
    public static void logAutoPayEvent(String type) {
        JSONObject object = new JSONObject();
        try {
            object.put("from", sFrom);
            object.put("type", type);
            object.put("page", "chapterbuy");
            object.put("source", "paynovel");
            object.put("value", "autopay");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UbcEventReporter rpt = NovelUtils.getManager();
        String json = rpt.appendCommonParamsToString(object.toString());
        if (rpt.getManager() != null) {
            rpt.getManager().onEvent("1022", json);
        }
    }

}
