/*
 * Turns ad lifecycle moments (config request and response, ad and group requests and responses,
 * clicks, closes, failures, video, downloads, splash skips) into statistics, mostly on two
 * channels at once. Each reporting method builds a positional string list, which sendEvent
 * forwards to StatisticsAgent under a numeric code only if that code is in enabledEventCodes. It
 * also builds a named-parameter event that goes out through AdStatReporter. Partner detail comes
 * from mJJAPICp split on '+': its first part goes into cp_adType, and a copy padded to four parts
 * feeds reportAdCpStats for a separate cp event. The one piece of shared state,
 * splashShowBeginTime, requires markSplashShowBegin to run before reportSplashSkip.
 */
package com.smart.system.advertisement.statistics2;

import android.content.Context;
import android.os.SystemClock;

import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.statistics.StatisticsAgent;
import com.smart.system.advertisement.support.NetworkUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdStatistics {

    /**
     * Only these four event codes reach StatisticsAgent; sendEvent drops every other code, so
     * positional lists built for any other code never leave this class.
     */
    private static final int[] enabledEventCodes = new int[] {
            8020003,
            8020004,
            8020005,
            8020006
    };

    /**
     * Linear scan of the enabled codes; for example 8020005 returns true and 8020011 returns
     * false.
     */
    private static boolean isEnabledEventCode(int eventCode) {
        for (int code : enabledEventCodes) {
            if (eventCode == code) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reports a failed ad view as a positional list under code 8020005, a named ad_exp event
     * carrying errorCode, and a per-partner ad_exp_cp event built from the split mJJAPICp value.
     */
    public static void reportAdException(Context context, AdConfigData adConfigData, String sdkPosId,
                                         int errorCode) {
        List<String> values = new ArrayList<>();
        values.add(adConfigData.getAdId());
        values.add(String.valueOf(adConfigData.getAdType()));
        values.add(JJAdManager.getInstance().getSmartLibsAppID());
        values.add(sdkPosId);
        values.add(String.valueOf(4016006));
        // The positional list carries the whole unsplit mJJAPICp, while the named event below uses
        // only its first '+'-separated part.
        values.add(adConfigData.getPartnerName() + "-" + adConfigData.getPartnerType() + "-" + adConfigData.mJJAPICp + "-" + adConfigData.partnerPosId);
        sendEvent(context, 8020005, values);

        // The backslashes escape '+', which is a regex metacharacter; for example "a+b" gives
        // ["a", "b"], and split drops trailing empty parts.
        String[] ad_cp = adConfigData.mJJAPICp.split("\\+");
        AdEventParams params = new AdEventParams();
        params.put("adId", adConfigData.getAdId());
        params.put("adType", adConfigData.getAdType());
        params.put("pos_id", sdkPosId);
        // Capped at 250 bytes by truncateString.
        params.put("cp_adType", truncateString(adConfigData.getPartnerName() + "-" + adConfigData.getPartnerType()
                + "-" + ad_cp[0] + "-" + adConfigData.partnerPosId, 250));
        params.put("ad_view_exception", errorCode);
        AdStatReporter.reportAppEventWithParams(context, "ad_exp",
                params);
        // Pads to four elements so reportAdCpStats can read indexes 0 to 3: ["a", "b"] becomes
        // ["a", "b", "", ""]; the length is then 4, so the next check does not fire.
        if(ad_cp.length ==2){
            ad_cp = Arrays.copyOf(ad_cp, 4);
            ad_cp[2] = "";
            ad_cp[3] = "";
        }
        // A three-part value such as "a+b+c" gets one blank fourth slot; a one-part array stays at
        // length 1 and reportAdCpStats skips it, and arrays of four or more parts pass unchanged.
        if(ad_cp.length == 3){
            ad_cp = Arrays.copyOf(ad_cp, 4);
            ad_cp[3] = "";
        }
        reportAdCpStats(context,adConfigData.getAdId(),"ad_exp_cp",ad_cp);
    }

    /**
     * Same as reportAdException with errorCode 0.
     */
    public static void reportAdExceptionDefault(Context context, AdConfigData adConfigData, String sdkPosId) {
        int errorCode = 0;
        reportAdException(context, adConfigData, sdkPosId, errorCode);
    }

    /**
     * Sends code 8020011 and an ad_my_click event; unlike reportAdClick it identifies the partner
     * only by name and type, with no mJJAPICp or partner position id.
     */
    public static void reportAdMyClick(Context context, AdConfigData adConfigData, String sdkPosId) {
        List<String> values = new ArrayList<>();
        values.add(adConfigData.getAdId());
        values.add(String.valueOf(adConfigData.getAdType()));
        values.add(JJAdManager.getInstance().getSmartLibsAppID());
        values.add(sdkPosId);
        values.add(String.valueOf(4016006));
        values.add(adConfigData.getPartnerName() + "-" + adConfigData.getPartnerType());
        values.add(String.valueOf(NetworkUtils.getNetworkState(context)));
        sendEvent(context, 8020011, values);

        AdEventParams params = new AdEventParams();
        params.put("adId", adConfigData.getAdId());
        params.put("adType", adConfigData.getAdType());
        params.put("pos_id", sdkPosId);
        params.put("cp_adType", adConfigData.getPartnerName() + "-" + adConfigData.getPartnerType());
        AdStatReporter.reportAppEventWithParams(context, "ad_my_click",
                params);
    }

    // ======================================广告sdk 原生数据埋点=========================================

    private static void sendEvent(Context context, int eventCode, List<String> values) {
        // Disabled codes return here, so StatisticsAgent only ever receives the four codes listed
        // in enabledEventCodes.
        if(!isEnabledEventCode(eventCode)) {
            return;
        }
        // StatisticsAgent gets a new list holding the same values, not the caller's list.
        List<String> strings = new ArrayList<>();
        strings.addAll(values);
        StatisticsAgent.logEventValues(context, eventCode, strings);
    }

    /**
     * Splash start time in elapsedRealtime milliseconds, or -1 while no splash show is being
     * timed; markSplashShowBegin sets it and reportSplashSkip resets it. Being static, it is
     * shared by all callers.
     */
    private static long splashShowBeginTime = -1;

    public static void reportSplashSkip(Context context, AdConfigData adConfigData,
                                        String sdkPosId, int skipType) {
        // Without a preceding markSplashShowBegin there is no start time, so only a debug log is
        // written and nothing is reported.
        if (splashShowBeginTime == -1) {
            AdLogger.logDebug("AdStatictis", "SPLASH AD showBeginTime INVALID.");
            return;
        }
        // elapsedRealtime is monotonic and counts deep sleep, so wall-clock changes do not skew
        // the result; for example, a start of 10000 and a current value of 13500 give 3500 ms.
        long splashShow = SystemClock.elapsedRealtime() - splashShowBeginTime;

        reportSplashSkipEvent(context, adConfigData, sdkPosId, skipType, splashShow);
        // Reset after reporting, so a second skip for the same show is only logged and not
        // reported again.
        splashShowBeginTime = -1;
    }

    /**
     * 请求配置接口，
     */
    public static void reportRequestConfig(Context context) {
        // Sends code 8020001 and a req_con event whose data is the constant 4016006 as a string.
        List<String> values = new ArrayList<>();
        values.add(JJAdManager.getInstance().getSmartLibsAppID());
        values.add(String.valueOf(4016006));
        values.add(String.valueOf(NetworkUtils.getNetworkState(context)));//当前网络状态
        sendEvent(context, 8020001, values);
        AdStatReporter.reportAppEvent(context, "req_con", String.valueOf(4016006));
    }

    /**
     * 请求配置接口成功
     */
    public static void reportResponseConfig(Context context, String configResult) {
        // Sends code 8020002 and a resp_con event carrying configResult, untruncated, under msg.
        List<String> values = new ArrayList<>();
        values.add(JJAdManager.getInstance().getSmartLibsAppID());
        values.add(String.valueOf(4016006));
        sendEvent(context, 8020002, values);
        AdEventParams adEventParams = new AdEventParams();
        adEventParams.put("msg", configResult);
        AdStatReporter.reportAppEventWithParams(context, "resp_con", adEventParams);
    }

    /**
     * 请求广告request
     */
    public static void reportAdRequest(Context context, AdConfigData adConfigData,
                                       String sdkPosId, boolean isPreload) {
        // A null config returns before either event is built.
        if (adConfigData == null) {
            return;
        }
        List<String> values = new ArrayList<>();
        values.add(adConfigData.getAdId());
        values.add(String.valueOf(adConfigData.getAdType()));
        values.add(JJAdManager.getInstance().getSmartLibsAppID());
        values.add(sdkPosId);
        values.add(String.valueOf(4016006));
        values.add(adConfigData.getPartnerName() + "-" + adConfigData.getPartnerType() + "-" + adConfigData.partnerPosId);
        values.add(String.valueOf(NetworkUtils.getNetworkState(context)));//当前网络状态
        sendEvent(context, 8020003, values);

        AdEventParams params = new AdEventParams();
        params.put("adId", adConfigData.getAdId());
        params.put("adType", adConfigData.getAdType());
        params.put("pos_id", sdkPosId);
        params.put("cp_adType",
                   adConfigData.getPartnerName() + "-" + adConfigData.getPartnerType()+ "-" + adConfigData.partnerPosId);
        // isPreload only chooses the event name, pre_req_ad or req_ad; the parameters are the same
        // either way.
        if (isPreload) {
            AdStatReporter.reportAppEventWithParams(context, "pre_req_ad", params);
        } else {
            AdStatReporter.reportAppEventWithParams(context, "req_ad", params);
        }
    }

    /**
     * 关闭广告
     */
    public static void reportAdClose(Context context, AdConfigData adConfigData, String sdkPosId) {
        // Sends code 8020007 and ad_close, identifying the partner by name and type only.
        List<String> values = new ArrayList<>();
        values.add(adConfigData.getAdId());
        values.add(String.valueOf(adConfigData.getAdType()));
        values.add(JJAdManager.getInstance().getSmartLibsAppID());
        values.add(sdkPosId);
        values.add(String.valueOf(4016006));
        values.add(adConfigData.getPartnerName() + "-" + adConfigData.getPartnerType());
        sendEvent(context, 8020007, values);

        AdEventParams params = new AdEventParams();
        params.put("adId", adConfigData.getAdId());
        params.put("adType", adConfigData.getAdType());
        params.put("pos_id", sdkPosId);
        params.put("cp_adType",
                   adConfigData.getPartnerName() + "-" + adConfigData.getPartnerType());

        AdStatReporter.reportAppEventWithParams(context, "ad_close", params);
    }

    /**
     * 发起广告请求进行广告请求adapter
     */
    public static void reportAdRequestAdapter(Context context, AdConfigData adConfigData,
                                              String sdkPosId, int adReqReason) {
        // Same payload as reportAdRequest, also under code 8020003, plus adReqReason; it is always
        // sent as req_ad_adapter, with no preload variant.
        if (adConfigData == null) {
            return;
        }
        List<String> values = new ArrayList<>();
        values.add(adConfigData.getAdId());
        values.add(String.valueOf(adConfigData.getAdType()));
        values.add(JJAdManager.getInstance().getSmartLibsAppID());
        values.add(sdkPosId);
        values.add(String.valueOf(4016006));
        values.add(adConfigData.getPartnerName() + "-" + adConfigData.getPartnerType() + "-" + adConfigData.partnerPosId);
        values.add(String.valueOf(NetworkUtils.getNetworkState(context)));
        sendEvent(context, 8020003, values);
        AdEventParams params = new AdEventParams();
        params.put("adId", adConfigData.getAdId());
        params.put("adType", adConfigData.getAdType());
        params.put("pos_id", sdkPosId);
        params.put("cp_adType",
                adConfigData.getPartnerName() + "-" + adConfigData.getPartnerType()+ "-" + adConfigData.partnerPosId);
        // The reason is sent as its decimal string, so a reason of 3 becomes "3".
        params.put("ad_req_reason", String.valueOf(adReqReason));
        AdStatReporter.reportAppEventWithParams(context, "req_ad_adapter", params);

    }

    /**
     * 视频播放事件
     */
    public static void reportAdVideo(Context context, AdConfigData adConfigData, String sdkPosId, int ad_video_completed, long ad_video_percent) {
        // ad_video_completed and ad_video_percent pass through unchanged as play_fun and
        // play_time, and as their string forms in the positional list.
        List<String> values = new ArrayList<>();
        values.add(adConfigData.getAdId());
        values.add(String.valueOf(adConfigData.getAdType()));
        values.add(JJAdManager.getInstance().getSmartLibsAppID());
        values.add(sdkPosId);
        values.add(String.valueOf(4016006));
        values.add(String.valueOf(ad_video_completed));
        values.add(String.valueOf(ad_video_percent));
        sendEvent(context, 8020010, values);
        AdEventParams params = new AdEventParams();
        params.put("adId", adConfigData.getAdId());
        params.put("adType", adConfigData.getAdType());
        params.put("pos_id", sdkPosId);
        params.put("play_fun", ad_video_completed);
        params.put("play_time", ad_video_percent);
        AdStatReporter.reportAppEventWithParams(context, "ad_video", params);
    }

    /**
     * 广告组请求request
     */
    public static void reportGroupAdRequest(Context context, String adId,
                                            String sdkPosId, boolean isPreload) {
        // A group request has no AdConfigData, so the positional ad type is an empty string and
        // the named event uses fixed placeholder text for adType and cp_adType.
        List<String> values = new ArrayList<>();
        values.add(adId);
        values.add("");
        values.add(JJAdManager.getInstance().getSmartLibsAppID());
        values.add(sdkPosId);
        values.add(String.valueOf(4016006));
        sendEvent(context, 8020012, values);

        AdEventParams params = new AdEventParams();
        params.put("adId", adId);
        params.put("adType", "unkonw");
        params.put("pos_id", sdkPosId);
        params.put("cp_adType","unkonw");
        if (isPreload) {
            AdStatReporter.reportAppEventWithParams(context, "prreq_group_ad", params);
        } else {
            AdStatReporter.reportAppEventWithParams(context, "req_group_ad", params);
        }

    }



    /**
     * 广告返回埋点（response）
     */
    public static void reportAdResponse(Context context, AdConfigData adConfigData, String sdkPosId, boolean isCache, String errorcode, String errormsg, long accesstime, boolean isPreLoad, boolean isUesCache) {
        // A null config returns before either event is built.
        if (adConfigData == null) {
            return;
        }
        List<String> values = new ArrayList<>();
        values.add(adConfigData.getAdId());
        values.add(String.valueOf(adConfigData.getAdType()));
        values.add(JJAdManager.getInstance().getSmartLibsAppID());
        values.add(sdkPosId);
        values.add(String.valueOf(4016006));
        values.add(adConfigData.getPartnerName() + "-" + adConfigData.getPartnerType() + "-" + adConfigData.mJJAPICp + "-" + adConfigData.partnerPosId);
        // Prefixes the code with "20" when isCache is true and "10" otherwise; for example,
        // errorcode "3" becomes "203" or "103", and the prefixed value goes to both channels.
        errorcode = (isCache ? "20" : "10") + errorcode;
        values.add(errorcode);

        sendEvent(context, 8020015, values);

        // Only the first '+'-separated part of mJJAPICp goes into cp_adType, and unlike
        // reportAdResponseAdapter no cp event follows.
        String[] ad_cp = adConfigData.mJJAPICp.split("\\+");
        AdEventParams params = new AdEventParams();
        params.put("adId", adConfigData.getAdId());
        params.put("adType", adConfigData.getAdType());
        params.put("pos_id", sdkPosId);
        params.put("cp_adType",
                truncateString(adConfigData.getPartnerName() + "-" + adConfigData.getPartnerType() + "-" + ad_cp[0] + "-" + adConfigData.partnerPosId, 250));
        params.put("errorcode", errorcode);
        params.put("errmsg", truncateString(errormsg, 250));
        params.put("ad_use_cache", isUesCache ? "usecache" : "no");

        if (isPreLoad) {
            AdStatReporter.reportAppEventWithParams(context, "pre_resp_ad", params);
        } else {
            AdStatReporter.reportAppEventWithParams(context, "resp_ad", params);
        }

    }

    /**
     * 广告返回adapter
     */
    public static void reportAdResponseAdapter(Context context, AdConfigData adConfigData, String sdkPosId, boolean isCache, String errorcode, String errormsg, long accesstime, boolean isSaveCache, int ad_save_reason) {
        // Reports one adapter response under code 8020004 and as resp_ad_adapter, recording
        // whether the ad was saved to cache and why, then sends a resp_ad_cp event from the padded
        // mJJAPICp parts.
        List<String> values = new ArrayList<>();
        values.add(adConfigData.getAdId());
        values.add(String.valueOf(adConfigData.getAdType()));
        values.add(JJAdManager.getInstance().getSmartLibsAppID());
        values.add(sdkPosId);
        values.add(String.valueOf(4016006));
        values.add(adConfigData.getPartnerName() + "-" + adConfigData.getPartnerType() + "-" + adConfigData.mJJAPICp + "-" + adConfigData.partnerPosId);
        // Same "20"/"10" prefix rule as reportAdResponse.
        errorcode = (isCache ? "20" : "10") + errorcode;
        values.add(errorcode);
        sendEvent(context, 8020004, values);
        String[] ad_cp = adConfigData.mJJAPICp.split("\\+");
        AdEventParams params = new AdEventParams();
        params.put("adId", adConfigData.getAdId());
        params.put("adType", adConfigData.getAdType());
        params.put("pos_id", sdkPosId);
        params.put("cp_adType",
                truncateString(adConfigData.getPartnerName() + "-" + adConfigData.getPartnerType()
                        + "-" + ad_cp[0] + "-" + adConfigData.partnerPosId, 250));
        params.put("errorcode", errorcode);
        params.put("errmsg", truncateString(errormsg, 250));
        params.put("ad_save_cache", isSaveCache ? "save_cache" : "unsave_cache");//是否存入缓存
        params.put("ad_save_reason", String.valueOf(ad_save_reason));//存入缓存原因
        AdStatReporter.reportAppEventWithParams(context, "resp_ad_adapter", params);
        // Same padding as in reportAdException, so reportAdCpStats receives four slots.
        if(ad_cp.length ==2){
            ad_cp = Arrays.copyOf(ad_cp, 4);
            ad_cp[2] = "";
            ad_cp[3] = "";
        }
        if(ad_cp.length == 3){
            ad_cp = Arrays.copyOf(ad_cp, 4);
            ad_cp[3] = "";
        }
        reportAdCpStats(context,adConfigData.getAdId(),"resp_ad_cp",ad_cp);
    }

    /**
     * Variant of reportAdResponseAdapter that takes the cp string from the ad_cp argument instead
     * of mJJAPICp and omits the cache-save fields.
     */
    public static void reportAdResponseAdapterCp(Context context, AdConfigData adConfigData, String sdkPosId, boolean isCache, String errorcode, String errormsg, long accesstime, String ad_cp) {
        List<String> values = new ArrayList<>();
        values.add(adConfigData.getAdId());
        values.add(String.valueOf(adConfigData.getAdType()));
        values.add(JJAdManager.getInstance().getSmartLibsAppID());
        values.add(sdkPosId);
        values.add(String.valueOf(4016006));
        values.add(adConfigData.getPartnerName() + "-" + adConfigData.getPartnerType() + "-" + ad_cp + "-" + adConfigData.partnerPosId);
        errorcode = (isCache ? "20" : "10") + errorcode;
        values.add(errorcode);
        sendEvent(context, 8020004, values);
        // The caller's ad_cp split on '+': the first part goes into cp_adType, and the padded
        // array goes into the resp_ad_cp event.
        String[] ad_cp_rr = ad_cp.split("\\+");
        AdEventParams params = new AdEventParams();
        params.put("adId", adConfigData.getAdId());
        params.put("adType", adConfigData.getAdType());
        params.put("pos_id", sdkPosId);
        params.put("cp_adType",
                truncateString(adConfigData.getPartnerName() + "-" + adConfigData.getPartnerType()
                        + "-" + ad_cp_rr[0] + "-" + adConfigData.partnerPosId, 250));
        params.put("errorcode", errorcode);
        params.put("errmsg", truncateString(errormsg, 250));
        AdStatReporter.reportAppEventWithParams(context, "resp_ad_adapter", params);
        if(ad_cp_rr.length ==2){
            ad_cp_rr = Arrays.copyOf(ad_cp_rr, 4);
            ad_cp_rr[2] = "";
            ad_cp_rr[3] = "";
        }
        if(ad_cp_rr.length == 3){
            ad_cp_rr = Arrays.copyOf(ad_cp_rr, 4);
            ad_cp_rr[3] = "";
        }
        reportAdCpStats(context,adConfigData.getAdId(),"resp_ad_cp",ad_cp_rr);
    }

    /**
     * Sends one event with the cp parts as ad_cp, cp_ad_num, cp_ad_name and cp_owner. It reads
     * indexes 0 to 3, which is why callers pad to four; arrays of length 0 or 1 send nothing.
     */
    public static void reportAdCpStats(Context context,String adId,String event,String[] ad_cp){
        // Any exception, such as an index error from an unpadded array of length 2 or 3, is caught
        // and the event is dropped with no log.
        try {
            if(ad_cp.length >1){
                AdEventParams params = new AdEventParams();
                params.put("adId", adId);
                params.put("ad_cp",ad_cp[0]);
                params.put("cp_ad_num",ad_cp[1]);
                params.put("cp_ad_name",ad_cp[2]);
                params.put("cp_owner",ad_cp[3]);
                AdStatReporter.reportAppEventWithParams(context, event, params);
            }
        }catch (Exception e){

        }
    }

    /**
     * Converts the int code to its decimal string and delegates.
     */
    public static void reportAdResponseWithCode(Context context, AdConfigData adConfigData, String sdkPosId, boolean isCache, int errorcode, String errormsg, long accesstime) {
        reportAdResponseDefault(context, adConfigData, sdkPosId, isCache, String.valueOf(errorcode), errormsg, accesstime);
    }

    /**
     * Routes through reportAdResponseAdapter with isSaveCache false and ad_save_reason -1, so
     * these responses appear as resp_ad_adapter with unsave_cache and reason "-1", not as resp_ad.
     */
    public static void reportAdResponseDefault(Context context, AdConfigData adConfigData, String sdkPosId, boolean isCache, String errorcode, String errormsg, long accesstime) {
        reportAdResponseAdapter(context, adConfigData, sdkPosId, isCache, errorcode, errormsg, accesstime, false, -1);
    }

    /**
     * Caps msg at size bytes of its default-charset encoding. When a cut is needed and the byte at
     * index size-1 is negative (a non-ASCII byte), that byte is dropped too, keeping size-1 bytes;
     * otherwise exactly size bytes are kept. A 300-byte ASCII string with size 250 keeps 250
     * characters. Null input or any exception yields "other".
     */
    private static String truncateString(String msg, int size) {
        if (msg != null) {
            try {
                byte[] bs = msg.getBytes();
                if (bs.length > size) {
                    if (bs[size - 1] < 0) {
                        return new String(bs, 0, size - 1);
                    } else {
                        return new String(bs, 0, size);
                    }
                } else {
                    // At or under the limit, the original string is returned unchanged.
                    return msg;
                }
            } catch (Exception e) {

            }
        }
        return "other";
    }

    /**
     * 组广告返回response
     */
    public static void reportGroupAdResponse(Context context, String adId, AdConfigData adConfigData, String sdkPosId, boolean isCache, String errorcode, String errormsg, long accesstime, boolean isPreLoad) {
        // isCache chooses where the identity comes from: true reads everything from adConfigData,
        // while false uses only adId and never touches adConfigData, so it may be null in that
        // branch. As a result the prefix is fixed within each branch: "20" here and "10" below.
        if (isCache) {//可以获取到广告数据
            List<String> values = new ArrayList<>();
            values.add(adConfigData.getAdId());
            values.add(String.valueOf(adConfigData.getAdType()));
            values.add(JJAdManager.getInstance().getSmartLibsAppID());
            values.add(sdkPosId);
            // Unlike the else branch, this list has no 4016006 entry, so errorcode and errormsg
            // sit one position earlier here than in that branch.
            values.add(adConfigData.getPartnerName() + "-" + adConfigData.getPartnerType() + "-" + adConfigData.mJJAPICp);
            errorcode = (isCache ? "20" : "10") + errorcode;
            values.add(errorcode);
            values.add(errormsg);
            sendEvent(context, 8020013, values);
            String[] ad_cp = adConfigData.mJJAPICp.split("\\+");
            AdEventParams params = new AdEventParams();
            params.put("adId", adConfigData.getAdId());
            params.put("adType", adConfigData.getAdType());
            params.put("pos_id", sdkPosId);
            // cp_adType is not truncated here, while errorcode and errmsg are capped at 250 bytes.
            params.put("cp_adType",adConfigData.getPartnerName() + "-" + adConfigData.getPartnerType() + "-" + ad_cp[0]);
            params.put("errorcode", truncateString(errorcode, 250));
            params.put("errmsg", truncateString(errormsg, 250));
            if (isPreLoad) {
                AdStatReporter.reportAppEventWithParams(context, "preresp_group_ad", params);
            } else {
                AdStatReporter.reportAppEventWithParams(context, "resp_group_ad", params);
            }

        } else {//不可以获取到广告数据
            List<String> values = new ArrayList<>();
            values.add(adId);
            values.add("");
            values.add(JJAdManager.getInstance().getSmartLibsAppID());
            values.add(sdkPosId);
            values.add(String.valueOf(4016006));
            errorcode = (isCache ? "20" : "10") + errorcode;
            values.add(errorcode);
            values.add(errormsg);
            sendEvent(context, 8020013, values);
            AdEventParams params = new AdEventParams();
            params.put("adId", adId);
            params.put("adType","unkonw");
            params.put("pos_id", sdkPosId);
            params.put("cp_adType","unkonw");
            params.put("errorcode", truncateString(errorcode, 250));
            params.put("errmsg", truncateString(errormsg, 250));
            if (isPreLoad) {
                AdStatReporter.reportAppEventWithParams(context, "preresp_group_ad", params);
            } else {
                AdStatReporter.reportAppEventWithParams(context, "resp_group_ad", params);
            }

        }

    }

    /**
     * Converts errorcode with String.valueOf and delegates.
     */
    public static void reportGroupAdResponseWithCode(Context context, String adId, AdConfigData adConfigData, String sdkPosId, boolean isCache, int errorcode, String errormsg, long accesstime, boolean isPreLoad) {
        reportGroupAdResponse(context, adId, adConfigData, sdkPosId, isCache, String.valueOf(errorcode), errormsg, accesstime, isPreLoad);
    }

    /**
     * Sends code 8020006 with the full unsplit mJJAPICp and the network state, an ad_click event
     * with the first cp part, then an ad_click_cp event from the padded parts.
     */
    public static void reportAdClick(Context context, AdConfigData adConfigData, String sdkPosId) {
        List<String> values = new ArrayList<>();
        values.add(adConfigData.getAdId());
        values.add(String.valueOf(adConfigData.getAdType()));
        values.add(JJAdManager.getInstance().getSmartLibsAppID());
        values.add(sdkPosId);
        values.add(String.valueOf(4016006));
        values.add(adConfigData.getPartnerName() + "-" + adConfigData.getPartnerType() + "-" + adConfigData.mJJAPICp+ "-" + adConfigData.partnerPosId);
        values.add(String.valueOf(NetworkUtils.getNetworkState(context)));
        sendEvent(context, 8020006, values);

        String[] ad_cp = adConfigData.mJJAPICp.split("\\+");

        AdEventParams params = new AdEventParams();
        params.put("adId", adConfigData.getAdId());
        params.put("adType", adConfigData.getAdType());
        params.put("pos_id", sdkPosId);
        params.put("cp_adType",
                truncateString(adConfigData.getPartnerName() + "-" + adConfigData.getPartnerType() + "-" + ad_cp[0] + "-" + adConfigData.partnerPosId, 250));
        AdStatReporter.reportAppEventWithParams(context, "ad_click", params);
        // Same padding rule as in reportAdException.
        if(ad_cp.length ==2){
            ad_cp = Arrays.copyOf(ad_cp, 4);
            ad_cp[2] = "";
            ad_cp[3] = "";
        }
        if(ad_cp.length == 3){
            ad_cp = Arrays.copyOf(ad_cp, 4);
            ad_cp[3] = "";
        }
        reportAdCpStats(context,adConfigData.getAdId(),"ad_click_cp",ad_cp);
    }

    /**
     * Forwards the download state and package name as given, under code 8020008 and as
     * ad_download.
     */
    public static void reportAdDownload(Context context, AdConfigData adConfigData, String sdkPosId, int ad_download_state, String ad_download_name) {
        List<String> values = new ArrayList<>();
        values.add(adConfigData.getAdId());
        values.add(String.valueOf(adConfigData.getAdType()));
        values.add(JJAdManager.getInstance().getSmartLibsAppID());
        values.add(sdkPosId);
        values.add(String.valueOf(4016006));
        values.add(String.valueOf(ad_download_state));
        values.add(ad_download_name);
        sendEvent(context, 8020008, values);
        AdEventParams params = new AdEventParams();
        params.put("adId", adConfigData.getAdId());
        params.put("adType", adConfigData.getAdType());
        params.put("pos_id", sdkPosId);
        params.put("ad_download_pkgstate",ad_download_state);
        params.put("ad_download_pkg",ad_download_name);
        AdStatReporter.reportAppEventWithParams(context, "ad_download", params);
    }

    /**
     * Builds the code 8020009 list and the splash_skip event; advertId fills the pos_id slot, and
     * showTime is the milliseconds computed by reportSplashSkip.
     */
    private static void reportSplashSkipEvent(Context context, AdConfigData adConfigData, String advertId, int advertSkipStatistic, long showTime) {
        List<String> values = new ArrayList<>();
        values.add(adConfigData.getAdId());
        values.add(String.valueOf(adConfigData.getAdType()));
        values.add(JJAdManager.getInstance().getSmartLibsAppID());
        values.add(advertId);
        values.add(String.valueOf(4016006));
        values.add(String.valueOf(advertSkipStatistic));
        values.add(String.valueOf(showTime));
        sendEvent(context, 8020009, values);

        AdEventParams params = new AdEventParams();
        params.put("adId", adConfigData.getAdId());
        params.put("adType", adConfigData.getAdType());
        params.put("pos_id", advertId);
        params.put("splash_skip_type", advertSkipStatistic);
        params.put("show_time", showTime);
        AdStatReporter.reportAppEventWithParams(context, "splash_skip", params);
    }

    /**
     * Call this when the splash ad starts showing; a later call overwrites the earlier start, and
     * reportSplashSkip measures from the latest one.
     */
    public static void markSplashShowBegin() {
        splashShowBeginTime = SystemClock.elapsedRealtime();
    }
}
