/*
 * Builds the JSON bodies for ad requests and decides, from a frequency rule cached from
 * preferences, whether a request asks the server to force a video ad. buildAdRequestJson and
 * buildRequestJson combine device, network, novel, location and strategy objects from the helpers
 * below; the first takes its gid from the caller, the second takes it from buildNovelJson. Both
 * novel builders reset PayStatistics.sPageTag to empty after building, so only the first request
 * built after it is set can send it. shouldShowVideoAd and isForceVideoAllowed apply a protect
 * period, a close interval in minutes and a daily show cap. The other helpers record ad show state
 * in ReaderManager and show chapter ads at a set chapter distance using NovelAdRepository's
 * pirateAdCache.
 */
package app.novel.ads;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

import app.novel.FrequencyRule;
import app.novel.browser2.NovelAppHelper;
import app.novel.reader.NovelPrefs;
import account.NovelUtils;
import app.novel.reader.RewardManager;
import app.novel.tasks.Logger;
import app.novel.util.ScreenUtils;
import app.pay.PayStatistics;
import app.reader.ReaderManager;
import app.reader.ReadProgress;
import app.reader.data.AdDelegateHolder;
import ad.banner.BannerAdLoader;
import com.smart.system.advertisement.config2.DeviceInfo;
import com.google.gson.Gson;
import app.novel.dialog2.PageController;
import app.player.state.PlayerState;
import reader.playback.ReaderState;
import reader.repository.ReaderCache;
import reader.repository.RepositoryHolder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static and used through the class name.
 */
public abstract class NovelAdUtils {
    /**
     * Filled by getAdStrategy; while it stays null, each call reads and parses the preference
     * again.
     */
    public static FrequencyRule cachedStrategy = null;

    public static void refreshAdState() {
        PageController player = ReaderState.getInstance().player;
    }

    /**
     * Returns without reporting for an empty book or ad id, or when RewardManager grants free
     * access to the ad id. Otherwise, while the reader is playing, page is reported as the show
     * state; when it is not playing, state 1 is always reported.
     */
    public static void reportAdShow(String bookId, String id, int page) {
        if (TextUtils.isEmpty(bookId) || TextUtils.isEmpty(id) || !isAdAllowed(id)) {
            return;
        }
        if (NovelUtils.isReaderPlaying()) {
            reportAdShowState(page);
        } else {
            reportAdShowState(1);
        }
    }

    public static void reportAdShowState(int page) {
        // State 3 also pauses the player when the reader is playing.
        if (page == 3) {
            if (NovelUtils.isReaderPlaying() && ReaderState.getInstance().player != null) {
                ReaderState.getInstance().player.updatePlayState(PlayerState.PAUSE);
            }
        }
        // Stored as a string option named adShowState, e.g. state 3 becomes "3".
        ReaderManager.getInstance(NovelAppHelper.getContext()).setOption("adShowState", String.valueOf(page));
    }

    /**
     * Returns "" when the device, network, location or strategy steps throw JSONException; a
     * failure inside the novel block is only printed, and the partly filled novel object is still
     * sent. pageTag is sent as gid and is also the key appendAdParams uses to look up extras.
     */
    public static String buildAdRequestJson(String pageTag) {
        JSONObject jSONObjectRequest;
        JSONObject jSONObjectNovel;
        try {
            JSONObject jSONObjectDevice = new JSONObject();
            jSONObjectDevice.put("device_type", 1);
            jSONObjectDevice.put("os_type", 1);
            jSONObjectDevice.put("os_version", buildOsVersionJson());
            jSONObjectDevice.put("vendor", Build.MANUFACTURER);
            jSONObjectDevice.put("model", Build.MODEL);
            jSONObjectDevice.put("udid", buildDeviceIdJson());
            jSONObjectDevice.put("screen_size", buildScreenJson());
            jSONObjectDevice.put("app_version", com.evbeto.appupgrade.sdk.utils.AppUtils.getVersionName(NovelAppHelper.getContext()));
            NovelAppHelper.getContext();
            jSONObjectRequest = new JSONObject();
            jSONObjectRequest.put("device", jSONObjectDevice);
            jSONObjectRequest.put("network", buildNetworkJson());
            jSONObjectNovel = new JSONObject();
        } catch (JSONException e) {
            return "";
        }
        try {
            jSONObjectNovel.put("gid", pageTag);
            jSONObjectNovel.put("fromaction", PayStatistics.getFrom());
            jSONObjectNovel.put("query", PayStatistics.sPageTag);
            appendChapterTitle(jSONObjectNovel);
            appendAdParams(jSONObjectNovel, pageTag);
            // Reset so a later request does not send the same page tag again; an exception earlier
            // in this block skips the reset.
            PayStatistics.sPageTag = "";
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            jSONObjectRequest.put("novel", jSONObjectNovel);
            jSONObjectRequest.put("location", NovelAppHelper.createBridge().getLocation());
            jSONObjectRequest.put("strategy", buildStrategyJson(shouldShowVideoAd()));
            // 添加traceLog
            if (!TextUtils.isEmpty(NovelUtils.getBookKey())) {
                // Only reached with a non-empty book key, so trace_log is left out rather than
                // sent empty.
                jSONObjectRequest.put("trace_log", NovelUtils.getBookKey());
            }
            return jSONObjectRequest.toString();
        } catch (JSONException e) {
            return "";
        }
    }

    /**
     * Same device, network, location and strategy parts as buildAdRequestJson, but the novel block
     * comes from buildNovelJson and no trace_log is added; any JSONException returns "", which
     * loadPirateAd cannot parse.
     */
    public static String buildRequestJson() {
        try {
            JSONObject jSONObjectDevice = new JSONObject();
            jSONObjectDevice.put("device_type", 1);
            jSONObjectDevice.put("os_type", 1);
            jSONObjectDevice.put("os_version", buildOsVersionJson());
            jSONObjectDevice.put("vendor", Build.MANUFACTURER);
            jSONObjectDevice.put("model", Build.MODEL);
            jSONObjectDevice.put("udid", buildDeviceIdJson());
            jSONObjectDevice.put("screen_size", buildScreenJson());
            jSONObjectDevice.put("app_version", com.evbeto.appupgrade.sdk.utils.AppUtils.getVersionName(NovelAppHelper.getContext()));
            NovelAppHelper.getContext();
            JSONObject jSONObjectRequest = new JSONObject();
            jSONObjectRequest.put("device", jSONObjectDevice);
            jSONObjectRequest.put("network", buildNetworkJson());
            jSONObjectRequest.put("novel", buildNovelJson());
            jSONObjectRequest.put("location", NovelAppHelper.createBridge().getLocation());
            jSONObjectRequest.put("strategy", buildStrategyJson(shouldShowVideoAd()));
            return jSONObjectRequest.toString();
        } catch (JSONException e) {
            return "";
        }
    }

    public static void appendChapterTitle(JSONObject jSONObjectNovel) {
        // chapter_title is added only when this DEBUG flag is set and the reader host reports a
        // non-empty chapter name; a failed put is ignored.
        if (!NovelCoreReaderManagerCallbackImpl.DEBUG) {
            return;
        }
        ReaderManager readerManager = ReaderManager.getInstance(NovelAppHelper.getContext());
        String chapterTitle = reader2.ReaderHost.instance != null ? reader2.ReaderHost.instance.getChapterName() : null;
        if (!TextUtils.isEmpty(chapterTitle)) {
            try {
                jSONObjectNovel.put("chapter_title", chapterTitle);
            } catch (JSONException e) {
            }
        }
    }

    /**
     * Returns false when no rule is cached. A protectTime of 0 means there is no protect period;
     * otherwise more than protectTime whole minutes must have passed since the stored force-get
     * time, e.g. protectTime 30 passes at 31 minutes but not at 30. A stored time of 0, the
     * default when the key is absent, makes the elapsed minutes very large, so the period counts
     * as passed.
     */
    public static boolean shouldShowVideoAd() {
        boolean hasProtectTime = false;

        FrequencyRule frequencyRule = getAdStrategy();
        if (frequencyRule != null) {
            int protectTimeMinutes = frequencyRule.protectTime;
            if (protectTimeMinutes != 0) {
                long lastForceGetProtectTime = PreferenceManager.getDefaultSharedPreferences(NovelAppHelper.getContext())
                        .getLong("novel_video_force_first_get_protect_time", 0);
                long currentTime = System.currentTimeMillis();
                // Integer division keeps whole minutes only, e.g. 89,999 ms counts as 1 minute.
                long midTime = (currentTime - lastForceGetProtectTime) / 60000;
                // 已过保护期
                hasProtectTime = midTime > protectTimeMinutes;
            } else {
                hasProtectTime = true;
            }
        }
        if (hasProtectTime) {
            long lastForceShowTime = PreferenceManager.getDefaultSharedPreferences(NovelAppHelper.getContext())
                    .getLong("novel_video_force_last_show_time", 0);
            // Forces when isForceVideoAllowed agrees, or when forceTime is non-zero and no forced
            // show time has been stored yet (0 is the default when the key is absent).
            if (isForceVideoAllowed() || (getForceCount(hasProtectTime) != 0 && lastForceShowTime == 0)) {
                return true;
            }
            return false;
        }

        return false;
    }

    /**
     * Adds cno (current page, only when it is 0 or more), frommodular, fontsize and pagespeed (the
     * reader session id, only when non-empty) to the given object; a null object is left
     * untouched.
     */
    public static void appendAdParams(JSONObject jSONObject, String adId) {
        if (jSONObject == null) {
            return;
        }
        ReaderManager readerManager = ReaderManager.getInstance(NovelAppHelper.getContext());
        int page = -1;
        try {
            // Any Throwable leaves page at -1, so cno is left out.
            page = readerManager.getCurrentPage();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        String frompageModular = null;
        String exp = PayStatistics.getExtra(adId);
        if (!TextUtils.isEmpty(exp)) {
            try {
                JSONObject json = new JSONObject(exp);
                String fromAction = json.optString("fromaction", "");
                String region = json.optString("region", "");
                if (!TextUtils.isEmpty(fromAction)) {
                    // Needs a non-empty fromaction, while region may be empty: extras
                    // {"fromaction":"shelf","region":"top"} give "shelf_top", and an empty region
                    // gives "shelf_".
                    frompageModular = fromAction + "_" + region;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String fontSize = String.valueOf(NovelUtils.getTextSizeLevel());
        String pageSpeed = NovelUtils.getReaderSessionId();
        try {
            if (page >= 0) {
                jSONObject.put("cno", String.valueOf(page));
            }
            if (!TextUtils.isEmpty(frompageModular)) {
                jSONObject.put("frommodular", frompageModular);
            }
            jSONObject.put("fontsize", fontSize);
            if (!TextUtils.isEmpty(pageSpeed)) {
                jSONObject.put("pagespeed", pageSpeed);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 动态参数计算激励广告的展示策略
     */
    public static JSONObject buildStrategyJson(boolean shouldShowVideoAd) {
        // is_force follows the flag as 1 or 0, and iad is always -1; on a put failure null is
        // returned, and org.json's put then drops the strategy key from the request.
        JSONObject jSONObjectStrategy = new JSONObject();
        try {
            jSONObjectStrategy.put("is_force", shouldShowVideoAd ? 1 : 0);
            jSONObjectStrategy.put("iad", -1L);
        } catch (JSONException e) {
            Logger.error(e);
            return null;
        }
        return jSONObjectStrategy;
    }


    /**
     * 从SharedPreference中读取 云控强制下发视频广告 开关
     */
    public static boolean isForceVideoAllowed() {
        // getForceCount(true) returns the rule's forceTime, so a missing rule or a forceTime of 0
        // turns forcing off.
        int forceCount = getForceCount(true);
        if (forceCount == 0) {
            return false;
        }

        FrequencyRule frequencyRule = getAdStrategy();
        // freq counts as a close interval in minutes only when freqType is "t"; any other type
        // gives 0, which means no interval limit.
        int closeDuration = frequencyRule != null && !TextUtils.isEmpty(frequencyRule.freqType) && "t".equals(frequencyRule.freqType) ? frequencyRule.freq : 0;

        long lastShowTime = NovelPrefs.getForceLastShowTime();
        long currentTime = System.currentTimeMillis();
        long midTime = (currentTime - lastShowTime) / 60000;
        // The interval allows a show when there is none, when nothing has been shown yet (time 0),
        // or when more whole minutes than closeDuration have passed, e.g. closeDuration 10 allows
        // it 11 minutes after the last show.
        boolean overFrequency = closeDuration == 0 || lastShowTime == 0 || midTime > closeDuration;

        if (overFrequency) {
            // A maxShowTimes of 0 means no cap. Otherwise a show is allowed when fewer than the
            // cap have been shown, or when more than 24 whole hours have passed since the first
            // forced show; e.g. with a cap of 3 and 3 shown, it waits until 25 whole hours have
            // passed.
            int showCount = getForceShowCount();
            boolean overTime = showCount == 0;
            if (!overTime) {
                long firstShowTime = NovelPrefs.getForceFirstShowTime();
                currentTime = System.currentTimeMillis();
                long hours = (currentTime - firstShowTime) / 3600000;
                int showedCount = NovelPrefs.getForceLastShowCount();

                boolean overShowCount = showedCount < showCount;
                overTime = hours > 24 || overShowCount;
            }
            // Even when every limit allows it, nothing is forced while the reader is playing.
            boolean show = overTime && !NovelUtils.isReaderPlaying();
            if (show) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns 0 when the protect period has not passed or no rule is cached; otherwise returns the
     * rule's forceTime.
     */
    public static int getForceCount(boolean hasProtectTime) {
        if (!hasProtectTime) {
            return 0;
        }

        FrequencyRule frequencyRule = getAdStrategy();
        return frequencyRule != null ? frequencyRule.forceTime : 0;
    }

    public static int getForceShowCount() {
        FrequencyRule frequencyRule = getAdStrategy();
        // The rule's maxShowTimes, or 0 when no rule is cached.
        return frequencyRule == null ? 0 : frequencyRule.maxShowTimes;
    }

    /**
     * Parses the novel_video_force_strategy preference into a FrequencyRule with Gson. Parse
     * errors are swallowed and give null.
     */
    public static FrequencyRule getAdStrategy() {
        if (cachedStrategy == null) {
            String strategyJson = PreferenceManager.getDefaultSharedPreferences(NovelAppHelper.getContext()).getString("novel_video_force_strategy", "");
            JSONObject json = null;
            try {
                if (!TextUtils.isEmpty(strategyJson)) {
                    json = new JSONObject(strategyJson);
                }
            } catch (Exception e) {
            }
            FrequencyRule frequencyRule = null;
            try {
                // org.json checks the text first, and Gson then parses the text that org.json
                // writes back out.
                if (json != null && !TextUtils.isEmpty(json.toString())) {
                    frequencyRule = new Gson().fromJson(json.toString(), FrequencyRule.class);
                }
            } catch (Exception e) {
                // 解析规则不成功，使用默认值
            }
            // Once a rule is stored it is returned without reading the preference again; a null
            // result is tried again on the next call.
            cachedStrategy = frequencyRule;
        }
        return cachedStrategy;
    }

    /**
     * Maps the active connection to a code: -1 when disconnected or of an unlisted type, 2 for
     * Wi-Fi, 6 for Ethernet, and for mobile 3 for 2G-class subtypes, 4 for 3G-class, 5 for LTE and
     * 1 for any other subtype.
     */
    public static int getNetworkType(Context context) {
        int iNetType = -1;
        // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
        ConnectivityManager connectMgr = (ConnectivityManager) context.getSystemService("connectivity");
        NetworkInfo networkInfo = connectMgr.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnected()) {
            return iNetType;
        }
        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return 2;
        }
        if (networkInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
            return 6;
        }
        if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            switch (networkInfo.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return 3;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    return 4;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return 5;
                default:
                    return 1;
            }
        }
        return iNetType;
    }

    /**
     * Bundles the Wi-Fi info, Android ID, IMSI info and cuid strings from their helpers. A helper
     * that returns null leaves its key out, since org.json's put removes a name that is given
     * null. A JSONException returns null.
     */
    public static JSONObject buildDeviceIdJson() {
        try {
            JSONObject jSONObjectDeviceId = new JSONObject();
            String mac = DeviceInfo.getWifiInfo(NovelAppHelper.getContext());
            String androidId = com.smart.system.commonlib.DeviceUtils.getAndroidId(NovelAppHelper.getContext());
            String imsi = DeviceInfo.getImsiInfo(NovelAppHelper.getContext());
            String cUIDCoder = account.NovelUtils.getCuid();
            jSONObjectDeviceId.put("mac", mac);
            jSONObjectDeviceId.put("android_id", androidId);
            jSONObjectDeviceId.put("imsi", imsi);
            jSONObjectDeviceId.put("cuid", cUIDCoder);
            return jSONObjectDeviceId;
        } catch (JSONException e) {
            return null;
        }
    }

    public static JSONObject buildNetworkJson() {
        try {
            JSONObject jSONObjectNetwork = new JSONObject();
            int networkType = getNetworkType(NovelAppHelper.getContext());
            int connectionType;
            // Translates getNetworkType codes: 1→1, 2→100, 3→2, 4→3, 5→4, 6→101, and -1 or any
            // other code →0; e.g. LTE gives code 5 and connection_type 4.
            switch (networkType) {
                case 1:
                    connectionType = 1;
                    break;
                case 2:
                    connectionType = 100;
                    break;
                case 3:
                    connectionType = 2;
                    break;
                case 4:
                    connectionType = 3;
                    break;
                case 5:
                    connectionType = 4;
                    break;
                case 6:
                    connectionType = 101;
                    break;
                default:
                    connectionType = 0;
                    break;
            }
            jSONObjectNetwork.put("connection_type", connectionType);
            // getSimOperator gives the SIM's MCC+MNC string. The listed codes map to operator 1, 2
            // or 3, a null gives 0, and any other string, including an empty one, gives 4.
            String imsi = ((TelephonyManager) NovelAppHelper.getContext().getSystemService("phone")).getSimOperator();
            int operator;
            if (imsi == null) {
                operator = 0;
            } else if (imsi.equals("46000") || imsi.equals("46002")) {
                operator = 1;
            } else if (imsi.equals("46001")) {
                operator = 3;
            } else if (imsi.equals("46003")) {
                operator = 2;
            } else {
                operator = 4;
            }
            int operatorType;
            // 1 to 3 pass through unchanged, 4 is sent as 99, and anything else as 0.
            switch (operator) {
                case 1:
                    operatorType = 1;
                    break;
                case 2:
                    operatorType = 2;
                    break;
                case 3:
                    operatorType = 3;
                    break;
                case 4:
                    operatorType = 99;
                    break;
                default:
                    operatorType = 0;
                    break;
            }
            jSONObjectNetwork.put("operator_type", operatorType);
            return jSONObjectNetwork;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * 构建 novel JSON
     */
    public static JSONObject buildNovelJson() {
        JSONObject jsonObjectNovel = new JSONObject();
        try {
            BannerAdLoader bannerAdLoader;
            String gid;
            // TextUtils.isEmpty("") is always true, so the BannerAdLoader gid is used whenever it
            // is non-empty.
            if (TextUtils.isEmpty("") && !TextUtils.isEmpty((bannerAdLoader = BannerAdLoader.getInstance()).gid)) {
                gid = bannerAdLoader.gid;
            } else {
                gid = "";
            }

            ReadProgress currRead = RepositoryHolder.repository.bookInfo;
            // Falls back to the open book's id; with neither a banner gid nor an open book, gid is
            // sent as "".
            if (TextUtils.isEmpty(gid) && currRead != null) {
                gid = currRead.id;
            }
            jsonObjectNovel.put("gid", gid);
            String queryTag = "query";
            String query;
            // Pirate reads send author, display name and fromaction "hijack", then put
            // ReaderCache's hijackSlog under the key "hijackSlog", so "query" keeps the display
            // name. Other reads send PayStatistics' from value and the page tag as query.
            if (currRead != null && currRead.pirateReadExp) {
                jsonObjectNovel.put("author", currRead.author);
                jsonObjectNovel.put("query", currRead.displayName);
                jsonObjectNovel.put("fromaction", "hijack");
                query = ReaderCache.getInstance().hijackSlog;
                queryTag = "hijackSlog";
            } else {
                jsonObjectNovel.put("fromaction", PayStatistics.getFrom());
                query = PayStatistics.sPageTag;
            }
            jsonObjectNovel.put(queryTag, query);
            appendChapterTitle(jsonObjectNovel);
            // The chosen gid is also the key appendAdParams uses to look up PayStatistics extras.
            appendAdParams(jsonObjectNovel, gid);
            // Also reset on the pirate path, where the page tag was not read.
            PayStatistics.sPageTag = "";
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObjectNovel;
    }

    public static boolean isAdAllowed(String displayId) {
        // True unless RewardManager reports free access for this id.
        return !RewardManager.getInstance().hasFreeAccess(displayId);
    }

    public static JSONObject buildOsVersionJson() {
        // All three fields start at 0, and each is replaced by the matching dotted part of
        // Build.VERSION.RELEASE that parses as an integer: "13" gives 13/0/0, "8.1.0" gives 8/1/0,
        // and a part that does not parse keeps its 0.
        try {
            JSONObject jSONObjectOsVersion = new JSONObject();
            jSONObjectOsVersion.put("major", 0);
            jSONObjectOsVersion.put("minor", 0);
            jSONObjectOsVersion.put("micro", 0);
            String[] versionParts = Build.VERSION.RELEASE.split("\\.");
            if (versionParts.length > 0) {
                try {
                    jSONObjectOsVersion.put("major", Integer.valueOf(versionParts[0]));
                } catch (NumberFormatException e) {
                }
            }
            if (versionParts.length > 1) {
                try {
                    jSONObjectOsVersion.put("minor", Integer.valueOf(versionParts[1]));
                } catch (NumberFormatException e) {
                }
            }
            if (versionParts.length > 2) {
                try {
                    jSONObjectOsVersion.put("micro", Integer.valueOf(versionParts[2]));
                } catch (NumberFormatException e) {
                }
            }
            return jSONObjectOsVersion;
        } catch (JSONException e) {
            return null;
        }
    }

    public static JSONObject buildScreenJson() {
        try {
            JSONObject jSONObjectScreen = new JSONObject();
            NovelAppHelper.getContext();
            jSONObjectScreen.put("width", ScreenUtils.getScreenWidth());
            NovelAppHelper.getContext();
            jSONObjectScreen.put("height", ScreenUtils.getScreenHeight());
            Resources res = NovelAppHelper.getContext().getResources();
            // density falls back to -1.0 when Resources is null.
            jSONObjectScreen.put("density", res != null ? res.getDisplayMetrics().density : -1.0f);
            return jSONObjectScreen;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Acts only on "chapter" entries with a positive interval, and only when ReaderManager reports
     * no notes. The first entry for a book is cached without being shown. A later entry is shown,
     * and replaces the cached one, when its chapter is at least interval chapters away; with
     * chapter 4 cached and interval 3, chapter 7 is shown, while chapter 6 does nothing and
     * chapter 4 stays cached.
     */
    public static void showChapterAdIfNeeded(AdCacheItem entity) {
        if (entity == null) {
            return;
        }

        Logger.info("adinside", "showChapterAdPageIfNeeded");

        boolean shouldShow = false;
        if ("chapter".equals(entity.position) && entity.interval > 0) {
            if (!ReaderManager.getInstance(NovelAppHelper.getContext()).hasNotes()) {
                AdCacheItem localEntity = NovelAdRepository.INSTANCE.getPirateAd(entity.bookId);
                if (localEntity == null) {
                    NovelAdRepository.INSTANCE.cacheChapterAd(entity);
                } else {
                    // localEntity 是缓存里之前的，entity 是当前要插入的
                    int offset = entity.chapterIndex - localEntity.chapterIndex;
                    // The absolute value counts moving backwards too, e.g. from chapter 10 to 6
                    // with interval 3 the ad is shown.
                    int offsetAbs = Math.abs(offset);
                    if (offsetAbs >= entity.interval) {
                        shouldShow = true;
                    }
                }
            }
        }

        if (shouldShow) {
            // chapterIndex goes in as reportAdShow's page argument, which becomes the show state
            // while the reader is playing.
            NovelAdUtils.reportAdShow(String.valueOf(entity.bookId), entity.getAdId(), entity.chapterIndex);
            NovelAdRepository.INSTANCE.cacheChapterAd(entity);
        }

    }

    /**
     * 更新页面显示的状态
     */
    public static void updateAdShowState() {
        // While playing, this only sets the current page to 2. Otherwise it reports show state 3,
        // whose pause step needs playback on, and sets the HIDE_CHAPTER_TAIL_AD_WHEN_NO_AD option
        // to null.
        if (NovelUtils.isReaderPlaying()) {
            ReaderManager.getInstance(NovelAppHelper.getContext()).setCurrentPage(2);
        } else {
            reportAdShowState(3);
            ReaderManager.getInstance(NovelAppHelper.getContext()).setOption("HIDE_CHAPTER_TAIL_AD_WHEN_NO_AD", null);
        }
    }
}
