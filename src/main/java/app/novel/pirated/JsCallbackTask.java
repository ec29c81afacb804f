/*
 * Posted by PiratedWebBridge.scheduleRequest to hand a chapter action to the page. It waits for
 * NovelJavaScriptInterface.cachedGid, registers the action with the bridge to get an id, and calls
 * the page function named by cachedGid. The call carries a JSON reply with status 0, a fixed
 * message and the request {id, actionName, data:{url}}. If cachedGid never appears, the pending
 * ChapterRequest gets an error instead.
 */
package app.novel.pirated;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.novel.detail.NovelJavaScriptInterface;

import reader.repository.ChapterRequest;

public class JsCallbackTask implements Runnable {
    public final ChapterRequest callback;
    public final String actionName;
    public final String url;
    public final String bookId;
    public final PiratedWebBridge bridge;

    public JsCallbackTask(PiratedWebBridge piratedWebBridge, ChapterRequest chapterRequest, String actionName, String url, String bookId) {
        this.bridge = piratedWebBridge;
        this.callback = chapterRequest;
        this.actionName = actionName;
        this.url = url;
        this.bookId = bookId;
    }

    @Override
    public void run() {
        long startTime = System.currentTimeMillis();
        // now starts equal to startTime so the wait condition holds on entry; each pass rereads
        // the clock, and the loop ends once 5000 ms have passed.
        long now = startTime;
        // wait up to five seconds for the page callback name to become available
        while (TextUtils.isEmpty(NovelJavaScriptInterface.cachedGid) && now - startTime < 5000) {
            now = System.currentTimeMillis();
        }
        try {
            if (!TextUtils.isEmpty(NovelJavaScriptInterface.cachedGid)) {
                JSONObject request = new JSONObject();
                // The bridge stores the action under a fresh id, which the page receives as "id"
                // and can use to refer back to this request.
                int registerAction = this.bridge.registerAction(this.actionName, this.url, this.bookId);
                request.put("id", registerAction);
                request.put("actionName", this.actionName);
                JSONObject data = new JSONObject();
                data.put("url", this.url);
                request.put("data", data);
                JSONObject response = new JSONObject();
                response.put("status", 0);
                response.put("message", "调起成功");
                response.put("data", request);
                String responseJson = response.toString();
                StringBuilder sb = new StringBuilder();
                sb.append(NovelJavaScriptInterface.cachedGid);
                sb.append("(");
                sb.append(responseJson);
                sb.append(")");
                // E.g. with cachedGid "cb" the script is cb({"status":0,...}); it is sent only
                // while the web view is still referenced.
                String script = sb.toString();
                if (this.bridge.getWebView() != null) {
                    this.bridge.getWebView().notifyPageEvent(script);
                }
            } else if (this.callback != null) {
                this.callback.callback.onError(0, "fe return error");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
