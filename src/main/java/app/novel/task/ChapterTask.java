/*
 * Requests one chapter of a book and turns the first response item into a ChapterContent. Along
 * the way it pushes many values from that same item into shared stores: the download flag map, the
 * pv permission map, the TTS reward and multi-role maps, reader preferences and a per-book JSON
 * blob. getParams builds a single "data" POST field from the constructor values plus the optional
 * fromAction, readMode and autoBuy, so those must be set before the request is built. The task is
 * its own parser, so parse sees the same gid, cid and forward. When forward is true it also
 * attaches the catalog from the request's "novel"/"chapter" dataset.
 */
package app.novel.task;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.novel.Catalog;
import app.novel.download2.DownloadDataManager;
import app.novel.act.ReaderPvReporter;
import account.NovelUtils;
import app.novel.reader.ReaderState;
import app.novel.reader.ReaderStateHolder;
import app.novel.tasks.Logger;
import app.pay.PayManager;
import app.purchase.ChapterContent;
import app.tts.bean.TtsMultiRolesInfo;
import app.tts.bean.TtsRewardInfo;
import prefs.PrefsHelper;
import tts.TtsRewardStore;
import tts.VoiceRoleParser;
import novel.util.BaseTask;
import novel.util.NameValuePair;
import novel.util.NovelAdConfig;
import novel.util.TaskParser;
import novel.util.TaskRequest;
import novel.util.TaskResponse;
import text.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取章节信息
 *
 */
public class ChapterTask extends BaseTask<ChapterContent> implements
        TaskParser {
    /**
     * Sent as "gid"; its string form is also the key for the per-book maps and the book-data blob
     * written in parse.
     */
    public final long gid;
    /**
     * Requested chapter id; sent as "" when null, and written back into the response item before
     * it is parsed.
     */
    public final String cid;
    public final String ctsrc;
    /**
     * Sent as "dir" "1" or "0"; when true parse also attaches the catalog, when false it returns
     * right after building the content.
     */
    public final boolean forward;

    /**
     * Optional request values: fromAction is sent only when non-null, readMode only when it is 0
     * or more (the -1 default leaves it out), autoBuy only when non-empty.
     */
    public String fromAction = null;
    public int readMode = -1;
    public String autoBuy;

    public ChapterTask(long gid, String ctsrc, String cid, boolean forward) {
        super("content", NovelAdConfig.CONTENT);
        this.gid = gid;
        this.cid = cid;
        this.ctsrc = ctsrc;
        this.forward = forward;
    }

    @Override
    public TaskParser<ChapterContent> createParser() {
        // Returning this lets parse read the same gid, cid and forward that getParams sent.
        return this;
    }

    @Override
    public Object parse(TaskRequest request, TaskResponse response) {
        // A null request or response, or a response with no items, yields null rather than an
        // empty ChapterContent.
        if (request == null || response == null || response.items == null
                || response.items.size() <= 0) {
            return null;
        }

        ChapterContent content = null;
        JSONObject obj = response.items.get(0);
        if (obj != null) {
            try {
                // Replaces any server "cid" with the requested one, so the cid copied into the
                // content further down is the requested id; a JSON error here is only printed.
                obj.put("cid", cid);
                Logger.debug("NovelReaderPvUtils", "content response:" + obj.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        JSONObject response2 = null;

        obj = response.items.get(0);
        String tmpGid = String.valueOf(gid);
        if (obj != null) {
            // Missing keys come back as "" from optString, so title, content and ctsrc are never
            // null here.
            content = new ChapterContent(obj.optString("title"),
                    obj.optString("content"), obj.optString("ctsrc"));
            content.gid = tmpGid;   // the book's flags below are kept under its gid, where the reader reads them
            content.setAdSourceType(obj.optString("ad_source_type"));
            // encrypt defaults to "0" and status_code to 100 when the keys are missing, while freq
            // and ad_freq fall back to 0.
            content.setEncrypt(obj.optString("encrypt", "0"));
            content.setStatusCode(obj.optInt("status_code", 100));
            content.setFreq(obj.optInt("freq", 0));
            content.setAdFreqType(obj.optString("ad_freq_type"));
            content.setAdFreq(obj.optInt("ad_freq"));
             content.setCdn(obj.optBoolean("is_cdn", false));
            content.setContentUrl(obj.optString("content_url"));
            content.setExpireTime(obj.optInt("expire_time"));
            content.setPreviewContentUrl(obj.optString("preview_content_url"));
            content.setShowAutoBuySetting(obj.optInt("show_autobuy_setting"));
            content.setAutoBuy(obj.optInt("autobuy"));
            content.setRange(obj.optString("range"));
            content.setBuyInfo(obj.optString("buy_info"));
            // seven_days_free_info arrives as a JSON string nested inside the item. When present
            // it is parsed to read is_7days_free, and a parse failure is printed, leaving both
            // fields at the content's defaults.
            String legalTryListen = obj.optString("seven_days_free_info");
            if (!TextUtils.isEmpty(legalTryListen)) {
                try {
                    JSONObject json = new JSONObject(legalTryListen);
                    boolean is7DaysFree = json.optBoolean("is_7days_free");
                    content.setSevenDaysFreeInfo(legalTryListen);
                    content.setSevenDaysFree(is7DaysFree);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Empty or missing info explicitly clears both fields instead of leaving earlier
                // values.
                content.setSevenDaysFreeInfo(null);
                content.setSevenDaysFree(false);
            }

            content.setIntervalDoc(obj.optString("interval_doc"));
            content.setIntervalBtnDoc(obj.optString("interval_btn_doc"));
            content.setPublicStatus(obj.optInt("public_status"));

            // The book's entry in DownloadDataManager.flagMap is true only when public_status
            // equals 3 (a 2 or a missing key stores false), and it is replaced on every chapter
            // load.
            if (!TextUtils.isEmpty(content.getGid())) {
                String key = content.getGid();
                boolean isPublic = content.getPublicStatus() == 3;
                if (DownloadDataManager.flagMap != null) {
                    DownloadDataManager.flagMap.put(key, isPublic);
                }
            }

            content.setPermissionSource(obj.optString("permission_source"));
            ReaderStateHolder.state.bookId = obj.optString("membership");

            content.setCid(obj.optString("cid"));
            // interval_time defaults to -1 when missing, unlike the other ints here, which fall
            // back to 0.
            content.setIntervalTime(obj.optInt("interval_time", -1));
            int fontLevel = obj.optInt("font_level");
            // Negative font levels are clamped, e.g. -3 becomes 0 while 4 stays 4; the result goes
            // both into the content and to NovelUtils.
            fontLevel = fontLevel < 0 ? 0 : fontLevel;
            content.setFontLevel(fontLevel);
            NovelUtils.setFontLevel(fontLevel);

            // 获取章节信息时，对cid与permission的映射表进行put
            ReaderPvReporter pvReporter = ReaderPvReporter.getPvReporter();
            // This local cid is the content's, which after the earlier overwrite equals the
            // requested cid field that it shadows.
            String cid = content.cid;
            String permission = content.permissionSource;
            pvReporter.putPermSource(cid, permission);
            Logger.debug("NovelReaderPvUtils", "put cid2permission: cid = " +
                    content.cid + ", permsource = " + content.permissionSource);

            // ad_monthly_data is optional; without it the three monthly texts keep their defaults.
            response2 = obj.optJSONObject("ad_monthly_data");
            if (response2 != null) {
                content.setAdMonthlyTitle(response2.optString("title"));
                content.setAdMonthlyDesc(response2.optString("desc"));
                content.setAdMonthlyBtnText(response2.optString("btn_txt"));
            }

            // 奖励视频成功文案及配置信息
            response2 = obj.optJSONObject("reward_info");
            // The raw reward_info JSON is stored as one string and replaces the previous value; a
            // response without it leaves the old stored text in place.
            if (response2 != null) {
                // 用sp存下来
                PrefsHelper.getInstance("NOVEL_SP_READER")
                        .putString("key_legal_content_jili_text_data", response2.toString());
            }
            // tts奖励视频成功文案及配置信息
            TtsRewardInfo ttsrewardbean = null;
            JSONObject object = obj.optJSONObject("tts_reward_info");
            String sGid = content.getGid();
            if (object != null) {
                ttsrewardbean = new TtsRewardInfo();
                ttsrewardbean.title = object.optString("title");
                ttsrewardbean.noTimeTitle = object.optString("notime_title");
                ttsrewardbean.content = object.optString("content");
                ttsrewardbean.noVipBtn = object.optString("no_vip_btn");
                ttsrewardbean.vipBtn = object.optString("vip_btn");
                object.optString("close_btn");
                object.optString("no_materiel_toast");
                ttsrewardbean.repopupSoundTip = object.optString("repopup_sound_tip");
                object.optString("vip_schema");
                try {
                    // reward_num arrives as a string. A missing key gives "" and a non-numeric
                    // value throws; both are caught and logged, leaving rewardNum at its default.
                    ttsrewardbean.rewardNum = Long.parseLong(object.optString("reward_num"));
                } catch (Exception e) {
                    Logger.logException(e);
                }
                // 可重试次数
                try {
                    // retry_num is handled the same way, so a failed parse leaves retryNum
                    // unchanged.
                    String retry_num = object.optString("retry_num");
                    ttsrewardbean.retryNum = Integer.parseInt(retry_num);
                    Integer.parseInt(retry_num);
                } catch (Exception e) {
                    Logger.logException(e);
                }
            }
            // The entry is written even when ttsrewardbean is still null, so a chapter without
            // tts_reward_info replaces the book's earlier reward info.
            if (TtsRewardStore.rewardInfoMap != null && !TextUtils.isEmpty(sGid)) {
                TtsRewardStore.rewardInfoMap.put(sGid, ttsrewardbean);
            }
            //tts多角色配置信息
            TtsMultiRolesInfo ttsmultiroles = null;
            JSONObject multi_roles_object = obj.optJSONObject("tts_multiroles_info");
            if (multi_roles_object != null) {
                ttsmultiroles = new TtsMultiRolesInfo();
                // Multi-role support counts only when support_multiroles is exactly the string
                // "1"; any other value drops the object, so the map below gets null for this book.
                boolean isSupportMultiRoles = "1".equals(multi_roles_object.optString("support_multiroles"));
                if (isSupportMultiRoles) {
                    ttsmultiroles.supportMultiRoles = isSupportMultiRoles;
                    //激励视频弹窗
                    JSONObject jsonObject = multi_roles_object.optJSONObject("rewardad_vip_popup");
                    if (jsonObject  != null) {
                        ttsmultiroles.rewardPopupTitle = jsonObject.optString("title");
                        ttsmultiroles.rewardPopupDesc = jsonObject.optString("desc");
                        ttsmultiroles.rewardPopupRewardBtn = jsonObject.optString("reward_btn");
                        ttsmultiroles.rewardPopupVipBtn = jsonObject.optString("vip_btn");
                    }
                    //vip购买弹窗
                    JSONObject jsonObject2 = multi_roles_object.optJSONObject("vip_popup");
                    if (jsonObject2 != null) {
                        ttsmultiroles.vipPopupTitle = jsonObject2.optString("title");
                        ttsmultiroles.vipPopupDesc = jsonObject2.optString("desc");
                        ttsmultiroles.vipPopupVipBtn = jsonObject2.optString("vip_btn");
                    }
                    multi_roles_object.optString("vip_schema");
                    try {
                        // free_num and reward_num are each stored on the object and persisted to
                        // NOVEL_SP_READER. They are parsed in separate try blocks, so a bad
                        // free_num still lets reward_num be saved.
                        long freeNum = Long.parseLong(multi_roles_object.optString("free_num"));
                        ttsmultiroles.freeNum = freeNum;
                        PrefsHelper.getInstance("NOVEL_SP_READER").putLong(
                                "key_tts_multi_free_total_left_time", freeNum);
                    } catch (Exception e) {
                        Logger.logException(e);
                    }
                    try {
                        String reward_num = multi_roles_object.optString("reward_num");
                        long rewardNum = Long.parseLong(reward_num);
                        ttsmultiroles.rewardNum = rewardNum;
                        PrefsHelper.getInstance("NOVEL_SP_READER").putLong(
                                "key_tts_multi_reward_total_left_time", rewardNum);
                    } catch (Exception e) {
                        Logger.logException(e);
                    }
                    // 可重试次数
                    try {
                        String retry_num = multi_roles_object.optString("retry_num");
                        ttsmultiroles.retryNum = Integer.parseInt(retry_num);
                        Integer.parseInt(retry_num);
                    } catch (Exception e) {
                        Logger.logException(e);
                    }
                } else {
                    ttsmultiroles = null;
                }
            }

            // As with the reward map, null is written when multi-role info is missing or
            // unsupported.
            if (VoiceRoleParser.multiRolesMap != null && !TextUtils.isEmpty(sGid)) {
                VoiceRoleParser.multiRolesMap.put(sGid, ttsmultiroles);
            }
            String reward_thanks_content = obj.optString("reward_thanks");
            if(!TextUtils.isEmpty(reward_thanks_content)){
                // The key uses NovelUtils.getCurrentBookId(), not this task's gid; e.g. book 42
                // gives key_gift_reward_thanks_content42. The text is padded with nine spaces on
                // each side before it is stored.
                String sp_book_id = String.valueOf(NovelUtils.getCurrentBookId());
                String KEY_GIFT_REWARD_THANKS_CONTENT_BOOKID = "key_gift_reward_thanks_content"+sp_book_id;
                reward_thanks_content = "         "+reward_thanks_content+"         ";
                PrefsHelper.getInstance("NOVEL_SP_READER").putString(KEY_GIFT_REWARD_THANKS_CONTENT_BOOKID,reward_thanks_content);
            }
            //弹幕和评论弹窗打开
            try {
                // Each flag is true only for the integer 1; missing keys give 0 and store false.
                PrefsHelper.getInstance("NOVEL_SP_HUDONG").putBoolean(
                        "KEY_DANMU_ONLINE", obj.optInt("bullet_screen_is_open") == 1);
                PrefsHelper.getInstance("NOVEL_SP_HUDONG").putBoolean(
                        "KEY_COMMENT_ONLINE", obj.optInt("comment_is_open") == 1);
            } catch (Exception e) {
                e.printStackTrace();
            }

            //vip阅读的返回值，是否是vip和身份
            JSONObject membershipInfoObj = obj.optJSONObject("membershipInfo");
            if(membershipInfoObj!=null){
                int isVip = membershipInfoObj.optInt("isVip");
                int curVipSource = membershipInfoObj.optInt("curVipSource");
                ReaderState state= ReaderStateHolder.state;
                state.chapterIndex=isVip;
                state.pageCount=curVipSource;
            }
            // tts_info is merged into one JSON object kept under key_book_data in
            // NOVEL_SP_BOOK_DATA and keyed by gid, so other books' entries survive. The blob is
            // read, updated and written back whole.
            JSONObject ttsInfoObj = obj.optJSONObject("tts_info");
            if(ttsInfoObj!=null){
                String is_forbid_tts = ttsInfoObj.optString("is_forbid");
                String forbid_tts_text = ttsInfoObj.optString("text");
                if (!TextUtils.isEmpty(tmpGid)) {
                    PrefsHelper bookDataPrefs = PrefsHelper
                            .getInstance("NOVEL_SP_BOOK_DATA");
                    String s = "";
                    SharedPreferences sharedPreferences = bookDataPrefs.sharedPreferences;
                    if (sharedPreferences != null) {
                        // Missing preferences or a missing key start from an empty object.
                        s = sharedPreferences.getString("key_book_data", "");
                    }
                    try {
                        JSONObject jsonObject = null;
                        if (!TextUtils.isEmpty(s)) {
                            // A malformed stored blob throws here, which skips the whole write and
                            // leaves the old blob in place.
                            jsonObject = new JSONObject(s);
                        }
                        if (jsonObject == null) {
                            jsonObject = new JSONObject();
                        }

                        // An existing entry for this gid is reused, so fields absent from this
                        // response are kept. Empty is_forbid or text values do not overwrite
                        // stored ones; e.g. {"42":{"gid":"42","is_forbid_tts":"1"}} keeps
                        // is_forbid_tts when the new is_forbid is "".
                        JSONObject gidObj = jsonObject.optJSONObject(tmpGid);
                        try {
                            if (gidObj == null) {
                                gidObj = new JSONObject();
                            }
                            if (!TextUtils.isEmpty(tmpGid))
                                gidObj.put("gid", tmpGid);

                            if (!TextUtils.isEmpty(is_forbid_tts)) {
                                gidObj.put("is_forbid_tts", is_forbid_tts);
                            }
                            if (!TextUtils.isEmpty(forbid_tts_text))
                                gidObj.put("forbid_tts_text", forbid_tts_text);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        jsonObject.put(tmpGid, gidObj);
                        PrefsHelper.getInstance("NOVEL_SP_BOOK_DATA").putString("key_book_data", jsonObject.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // Backward requests stop here without reading the catalog dataset.
        if (!forward) {
            return content;
        }

        // The catalog is read from a second dataset of the same request, not from this response's
        // items.
        TaskResponse response1 = request.getDataset(
                "novel",
                "chapter");

        // Without chapter items the content is returned with no catalog set.
        if (response1 != null && response1.items != null &&
                response1.items.size() > 0) {
            content.setCatalog(Catalog.fromJson(response1.items.get(0)));
        }

        return content;
    }

    @Override
    public List<NameValuePair<?>> getParams() {
        // Every value goes into one JSON string carried by a single "data" pair.
        List<NameValuePair<?>> params = new ArrayList<NameValuePair<?>>(1);

        JSONObject object = new JSONObject();
        try {
            object.put("gid", gid);
            object.put("ctsrc", ctsrc);
            object.put("cid", cid == null ? "" : cid);
            // forward maps to dir "1", backward to "0".
            object.put("dir", forward ? "1" : "0");
            if (fromAction != null) {
                object.put("fromaction", fromAction);
            }
            if (readMode >= 0) {
                object.put("readmode", readMode);
            }
            if (!TextUtils.isEmpty(autoBuy)) {
                object.put("autobuy", autoBuy);
            }

            // trace_log carries the current book key from NovelUtils and is added only when that
            // key is non-empty.
            if (!TextUtils.isEmpty(NovelUtils.getBookKey())) {
                object.put("trace_log", NovelUtils.getBookKey());
            }
            // need_buy_info comes from PayManager.payExtras keyed by this cid, and defaults to 0
            // when the map or the entry is absent.
            String key = cid;
            int type = 0;
            PayManager payManager = PayManager.getInstance();
            if (payManager.payExtras!= null && payManager.payExtras.get(key) != null) {
                type = (int) payManager.payExtras.get(key);
            }
            object.put("need_buy_info", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // When BaseTask.DEBUG is set, the body is logged under NovelChapterTask before it is sent.
        if (BaseTask.DEBUG) {
            StringBuilder sb = new StringBuilder("post data: ");
            StringUtils.appendAndLog(object, sb, "NovelChapterTask");
        }
        // A JSON error while building still sends whatever keys were added before it.
        params.add(new NameValuePair<String>("data", object.toString()));

        return params;
    }
}
