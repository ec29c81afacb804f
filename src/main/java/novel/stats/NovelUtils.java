/*
 * Static helpers for the novel screens: building and sending statistics events, storage keys,
 * main-thread and background posting, view margin and action-bar tweaks, scheme and intent
 * launching, and small I/O helpers. Every statistics helper ends in logEvent or logEventWithExt,
 * which build a JSON body from the non-empty fields and pass it with an event id to the
 * UbcEventReporter from getManager. That reporter is created on first use and also kept in
 * cachedManager for the flow helpers. Errors in logging, parsing and closing are logged or
 * printed, not thrown.
 */
package novel.stats;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.ColorMatrixColorFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import app.ad.track.AdScene;
import app.ad.track.CardElement;
import app.ad.track.TrackEvent;
import app.novel.ads.AdCacheItem;
import app.novel.ads.NovelAdRepository;
import host.AppHost;
import app.novel.BookInfo;
import bridge.reader.JsCallback;
import bridge.reader.PageUrlBridge;
import bridge.reader.PageUrlBridgeCopy;
import browser.NovelBrowserUtils;
import com.baidu.searchbox.noveladapter.appframework.NovelActionBar;
import com.baidu.searchbox.ui.BdActionBar;
import eventbus.EventBusHolder;
import files.FileUtils;
import holder.ActionBarHolder;
import handler.TypedJob;
import app.reader.misc.JsonBuilder;
import sg.HomeMarginAdjuster;
import app.novel.tasks.Logger;
import launch.IntentDispatcher;
import app.pay.PayStatistics;
import app.webpage.CallInfoWrapper;
import app.config.ResponseBuilder;
import app.scheme.SchemeStats;
import executor.ExecutorConfig;
import executor.ElasticExecutor;
import settings.SettingsStore;
import executor.TaskExecutor;
import text.StringUtils;
import app.ui.hooks.ActivityTracker;
import app.stats.FlowWrapper;
import app.stats.UbcEventReporter;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public abstract class NovelUtils {
    /**
     * Filled from getManager on first flow request, so it ends up holding the same reporter as
     * managerInstance.
     */
    public static UbcEventReporter cachedManager;
    public static SettingsStore settings;
    /**
     * Created lazily by getManager; there is no locking, so the first calls from two threads could
     * each create one.
     */
    public static UbcEventReporter managerInstance;

    /**
     * Sends one event: type, page, source, from and value go in only when non-empty, and extMap
     * becomes a nested "ext" object. Any exception, including one from the reporter, is logged and
     * swallowed, so callers never see a failure.
     */
    public static void logEvent(String eventId, String type, String page, String source, String from, String value, Map<String, String> extMap) {
        try {
            JSONObject jsonObject = new JSONObject();
            if (!TextUtils.isEmpty(type)) {
                jsonObject.put("type", type);
            }
            if (!TextUtils.isEmpty(page)) {
                jsonObject.put("page", page);
            }
            if (!TextUtils.isEmpty(source)) {
                jsonObject.put("source", source);
            }
            if (!TextUtils.isEmpty(from)) {
                jsonObject.put("from", from);
            }
            if (!TextUtils.isEmpty(value)) {
                jsonObject.put("value", value);
            }
            JSONObject json = null;
            // An empty or null map, or a failed conversion (mapToJson returns null), leaves "ext"
            // out entirely.
            if (extMap != null && !extMap.isEmpty()) {
                json = mapToJson(extMap);
            }
            if (json != null) {
                jsonObject.put("ext", json);
            }
            getManager().onEvent2(eventId, jsonObject);
        } catch (Exception e) {
            Logger.error(e.toString());
        }
    }

    /**
     * Returns null for an empty map or when the JSONObject constructor throws; the caller treats
     * null as "no ext".
     */
    private static JSONObject mapToJson(Map<String, String> extMap) {
        JSONObject json =null;
        if (!extMap.isEmpty()) {
            try {
                json = new JSONObject(extMap);
            } catch (Exception e) {
                Logger.error(e.toString());
            }
        }
        return json;
    }

    /**
     * Every key builder here appends the result of account.NovelUtils.getCuid() to a fixed prefix,
     * so stored values are kept apart per cuid.
     */
    public static String shelfCacheKey() {
        return StringUtils.concat("key_shelf_cache_data_", account.NovelUtils.getCuid());
    }

    /**
     * Counts a network that is still connecting as connected; a null context or no active network
     * gives false.
     */
    public static boolean isNetworkConnected(Context paramContext) {
        boolean i = true;
        if (paramContext == null) {
            return false;
        }
        NetworkInfo networkInfo = ((ConnectivityManager) paramContext.getApplicationContext().getSystemService("connectivity")).getActiveNetworkInfo();
        if (networkInfo != null) {
            i = networkInfo.isConnectedOrConnecting();
        } else {
            i = false;
        }
        return i;
    }

    /**
     * Colour matrix rows are R, G, B, A: each colour channel is halved and alpha kept, so (200,
     * 100, 50) becomes (100, 50, 25).
     */
    public static ColorMatrixColorFilter grayColorFilter() {
        float[] mat = new float[]{0.5F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.5F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.5F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F};
        ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(mat);
        return colorMatrixColorFilter;
    }

    /**
     * False for an empty path or a file that doesn't exist; otherwise whatever FileUtils.delete
     * reports.
     */
    public static boolean deleteFile(String path) {
        if(!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if(file.exists()) {
                return FileUtils.delete(file);
            }
        }

        return false;
    }

    /**
     * Adds the "RxDeprecate_" prefix unless present; a null key becomes "RxDeprecate". The prefix
     * check means calling this twice gives the same key as calling it once.
     */
    public static String rxDeprecateKey(String key) {
        if(key != null) {
            if(!key.startsWith("RxDeprecate_")) {
                key = StringUtils.concat("RxDeprecate_", key);
            }
        } else {
            key = null;
        }

        if(key == null) {
            key = "RxDeprecate";
        }

        // Only keys longer than 256 characters are cut, and they are cut to 255: a 300-character
        // key comes back with 255, a 256-character key is unchanged.
        if(key.length() > 256) {
            key = key.substring(0, 255);
        }

        return key;
    }

    public static String shelfDialogLastTimeKey() {
        return StringUtils.concat("key_novel_book_shelf_dialog_last_time_", account.NovelUtils.getCuid());
    }

    public static String shelfDialogTimesKey() {
        return StringUtils.concat("key_novel_book_shelf_dialog_times_", account.NovelUtils.getCuid());
    }

    public static String economicXKey() {
        return StringUtils.concat("key_novel_book_shelf_economic_x_", account.NovelUtils.getCuid());
    }

    public static String economicYKey() {
        return StringUtils.concat("key_novel_book_shelf_economic_y_", account.NovelUtils.getCuid());
    }

    /**
     * Ad event sent under id "819", the same id logAdPurchaseEvent uses. Book and chapter come
     * from the current reading position, and the ad source from the cached ad for that pair.
     */
    public static void logAdEvent(String from, String type, String page, String source, String value, String admould, String adType) {
        // Concatenating with "" turns the book id into its string form.
        String gid = "" + account.NovelUtils.getCurrentBookId();
        String cid = account.NovelUtils.getCid();
        AdCacheItem findAd = NovelAdRepository.INSTANCE.findAd(gid, cid);
        String adSource =null;
        if (findAd != null) {
            adSource = findAd.adSource;
        }
        // Keys are put even when their value is null or empty, unlike logBookEvent, which skips
        // empty ids.
        Map<String, String> extMap = new HashMap();
        extMap.put("adsource", adSource);
        extMap.put("admould", admould);
        extMap.put("adtype", adType);
        extMap.put("adjili", "");
        extMap.put("bookid", gid);
        extMap.put("cid", cid);
        extMap.put("cpid", null);
        logEvent("819", type, page, source, from, value, extMap);
    }

    public static void startActivityWithScheme(Context context, String str, Intent intent) {
        IntentDispatcher.getInstance().launchIntent(context, str, intent);
    }

    public static String shelfServerTimeStampKey() {
        return StringUtils.concat("key_shelf_server_time_stamp_", account.NovelUtils.getCuid());
    }

    /**
     * Does nothing if any argument is null. The target class name and the bundle travel as the
     * "extra_delegation_name" and "extra_params" extras.
     */
    public static void startDelegationActivity(Context context, Bundle params, Class clazz) {
        if(context == null) {
            return;
        }

        if(params == null) {
            return;
        }

        if(clazz == null) {
            return;
        }

        Intent intent = new Intent(context, clazz);
        intent.putExtra("extra_delegation_name", clazz.getName());
        intent.putExtra("extra_params", params);
        context.startActivity(intent);
    }

    public static boolean isEnabled() {
        return true;
    }

    /**
     * Same field rules as logEvent, but ext is put as a plain string, not a nested object.
     */
    public static void logEventWithExt(String eventId, String type, String page, String source, String from, String value, String ext) {
        try {
            JSONObject jsonObject = new JSONObject();
            if (!TextUtils.isEmpty(type)) {
                jsonObject.put("type", type);
            }
            if (!TextUtils.isEmpty(page)) {
                jsonObject.put("page", page);
            }
            if (!TextUtils.isEmpty(source)) {
                jsonObject.put("source", source);
            }
            if (!TextUtils.isEmpty(from)) {
                jsonObject.put("from", from);
            }
            if (!TextUtils.isEmpty(value)) {
                jsonObject.put("value", value);
            }
            if (!TextUtils.isEmpty(ext)) {
                jsonObject.put("ext", ext);
            }
            getManager().onEvent2(eventId, jsonObject);
        } catch (Exception e) {
            Logger.error(e.toString());
        }
    }

    /**
     * Uses getMarginParams, which may create new params, and always sets them back so the margin
     * takes effect.
     */
    public static void setTopMargin(View view, int topMargin) {
        if (view != null) {
            ViewGroup.MarginLayoutParams marginParams = getMarginParams(view);
            if (marginParams != null) {
                marginParams.topMargin = topMargin;
                view.setLayoutParams(marginParams);
            }
        }
    }

    public static void initEmptyHook() {
    }

    public static void handleUri(Uri paramUri, String paramString) {
        SchemeStats.reportFailure(paramUri, paramString);
    }

    /**
     * Maps the novel action-bar template to the host one; any other template leaves the bar as it
     * is.
     */
    public static void applyTitleTemplate(ActionBarHolder actionBarHolder, int barColor, NovelActionBar.TitleTemplate position) {
        if (position == NovelActionBar.TitleTemplate.BALCK_TITLE_TEMPLATE) {
            AppHost.setActionBarTemplate(actionBarHolder.actionBar, barColor, BdActionBar.TitleTemplate.BALCK_TITLE_TEMPLATE);
        } else if (position == NovelActionBar.TitleTemplate.WHITE_TITLE_TEMPLATE) {
            AppHost.setActionBarTemplate(actionBarHolder.actionBar, barColor, BdActionBar.TitleTemplate.WHITE_TITLE_TEMPLATE);
        }
    }

    public static boolean postDelayed2(Runnable runnable, long delay) {
        return AppHost.getMainHandler().postDelayed(runnable, delay);
    }

    /**
     * getPackageInfo throws when the package is absent; that exception is printed and turned into
     * false, as is a null context or package manager.
     */
    @SuppressLint("PackageManagerGetSignatures")
    public static boolean isPackageInstalled(Context context, String pkg) {
        try {
            if (context != null && context.getPackageManager() != null) {
                context.getPackageManager().getPackageInfo(pkg, PackageManager.GET_SIGNATURES);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void unregister(Object object) {
        EventBusHolder.getInstance().bus.unregister(object);
    }

    /**
     * A zero or negative delay posts at once through AppHost.post instead of the delayed handler
     * path.
     */
    public static void postToMainThread(Runnable runnable, long delay) {
        if (delay > 0L) {
            AppHost.getMainHandler().postDelayed(runnable, delay);
        } else {
            AppHost.post(runnable);
        }
    }

    /**
     * A null runnable is dropped silently.
     */
    public static void postToMainThreadSafe(Runnable runnable) {
        if(runnable == null) {
            return;
        }

        AppHost.post(runnable);
    }

    public static JSONObject buildTaskJson(int type) {
        return ResponseBuilder.build(null, type);
    }

    /**
     * With a callback, it is wrapped in a PageUrlBridge; a null callInfo passes null info either
     * way.
     */
    public static JSONObject buildRequestJson(JsCallback callback, CallInfoWrapper callInfo, int type) {
        return callback == null?ResponseBuilder.finishResponse(null, callInfo == null?null:callInfo.info, type):ResponseBuilder.finishResponse(new PageUrlBridge(callback), callInfo != null? callInfo.info:null, type);
    }

    public static Activity getCurrentActivityObject() {
        ActivityTracker activityTracker = AppHost.activityTracker;
        return activityTracker != null?activityTracker.getTopActivity():null;
    }

    /**
     * Arguments are positional: s is from, s1 type, s2 page, s3 source and s4 value, sent under id
     * "753" with gid and cid in ext.
     */
    public static void logDownloadDetailEvent(String s, String s1, String s2, String s3, String s4, String gid, String cid) {
        HashMap extMap = new HashMap();
        extMap.put("gid", gid);
        extMap.put("cid", cid);
        logEvent("753", s1, s2, s3, s, s4, extMap);
    }

    /**
     * Empty ids are left out of ext; if all three are empty, ext is empty and logEvent drops it.
     */
    public static void logBookEvent(String from, String type, String page, String source, String value, String bookId, String cid, String cpId) {
        HashMap extMap = new HashMap();
        if(!TextUtils.isEmpty(bookId)) {
            extMap.put("bookid", bookId);
        }

        if(!TextUtils.isEmpty(cid)) {
            extMap.put("cid", cid);
        }

        if(!TextUtils.isEmpty(cpId)) {
            extMap.put("cpid", cpId);
        }

        logEvent("1022", type, page, source, from, value, extMap);
    }

    public static void logAdPurchaseEvent(String from, String type, String page, String source, String value, String admould, String adType, String bookId, String cid, String cpId) {
        HashMap extMap = new HashMap();
        extMap.put("admould", admould);
        extMap.put("adtype", adType);
        extMap.put("bookid", bookId);
        extMap.put("cid", cid);
        extMap.put("cpid", cpId);
        logEvent("819", type, page, source, from, value, extMap);
    }

    public static void openReaderPage(BookInfo bookInfo) {
        if(bookInfo == null) {
            return;
        }

        JsonBuilder jsonBuilder = new JsonBuilder();
        jsonBuilder.put("author", bookInfo.author);
        jsonBuilder.put("image", bookInfo.coverUrl);
        jsonBuilder.put("slog", bookInfo.slog);
        jsonBuilder.put("bookname", bookInfo.bookName);
        jsonBuilder.put("cid", bookInfo.currentCid);
        jsonBuilder.put("free", bookInfo.free);
        jsonBuilder.put("gid", bookInfo.gid);
        jsonBuilder.put("updateTime", bookInfo.updateTime);
        JSONObject params = jsonBuilder.json;
        // Builds the scheme that opens the reader with the book's parameters
        String scheme;
        if (TextUtils.isEmpty("openReader")) {
            scheme = "";
        } else {
            StringBuilder url = new StringBuilder("exampleapp://");
            url.append("novel");
            url.append("/");
            url.append("openReader");
            url.append("?");
            url.append("param=");
            url.append(URLEncoder.encode(params.toString()));
            if (!TextUtils.isEmpty(null)) {
                url.append("&");
                url.append("callback=");
                url.append((String) null);
            }
            scheme = url.toString();
        }
        NovelBrowserUtils.openBrowserUrl(scheme);
    }

    /**
     * The adjustment runs on the view's message queue, after pending layout work; a null view is
     * ignored.
     */
    public static void postViewUpdate(View view) {
        if(view != null) {
            view.post(new HomeMarginAdjuster(view));
        }

    }

    /**
     * Both intent helpers pass a HashMap view of params, so a HashMap argument is seen by the
     * dispatcher directly.
     */
    public static void putIntentParams(Map<String, String> params, Intent intent) {
        IntentDispatcher.getInstance().applyParams(asHashMap(params), intent);
    }

    public static void applyIntentParams(Map<String, String> params, Intent intent) {
        IntentDispatcher.getInstance().applyExtras(asHashMap(params), intent);
    }

    /** The params as the HashMap the intent dispatcher edits in place (a copy only for other maps). */
    private static HashMap<String, String> asHashMap(Map<String, String> params) {
        if (params == null || params instanceof HashMap) {
            return (HashMap<String, String>) params;
        }
        return new HashMap<>(params);
    }

    public static JsonBuilder newParamBuilder() {
        return new JsonBuilder();
    }

    /**
     * A null task is only logged. ExecutorConfig.init() runs before the enabled flag is read, so
     * the flag reflects the current configuration.
     */
    public static void executeTask(Runnable task, String name) {
        if(task == null) {
            Log.w("novel.ui.NovelUtils", "received a null task ");
        } else {
            ExecutorConfig.init();
            if(ExecutorConfig.enabled.get()) {
                // Scheduled with zero delay on the elastic executor's scheduler.
                ElasticExecutor.getInstance().scheduler.schedule(task, 0L, TimeUnit.MILLISECONDS);
            } else {
                TaskExecutor executor = TaskExecutor.getInstance();
                // Fallback: the serial executor, with a "serial_"-prefixed task name, 4 as the
                // third argument and no delay.
                String taskName = novel.ui.NovelUtils.buildTaskName(name, "serial_");
                executor.execute(task, taskName, 4, 0L);
            }
        }
    }

    /**
     * Adds the pay "from" value as "comefrom" next to gid and cid, sent under id "780".
     */
    public static void logEventWithComefrom(String from, String type, String page, String source, String value, String gid, String cid) {
        HashMap extMap = new HashMap();
        extMap.put("gid", gid);
        extMap.put("cid", cid);
        extMap.put("comefrom", PayStatistics.getFrom());
        logEvent("780", type, page, source, from, value, extMap);
    }

    /**
     * gid and cid are read from the current reading position, not passed in.
     */
    public static void logEventWithGid(String from, String type, String page, String source, String value) {
        String gid = "" + account.NovelUtils.getCurrentBookId();
        String cid = account.NovelUtils.getCid();
        HashMap extMap = new HashMap();
        extMap.put("gid", gid);
        extMap.put("cid", cid);
        logEvent("1146", type, page, source, from, value, extMap);
    }

    public static void executeWithPriority(Runnable task, String name, int priority) {
        novel.ui.NovelUtils.postTaskWithPriority(task, name, priority, 0L);
    }

    public static void logReadingEvent(String from, String type, String page, String source, String value) {
        String gid = "" + account.NovelUtils.getCurrentBookId();
        String cid = account.NovelUtils.getCid();
        Map<String, String> extMap = new HashMap();
        extMap.put("gid", gid);
        extMap.put("cid", cid);
        logEvent("580", type, page, source, from, value, extMap);
    }

    /**
     * All three ids are put even when null or empty.
     */
    public static void logPurchaseEvent(String from, String type, String page, String source, String value, String bookId, String cid, String cpId) {
        Map<String, String> extMap = new HashMap();
        extMap.put("bookid", bookId);
        extMap.put("cid", cid);
        extMap.put("cpid", cpId);
        logEvent("1024", type, page, source, from, value, extMap);
    }

    /**
     * The book id is sent under the key "gid".
     */
    public static void logCatalogEvent(String from, String type, String page, String source, String value, String bookId, String cid) {
        Map<String, String> extMap = new HashMap();
        extMap.put("gid", bookId);
        extMap.put("cid", cid);
        logEvent("1053", type, page, source, from, value, extMap);
    }

    /**
     * The book id is sent as "gid", isGenuine as "1" or "0", and the content as "saveContent",
     * under id "1764".
     */
    public static void logGenuineEvent(String from, String type, String page, String source, String value, String bookId, boolean isGenuine,
                                       String reassembleContent) {
        String gid = "" + account.NovelUtils.getCurrentBookId();
        String cid = account.NovelUtils.getCid();
        Map<String, String> extMap = new HashMap();
        extMap.put("gid", bookId);
        extMap.put("isGenuine", isGenuine?"1":"0");
        extMap.put("saveContent", reassembleContent);
        logEvent("1764", type, page, source, from, value, extMap);
    }

    /**
     * Skips null or already-closed cursors; an exception on close is printed, not thrown.
     */
    public static void closeCursor(Cursor cursor) {
        try {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logDownloadEvent(String from, String type, String page, String source, String value) {
        String gid = "" + account.NovelUtils.getCurrentBookId();
        String cid = account.NovelUtils.getCid();
        HashMap extMap = new HashMap();
        extMap.put("gid", gid);
        extMap.put("cid", cid);
        logEvent("753", type, page, source, from, value, extMap);
    }

    /**
     * Both flow getters share the lazily filled cachedManager; this one passes 4 to
     * beginFlowWithPriority.
     */
    public static FlowWrapper getCachedItemWithType(String from) {
        if (cachedManager == null) {
            cachedManager = getManager();
        }
        return cachedManager.beginFlowWithPriority(from, 4);
    }

    public static FlowWrapper getCachedItem(String from) {
        if (cachedManager == null) {
            cachedManager = getManager();
        }
        return cachedManager.beginFlow2(from);
    }

    public static UbcEventReporter getManager() {
        if (managerInstance == null) {
            managerInstance = new UbcEventReporter();
        }
        return managerInstance;
    }

    public static <T> void register(Object object, Class eventClass, TypedJob<T> oneArgJob) {
        EventBusHolder.getInstance().bus.register(object, eventClass, 1, oneArgJob);
    }

    /**
     * Params that already support margins are returned as is. Missing params get a new
     * MATCH_PARENT by WRAP_CONTENT set that is not attached here, so the caller must set it. Any
     * other type is copied (keeping width and height) and attached to the view right away.
     */
    public static ViewGroup.MarginLayoutParams getMarginParams(View view) {
        ViewGroup.MarginLayoutParams layoutParams = null;
        if (view == null) {
            return null;
        }
        ViewGroup.LayoutParams reusedLayoutParams = view.getLayoutParams();
        if (reusedLayoutParams instanceof ViewGroup.MarginLayoutParams) {
            layoutParams = (ViewGroup.MarginLayoutParams) reusedLayoutParams;
        } else if (reusedLayoutParams == null) {
            layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            layoutParams = new ViewGroup.MarginLayoutParams(reusedLayoutParams);
            view.setLayoutParams(layoutParams);
        }
        return layoutParams;
    }

    /**
     * A null info is passed on as null.
     */
    public static String signParams(CallInfoWrapper info, HashMap<String,String> param) {
        return IntentDispatcher.getInstance().getRequestFrom(info==null?null: info.info,param);
    }

    /**
     * Like buildRequestJson, but carries a data object and wraps the callback in
     * PageUrlBridgeCopy.
     */
    public static JSONObject buildRequestJsonWithObject(JsCallback callback, CallInfoWrapper callInfo, JSONObject data) {
        return callback == null?
                ResponseBuilder.applyResponse(null, callInfo == null?null:callInfo.info, data):
                ResponseBuilder.applyResponse(new PageUrlBridgeCopy(callback), callInfo != null?callInfo.info:null, data);
    }

    public static void dispatchUri(String url, Uri uri) {
        SchemeStats.reportOrigin(url,uri);
    }

    /**
     * Merges the given entries into the "ubcParams" object of the url-encoded JSON after "?param=".
     */
    public static String mergeUbcParams(String oldUrl, Map<String, String> mergings) {
        String key = "?param=";
        String key2 = "ubcParams";
        // Everything after the marker is taken as the encoded JSON.
        int index = oldUrl.indexOf(key) + key.length();
        String temp = oldUrl.substring(0, index);
        String newUrl = Uri.decode(oldUrl.substring(index));

        try {
            JSONObject reqJson = new JSONObject(newUrl);
            JSONObject params = reqJson.optJSONObject(key2);
            // Existing keys with the same name are overwritten by the merged values.
            for (String currentKey : mergings.keySet()) {
                params.put(currentKey, mergings.get(currentKey));
            }
            reqJson.put(key2, params);
            oldUrl = temp + Uri.encode(reqJson.toString());
        } catch (Exception e) {
            Logger.error("NovelPageSchemeHelper", e.toString());
            // Any failure, including JSON that doesn't parse, returns null instead of the old URL.
            oldUrl = null;
        }
        return oldUrl;
    }

    /**
     * Reads the "param" header as JSON; null callInfo or headers give null, and a value that
     * doesn't parse is logged and gives null.
     */
    public static JSONObject parseParamJson(CallInfoWrapper callInfo) {
        JSONObject paramJson = null;
        if (callInfo == null) {
            return null;
        }
        HashMap<String, String> headers = callInfo.getHeaders();
        if (headers == null) {
            return null;
        }
        String paramStr = headers.get("param");
        try {
            paramJson = new JSONObject(paramStr);
        } catch (Exception e) {
            Logger.error(e);
        }
        return paramJson;
    }

    public static void printStackIfDebug(Exception e) {
        if (novel.ui.BuildConfig.debug) {
            e.printStackTrace();
        }
    }

    public static String getEmptyString() {
        return "";
    }

    /**
     * An unknown charset name falls back to the platform default charset; text must not be null.
     */
    public static byte[] getBytesWithCharset(String text, String charsetName) {
        try {
            return text.getBytes(charsetName);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return text.getBytes();
    }

    /**
     * NO_WRAP means the output has no line breaks.
     */
    public static final byte[] base64Encode(byte[] data) {
        return android.util.Base64.encode(data, android.util.Base64.NO_WRAP);
    }

    public static void initEmpty() {
    }

    public static void noopCallback(TrackEvent event, AdScene scene, CardElement element, String s, String s1, String s2, String s3, String s4, String s5) {
    }

    /**
     * A null closeable is ignored; a close failure is logged.
     */
    public static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                Logger.error(e.toString());
            }
        }
    }
}
