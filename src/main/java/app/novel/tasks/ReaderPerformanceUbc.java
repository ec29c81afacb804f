/*
 * Collects reader performance and error statistics as JSON and sends them through the
 * UbcEventReporter from NovelUtils.getManager under one event id. Shared static fields hold timing
 * and state: markStartTime records the reader start, and reportReaderStart turns it into a
 * duration and queues a ReaderStartUbcTask. That task adds the fields from addCommonParams. Each
 * start value is reset to -1 once reported.
 */
package app.novel.tasks;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.novel.ads.NovelAdUtils;
import app.novel.browser2.NovelAppHelper;
import app.novel.detail.NovelJavaScriptInterface;
import app.pay.PayStatistics;
import app.reader.ReadProgress;
import app.stats.UbcEventReporter;
import novel.stats.NovelUtils;
import reader.repository.RepositoryHolder;

public abstract class ReaderPerformanceUbc {

    /**
     * -1 means no start has been marked; reportReaderStart resets it to -1 after use.
     */
    public static long startTime = -1; // 记录进入阅读页面时间
    /**
     * Read and cleared by reportPageDuration; while it is -1, that method returns without
     * reporting.
     */
    public static long pageStartTime = -1; // 记录页面启动时间
    public static boolean forceUpdate = false; // 记录是否强拉
    public static boolean useCache = false; //记录是否使用缓存内容
    /**
     * True only until the first addCommonParams call, which reports it and then clears it.
     */
    public static boolean coldBoot = true; //记录是否是第一次点击
    public static int chapterIndex = -1;

    /**
     * Fills the given object in place and returns it, creating a new one for null; a put failure
     * is printed, and the fields added before it are kept.
     */
    public static JSONObject addCommonParams(JSONObject onExt) {
        if (onExt == null) {
            onExt = new JSONObject();
        }
        try {
            onExt.put("cold_boot", coldBoot ? 1 : 0);
            // Cleared right after being written, so the first call reports cold_boot 1 and later
            // calls report 0 unless coldBoot is set again.
            coldBoot = false;
            onExt.put("forceUpdate", forceUpdate ? 1 : 0);
            onExt.put("fromaction", PayStatistics.getFrom());
            onExt.put("useCache", useCache ? 1 : 0);
            onExt.put("chapterIndex", chapterIndex);
            onExt.put("network", NovelAdUtils.getNetworkType(NovelAppHelper.getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return onExt;
    }

    public static void markStartTime() {
        forceUpdate = false;
        ReadProgress readProgress = RepositoryHolder.repository.bookInfo;
        // forceUpdate is reset on every mark, and a null bookInfo falls through to the current
        // time.
        if (readProgress != null && readProgress.pirateReadExp && NovelJavaScriptInterface.initTime > 0){
            // 如果是劫持实验，则使用劫持的时间
            startTime = NovelJavaScriptInterface.initTime;
        } else {
            startTime = System.currentTimeMillis();
            if (Logger.DEBUG) {
                Log.d("--xyl--duration--", "-0-初始化--" + startTime);
            }
        }
    }

    public static void reportPageDuration(long now, String pageValue, String fallbackValue) {
        long start = pageStartTime;
        if (start == -1) {
            return;
        }
        // For example, pageStartTime 1000 and now 1450 give duration 450, and pageStartTime is
        // reset so the same start is not reported twice.
        long duration = now - start;
        pageStartTime = -1;
        JSONObject ubcJson = new JSONObject();
        try {
            String value2;
            // value is fallbackValue only for the novel_detail page and otherwise the home
            // activity's UBC_VALUE; with pirateReadExp set, from becomes novel_hijack and value
            // becomes the page name, overriding both.
            if (TextUtils.equals("novel_detail", pageValue)) {
                value2 = fallbackValue;
            } else {
                value2 = NovelHomeActivity.UBC_VALUE;
            }
            ubcJson.put("value", value2);
            ubcJson.put("from", "novel");
            ReadProgress readProgress = RepositoryHolder.repository.bookInfo;
            if (readProgress != null && readProgress.pirateReadExp){
                ubcJson.put("from", "novel_hijack");
                ubcJson.put("value", pageValue);
            }
            ubcJson.put("page", pageValue);
            ubcJson.put("source", "start");
            JSONObject extJson = new JSONObject();
            extJson.put("duration", duration);
            ubcJson.put("ext", extJson.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UbcEventReporter manager = NovelUtils.getManager();
        String long_ubc = manager.appendCommonParamsToString(ubcJson.toString());
        // Common parameters are appended even when no inner manager exists; the event is sent only
        // when one does.
        if (manager.getManager() != null) {
            manager.getManager().onEvent("580", long_ubc);
        }
    }

    /**
     * 上报阅读器启动性能数据
     *
     * @param now     当前时间
     * @param gid     书Id
     * @param cid     章节Id
     * @param animType 动画类型
     */
    public static void reportReaderStart(long now, String gid, String cid, String animType, String pageType) {
        // Example: startTime 2000 and now 2300 give "300"; without a mark the duration string is
        // "-1". startTime is cleared either way.
        long duration = -1;
        if (startTime != -1) {
            duration = now - startTime;
        }
        startTime = -1;
        String durationStr = duration + "";
        // The JSON is built when the queued task runs, not here, so PayStatistics values and the
        // common parameters are read at that time.
        NovelUtils.executeWithPriority(new ReaderStartUbcTask("start_reader", durationStr, gid, cid, animType, pageType), "readerPerfUbc", 3);
        if (Logger.DEBUG) {
            Log.d("--xyl--", "打点了，-startTime--" + System.currentTimeMillis() + "-duration--" + duration);
        }
    }

    /**
     * 上报阅读器错误信息
     */
    public static void reportReadError(String errCode, String errMessage, String gid, String cid) {
        // Errors are tagged from novel and type error, with the codes and ids in ext, and are also
        // written to the info log.
        JSONObject readErrorJson = new JSONObject();
        try {
            readErrorJson.put("from", "novel");
            readErrorJson.put("type", "error");
            JSONObject paramsExt = new JSONObject();
            paramsExt.put("errno", errCode);
            paramsExt.put("error_msg", errMessage);
            paramsExt.put("gid", gid);
            paramsExt.put("cid", cid);
            readErrorJson.put("ext", paramsExt);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UbcEventReporter manager = NovelUtils.getManager();
        String string = manager.appendCommonParamsToString(readErrorJson.toString());
        if (manager.getManager() != null) {
            manager.getManager().onEvent("580", string);
        }
        Logger.info("NovelPerformanceUbc", "read error: " + readErrorJson.toString());
    }

    /**
     * 上报阅读器速度信息
     */
    public static void reportReaderVelocity(String type, String source, String duration, String gid, String cid) {
        JSONObject readErrorJson = new JSONObject();
        try {
            readErrorJson.put("from", PayStatistics.getFrom());
            readErrorJson.put("value", PayStatistics.sSourceTag);
            readErrorJson.put("type", type);
            readErrorJson.put("source", source);
            JSONObject paramsExt = new JSONObject();
            paramsExt.put("duration", duration);
            paramsExt.put("gid", gid);
            paramsExt.put("cid", cid);
            readErrorJson.put("ext", paramsExt.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UbcEventReporter manager = NovelUtils.getManager();
        String string = manager.appendCommonParamsToString(readErrorJson.toString());
        if (manager.getManager() != null) {
            manager.getManager().onEvent("580", string);
        }
        Logger.info("ReaderStart", "reader velocity:" + readErrorJson.toString());
    }

    /**
     * 上报阅读器性能信息
     *
     * @param animType 动画类型
     */
    public static void reportReaderPerf(String source, String duration, String gid, String cid, String animType, String pageType) {
        // Queues the same task as reportReaderStart, but the caller supplies source and duration;
        // common parameters are added only when source is start_reader.
        NovelUtils.executeWithPriority(new ReaderStartUbcTask(source, duration, gid, cid, animType, pageType), "readerPerfUbc", 3);
    }
}
