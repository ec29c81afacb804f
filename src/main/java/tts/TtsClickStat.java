/*
 * Lazily created singleton that turns text-to-speech UI actions into analytics events. Most
 * methods pass fixed event strings to NovelUtils logging calls. A few choose the value from reader
 * state or an argument, such as VIP voice availability, timing option, speed index or multi-role
 * flag. getToneSetting and resolveTone map the selected tone to the label ReaderFlowStat stores as
 * the flow source. reportAd attaches the current book, chapter and cached ad source to an ad
 * event.
 */
package tts;

import java.util.HashMap;
import java.util.Map;

import novel.stats.NovelUtils;

import reader.playback.ReaderState;

import app.novel.ads.AdCacheItem;
import app.novel.ads.NovelAdRepository;
import app.reader.ReadProgress;

import meltador.ReaderQueryHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class TtsClickStat {
    public static TtsClickStat instance;

    public static TtsClickStat getInstance() {
        if (instance == null) {
            synchronized (TtsClickStat.class) {
                if (instance == null) {
                    instance = new TtsClickStat();
                }
            }
        }
        return instance;
    }

    /**
     * Popup events use logBookEvent with "vip" as the fifth argument only for the VIP click; the
     * remaining trailing arguments are null.
     */
    public void showTtsPopup() {
        NovelUtils.logBookEvent("novel", "show", "tts_popup", null, null, null, null, null);
    }

    public void clickTtsPopupVip() {
        NovelUtils.logBookEvent("novel", "click", "tts_popup", null, "vip", null, null, null);
    }

    /**
     * isVoiceAvailable picks the value: true sends "autopay_vip" and false sends "autopay".
     * clickYhPage and clickPayChapter follow the same rule with their own values.
     */
    public void clickAutoPay() {
        NovelUtils.logBookEvent("novel", "click", "chapterbuy_tts", "paynovel", ReaderState.getInstance().isVoiceAvailable() ? "autopay_vip" : "autopay", null, null, null);
    }

    public void clickYhPage() {
        NovelUtils.logBookEvent("novel", "click", "chapterbuy_tts", "paynovel", ReaderState.getInstance().isVoiceAvailable() ? "yhpage_vip" : "yhpage", null, null, null);
    }

    public void clickPayChapter() {
        NovelUtils.logBookEvent("novel", "click", "chapterbuy_tts", "paynovel", ReaderState.getInstance().isVoiceAvailable() ? "paychapter_vip" : "paychapter", null, null, null);
    }

    /**
     * There is no VIP variant here: the value is always "logon".
     */
    public void clickLogon() {
        NovelUtils.logBookEvent("novel", "click", "chapterbuy_tts", "paynovel", "logon", null, null, null);
    }

    public void showChapterBuy() {
        NovelUtils.logBookEvent("novel", "show", "chapterbuy_tts", "paynovel", null, null, null, null);
    }

    /**
     * Sends the fixed value "discount_detail". clickMultiPurchaseSource puts the caller's source
     * in that slot instead, unchecked, so a null is passed on.
     */
    public void clickMultiPurchase() {
        NovelUtils.logBookEvent("novel", "click", "chapter_purchase_tts", "multi_purchase", "discount_detail", null, null, null);
    }

    public void clickMultiPurchaseSource(String source) {
        NovelUtils.logBookEvent("novel", "click", "chapter_purchase_tts", "multi_purchase", source, null, null, null);
    }

    /**
     * These are the show counterparts of the multi-purchase clicks, with "page" as the fixed
     * value.
     */
    public void showMultiPurchase() {
        NovelUtils.logBookEvent("novel", "show", "chapter_purchase_tts", "multi_purchase", "page", null, null, null);
    }

    public void showMultiPurchaseSource(String source) {
        NovelUtils.logBookEvent("novel", "show", "chapter_purchase_tts", "multi_purchase", source, null, null, null);
    }

    /**
     * Detail-page events use logGenuineEvent, passing ct and source through unchanged with the
     * boolean argument set to true.
     */
    public void clickDetailTts(String ct, String source) {
        NovelUtils.logGenuineEvent("novel", "click", "detail", "detail_tts", ct, source, true, null);
    }

    public void showDetailTts(String ct, String source) {
        NovelUtils.logGenuineEvent("novel", "show", "detail", "detail_tts", ct, source, true, null);
    }

    /**
     * From here on, reader-setting events share logEventWithExt with "753", "reader_setting" and
     * "novel", differing only in action and value. The last argument carries ext JSON text and is
     * null in each of them except openTts.
     */
    public void clickVip() {
        NovelUtils.logEventWithExt("753", "click", "reader_setting", "tts_vip", "novel", null, null);
    }

    public void clickPlay() {
        NovelUtils.logEventWithExt("753", "click", "reader_setting", "tts_bofang", "novel", null, null);
    }

    public void clickPause() {
        NovelUtils.logEventWithExt("753", "click", "reader_setting", "tts_zanting", "novel", null, null);
    }

    public void clickSpeed() {
        NovelUtils.logEventWithExt("753", "click", "reader_setting", "tts_yusu", "novel", null, null);
    }

    public void clickTone() {
        NovelUtils.logEventWithExt("753", "click", "reader_setting", "tts_yinse", "novel", null, null);
    }

    public void clickPrevChapter() {
        NovelUtils.logEventWithExt("753", "click", "reader_setting", "tts_shangyizhang", "novel", null, null);
    }

    public void clickNextChapter() {
        NovelUtils.logEventWithExt("753", "click", "reader_setting", "tts_xiayizhang", "novel", null, null);
    }

    public void clickChapterList() {
        NovelUtils.logEventWithExt("753", "click", "reader_setting", "tts_qushucheng", "novel", null, null);
    }

    public void clickChangeVoice() {
        NovelUtils.logEventWithExt("753", "click", "reader_setting", "tts_huanyihuan", "novel", null, null);
    }

    public void clickRemoveShelf() {
        NovelUtils.logEventWithExt("753", "click", "reader_setting", "tts_qushujia", "novel", null, null);
    }

    public void clickJoinShelf() {
        NovelUtils.logEventWithExt("753", "click", "reader_setting", "tts_jiarushujia", "novel", null, null);
    }

    public void clickRecommend() {
        NovelUtils.logEventWithExt("753", "click", "reader_setting", "tts_tuijian", "novel", null, null);
    }

    public void clickViewOriginal() {
        NovelUtils.logEventWithExt("753", "click", "reader_setting", "tts_chakanyuanwen", "novel", null, null);
    }

    /**
     * Option codes "1" to "6" map to fixed timing values, so "3" gives "timing30_tts"; "0" and any
     * unknown code give "timing_no_tts". A null value throws NullPointerException, since a switch
     * on a String calls hashCode.
     */
    public void clickTiming(String value) {
        String eventName;

        switch (value) {
            case "1":
                eventName = "timing_benzhang";
                break;
            case "2":
                eventName = "timing15_tts";
                break;
            case "3":
                eventName = "timing30_tts";
                break;
            case "4":
                eventName = "timing60_tts";
                break;
            case "5":
                eventName = "timing90_tts";
                break;
            case "6":
                eventName = "timing200_tts";
                break;
            case "0":
            default:
                eventName = "timing_no_tts";
                break;
        }

        NovelUtils.logEventWithExt("753", "click", "reader_setting", eventName, "novel", null, null);
    }

    /**
     * Logs the generic timing entry, apart from the specific option logged by clickTiming.
     */
    public void clickTimingTts() {
        NovelUtils.logEventWithExt("753", "click", "reader_setting", "timing_tts", "novel", null, null);
    }

    public void clickCatalog() {
        NovelUtils.logEventWithExt("753", "click", "reader_setting", "tts_mulu", "novel", null, null);
    }

    public void clickCatalogClose() {
        NovelUtils.logEventWithExt("753", "click", "reader_setting", "tts_mulu_guanbi", "novel", null, null);
    }

    public void clickCatalogReverse() {
        NovelUtils.logEventWithExt("753", "click", "reader_setting", "tts_mulu_daoxu", "novel", null, null);
    }

    public void clickCatalogItem() {
        NovelUtils.logEventWithExt("753", "click", "reader_setting", "tts_mulu_dianji", "novel", null, null);
    }

    /**
     * Always logs the "tts_duojuese" click first, then a second event for the new state.
     * Boolean.parseBoolean returns true only for "true" in any letter case, so null, "1" or "yes"
     * all log "off_AIrole".
     */
    public void clickMultiRole(String enable) {
        NovelUtils.logEventWithExt("753", "click", "reader_setting", "tts_duojuese", "novel", null, null);
        boolean enabled = true;

        try {
            enabled = Boolean.parseBoolean(enable);
        } catch (Exception e) {
        }

        NovelUtils.logEventWithExt("753", "click", "reader_setting", enabled ? "on_AIrole" : "off_AIrole", "novel", null, null);
    }

    /**
     * Closing the speed and tone panels sends its own value, separate from the show events sent
     * when they open.
     */
    public void clickSpeedClose() {
        NovelUtils.logEventWithExt("753", "click", "reader_setting", "tts_yusu_guanbi", "novel", null, null);
    }

    public void clickToneClose() {
        NovelUtils.logEventWithExt("753", "click", "reader_setting", "tts_yinse_guanbi", "novel", null, null);
    }

    /**
     * The speed value is turned into text and shifted by three, so "2" gives "tts_tone_speed_5".
     * Text outside "0" to "6" falls back to "tts_tone_speed_3", the same as "0".
     */
    public void clickToneSpeed() {
        String speedSetting = String.valueOf(ReaderState.getInstance().getSpeedSelected());
        String eventName;

        switch (speedSetting) {
            case "0":
                eventName = "tts_tone_speed_3";
                break;
            case "1":
                eventName = "tts_tone_speed_4";
                break;
            case "2":
                eventName = "tts_tone_speed_5";
                break;
            case "3":
                eventName = "tts_tone_speed_6";
                break;
            case "4":
                eventName = "tts_tone_speed_7";
                break;
            case "5":
                eventName = "tts_tone_speed_8";
                break;
            case "6":
                eventName = "tts_tone_speed_9";
                break;
            default:
                eventName = "tts_tone_speed_3";
                break;
        }

        NovelUtils.logEventWithExt("753", "click", "reader_setting", eventName, "novel", null, null);
    }

    /**
     * Panel events use action "show", with one value per panel.
     */
    public void showSettingPanel() {
        NovelUtils.logEventWithExt("753", "show", "reader_setting", "tts_setting", "novel", null, null);
    }

    public void showCatalogPanel() {
        NovelUtils.logEventWithExt("753", "show", "reader_setting", "tts_mulu_mianban", "novel", null, null);
    }

    public void showSpeedPanel() {
        NovelUtils.logEventWithExt("753", "show", "reader_setting", "tts_yusu_mianban", "novel", null, null);
    }

    public void showTonePanel() {
        NovelUtils.logEventWithExt("753", "show", "reader_setting", "tts_yinse_mianban", "novel", null, null);
    }

    public void showTimePanel() {
        NovelUtils.logEventWithExt("753", "show", "reader_setting", "tts_time_mianban", "novel", null, null);
    }

    /**
     * The gid goes into ext as {"gid": ...}. org.json drops a key put with a null value, so a null
     * gid sends "{}".
     */
    public void openTts(String gid) {
        JSONObject extJson = new JSONObject();
        try {
            extJson.put("gid", gid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NovelUtils.logEventWithExt("753", "click", "reader_setting", "open_tts", "novel", null, extJson.toString());
    }

    /**
     * Queries the reader for the selected tone, parses the reply's text as JSON and resolves its
     * quality and choose. Missing keys read as empty strings through optString, so such a reply
     * resolves to "off_select_man". Text that is not JSON returns null, which startFlow and
     * TonePutTask skip.
     */
    public String getToneSetting() {
        Object toneInfo = ReaderQueryHandler.getInstance().handleQuery("READER_GET_TONE_SELECTED_INFO", null);
        try {
            JSONObject toneJson = new JSONObject(toneInfo.toString());
            String quality = toneJson.optString("quality");
            String choose = toneJson.optString("choose");
            return this.resolveTone(quality, choose);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Quality "2" gives "on_AIrole" whatever choose is. Quality "0" uses the on_ table, and any
     * other quality, including empty, uses the off_ table. Within a table an unknown choose takes
     * the "0" entry. Example: quality "1" with choose "3" gives "off_standard_woman". The "2"
     * entry differs between tables: "on_qinggan_man" versus "off_standard_man".
     */
    public String resolveTone(String quality, String choose) {
        String tone;
        if ("2".equals(quality)) {
            tone = "on_AIrole";
        } else if ("0".equals(quality)) {
            switch (choose) {
                case "0":
                default:
                    tone = "on_select_man";
                    break;
                case "1":
                    tone = "on_sweet_woman";
                    break;
                case "2":
                    tone = "on_qinggan_man";
                    break;
                case "3":
                    tone = "on_standard_woman";
                    break;
            }
        } else {
            switch (choose) {
                case "0":
                default:
                    tone = "off_select_man";
                    break;
                case "1":
                    tone = "off_sweet_woman";
                    break;
                case "2":
                    tone = "off_standard_man";
                    break;
                case "3":
                    tone = "off_standard_woman";
                    break;
            }
        }
        return tone;
    }

    /**
     * Sends nothing when no book is open. It looks up the cached ad for the current book and
     * chapter; adsource is null when none is cached, and cpid is always null. logEvent takes type,
     * page, value, from, source, an order different from this method's parameters.
     */
    public final void reportAd(String from, String type, String page, String value, String source, String adMould, String adType, String adJili) {
        ReadProgress bookInfo = ReaderState.getInstance().bookInfo;
        if (bookInfo != null) {
            String bookId = bookInfo.id;
            String chapterCid = ReaderState.getInstance().getChapterCid();
            AdCacheItem adCachedItem = NovelAdRepository.INSTANCE.findAd(bookId, chapterCid);
            String adSource = null;
            if (adCachedItem != null)
                adSource = adCachedItem.adSource;
            Map<String, String> extMap = new HashMap<>();
            extMap.put("adsource", adSource);
            extMap.put("admould", adMould);
            extMap.put("adtype", adType);
            extMap.put("adjili", adJili);
            extMap.put("bookid", bookId);
            extMap.put("cid", chapterCid);
            extMap.put("cpid", null);
            NovelUtils.logEvent("819", type, page, value, from, source, extMap);
        }
    }
}
