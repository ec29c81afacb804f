/*
 * Reports the outcome of the page's cloud shelf sync back to the page. Each outcome becomes a JSON
 * status object, which respond wraps together with the original call through
 * NovelUtils.buildRequestJsonWithObject and stores as the callback's ext JSON.
 */
package app.novel.tasks;

import org.json.JSONObject;

import app.config.ResponseBuilder;
import app.novel.BookShelfData;
import app.webpage.CallInfoWrapper;
import bridge.reader.JsCallback;
import novel.stats.NovelUtils;
import novel.util.ResultCallback;

/**
 * Answers the page's cloud shelf sync call: status 0 once the shelf came back, 1001 when the sync
 * failed.
 */
public class CloudSyncCallback implements ResultCallback<BookShelfData> {
    public final JsCallback request;
    public final CallInfoWrapper callback;

    public CloudSyncCallback(NovelBridgeHandler handler, JsCallback request, CallInfoWrapper callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onResult(BookShelfData result) {
        // A null shelf counts as a failure and gives the same 1001 answer as onFailure.
        respond(result != null ? ResponseBuilder.build(null, 0) : NovelUtils.buildTaskJson(1001));
    }

    @Override
    public void onFailure() {
        respond(NovelUtils.buildTaskJson(1001));
    }

    private void respond(JSONObject response) {
        callback.setExtJson(NovelUtils.buildRequestJsonWithObject(request, callback, response));
    }
}
