/*
 * Runnable that answers a page call with the findtab_novel_shelf ad setting. It puts the value
 * under "value", wraps it with ResponseBuilder.wrap(json, 0), builds the request JSON from the
 * callback, the call and that response, and sets it as the call's ext JSON. Any failure is
 * printed, and the call is then left without that JSON.
 */
package helper;

import bridge.reader.JsCallback;

import app.webpage.CallInfoWrapper;

import settings.AdSettings;

import app.config.ResponseBuilder;

import org.json.JSONObject;

public final class ShelfReportTask implements Runnable {
    public final JsCallback owner;
    public final CallInfoWrapper request;

    public ShelfReportTask(JsCallback jsCallback, CallInfoWrapper callInfoWrapper) {
        this.owner = jsCallback;
        this.request = callInfoWrapper;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            JSONObject json = new JSONObject();
            json.put("value", AdSettings.get("findtab_novel_shelf"));
            JSONObject response = ResponseBuilder.wrap(json, 0);
            this.request.setExtJson(novel.stats.NovelUtils.buildRequestJsonWithObject(this.owner, this.request, response));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
