package app.novel.pirated;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.novel.detail.NovelJavaScriptInterface;

import reader.repository.ChapterRequest;

/**
 * Sends an action to the page once the page's callback name is known; otherwise it reports an
 * error to the request.
 */
public class JsCallbackTask implements Runnable {
    public final ChapterRequest callback;
    public final String actionName;
    public final String url;
    public final String bookId;
    public final PiratedWebBridge bridge;

    public JsCallbackTask(PiratedWebBridge piratedWebBridge, ChapterRequest chapterRequest, String str, String str2, String str3) {
        this.bridge = piratedWebBridge;
        this.callback = chapterRequest;
        this.actionName = str;
        this.url = str2;
        this.bookId = str3;
    }

    @Override
    public void run() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = currentTimeMillis;
        // wait up to five seconds for the page callback name to become available
        while (TextUtils.isEmpty(NovelJavaScriptInterface.cachedGid) && currentTimeMillis2 - currentTimeMillis < 5000) {
            currentTimeMillis2 = System.currentTimeMillis();
        }
        try {
            if (!TextUtils.isEmpty(NovelJavaScriptInterface.cachedGid)) {
                JSONObject jSONObject = new JSONObject();
                // The id from registerAction lets the page's later reply be matched to this
                // request.
                int registerAction = this.bridge.registerAction(this.actionName, this.url, this.bookId);
                jSONObject.put("id", registerAction);
                jSONObject.put("actionName", this.actionName);
                JSONObject jSONObject2 = new JSONObject();
                jSONObject2.put("url", this.url);
                jSONObject.put("data", jSONObject2);
                JSONObject jSONObject3 = new JSONObject();
                jSONObject3.put("status", 0);
                jSONObject3.put("message", "调起成功");
                jSONObject3.put("data", jSONObject);
                String jSONObject4 = jSONObject3.toString();
                StringBuilder sb = new StringBuilder();
                sb.append(NovelJavaScriptInterface.cachedGid);
                sb.append("(");
                sb.append(jSONObject4);
                sb.append(")");
                // Builds a script call of the form cachedGid(json).
                String sb2 = sb.toString();
                if (this.bridge.getWebView() != null) {
                    this.bridge.getWebView().notifyPageEvent(sb2);
                }
            } else if (this.callback != null) {
                // A null callback means the timeout fails silently.
                this.callback.callback.onError(0, "fe return error");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
