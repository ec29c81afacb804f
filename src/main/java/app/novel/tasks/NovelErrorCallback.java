package app.novel.tasks;

import org.json.JSONObject;

import app.novel.ads.ResultCallback;
import app.webpage.CallInfoWrapper;
import bridge.reader.JsCallback;
import novel.stats.NovelUtils;

/**
 * Passes an error response with code 1001 back to the JS caller.
 */
public class NovelErrorCallback implements ResultCallback {
    /**
     * CallInfoWrapper object from bridge manager.
     */
    public final CallInfoWrapper callback;

    /**
     * Request object in JsCallback format.
     */
    public final JsCallback request;

    /**
     * The result is ignored; the caller always gets the code 1001 response. The cast still throws
     * if the result is not a String.
     */
    @Override
    public void onResult(Object obj) {
        String result = (String) obj;
        /** The response. */
        JSONObject _response = NovelUtils.buildTaskJson(1001);
        /** The extended JSON object, to be returned to call side. */
        JSONObject newExtJson = NovelUtils.buildRequestJsonWithObject(this.request,
                this.callback, _response);
        this.callback.setExtJson(newExtJson);
    }

    /**
     * The constructor.
     * @param handler The NovelBridgeHandler object.
     * @param callback CallInfoWrapper object from bridge manager.
     * @param request Request object in JsCallback format.
     */
    public NovelErrorCallback(NovelBridgeHandler handler, CallInfoWrapper callback,
            JsCallback request) {
        // The handler argument is not stored.
        this.callback = callback;
        this.request = request;
    }
}
