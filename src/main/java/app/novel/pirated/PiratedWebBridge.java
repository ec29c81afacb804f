package app.novel.pirated;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import okhttp3.Headers;
import okhttp3.Response;
import com.baidu.searchbox.story.piratedwebsite.NovelPiratedDialogActivity;

import app.net.HttpClientHolder;
import app.net.HttpRequestBuilder;
import app.net.HttpResult;
import app.net.ResponseHeaders;

import prefs.PrefsHelper;

import app.novel.browser2.NovelAppHelper;
import app.novel.detail.NovelJavaScriptInterface;
import app.novel.tasks.Logger;

import bridge.reader.JsCallback;

import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import novel.plugin.loader.CallbackAdapter;

import novel.stats.NovelUtils;


import novel.util.NovelActivityUtils;

import org.json.JSONException;
import org.json.JSONObject;

import reader.repository.ChapterRequest;
import reader.repository.ReaderCache;
import reader.repository.RepositoryHolder;

/**
 * Singleton bridge between the page and native HTTP fetching, action registration and exit.
 */
public class PiratedWebBridge {
    /**
     * Static, so it is shared by all instances.
     */
    public static String currentData;
    public static PiratedWebBridge instance;
    public WeakReference<NovelPiratedDialogActivity> activityRef;
    public AtomicInteger requestCounter;
    public Map<Integer, String> requestMap;
    public int delaySeconds;

    public WeakReference<JsCallback> jsHostRef;
    public long lastRequestTime;

    public WeakReference<NovelJavaScriptInterface> webViewRef;

    /**
     * Returns the stored filter text in the same status/message/headers/body shape as fetchUrl;
     * the body is "" when preferences are missing.
     */
    public static JSONObject getFilterTextResponse() {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("status", 200);
            jSONObject.put("message", "ok");
            jSONObject.put("headers", "");
            String str = "";
            SharedPreferences preferences = PrefsHelper.getInstance("NOVEL_SP_READER").preferences;
            if (preferences != null) {
                str = preferences.getString("key_huangfan_filter_text", str);
            }
            jSONObject.put("body", str);
            return jSONObject;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Fetches str with the JSON headers in str2, timeout i, and charset str4; returns status,
     * message, headers and body, or null on any failure.
     */
    public JSONObject fetchUrl(String str, String str2, int i, String str3, String str4) {
        JSONObject jSONObject;
        try {
            Context context = NovelAppHelper.getContext();
            HttpRequestBuilder builder = HttpClientHolder.getInstance().newRequest(context);
            if (!TextUtils.isEmpty(str2)) {
                try {
                    JSONObject jSONObject2 = new JSONObject(str2);
                    Iterator keys = jSONObject2.keys();
                    if (keys != null) {
                        while (keys.hasNext()) {
                            String obj = keys.next().toString();
                            // Header values that are not strings throw, and that stops the copying
                            // of any headers after them.
                            builder.addHeader(obj, (String) jSONObject2.get(obj));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            HttpResult result = builder.followRedirects(true).timeout(i).url(str).build().execute();
            JSONObject jSONObject3 = new JSONObject();
            String str5 = "";
            if (result != null) {
                // Fills in parsed headers lazily from the raw response.
                if (result.headers == null) {
                    result.headers = new ResponseHeaders(result.response.headers());
                }
                ResponseHeaders responseHeaders = result.headers;
                if (responseHeaders != null) {
                    try {
                        Set names = responseHeaders.headers != null ? responseHeaders.headers.names() : new HashSet();
                        if (names != null && !names.isEmpty()) {
                            Iterator it = names.iterator();
                            while (it.hasNext()) {
                                String str6 = (String) it.next();
                                String headerValue = responseHeaders.get(str6);
                                if (!TextUtils.isEmpty(str6) && !TextUtils.isEmpty(headerValue)) {
                                    jSONObject3.put(str6, headerValue);
                                }
                            }
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                if (result.response != null && result.response.isRedirect() && responseHeaders != null && (responseHeaders.headers != null)) {
                    // Follows a redirect once by hand, decoding the location with str4; an empty
                    // str4 makes decode throw, so the call returns null.
                    String decode = URLDecoder.decode(responseHeaders.headers != null ? responseHeaders.headers.get("location") : "", str4);
                    result = builder.followRedirects(false).timeout(i).url(decode).build().execute();
                }
            }
            int i2 = -1;
            String message = "";
            if (result != null) {
                i2 = result.response == null ? -1 : result.response.code();
                message = result.response == null ? "" : result.response.message();
                // Throws when result.response is null, even though the lines above allow for it.
                if (result.response.isSuccessful()) {
                    // GBK and GB2312 bodies are decoded from raw bytes; everything else goes
                    // through getBodyString.
                    if (!TextUtils.isEmpty(str4) && (str4.equalsIgnoreCase("GBK") || str4.equalsIgnoreCase("GB2312"))) {
                        String str7 = str4;
                        byte[] bytes;
                        try {
                            bytes = result.response.body().bytes();
                        } catch (Exception e) {
                            e.printStackTrace();
                            bytes = new byte[0];
                        }
                        if (bytes != null) {
                            str5 = new String(bytes, str7);
                        }
                    } else {
                        str5 = result.getBodyString();
                    }
                }
            }
            jSONObject = new JSONObject();
            jSONObject.put("status", i2);
            jSONObject.put("message", message);
            jSONObject.put("headers", jSONObject3);
            jSONObject.put("body", str5);
            return jSONObject;
        } catch (Exception e3) {
            e3.printStackTrace();
        } catch (OutOfMemoryError e4) {
            System.gc();
            e4.printStackTrace();
        }
        return null;
    }

    /**
     * Clearing the callback name makes any waiting JsCallbackTask time out.
     */
    public void clearState() {
        NovelJavaScriptInterface.cachedGid = null;
        NovelJavaScriptInterface.initTime = 0;
    }

    public String getCurrentData() {
        return currentData;
    }

    public NovelJavaScriptInterface getWebView() {
        WeakReference<NovelJavaScriptInterface> weakReference = this.webViewRef;
        if (weakReference == null) {
            return null;
        }
        return (NovelJavaScriptInterface) weakReference.get();
    }

    /**
     * Lazy singleton with no locking.
     */
    public static PiratedWebBridge getInstance() {
        if (instance == null) {
            instance = new PiratedWebBridge();
        }
        return instance;
    }

    /**
     * Returns -1 for an empty action; otherwise returns the next id from 1 and stores the request
     * JSON under it.
     */
    public int registerAction(String str, String str2, String str3) {
        if (TextUtils.isEmpty(str)) {
            return -1;
        }
        if (this.requestCounter == null) {
            this.requestCounter = new AtomicInteger();
        }
        if (this.requestMap == null) {
            this.requestMap = new HashMap();
        }
        int incrementAndGet = this.requestCounter.incrementAndGet();
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("actions", str);
            jSONObject.put("url", str2);
            jSONObject.put("data", str3);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.requestMap.put(Integer.valueOf(incrementAndGet), jSONObject.toString());
        return incrementAndGet;
    }

    public void notifyExit(boolean z, String str, String str2) {
        Object obj;
        JSONObject jSONObject = new JSONObject();
        NovelPiratedDialogActivity novelPiratedDialogActivity = null;
        try {
            // isExit is always true; z only picks exit (with data) or goBack.
            jSONObject.put("isExit", true);
            if (!z) {
                jSONObject.put("action", "goBack");
            } else {
                jSONObject.put("action", "exit");
                jSONObject.put("data", str2);
            }
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put("status", 0);
            jSONObject2.put("message", "调起成功");
            jSONObject2.put("data", jSONObject);
            WeakReference<JsCallback> weakReference = getInstance().jsHostRef;
            if (weakReference == null) {
                obj = null;
            } else {
                obj = weakReference.get();
            }
            // The host is cast to CallbackAdapter, so any other JsCallback type throws
            // ClassCastException.
            if (obj != null) {
                ((CallbackAdapter) obj).callback.dispatch(str, jSONObject2.toString());
            }
        } catch (JSONException e) {
            // If the JSON fails, the dialog is closed while it is still showing.
            Logger.logException(e);
            if (NovelPiratedDialogActivity.dialogVisible) {
                WeakReference<NovelPiratedDialogActivity> weakReference2 = getInstance().activityRef;
                if (weakReference2 != null) {
                    novelPiratedDialogActivity = (NovelPiratedDialogActivity) weakReference2.get();
                }
                if (novelPiratedDialogActivity != null) {
                    novelPiratedDialogActivity.finish();
                }
            }
        }
    }

    public void scheduleExit(boolean z, String str) {
        // Runs the exit 100 ms later on the main thread.
        NovelUtils.postToMainThread(new ExitRunnable(this, z, str), 100);
    }

    public void scheduleRequest(String str, String str2, String str3) {
        NovelAppHelper.getContext();
        boolean isNetworkConnected = NovelActivityUtils.isNetworkConnected();
        ChapterRequest chapterRequest = RepositoryHolder.repository.pendingRequest;
        // Offline requests fail at once through the current request's callback.
        if (!isNetworkConnected && chapterRequest != null) {
            chapterRequest.callback.onError(0, "fe return error");
            return;
        }
        // ReaderCache.chapterId is set to the action name, not to a chapter id.
        if (str.equals("getContent") || str.equals("getMenu")) {
            ReaderCache.getInstance().chapterId = str;
            ReaderCache.getInstance().bookId = str2;
        }
        boolean z = true;
        switch (str) {
            case "getContent":
            case "getMenu":
            case "getMenuGroup":
            case "mapUrlToMenu":
                break;
            default:
                z = false;
                break;
        }
        if (z) {
            // The first request sets the baseline time, so it runs without delay.
            if (this.lastRequestTime <= 0) {
                this.lastRequestTime = System.currentTimeMillis();
            }
            // keep consecutive requests at least delaySeconds apart
            long delay = 0L;
            // Example: with delaySeconds 3 and 1200 ms since the last request, the delay is 1800
            // ms.
            if (System.currentTimeMillis() - this.lastRequestTime < ((long) (this.delaySeconds * 1000))) {
                delay = ((long) (this.delaySeconds * 1000)) - (System.currentTimeMillis() - this.lastRequestTime);
            }
            this.lastRequestTime = System.currentTimeMillis();
            novel.ui.NovelUtils.postTaskWithPriority(new JsCallbackTask(this, chapterRequest, str, str2, str3), "priatedNovel", 3, delay);
        }
    }

    public void setActivityRef(NovelPiratedDialogActivity novelPiratedDialogActivity) {
        this.activityRef = new WeakReference<>(novelPiratedDialogActivity);
    }

    public void setCurrentData(String str) {
        currentData = str;
    }

    public void setJsHostRef(JsCallback jsCallback) {
        this.jsHostRef = new WeakReference<>(jsCallback);
    }
}
