/*
 * Singleton bridge between the pirated-site dialog, the reader's JS host and the web page. Chapter
 * actions from the reader enter through scheduleRequest, which spaces them by delaySeconds and
 * posts JsCallbackTask; that task registers each action here under an increasing id and calls the
 * page. fetchUrl performs HTTP requests for the page and returns the outcome as JSON. Exit goes
 * through scheduleExit, ExitRunnable and notifyExit, which replies to the JS host under the
 * callback name held in the static currentData. The activity, the JS host and the web view are
 * held only through weak references.
 */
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

public class PiratedWebBridge {
    /**
     * Static, so it is shared across instances; ExitRunnable reads it as the callback name for
     * notifyExit, and an empty value skips the reply.
     */
    public static String currentData;
    /**
     * Created lazily by getInstance, with no locking.
     */
    public static PiratedWebBridge instance;
    public WeakReference<NovelPiratedDialogActivity> activityRef;
    /**
     * Source of request ids, created on the first registerAction call, so the first id handed out
     * is 1.
     */
    public AtomicInteger requestCounter;
    /**
     * Maps each request id to the JSON text {actions, url, data} stored by registerAction.
     */
    public Map<Integer, String> requestMap;
    /**
     * Minimum gap between page actions in seconds; the default 0 gives no delay.
     */
    public int delaySeconds;

    public WeakReference<JsCallback> jsHostRef;
    /**
     * Time in ms at which the last page action was scheduled; 0 means none yet.
     */
    public long lastRequestTime;

    public WeakReference<NovelJavaScriptInterface> webViewRef;

    /**
     * Builds a reply shaped like fetchUrl's (status 200, message ok, empty headers) whose body is
     * the filter text stored in the NOVEL_SP_READER preferences, or "" when those preferences are
     * missing. Returns null on any exception.
     */
    public static JSONObject getFilterTextResponse() {
        try {
            JSONObject response = new JSONObject();
            response.put("status", 200);
            response.put("message", "ok");
            response.put("headers", "");
            String filterText = "";
            SharedPreferences preferences = PrefsHelper.getInstance("NOVEL_SP_READER").preferences;
            if (preferences != null) {
                filterText = preferences.getString("key_huangfan_filter_text", filterText);
            }
            response.put("body", filterText);
            return response;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Fetches url with the JSON headers in headersJson, the given timeout, and charset; returns
     * status, message, headers and body, or null on any failure.
     */
    public JSONObject fetchUrl(String url, String headersJson, int timeout, String extra, String charset) {
        JSONObject response;
        try {
            Context context = NovelAppHelper.getContext();
            HttpRequestBuilder builder = HttpClientHolder.getInstance().newRequest(context);
            // Headers come from a flat JSON object of name to string value. Bad JSON or a
            // non-string value is logged, and the request still goes ahead, keeping any headers
            // added before the failure.
            if (!TextUtils.isEmpty(headersJson)) {
                try {
                    JSONObject requestHeaders = new JSONObject(headersJson);
                    Iterator keys = requestHeaders.keys();
                    if (keys != null) {
                        while (keys.hasNext()) {
                            String name = keys.next().toString();
                            builder.addHeader(name, (String) requestHeaders.get(name));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The first request lets the client follow redirects itself.
            HttpResult result = builder.followRedirects(true).timeout(timeout).url(url).build().execute();
            JSONObject responseHeadersJson = new JSONObject();
            String body = "";
            if (result != null) {
                // Headers are wrapped on first use; only entries with a non-empty name and value
                // are copied into the JSON.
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
                                String headerName = (String) it.next();
                                String headerValue = responseHeaders.get(headerName);
                                if (!TextUtils.isEmpty(headerName) && !TextUtils.isEmpty(headerValue)) {
                                    responseHeadersJson.put(headerName, headerValue);
                                }
                            }
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                if (result.response != null && result.response.isRedirect() && responseHeaders != null && (responseHeaders.headers != null)) {
                    // Follows a redirect once by hand, decoding the location with charset; an empty
                    // charset makes decode throw, so the call returns null.
                    String decode = URLDecoder.decode(responseHeaders.headers != null ? responseHeaders.headers.get("location") : "", charset);
                    // This follow-up request turns automatic redirects off. The headers already
                    // copied are still those of the first response.
                    result = builder.followRedirects(false).timeout(timeout).url(decode).build().execute();
                }
            }
            // status -1 and message "" stand for no response at all.
            int status = -1;
            String message = "";
            if (result != null) {
                status = result.response == null ? -1 : result.response.code();
                message = result.response == null ? "" : result.response.message();
                if (result.response.isSuccessful()) {
                    // GBK and GB2312 bodies are read as bytes and decoded with that charset, and a
                    // failed byte read gives an empty body. Other charsets use getBodyString. A
                    // response that is not successful keeps body "".
                    if (!TextUtils.isEmpty(charset) && (charset.equalsIgnoreCase("GBK") || charset.equalsIgnoreCase("GB2312"))) {
                        byte[] bytes;
                        try {
                            bytes = result.response.body().bytes();
                        } catch (Exception e) {
                            e.printStackTrace();
                            bytes = new byte[0];
                        }
                        if (bytes != null) {
                            body = new String(bytes, charset);
                        }
                    } else {
                        body = result.getBodyString();
                    }
                }
            }
            response = new JSONObject();
            response.put("status", status);
            response.put("message", message);
            response.put("headers", responseHeadersJson);
            response.put("body", body);
            return response;
        } catch (Exception e3) {
            e3.printStackTrace();
        } catch (OutOfMemoryError e4) {
            System.gc();
            e4.printStackTrace();
        }
        return null;
    }

    /**
     * Clears the page callback name and its init time, so a later JsCallbackTask waits again until
     * the page supplies a new name.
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
        return weakReference.get();
    }

    public static PiratedWebBridge getInstance() {
        if (instance == null) {
            instance = new PiratedWebBridge();
        }
        return instance;
    }

    /**
     * Returns -1 for an empty action without storing anything. Otherwise it stores {actions, url,
     * data} under the next id, so the first two calls return 1 and 2. If building the JSON fails,
     * whatever fields were already put are still stored.
     */
    public int registerAction(String action, String url, String data) {
        if (TextUtils.isEmpty(action)) {
            return -1;
        }
        if (this.requestCounter == null) {
            this.requestCounter = new AtomicInteger();
        }
        if (this.requestMap == null) {
            this.requestMap = new HashMap();
        }
        int id = this.requestCounter.incrementAndGet();
        JSONObject request = new JSONObject();
        try {
            request.put("actions", action);
            request.put("url", url);
            request.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.requestMap.put(Integer.valueOf(id), request.toString());
        return id;
    }

    /**
     * Wraps exitData in {status 0, fixed message, data} and dispatches it to the JS host under
     * callbackName; nothing is sent if the host has been collected. On a JSON error it logs and
     * finishes the dialog activity, but only while the dialog is shown.
     */
    public void notifyExit(boolean isExit, String callbackName, String data) {
        Object host;
        JSONObject exitData = new JSONObject();
        NovelPiratedDialogActivity novelPiratedDialogActivity = null;
        try {
            // The isExit key is always true; the isExit argument only picks exit (with data) or goBack.
            exitData.put("isExit", true);
            if (!isExit) {
                exitData.put("action", "goBack");
            } else {
                exitData.put("action", "exit");
                exitData.put("data", data);
            }
            JSONObject reply = new JSONObject();
            reply.put("status", 0);
            reply.put("message", "调起成功");
            reply.put("data", exitData);
            WeakReference<JsCallback> weakReference = getInstance().jsHostRef;
            if (weakReference == null) {
                host = null;
            } else {
                host = weakReference.get();
            }
            if (host != null) {
                ((CallbackAdapter) host).callback.dispatch(callbackName, reply.toString());
            }
        } catch (JSONException e) {
            Logger.logException(e);
            if (NovelPiratedDialogActivity.dialogVisible) {
                WeakReference<NovelPiratedDialogActivity> weakReference2 = getInstance().activityRef;
                if (weakReference2 != null) {
                    novelPiratedDialogActivity = weakReference2.get();
                }
                if (novelPiratedDialogActivity != null) {
                    novelPiratedDialogActivity.finish();
                }
            }
        }
    }

    /**
     * Posts ExitRunnable to the main thread after 100 ms instead of running it inline.
     */
    public void scheduleExit(boolean isExit, String data) {
        NovelUtils.postToMainThread(new ExitRunnable(this, isExit, data), 100);
    }

    /**
     * When offline with a pending ChapterRequest, reports an error to it and stops. With no
     * pending request, it carries on even offline.
     */
    public void scheduleRequest(String actionName, String url, String data) {
        NovelAppHelper.getContext();
        boolean isNetworkConnected = NovelActivityUtils.isNetworkConnected();
        ChapterRequest chapterRequest = RepositoryHolder.repository.pendingRequest;
        if (!isNetworkConnected && chapterRequest != null) {
            chapterRequest.callback.onError(0, "fe return error");
            return;
        }
        // For getContent and getMenu, the action name and url are written to ReaderCache's
        // chapterId and bookId fields as they stand.
        if (actionName.equals("getContent") || actionName.equals("getMenu")) {
            ReaderCache.getInstance().chapterId = actionName;
            ReaderCache.getInstance().bookId = url;
        }
        // Only getContent, getMenu, getMenuGroup and mapUrlToMenu go to the page; any other action
        // is dropped without a reply.
        boolean isPageAction = true;
        switch (actionName) {
            case "getContent":
            case "getMenu":
            case "getMenuGroup":
            case "mapUrlToMenu":
                break;
            default:
                isPageAction = false;
                break;
        }
        if (isPageAction) {
            // The first action stamps lastRequestTime with the current time, so when delaySeconds
            // is above zero, even the first action waits the full gap.
            if (this.lastRequestTime <= 0) {
                this.lastRequestTime = System.currentTimeMillis();
            }
            // keep consecutive requests at least delaySeconds apart
            long delay = 0L;
            // E.g. delaySeconds 3 with the last action scheduled 1200 ms ago gives a delay of 1800
            // ms; 3000 ms or more ago gives 0.
            if (System.currentTimeMillis() - this.lastRequestTime < ((long) (this.delaySeconds * 1000))) {
                delay = ((long) (this.delaySeconds * 1000)) - (System.currentTimeMillis() - this.lastRequestTime);
            }
            // The stamp is the scheduling time, not the send time, so each delay is measured from
            // when the previous action was scheduled.
            this.lastRequestTime = System.currentTimeMillis();
            // Runs JsCallbackTask on the priatedNovel queue at priority 3 after delay ms.
            novel.ui.NovelUtils.postTaskWithPriority(new JsCallbackTask(this, chapterRequest, actionName, url, data), "priatedNovel", 3, delay);
        }
    }

    public void setActivityRef(NovelPiratedDialogActivity novelPiratedDialogActivity) {
        // Held weakly, so the bridge does not keep the activity from being collected.
        this.activityRef = new WeakReference<>(novelPiratedDialogActivity);
    }

    public void setCurrentData(String data) {
        // Writes the static field, so the value is seen through every instance.
        currentData = data;
    }

    public void setJsHostRef(JsCallback jsCallback) {
        this.jsHostRef = new WeakReference<>(jsCallback);
    }
}
