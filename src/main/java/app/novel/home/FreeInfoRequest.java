/*
 * Builds the "bookfree" request for one book id and parses its JSON reply into a FreeInfo.
 * getParams wraps the gid, plus the current book key as trace_log when present, into a single
 * "data" parameter. createParser returns this object, so the same instance also parses the reply.
 * Besides building FreeInfo, parse changes shared state: the bottom bar task link, the task
 * manager, activity data, the ad session, and the reader and TTS preferences.
 */
package app.novel.home;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.novel.ShowConfig;
import app.novel.act.ActTaskManager;
import app.novel.act.CommonActManager;
import app.novel.act.NovelBottomBar;
import app.novel.ads.AdSession;
import app.novel.ads.NovelAdRepository;
import prefs.PrefsHelper;
import account.NovelUtils;
import app.novel.reader.RewardManager;

import novel.util.BaseTask;
import novel.util.NameValuePair;
import novel.util.NovelAdConfig;
import novel.util.TaskParser;
import novel.util.TaskRequest;
import novel.util.TaskResponse;

public class FreeInfoRequest extends BaseTask<FreeInfo> implements TaskParser {

    /**
     * Book id sent as the "gid" field of the request's data JSON.
     */
    public String gid;

    @Override
    public Object parse(TaskRequest request, TaskResponse response) {
        FreeInfo freeInfo = null;
        if(request == null || request.data == null) {
            return freeInfo;
        }
        JSONObject resultJsonObj = request.data;
        JSONObject novelJsonObj = resultJsonObj.optJSONObject("novel");
        if(novelJsonObj == null) {
            return freeInfo;
        }
        JSONObject jsonObject4 = novelJsonObj.optJSONObject("cpbanner");
        // Records whether showTaskLink accepted a link; the cpbanner link is tried first, and the
        // video link only when that one was not shown.
        boolean showTask = false;
        if(jsonObject4 != null) {
            showTask = NovelBottomBar.getInstance().showTaskLink(jsonObject4.optString("banner_doc"), jsonObject4.optString("androidcmd"));
        }
        JSONObject jsonObject5 = novelJsonObj.optJSONObject("videoadfree");
        // The free-access check runs before markRewardGranted, so it reflects the state before
        // this response.
        boolean isFake = RewardManager.getInstance().hasFreeAccess(NovelUtils.getCid());
        RewardManager.getInstance().markRewardGranted();
        // The video banner is tried only when no cpbanner link was shown, a videoadfree object
        // exists and the current cid has free access.
        if(!showTask && jsonObject5 != null && isFake) {
            showTask = NovelBottomBar.getInstance().showTaskLink(jsonObject5.optString("video_banner_doc"), jsonObject5.optString("video_androidcmd"));
        }
        // With no link shown, the bottom bar step is reset to 0 and the task manager parses the
        // novel object; with a link shown, the task manager is only suspended.
        if(!showTask) {
            NovelBottomBar.getInstance().showStep(0, false, "");
        }
        ActTaskManager.getTaskManager().setSuspended(showTask);
        if(!showTask) {
            ActTaskManager.getTaskManager().parseResponse(novelJsonObj);
        }
        // When readerBottom is absent, optJSONArray passes null along with showTask.
        CommonActManager.getInstance().parseActData(novelJsonObj.optJSONArray("readerBottom"), showTask);

        JSONObject free = novelJsonObj.optJSONObject("bookfree");
        JSONObject day7Free = novelJsonObj.optJSONObject("7daysfree");
        JSONObject guestFree = novelJsonObj.optJSONObject("guest1dayfree");
        JSONObject vipFree = novelJsonObj.optJSONObject("membership");
        JSONObject memberShipPlus = novelJsonObj.optJSONObject("membershipplus");
        freeInfo = new FreeInfo();

        // Any exception below is logged, and the partly filled FreeInfo is still returned.
        try {
            if(free != null) {
                // optBoolean and optString give false and "" for missing keys, so a present but
                // sparse section still yields values.
                freeInfo.isFreeForNow = free.optBoolean("is_free_for_now");
                freeInfo.freeEndTime = free.optString("end_time");
            }
            if(day7Free != null) {
                freeInfo.in7DaysFree = day7Free.optBoolean("in_7days_free");
                freeInfo.freeToast = day7Free.optString("toast");
                String doc = day7Free.optString("doc");
                freeInfo.sevenDaysEndTime = day7Free.optLong("seven_days_end_time");
                // The key is spelled "txt_profix" in the reply; FreeInfoCallback joins this text
                // with the end time for the seven-day session value.
                String txtPrefix = day7Free.optString("txt_profix");
                freeInfo.sevenDaysPromoText = txtPrefix;
            }
            if(guestFree != null) {
                freeInfo.isGifted = guestFree.optBoolean("is_got");
                freeInfo.guestEndTime = guestFree.optLong("end_time");
                freeInfo.giftTitle = guestFree.optString("title");
                freeInfo.giftImageUrl = guestFree.optString("img_url");
                freeInfo.giftSubTitle = guestFree.optString("sub_title");
                freeInfo.giftDesc = guestFree.optString("desc");
                freeInfo.giftButtonDoc = guestFree.optString("button_doc");
            }
            // A fresh ad session is set whenever a cpbanner object exists, whether or not its link
            // was shown.
            if(jsonObject4 != null) {
                AdSession session = new AdSession("","");
                NovelAdRepository.INSTANCE.setSession(session);
            }
            ShowConfig config;
            // Fills the membership section that FreeInfoCallback checks first.
            if(vipFree != null) {
                MembershipInfo info = new MembershipInfo();
                info.toast = vipFree.optString("toast");
                info.promoText = vipFree.optString("txt_profix");
                info.endTime = vipFree.optLong("end_time");
                boolean isVip = vipFree.optBoolean("isvip");
                freeInfo.membership = info;
            }
            JSONObject noAdAuthJson = novelJsonObj.optJSONObject("noadauth");

            // noAdAuth is set only when noadauth exists; then enabled is overridden from
            // bookData.is_yuewen, and a null from fromJson is stored as null.
            if(noAdAuthJson != null) {
                config = ShowConfig.fromJson(noAdAuthJson);
                if(config != null) {
                    JSONObject bookJson = novelJsonObj.optJSONObject("bookData");
                    if(bookJson != null) {
                        config.enabled = bookJson.optBoolean("is_yuewen");
                    }
                }
                freeInfo.noAdAuth = config;
            }
            // Chapter-end ads default to off, because a missing key gives 0, while the banner ad
            // defaults to on through the explicit fallback of 1.
            PrefsHelper.get("NOVEL_SP_READER").putBoolean("key_can_show_chapter_end_ad", (novelJsonObj.optInt("hasChapterEndAd") == 1));

            PrefsHelper.get("NOVEL_SP_READER").putBoolean("key_can_show_legal_banner_ad", (novelJsonObj.optInt("hasBarAdBanner", 1) == 1));

            int cloudOn = novelJsonObj.optInt("cloud_tts_on");
            // The speaker list is saved as JSON text only when cloud_tts_on is non-zero and
            // speakers exists; otherwise the stored value is not touched.
            if(cloudOn != 0) {
                JSONArray speakers = novelJsonObj.optJSONArray("speakers");
                if(speakers != null) {
                    String configParam = speakers.toString();
                    PrefsHelper.get("NOVEL_SP_TTS").putString("key_legal_reader_tts_config", configParam);
                }
            }

            if(memberShipPlus != null) {
                VipInfo info2 = new VipInfo();
                // isVip is true only when the value reads as the string "1"; optString also turns
                // a numeric 1 into "1".
                info2.isVip = "1".equals(memberShipPlus.optString("isVip"));
                // optInt returns 0 for missing or non-numeric values.
                info2.vipEndTime = (int) memberShipPlus.optInt("vipEndTime");
                info2.remainTime = (int) memberShipPlus.optInt("remainTime");
                String str = memberShipPlus.optString("cmd");
                info2.lastVipEndTime = memberShipPlus.optLong("lastVipEndTime");
                freeInfo.vipInfo = info2;
            }
            // A missing giftreward_schema yields "", which FreeInfoCallback passes to setTempBook.
            freeInfo.giftRewardSchema = novelJsonObj.optString("giftreward_schema");
        } catch(Exception e) {
            Log.e("parse book free error", e.getMessage());
        }
        return freeInfo;
    }

    public FreeInfoRequest(String gid) {
        super("bookfree", NovelAdConfig.DEFAULT);
        this.gid = gid;
    }

    @Override
    public List<NameValuePair<?>> getParams() {
        // Exactly one pair is produced, named "data", holding JSON text such as
        // {"gid":"123","trace_log":"k"}.
        List<NameValuePair<?>> valuePairList = new ArrayList<NameValuePair<?>>(1);
        JSONObject paramObj = new JSONObject();
        try {
            paramObj.put("gid", this.gid);
            String bookKey = NovelUtils.getBookKey();
            if(!TextUtils.isEmpty(bookKey)) {
                paramObj.put("trace_log", NovelUtils.getBookKey());
            }
        } catch(JSONException e) {
            e.printStackTrace();
        }
        String str = paramObj.toString();
        NameValuePair<String> pair = new NameValuePair<String>("data", str);
        valuePairList.add(pair);
        return valuePairList;
    }

    @Override
    public TaskParser<FreeInfo> createParser() {
        // The request acts as its own parser.
        return this;
    }
}
